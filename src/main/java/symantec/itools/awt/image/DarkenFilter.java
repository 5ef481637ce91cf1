/*
 * Darkens an image by scaling each red, green and blue channel toward black by the fraction
 * percent, leaving alpha unchanged. The fraction is set through setPercent, which validates it. An
 * invalid constructor argument is reported on standard error and replaced by 0.5.
 */
package symantec.itools.awt.image;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;
import java.util.ResourceBundle;

import symantec.itools.util.GeneralUtils;

public class DarkenFilter extends RGBImageFilter {

	protected double percent;

	protected transient ResourceBundle errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");


	public DarkenFilter() {
		this(0.5);
	}

	public DarkenFilter(double percent) {

		// The result depends only on the colour and not on x or y, so the filter can be applied to
		// palette entries instead of to every pixel.
		canFilterIndexColorModel = true;
		try {
			// On rejection, warnings are printed and the default of 0.5 is applied instead.
			setPercent(percent);
		}
		catch (IllegalArgumentException e) {
			Object[] args = new Object[1];
			args[0] = new Double(percent);
			System.err.println("DarkenFilter: " + errors.getString("InvalidPercent1"));
			System.err.println("     " + errors.getString("InvalidPercent2"));
			System.err.println("     " + errors.getString("InvalidPercent3"));
			try {
				setPercent(.5);
			}
			catch (IllegalArgumentException ex) {
			}
		}
	}


	public int filterRGB(int x, int y, int rgb) {

		DirectColorModel cm = (DirectColorModel)ColorModel.getRGBdefault();
		int alpha = cm.getAlpha(rgb);
		int red = cm.getRed(rgb);
		int green = cm.getGreen(rgb);
		int blue = cm.getBlue(rgb);

		// Each channel keeps (1 - percent) of its value, truncated: with percent 0.25, red 200
		// becomes 150.
		red = (int)(red * (1 - percent));
		red = Math.max(red, 0);
		green = (int)(green * (1 - percent));
		green = Math.max(green, 0);
		blue = (int)(blue * (1 - percent));
		blue = Math.max(blue, 0);

		// The channels are repacked into the default ARGB layout.
		alpha = alpha << 24;
		red = red << 16;
		green = green << 8;
		return alpha | red | green | blue;
	}


	public double getPercent() {
		return percent;
	}


	public void setPercent(double percent) throws IllegalArgumentException {

		// The field is assigned only after validation passes, so a rejected value leaves the
		// previous percent in place.
		GeneralUtils.checkValidPercent(percent);
		this.percent = (double)percent;
	}

}
