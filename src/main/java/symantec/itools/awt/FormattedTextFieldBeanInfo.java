/*
 * Describes FormattedTextField to bean builder tools. It reports the superclass's bean info
 * through introspection, supplies a bean descriptor placed in a group folder and toolbar, and
 * provides 16- and 32-pixel icons. It also exposes two connectable methods, getMask and setMask,
 * and a single "mask" property. Display strings come from resource bundles loaded by name. Class
 * objects are resolved through loadClass and cached in static fields, and any introspection or
 * lookup failure is rethrown as an Error rather than returned.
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

/**
 *  Bean info describing how a builder tool should use FormattedTextField.
 */

public class FormattedTextFieldBeanInfo extends SimpleBeanInfo {

    /**
     * Static initializers run in textual order, so cachedTextFieldClass, declared below, is still
     * null here. loadClass therefore always runs, and its result is stored in that cache as well.
     */
    private static final Class beanClass = 
	    (FormattedTextFieldBeanInfo.cachedTextFieldClass != null) ? 
                FormattedTextFieldBeanInfo.cachedTextFieldClass : 
                (cachedTextFieldClass = loadClass("symantec.itools.awt.FormattedTextField"));


    /**
     * Cached Class objects for the bean and String classes
     */
    static Class cachedTextFieldClass;
    static Class cachedStringClass;


    /**
     * Get the bean's implicit information
     * @returns Implicit information about the bean
     */
    public BeanInfo[] getAdditionalBeanInfo() {
	try {
	    BeanInfo[] bi = new BeanInfo[1];
	    // Returning the superclass's BeanInfo lets builders show the inherited java.awt.TextField
	    // features alongside the mask property declared here.
	    bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
	    return bi;
	}
	catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }



    /**
     * Get the bean's descriptor
     * @returns Bean descriptor
     */
    public BeanDescriptor getBeanDescriptor()  {
	ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
	String groupName = group.getString("GroupAWTAdditions");

	SymantecBeanDescriptor bd = new SymantecBeanDescriptor( beanClass );
	bd.setFolder(groupName);
	bd.setToolbar(groupName);
	bd.setWinHelp("0x123AE");
	return bd;
    }



    /**
     * Get the bean's Image
     * @returns Image for the icon
     */
    public Image getIcon(int iconKind) {
	// The mono kinds are served the same color images. Any other icon kind returns null, meaning
	// no icon is available.
	if ( iconKind == BeanInfo.ICON_COLOR_16x16 ||
	     iconKind == BeanInfo.ICON_MONO_16x16) {
	    Image img = loadImage("FormattedTextFieldC16.gif");
	    return img;
	}
	if ( iconKind == BeanInfo.ICON_COLOR_32x32 ||
	     iconKind == BeanInfo.ICON_MONO_32x32) {
	    Image img = loadImage("FormattedTextFieldC32.gif");
	    return img;
	}
	return null;
    }



    /**
     * Get the bean's methods information
     * @returns Method information for the bean
     */
    public MethodDescriptor[] getMethodDescriptors() {
	Vector md = new Vector();
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
	try { // method getMask
	    Class[] args = null;
	    // Passing a null argument array makes getMethod look up the overload with no parameters.
	    MethodDescriptor getMask = new MethodDescriptor( beanClass.getMethod( "getMask", args ) );
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor( "output", "String", "", "%name%.getMask()", conn.getString("getMask") );
	    connections.addElement( connection );
	    getMask.setValue("CONNECTIONS",connections);
	    md.addElement(getMask);
	} catch (Exception e) {
	    throw new Error("getMask:: " + e.toString());
	}
	try { // method setMask 
	    Class[] args = new Class[1];
	    // String's Class is loaded on the first call and reused from the cache afterwards.
	    args[0] = (cachedStringClass != null) ? cachedStringClass : 
		(cachedStringClass = loadClass("java.lang.String"));
	    MethodDescriptor setMask = new MethodDescriptor( beanClass.getMethod("setMask", args));
	    Vector connections = new Vector();
	    ConnectionDescriptor connection = new ConnectionDescriptor( "input", "String", "", "%name%.setMask(%arg%);", conn.getString("setMask") );
	    connections.addElement( connection );
	    setMask.setValue("CONNECTIONS",connections);
	    md.addElement(setMask);
	} catch (Exception e) {
	    throw new Error("setMask:: " + e.toString());
	}

	// Copies the Vector into a typed array. Its size is two here, because each failed lookup
	// throws instead of being skipped.
	MethodDescriptor[] rv = new MethodDescriptor[md.size()];
	md.copyInto( rv );
	return rv;
    }



    /**
     * Get the bean's properties information. (mask)
     * @returns Property information for the bean
     */
    public PropertyDescriptor[] getPropertyDescriptors() {

	ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	try {
	    PropertyDescriptor mask = new PropertyDescriptor( "mask", beanClass);
	    // Marked bound but not constrained, so tools may listen for mask changes but are not
	    // offered a veto.
	    mask.setBound(true);
	    mask.setConstrained(false);
	    mask.setDisplayName(prop.getString("mask"));

	    PropertyDescriptor rvPD[] = {mask};
	    return rvPD;
	}
	catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }



    /**
     * Loads a class by name, turning a ClassNotFoundException into
     * a NoClassDefFoundError.
     */
    static Class loadClass(String className) {
	try {
	    return Class.forName(className);
	}
	catch (ClassNotFoundException e) {
	    // An unchecked error lets the static initializer above call this method without a try
	    // block; a missing class then fails class initialization.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
