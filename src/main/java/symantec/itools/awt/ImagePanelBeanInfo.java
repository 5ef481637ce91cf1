/*
 * Describes the ImagePanel bean to a builder. The descriptor puts it in a localized folder and
 * toolbar and exposes four style constants as int outputs. getMethodDescriptors publishes the
 * style and image URL accessors with connection templates, and getPropertyDescriptors exposes
 * imageURL and style. Labels are read from resource bundles on every call, and the bean class is
 * resolved once at class initialization. getAdditionalBeanInfo hands the superclass's BeanInfo to
 * the Introspector, but the descriptor itself adds no superclass connections.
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

public class ImagePanelBeanInfo extends SimpleBeanInfo
{
    /**
     * imagePanelClass has no initializer and is still null here, so loadClass resolves ImagePanel
     * once and caches it; failure appears as NoClassDefFoundError during class initialization.
     */
    private static final Class beanClass =
        ImagePanelBeanInfo.imagePanelClass != null? ImagePanelBeanInfo.imagePanelClass : 
        (ImagePanelBeanInfo.imagePanelClass = ImagePanelBeanInfo.loadClass(
            "symantec.itools.awt.ImagePanel"));
    
	/**
	 * Returns a one-entry array with the superclass's introspected BeanInfo; an
	 * IntrospectionException is rethrown as an unchecked Error.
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
	// The same localized group string names both the folder and the toolbar.
	bd.setToolbar(s);
	bd.setWinHelp("0x123B9");

	// Create custom connections for this bean
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
	// s is reused for each localized label; every constant becomes an int output whose template
	// uses the %name% placeholder.
	s = conn.getString("IMAGE_TILED");
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.IMAGE_TILED", s));
	s = conn.getString("IMAGE_CENTERED");
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.IMAGE_CENTERED", s));
	s = conn.getString("IMAGE_SCALED_TO_FIT");
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.IMAGE_SCALED_TO_FIT", s));
	s = conn.getString("IMAGE_NORMAL");
	bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.IMAGE_NORMAL", s));

	return bd;
    }

    public Image getIcon(int iconKind) {
	Image img;
	if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
	    img = loadImage("ImagePanelC16.gif");
	    return img;
	}
	if (iconKind == BeanInfo.ICON_COLOR_32x32|| iconKind == BeanInfo.ICON_MONO_32x32) {
	    img = loadImage("ImagePanelC32.gif");
	    return img;
	}
	return null;
    }

    /**
     * Builds descriptors in the order setStyle, getStyle, getImageURL, setImageURL; each block
     * finds the method by reflection and stores its connection templates under "CONNECTIONS", and
     * a missing method or bundle key aborts the call with an Error prefixed by the method name.
     */
    public MethodDescriptor[] getMethodDescriptors() {
	Vector md = new Vector();
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

	// setStyle(int style)
	try
	{
		// Integer.TYPE is the primitive int class, so this lookup matches setStyle(int) and not a
		// method taking Integer.
		Class args[] = { Integer.TYPE };
	    MethodDescriptor setStyle = new MethodDescriptor(beanClass.getMethod("setStyle", args));
	    Vector connections = new Vector();
		ConnectionDescriptor connection = new ConnectionDescriptor("input", "int",
	        "", "%name%.setStyle(%arg%);", conn.getString("setStyle"));
	    connections.addElement(connection);
	    setStyle.setValue("CONNECTIONS", connections);
	    md.addElement(setStyle);
	}    
	catch (Exception e)
	{
	    throw new Error("setStyle:: " + e.toString());
	}

	// getStyle()
	try
	{
	    Class args[] = {};
	    MethodDescriptor getStyle = new MethodDescriptor(beanClass.getMethod("getStyle", args));
	    Vector connections = new Vector();
		ConnectionDescriptor connection = new ConnectionDescriptor("output", "int",
	        "", "%name%.getStyle()", conn.getString("getStyle"));
	    connections.addElement(connection);
	    getStyle.setValue("CONNECTIONS", connections);
	    md.addElement(getStyle);
	}    
	catch (Exception e)
	{
	    throw new Error("getStyle:: " + e.toString());
	}
	
	// getImageURL
	try
	{
	    Class args[] = {};
	    MethodDescriptor getImageURL = new MethodDescriptor(beanClass.getMethod("getImageURL", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor("output", "URL",
	        "", "%name%.getImageURL()", conn.getString("getImageURLPanel"));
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
		// java.net.URL is loaded on the first call and then read from the cached urlClass field.
		Class args[] = { ImagePanelBeanInfo.urlClass != null ? ImagePanelBeanInfo.urlClass
			: (ImagePanelBeanInfo.urlClass = ImagePanelBeanInfo.loadClass("java.net.URL")) };
	    MethodDescriptor setImageURL = new MethodDescriptor(beanClass.getMethod("setImageURL", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor("input", "URL",
	        "", "%name%.setImageURL(%arg%);", conn.getString("setImageURLPanel"));
	    connections.addElement(connection);
		// The relative input wraps %arg% in RelativeURL.getURL so that a relative location becomes
		// a URL before setImageURL receives it.
		connection = new ConnectionDescriptor("input", "RelativeURL",
			"", "%name%.setImageURL(symantec.itools.net.RelativeURL.getURL(%arg%));",
				conn.getString("setImageURLRelative"));
		connections.addElement(connection);
	    setImageURL.setValue("CONNECTIONS", connections);
	    md.addElement(setImageURL);
	}    
	catch (Exception e)
	{
	    throw new Error("setImageURL:: " + e.toString());
	}

	// copyInto keeps the Vector's insertion order in the returned array.
	MethodDescriptor rv[] = new MethodDescriptor[md.size()];
	md.copyInto(rv);
	return rv;
    }

	static Class imagePanelClass;
	static Class urlClass;
    
    /**
     * Each PropertyDescriptor finds its getter and setter by naming convention; if either is
     * missing, the IntrospectionException is rethrown as an Error.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	PropertyDescriptor[] rv = null;

	try
	{
		// imageURL property
	    PropertyDescriptor imageURL = new PropertyDescriptor(
		"imageURL", beanClass);
	    imageURL.setBound(true);
	    imageURL.setConstrained(true);
	    imageURL.setDisplayName(prop.getString("imageURL"));
        imageURL.setValue("URLFILTER", prop.getString("imageURLFILTER"));
	    PropertyDescriptor style = new PropertyDescriptor(
		"style", beanClass);
	    style.setBound(true);
	    style.setConstrained(true);
	    // The style property reuses the imageStyle display-name key, and its ENUMERATION pairs the
	    // four style names with the values 0 through 3.
	    style.setDisplayName(prop.getString("imageStyle"));
	    style.setValue("ENUMERATION", 
	    	"IMAGE_TILED=0, IMAGE_CENTERED=1, IMAGE_SCALED_TO_FIT=2, IMAGE_NORMAL=3");

	    rv = new PropertyDescriptor[] { imageURL, style };
	}
	catch (IntrospectionException e)
	{
	    throw new Error(e.toString());
	}
	return rv;
    }

	/**
	 * Converts ClassNotFoundException into an unchecked NoClassDefFoundError so the static
	 * initializers need no try block.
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
