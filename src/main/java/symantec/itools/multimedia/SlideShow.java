package symantec.itools.multimedia;

import java.awt.AWTEventMulticaster;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
	The SlideShow class displays, steps through, and describes a series of images.
*/

public class SlideShow extends Container 
{


transient protected ResourceBundle errors;

/**
 * urlList, images and descriptions are parallel. One index names a URL, its image and its
 * description, so every add or replace touches all three.
 */
protected Vector urlList = new Vector();

protected Vector images = new Vector();
protected Vector descriptions = new Vector();
private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
private PropertyChangeSupport changes = new PropertyChangeSupport(this);

/* Really a tech hack to neutralize the programmatic 
	setBounds call for purposes of manual resize. */
protected boolean isReshapeHack;

/**
 * The only child. It is added to this container when the first image arrives or display() runs.
 */
protected ImageViewer imageViewer;
/**
 * Stays 0 while the list is empty.
 */
protected int imageIndex; // most recently displayed image
/**
 * Null until a listener is added. It holds a multicaster chain when there are several listeners.
 */
ActionListener actionListener;


/**
	Constructor:  Minimum initialization, sets variables including first
	image index.
*/
public SlideShow() 
{
	super();
	errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
	imageViewer = new ImageViewer();

	// A veto is ignored, leaving the viewer's prior style in place.
	try { imageViewer.setStyle(1); } catch(PropertyVetoException e) {};
	imageIndex = 0;
	// No layout manager: setBounds and reshape size the viewer to fill this container.
	setLayout(null);
	isReshapeHack = false;
}


/**
	Add a multicast delegated listener.
*/
public void addActionListener(ActionListener l) 
{
	actionListener = AWTEventMulticaster.add(actionListener, l);
}


/**
	Load and store a new image from the URL, together with a description.
	Return an integer ID used to access the added image.
*/
public int addImageAndDescription(URL url, String stringDescription) 
{
	// The URL goes in first, but the returned index is read after all three lists grow, so it
	// points at a complete entry.
	urlList.addElement(url);
	descriptions.addElement(stringDescription);
	images.addElement(loadImageFromURL(url));
		
	// After adding to an empty list, the size is 1, so the index is 0.
	int addedImageIndex = urlList.size()-1;

	/* Automatically display image if list was empty */
	if (addedImageIndex == 0)  // most recent IS first
	{ 
		imageIndex = 0;
		setImage(imageIndex);
		add(imageViewer); 
		repaint();  // experimentally necessary
		validate();
	};
		
	return addedImageIndex;
}


/**
	Add a new image and description.  Does NOT save the URL from
	which the image was loaded.  Returns an integer ID by which the
	image can be referenced.
*/
public int addImageWithDescription(Image newImage, String stringDescription) 
{
	// Placeholder that keeps urlList parallel. getURL returns it for images added without a URL.
	try { urlList.addElement(new URL("file:///noURL")); 
	} catch (java.net.MalformedURLException exc) { System.out.println(exc); };
	descriptions.addElement(stringDescription);
	images.addElement(newImage);
	
	int addedImageIndex = urlList.size()-1;
	
	/* Automatically display image if list was empty */
	if (addedImageIndex == 0)  // most recent IS first
	{ 
		imageIndex = 0;
		setImage(imageIndex);
		add(imageViewer); 
		repaint();  // experimentally necessary
		validate();
	};
		
	return addedImageIndex;
}




/**
	Add a propertyChangeListener to the listener list for one or more
	properties.
*/
public void addPropertyChangeListener(PropertyChangeListener listener) 
{
	changes.addPropertyChangeListener(listener);
}

/**
	Add a vetoableChangeListener to the listener list for one or more
	properties.
*/
public void addVetoableChangeListener(VetoableChangeListener listener) 
{
	vetos.addVetoableChangeListener(listener);
}


/**
	Utility method.  Display the first image in the list.
*/
public void display()
{
	// Re-adding imageViewer is harmless: AWT removes a component from its current parent before
	// adding it. On an empty list, setImage changes nothing.
	imageIndex = 0;
	setImage(imageIndex);
	add(imageViewer); 
	repaint();  // experimentally necessary
	validate();
}


/**
	Get the index of the image currently displayed.
*/
public int getCurrentImageIndex() 
{
	return imageIndex;
}


/**
	Accessor method.
*/
public String getDescription(int index) 
{
	return (String)descriptions.elementAt(index);
}


/**  
	Returns the preferred size.
*/
public Dimension getMinimumSize()
{
	return getPreferredSize();
}


/**
	Accessor method.  Property.
*/
public int getNumberOfImages() 
{
	if (urlList == null) return 0;
	return urlList.size();
}


/**  
	Return a Dimension that just fits all of the (loaded) images. 

*/
public Dimension getPreferredSize()
{
	// 10x10 is the size returned when no image has loaded.
	Dimension d = new Dimension(10,10);  // in case no images
	if ((images == null) || (imageViewer == null))
		return d;
		
	Dimension imDim;
	// Each image is swapped into the viewer to measure it, then the shown image is restored. A
	// vetoed swap measures whatever the viewer still holds.
	Image oldImage = imageViewer.getImage();

	for (int i = 0; i < images.size(); i++)
	{
		// Entries can be null when loading from a URL failed.
		if (images.elementAt(i) != null)
		{
			try { imageViewer.setImage( (Image) images.elementAt(i)); 
			} catch (PropertyVetoException e) {};
			
			imDim = imageViewer.getPreferredSize();
			d.width = Math.max(imDim.width, d.width);
			d.height = Math.max(imDim.height, d.height);
		};
	};

	try { imageViewer.setImage(oldImage); 
	} catch (PropertyVetoException e) {};
	return d;
}


/**
	return the URL of the image at position "index"
*/
public URL getURL(int index) 
{
	if (urlList == null) return null;
	
	return (URL)urlList.elementAt(index);
}


/**
	Getter method.
*/
public boolean isAtFirstImage() 
{
	return imageIndex == 0;
}


/**
	Getter method.
*/
public boolean isAtLastImage() 
{
	// On an empty list this compares 0 with -1 and returns true, so nextImage does nothing.
	return imageIndex >= urlList.size()-1;
}


/**
	Utility method, loads an image from the specified URL.
*/
protected Image loadImageFromURL(URL inputURL) 
{
    // Stays null if the toolkit throws. The null is stored in images, and getPreferredSize skips
    // it.
    Image image = null;
    try
	{
        image = this.getToolkit().getImage(inputURL);
    }
	catch (Exception e)
	{
			Object[] args = { inputURL };
			System.err.println("Error in SlideShow: " + 
			MessageFormat.format((java.lang.String)(errors.getString("ErrorLoadingImageForURL")), args   ));
    }
	return image;
}







/**
	Display the next image in the list.
	If at end, does nothing.
	Fires an ActionEvent to listeners.
*/
public int nextImage() 
{
	// The ActionEvent fires only when the index actually moves.
	if (!isAtLastImage()) 
	{
		imageIndex++;
		int rv = setImage(imageIndex);
		sourceActionEvent("nextImage"); // alert listener
		return rv;
	}
	else
		return imageIndex;
}


/** Wrap the deprecated Container method. */
public Dimension preferredSize()
{
	return getPreferredSize();
}



/**
	Display the previous image in the list.
	If at beginning, does nothing.
	Fires an ActionEvent to listeners.
*/
public int previousImage() 
{
	if (!isAtFirstImage()) 
	{
		imageIndex--;
		int rv = setImage(imageIndex);
		sourceActionEvent("previousImage");  // alert listener
		return rv;
	}
	else
		return imageIndex;
}



/**
	Remove an ActionListener. 
*/
public void removeActionListener(ActionListener l) 
{
	actionListener = AWTEventMulticaster.remove(actionListener, l);
}


/**
	Remove a PropertyChangeListener.
*/
public void removePropertyChangeListener(PropertyChangeListener listener) 
{
	changes.removePropertyChangeListener(listener);
}

/**
	Remove a VetoableChangeListener.
*/
public void removeVetoableChangeListener(VetoableChangeListener listener) 
{
	vetos.removeVetoableChangeListener(listener);
}


/**
	Override method from Component class.  Clients can set tool size 
	programmatically or manually; this resets the imageViewer, which 
	otherwise doesn't display properly under manual resize.
*/
public void reshape(int x, int y, int width, int height) 
{
	// Component.setBounds itself calls reshape. The flag stops that nested call from sizing the
	// viewer a second time; direct reshape calls still size it.
	super.reshape(x, y, width, height);
	if (!isReshapeHack)
		imageViewer.setBounds(0, 0, width, height);
}

/**
	Override method from Component class.  Clients can set tool size 
	programmatically or manually; this resets the imageViewer, which 
	otherwise doesn't display properly. 
*/
public void setBounds(int x, int y, int width, int height)
{
	// Set before super.setBounds so the reshape it triggers skips the viewer. Cleared after the
	// viewer is sized here.
	isReshapeHack = true;
	super.setBounds(x, y, width, height);
	imageViewer.setBounds(0, 0, width, height);
	isReshapeHack = false;
}



/**
	Accessor method.
*/
public void setDescription(int index, 
							String inputDescription) throws PropertyVetoException
{
	// An index out of range throws ArrayIndexOutOfBoundsException here, before any listener is
	// asked. Vetoes come before the store, and the change notice comes after it.
	String oldValue = getDescription(index);
	vetos.fireVetoableChange("Description", oldValue, inputDescription);

	descriptions.setElementAt(inputDescription, index);
		
	changes.firePropertyChange("Description", oldValue, inputDescription);
}


/**
	Sets the first image in the list, with an empty description.
	If the urlList is empty, adds it as the first image.
	A null image clears the list.

	The stored URL is replaced with "noURL". 
*/
public void setFirst(Image newImage) 
{
	// Clearing swaps in new empty lists but leaves the viewer inside the container.
	if (newImage == null)
	{ 
		try { imageViewer.setImage(null); 
		} catch (PropertyVetoException e) {};
		imageIndex = 0;
		urlList = new Vector();
		images = new Vector();
		descriptions = new Vector();
	}
	else if (urlList.size() != 0)
	{
		// setImage(0) below moves the display back to the first image even if another was showing.
		try { urlList.setElementAt(new URL("file:///noURL"), 0); 
		} catch (java.net.MalformedURLException exc) { System.out.println(exc); };
		descriptions.setElementAt("", 0);
		images.setElementAt(newImage, 0);
		
		setImage(0);
	}
	else // add the image and set the default description as blank
		addImageWithDescription(newImage, "");
}


/**
	Sets the first image in the list from the URL, with an empty description.
	If the urlList is empty, adds it as the first image.
	A null URL clears the list.
*/
public void setFirstImage(URL newImageURL)
{
	if (newImageURL == null)
	{ 
		try { imageViewer.setImage(null); 
		} catch (PropertyVetoException e) {};
		imageIndex = 0;
		urlList = new Vector();
		images = new Vector();
		descriptions = new Vector();
	}
	else if (urlList.size() != 0)
	{
		urlList.setElementAt(newImageURL, 0);
		descriptions.setElementAt("", 0);
		// The first entry's image, URL and description are replaced together so the lists stay
		// parallel.
		images.setElementAt(loadImageFromURL(newImageURL), 0);
		setImage(0);
	}
	else
		addImageAndDescription(newImageURL, "");
}

/**
	Utility method.  Display a specific image in the list.
	Return an integer, the index of this image.
	If supplied an illegal index, does not change index and returns
	internal index number.
*/
public int setImage(int index) 
{
	// An out-of-range index returns the current one unchanged. With 3 images, setImage(3) keeps
	// the old index.
	if (index < 0 || index >= urlList.size())
		return imageIndex;  // no change
	imageIndex = index;
	try { imageViewer.setImage( (Image) images.elementAt(imageIndex)); 
	} catch (PropertyVetoException e) {};
	repaint();
	return imageIndex;
}

/**
	Utility method that sends the ActionEvent to the listener.
*/
protected void sourceActionEvent(String param) 
{
	// With no listener nothing fires. param becomes the event's action command.
	if (actionListener != null) 
	{
		  actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, param));
	}
}


} // end class SlideShow
