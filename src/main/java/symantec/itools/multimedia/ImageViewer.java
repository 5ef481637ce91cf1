package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.image.ImageObserver;
import java.beans.PropertyVetoException;

/**
 * A component that shows one image, tiled, centered, scaled to fit
 * or at its own size.
 */
public class ImageViewer extends Canvas
{
	public static final int IMAGE_TILED = 0;
	public static final int IMAGE_CENTERED = 1;
	public static final int IMAGE_SCALED_TO_FIT = 2;
	public static final int IMAGE_NORMAL = 3;

	public ImageViewer()
	{
	}

	public Image getImage()
	{
		return image;
	}

	/**
	 * Sets the image shown; null clears the viewer.
	 */
	public void setImage(Image img) throws PropertyVetoException
	{
		image = img;
		repaint();
	}

	public void setStyle(int newStyle) throws PropertyVetoException
	{
		style = newStyle;
		repaint();
	}

	public void paint(Graphics g)
	{
		drawImage(g, image, style, getSize(), this);
	}

	/**
	 * Draws an image into an area of the given size in one of the styles
	 * IMAGE_TILED, IMAGE_CENTERED, IMAGE_SCALED_TO_FIT and IMAGE_NORMAL.
	 */
	public static void drawImage(Graphics g, Image image, int style, Dimension size, ImageObserver observer)
	{
		if (image == null)
			return;
		int w = image.getWidth(observer);
		int h = image.getHeight(observer);
		if (w <= 0 || h <= 0)
			return;
		switch (style) {
			case IMAGE_TILED:
				for (int y = 0; y < size.height; y += h)
					for (int x = 0; x < size.width; x += w)
						g.drawImage(image, x, y, observer);
				break;
			case IMAGE_CENTERED:
				g.drawImage(image, (size.width - w) / 2, (size.height - h) / 2, observer);
				break;
			case IMAGE_SCALED_TO_FIT:
				g.drawImage(image, 0, 0, size.width, size.height, observer);
				break;
			default:
				g.drawImage(image, 0, 0, observer);
		}
	}

	/**
	 * The preferred size is the size of the image, once it has loaded.
	 */
	public Dimension getPreferredSize()
	{
		if (image == null)
			return new Dimension(10, 10);
		MediaTracker tracker = new MediaTracker(this);
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {
		}
		return new Dimension(Math.max(image.getWidth(this), 0), Math.max(image.getHeight(this), 0));
	}

	protected transient Image image;
	protected int style = IMAGE_NORMAL;
}
