/*
 * Describes the ImageButton bean to a Java Beans builder. getBeanDescriptor puts it in a localized
 * folder and adds int output connections for four style constants. getMethodDescriptors exposes
 * the image URL and image style accessors with input or output connection templates.
 * getPropertyDescriptors publishes imageURL and imageStyle and hides three inherited properties.
 * All labels come from resource bundles read on each call, the bean class is resolved once when
 * this class initializes, and the superclass's BeanInfo from getAdditionalBeanInfo is both
 * returned to the Introspector and merged into the descriptor's connections.
 */
package symantec.itools.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

public class ImageButtonBeanInfo extends SimpleBeanInfo
{
    /**
     * imageButtonClass has no initializer, so it is still null here; loadClass therefore resolves
     * ImageButton once and caches it, and a missing class surfaces as NoClassDefFoundError while
     * this class initializes.
     */
    private static final Class beanClass =
        ImageButtonBeanInfo.imageButtonClass != null? ImageButtonBeanInfo.imageButtonClass : 
        (ImageButtonBeanInfo.imageButtonClass = ImageButtonBeanInfo.loadClass(
            "symantec.itools.awt.ImageButton"));
    
	/**
	 * Returns a one-entry array holding the introspected BeanInfo of ImageButton's superclass, so
	 * inherited features are described alongside the ones below; an IntrospectionException becomes
	 * an unchecked Error because this override cannot declare checked exceptions.
	 */
	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo bi[] = new BeanInfo[1];
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		} catch(IntrospectionException ex) {
			throw new Error(ex.toString());
		}
	}

    public BeanDescriptor getBeanDescriptor() {
	ResourceBundle group =  ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
	String s = group.getString("GroupAWTAdditions");
	SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
	bd.setFolder(s);    
	bd.setWinHelp("0x123B0");

	// Create custom connections for this bean
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
	// Each connection pairs a direction, a value type, an empty string, a code template with a
	// %name% placeholder and a localized label from ConnBundle; a missing key throws
	// MissingResourceException out of this method.
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int",
	   "", "%name%.IMAGE_TILED", conn.getString("IMAGE_TILED")));
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int",
	   "", "%name%.IMAGE_CENTERED", conn.getString("IMAGE_CENTERED")));
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int",
	   "", "%name%.IMAGE_SCALED_TO_FIT", conn.getString("IMAGE_SCALED_TO_FIT")));
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int",
	   "", "%name%.NORMAL", conn.getString("NORMAL")));
	// Superclass connections are merged too, so this method fails whenever getAdditionalBeanInfo
	// throws.
	bd.addAdditionalConnections(getAdditionalBeanInfo());

	return bd;
    }

    public Image getIcon(int iconKind) {
	Image img;
	// Mono and color requests of one size share the same GIF, loaded by SimpleBeanInfo.loadImage
	// relative to this class; any other icon kind returns null, meaning no icon.
	if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
	    img = loadImage("ImageButtonC16.gif");
	    return img;
	}
	if (iconKind == BeanInfo.ICON_COLOR_32x32|| iconKind == BeanInfo.ICON_MONO_32x32) {
	    img = loadImage("ImageButtonC32.gif");
	    return img;
	}
	return null;
    }

    /**
     * Builds descriptors in a fixed order (getImageURL, setImageURL, setImageStyle,
     * getImageStyle); each block finds the method by reflection and stores a Vector of connection
     * templates under the "CONNECTIONS" key, and a missing method or bundle key aborts the whole
     * call with an Error prefixed by that method's name.
     */
    public MethodDescriptor[] getMethodDescriptors() {
	Vector md = new Vector();
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

	// getImageURL
	try
	{
	    Class[] args = {};
	    MethodDescriptor getImageURL = new MethodDescriptor(beanClass.getMethod("getImageURL", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor("output", "URL",
	        "", "%name%.getImageURL()", conn.getString("getImageURL"));
	    connections.addElement(connection);
	    getImageURL.setValue("CONNECTIONS", connections);
	    md.addElement(getImageURL);
	}    
	catch (Exception e)
	{
	    throw new Error("getImageURL:: " + e.toString());
	}
	
	// setImageURL
	try
	{
		// The parameter type uses the same cache-then-loadClass pattern as beanClass, so
		// java.net.URL is resolved only on the first call.
		Class args[] = { ImageButtonBeanInfo.urlClass != null ? ImageButtonBeanInfo.urlClass
			: (ImageButtonBeanInfo.urlClass = ImageButtonBeanInfo.loadClass("java.net.URL")) };
	    MethodDescriptor setImageURL = new MethodDescriptor(beanClass.getMethod("setImageURL", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor("input", "URL",
	        "", "%name%.setImageURL(%arg%);", conn.getString("setImageURL"));
	    connections.addElement(connection);
		// A second input accepts a relative location: its template wraps %arg% in
		// RelativeURL.getURL before handing the result to setImageURL.
		connection = new ConnectionDescriptor("input", "RelativeURL",
			"", "%name%.setImageURL(symantec.itools.net.RelativeURL.getURL(%arg%));", conn.getString(
				"setImageURLRel"));
		connections.addElement(connection);
	    setImageURL.setValue("CONNECTIONS", connections);
	    md.addElement(setImageURL);
	}    
	catch (Exception e)
	{
	    throw new Error("setImageURL:: " + e.toString());
	}

	// setImageStyle(int)
	try
	{
		Class args[] = { Integer.TYPE };
	    MethodDescriptor setImageStyle = new MethodDescriptor(beanClass.getMethod("setImageStyle", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor("input", "int",
	        "", "%name%.setImageStyle(%arg%);", conn.getString("setImageStyle"));
	    connections.addElement(connection);
	    setImageStyle.setValue("CONNECTIONS", connections);
	    md.addElement(setImageStyle);
	}    
	catch (Exception e)
	{
	    throw new Error("setImageStyle:: " + e.toString());
	}

	//public getImageStyle();
	try
	{
	    Class args[] = {};
	    MethodDescriptor getImageStyle = new MethodDescriptor(beanClass.getMethod("getImageStyle", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor("output", "int",
	        "", "%name%.getImageStyle()", conn.getString("getImageStyle"));
	    connections.addElement(connection);
	    getImageStyle.setValue("CONNECTIONS", connections);
	    md.addElement(getImageStyle);
	}    
	catch (Exception e)
	{
	    throw new Error("getImageStyle:: " + e.toString());
	}

	// Vector.copyInto keeps insertion order, so the array order matches the blocks above.
	MethodDescriptor rv[] = new MethodDescriptor[md.size()];
	md.copyInto(rv);
	return rv;
    }

	static Class imageButtonClass;
	static Class urlClass;
    
    /**
     * PropertyDescriptor(name, beanClass) finds the getter and setter by the get/set naming
     * convention and throws IntrospectionException if either is missing, which is rethrown as an
     * Error.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	PropertyDescriptor[] rv = null;

	try
	{
	    // imageURL property
	    PropertyDescriptor imageURL = new PropertyDescriptor(
		"imageURL", beanClass);
	    // Bound and constrained tell the builder that changes fire property-change events and may
	    // be vetoed.
	    imageURL.setBound(true);
	    imageURL.setConstrained(true);
	    imageURL.setDisplayName(prop.getString("imageURL"));
        imageURL.setValue("URLFILTER", prop.getString("imageURLFILTER"));

	    PropertyDescriptor imageStyle = new PropertyDescriptor(
		"imageStyle", beanClass);
	    imageStyle.setBound(true);
	    imageStyle.setConstrained(true);
	    imageStyle.setDisplayName(prop.getString("imageStyle"));
	    // The ENUMERATION value is a comma-separated list pairing each style name with an int,
	    // IMAGE_TILED=0 through IMAGE_NORMAL=3.
	    imageStyle.setValue("ENUMERATION", 
	    	"IMAGE_TILED=0, IMAGE_CENTERED=1, IMAGE_SCALED_TO_FIT=2, IMAGE_NORMAL=3");

	    // hide inherited properties
	    PropertyDescriptor background = new PropertyDescriptor(
		"background", beanClass);
	    // These inherited properties get explicit descriptors only so they can be marked hidden.
	    background.setHidden(true);
	    PropertyDescriptor foreground = new PropertyDescriptor(
		"foreground", beanClass);
	    foreground.setHidden(true);
	    PropertyDescriptor font = new PropertyDescriptor(
		"font", beanClass);
	    font.setHidden(true);

	    rv = new PropertyDescriptor[] { imageURL, imageStyle,
					    background, foreground, font };
	}
	catch (IntrospectionException e)
	{
	    throw new Error(e.toString());
	}
	return rv;
    }

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so static field initializers can call it without a try block.
	 */
	static Class loadClass (String s)
	{
		try {
			return Class.forName (s);
		} catch (ClassNotFoundException x) {
			throw new NoClassDefFoundError (x.getMessage());
		}
	}
}
