/*
 * Holds one animation frame as a source URL plus its loaded Image. Only the URL and the owning
 * component are serialized. On deserialization readObject fetches the image again from the URL and
 * blocks on a MediaTracker until loading finishes, then records whether it succeeded.
 */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;

// package-confined class used to hold information about an image for later
// retrieval; allows us the ability to load or reload images from a URL
// automatically

class AnimatorImage implements Serializable {
	URL url;
	transient Image image;
	/**
	 * These flags describe the image in memory, so they are rebuilt in readObject rather than
	 * stored.
	 */
	transient boolean loaded;
	Component comp;
	protected transient ResourceBundle errors;

	public AnimatorImage() {
	}

	public AnimatorImage( URL loc, Image img, boolean flag ) {
		url = loc;
		image = img;
		loaded = flag;
	}

	public AnimatorImage( URL loc, Image img, boolean flag, Component com ) {
		this( loc, img, flag );
		comp = com;
	}

    private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException
    {
		in.defaultReadObject();
		errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
		image = Toolkit.getDefaultToolkit().getImage( url );
		// MediaTracker needs a Component; a throwaway Canvas stands in when no owner was
		// serialized.
		MediaTracker tracker = new MediaTracker( comp != null ? comp : new Canvas() );
		tracker.addImage( image, 0 );
		try {
	    	tracker.waitForAll();
		} catch (InterruptedException ex) {
	    	// Interruption becomes an IOException with a localized message formatted around the
	    	// URL, because readObject may only throw IOException or ClassNotFoundException.
	    	String msg = MessageFormat.format(errors.getString("ErrorLoadingImageForURL"), new Object[] {url});
	    	throw new IOException( msg );
		}
		// A load error leaves loaded false but does not fail deserialization.
		loaded = !tracker.isErrorAny();
    }
}
