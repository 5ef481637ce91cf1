/*
 * A push button whose face is the image loaded from imageURL, drawn by ImageViewer.drawImage in
 * the chosen style. The Image is transient. setImageURL and readObject both load it from the URL,
 * so it is rebuilt after deserialization. The preferred size follows the image once its size is
 * known.
 */
package symantec.itools.awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyVetoException;
import java.net.URL;

import symantec.itools.multimedia.ImageViewer;

/**
 * A push button showing the image at imageURL, tiled, centered, scaled
 * to fit or at its own size.
 */
public class ImageButton extends ButtonBase
{
	/**
	 * These constants reuse ImageViewer's values, so imageStyle passes straight to drawImage.
	 */
	public static final int IMAGE_TILED = ImageViewer.IMAGE_TILED;
	public static final int IMAGE_CENTERED = ImageViewer.IMAGE_CENTERED;
	public static final int IMAGE_SCALED_TO_FIT = ImageViewer.IMAGE_SCALED_TO_FIT;
	public static final int IMAGE_NORMAL = ImageViewer.IMAGE_NORMAL;
	public static final int NORMAL = IMAGE_NORMAL;

	public ImageButton()
	{
	}

	public URL getImageURL()
	{
		return imageURL;
	}

	public void setImageURL(URL url) throws PropertyVetoException
	{
		URL old = imageURL;
		imageURL = (URL)check("imageURL", old, url);
		// The image is loaded only after check has passed, so a vetoed URL loads nothing. A null
		// URL clears the image.
		image = url == null ? null : getToolkit().getImage(url);
		changed("imageURL", old, url);
	}

	public int getImageStyle()
	{
		return imageStyle;
	}

	public void setImageStyle(int style) throws PropertyVetoException
	{
		int old = imageStyle;
		imageStyle = check("imageStyle", old, style);
		changed("imageStyle", old, style);
	}

	protected void drawFace(Graphics g, int x, int y, int width, int height)
	{
		// A Graphics limited to the face keeps tiled or scaled drawing inside the bevel. It is
		// disposed after use.
		Graphics face = g.create(x, y, width, height);
		ImageViewer.drawImage(face, image, imageStyle, new Dimension(width, height), this);
		face.dispose();
	}

	public Dimension getPreferredSize()
	{
		// With no image, the button asks for 20x20.
		if (image == null)
			return new Dimension(20, 20);
		// Image.getWidth and getHeight return -1 while the size is not yet known. Taking the max
		// with 0 leaves only the bevels in that case.
		return new Dimension(Math.max(image.getWidth(this), 0) + 2 * BEVEL, Math.max(image.getHeight(this), 0) + 2 * BEVEL);
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// The transient image is rebuilt from the serialized URL.
		if (imageURL != null)
			image = getToolkit().getImage(imageURL);
	}

	protected URL imageURL;
	protected transient Image image;
	protected int imageStyle = IMAGE_CENTERED;
}
