/*
 * A Panel that paints the image loaded from imageURL behind its children, using
 * ImageViewer.drawImage and the chosen style. Each setter first fires a vetoable change, then
 * assigns the value, fires the property change and repaints. The Image itself is transient and is
 * reloaded from the URL in readObject.
 */
package symantec.itools.awt;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.URL;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.multimedia.ImageViewer;
import symantec.itools.util.GeneralUtils;

/**
 * A Panel that paints the image at imageURL behind its children, tiled,
 * centered, scaled to fit or at its own size.
 */
public class ImagePanel extends Panel
{
	public static final int IMAGE_TILED = ImageViewer.IMAGE_TILED;
	public static final int IMAGE_CENTERED = ImageViewer.IMAGE_CENTERED;
	public static final int IMAGE_SCALED_TO_FIT = ImageViewer.IMAGE_SCALED_TO_FIT;
	public static final int IMAGE_NORMAL = ImageViewer.IMAGE_NORMAL;

	public ImagePanel()
	{
	}

	public URL getImageURL()
	{
		return imageURL;
	}

	public void setImageURL(URL url) throws PropertyVetoException
	{
		// Setting the same URL does nothing.
		if (!GeneralUtils.objectsEqual(imageURL, url)) {
			URL oldValue = imageURL;
			// A veto throws here, which leaves both the old URL and the old image in place.
			vetos.fireVetoableChange("imageURL", oldValue, url);
			imageURL = url;
			// A null URL clears the image, so paint draws none.
			image = url == null ? null : getToolkit().getImage(url);
			changes.firePropertyChange("imageURL", oldValue, url);
			repaint();
		}
	}

	public int getStyle()
	{
		return style;
	}

	public void setStyle(int newStyle) throws PropertyVetoException
	{
		if (style != newStyle) {
			Integer oldValue = new Integer(style);
			Integer newValue = new Integer(newStyle);
			vetos.fireVetoableChange("style", oldValue, newValue);
			style = newStyle;
			changes.firePropertyChange("style", oldValue, newValue);
			// A style change only repaints, because it does not change any sizes.
			repaint();
		}
	}

	public void paint(Graphics g)
	{
		// The image fills the whole panel size first, and super.paint then draws the children over
		// it.
		ImageViewer.drawImage(g, image, style, getSize(), this);
		super.paint(g);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// The transient image is reloaded from the serialized URL.
		if (imageURL != null)
			image = getToolkit().getImage(imageURL);
	}

	protected URL imageURL;
	protected transient Image image;
	/**
	 * This panel tiles by default, while ImageButton centres.
	 */
	protected int style = IMAGE_TILED;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
