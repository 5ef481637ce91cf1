/*
 * Describes the splitter panel bean to a builder tool through the JavaBeans BeanInfo protocol. The
 * bean class is resolved by name once into a static cache, and every method here uses it.
 * getAdditionalBeanInfo passes back the superclass's introspected info, and the property and
 * method descriptors add the panel's own features. Display names, the folder and connection labels
 * are read from resource bundles on each call. Each method descriptor carries a list of connection
 * descriptors under the "CONNECTIONS" key, giving code templates a tool can expand. Introspection
 * and reflection failures inside the try blocks are rethrown as Errors, so no partial result is
 * returned.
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
 * Class SplitterPanelBeanInfo -- BeanInfo for SplitterPanel.
 */
public class SplitterPanelBeanInfo extends SimpleBeanInfo {

	// Bean descriptor information
	private final static Class beanClass = SplitterPanelBeanInfo.splitterPanelClass != null ? SplitterPanelBeanInfo.splitterPanelClass : (SplitterPanelBeanInfo.splitterPanelClass = classForName("symantec.itools.awt.SplitterPanel"));
	/**
	 * Cache for the resolved SplitterPanel class, filled by the beanClass initializer above. It
	 * starts null, so the first class initialization calls classForName and stores the result
	 * here.
	 */
	static Class splitterPanelClass;

	// Get composite bean information
    public BeanInfo[] getAdditionalBeanInfo() {
		// Returning the superclass's BeanInfo as additional info lets the Introspector merge the
		// inherited properties, events and methods with the ones described here, so they are not
		// repeated. A failure is rethrown as an Error that carries only the exception's text.
		try {
            BeanInfo rv[] = new BeanInfo[1];
            rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return rv;
        }
		catch (IntrospectionException intro) {
			throw new Error(intro.toString());
		}
	}

	// Bean descriptor
	public BeanDescriptor getBeanDescriptor() {
		// The bundle is looked up on every call. A missing bundle or key throws
		// MissingResourceException straight out of this method, since nothing here catches it.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAWTAdditions");
		SymantecBeanDescriptor descriptor = new SymantecBeanDescriptor(beanClass);
		descriptor.setFolder(s);
		descriptor.setWinHelp("0x123BA");
        return descriptor;
	}

    /**
     * Cache for java.awt.Color's Class object, filled on first use in getMethodDescriptors so the
     * setGapColor lookup can name its exact parameter type.
     */
    static Class colorClass;
	// Get array of property descriptors
    public PropertyDescriptor[] getPropertyDescriptors() {
        // Five of the six descriptors are bound and constrained and take their display names from
        // this bundle. "layout" gets no display name and is only marked hidden, which marks it as
        // meant for tools rather than for editing by people.
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
		try {
			PropertyDescriptor beanClasseDescriptor;
	        // The PropertyDescriptor(name, class) constructor finds the accessors by naming
	        // convention: isGapColor or getGapColor to read, and setGapColor to write. If either
	        // is absent it throws IntrospectionException, which becomes an Error below.
	        beanClasseDescriptor = new PropertyDescriptor ( "gapColor", beanClass );
			// Bound and constrained are declarations only: they tell tools to expect change and
			// veto notifications from the setter, and they add no notification of their own.
			beanClasseDescriptor.setBound(true);
			beanClasseDescriptor.setConstrained(true);
			beanClasseDescriptor.setDisplayName(prop.getString("gapColor"));
			PropertyDescriptor beanClassenforceMinDimDescriptor;
	        beanClassenforceMinDimDescriptor = new PropertyDescriptor ( "enforceMinDim", beanClass );
			beanClassenforceMinDimDescriptor.setBound(true);
			beanClassenforceMinDimDescriptor.setConstrained(true);
			beanClassenforceMinDimDescriptor.setDisplayName(prop.getString("enforceMinDim"));
			PropertyDescriptor beanClassepropResizeDescriptor;
	        beanClassepropResizeDescriptor = new PropertyDescriptor ( "propResize", beanClass );
			beanClassepropResizeDescriptor.setBound(true);
			beanClassepropResizeDescriptor.setConstrained(true);
			beanClassepropResizeDescriptor.setDisplayName(prop.getString("propResize"));
			PropertyDescriptor beanClassuse3DBorderDescriptor;
	        beanClassuse3DBorderDescriptor = new PropertyDescriptor ( "use3DBorder", beanClass );
			beanClassuse3DBorderDescriptor.setBound(true);
			beanClassuse3DBorderDescriptor.setConstrained(true);
			beanClassuse3DBorderDescriptor.setDisplayName(prop.getString("use3DBorder"));
			PropertyDescriptor beanClassallowDynamicMovingDescriptor;
	        beanClassallowDynamicMovingDescriptor = new PropertyDescriptor ( "allowDynamicMoving", beanClass );
			beanClassallowDynamicMovingDescriptor.setBound(true);
			beanClassallowDynamicMovingDescriptor.setConstrained(true);
			beanClassallowDynamicMovingDescriptor.setDisplayName(prop.getString("allowDynamicMoving"));
			PropertyDescriptor beanClasslayoutDescriptor;
	        beanClasslayoutDescriptor = new PropertyDescriptor ( "layout", beanClass );
			beanClasslayoutDescriptor.setHidden(true);
			// The array is rebuilt, and the bundle read again, on every call, so callers can keep
			// what they receive without sharing it.
			PropertyDescriptor rv[] = {beanClasseDescriptor, beanClassenforceMinDimDescriptor, beanClassepropResizeDescriptor, beanClassuse3DBorderDescriptor, beanClassallowDynamicMovingDescriptor, beanClasslayoutDescriptor};
			return rv;
        }
		catch (IntrospectionException intro) {
			throw new Error(intro.toString());
		}
    }

	// Get array of method descriptors
    public MethodDescriptor[] getMethodDescriptors() {
		// Every block below follows one pattern: find the public method by exact signature, wrap
		// it, attach a Vector of ConnectionDescriptors under "CONNECTIONS", then append it here.
		// Each catch covers Exception, so a missing method or bundle key aborts the whole call
		// with an Error whose text is the method name, "::", and the exception text. No shorter
		// list is returned.
		Vector md = new Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		try {
			// A null parameter array makes getMethod look for the no-argument overload, the same
			// as an empty array.
			Class[] args = null;
			MethodDescriptor mdEnforceMinDimRead;
			mdEnforceMinDimRead = new MethodDescriptor(beanClass.getMethod("isEnforceMinDim",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        // Each connection gives a direction, a value type, an empty third field, a code
	        // template in which %name% stands for the bean instance, and a localized label. The
	        // output connections for boolean readers offer both the value and its negation.
	        connection = new ConnectionDescriptor("output", "boolean", "" ,"%name%.isEnforceMinDim()", conn.getString("isEnforceMinDim"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("output", "boolean", "" ,"!%name%.isEnforceMinDim()", conn.getString("isNotEnforceMinDim"));
			connections.addElement(connection);
			// setValue stores the list as a named attribute of this descriptor; a tool reads it
			// back with getValue("CONNECTIONS").
			mdEnforceMinDimRead.setValue("CONNECTIONS", connections);
			md.addElement(mdEnforceMinDimRead);
		}
		catch (Exception e) {
			throw new Error("isEnforceMinDim:: " + e.toString());
		}
		try {
			// {int.class} matches the primitive int parameter; Integer.class would not find the
			// method.
			Class[] args = {int.class};
			MethodDescriptor mdsetGapSizes;
			mdsetGapSizes = new MethodDescriptor(beanClass.getMethod("setGapSizes",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        // Input templates are statements ending in a semicolon and take the incoming value at
	        // %arg%. Output templates are bare expressions.
	        connection = new ConnectionDescriptor("input", "int", "" , "%name%.setGapSizes(%arg%);", conn.getString("setGapSizes"));
			connections.addElement(connection);
			mdsetGapSizes.setValue("CONNECTIONS", connections);
			md.addElement(mdsetGapSizes);
		}
		catch (Exception e) {
			throw new Error("setGapSizes:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mdiBdrSizeRead;
			// iBdrSize and oBdrSize are each exposed as a single int-valued output connection with
			// no negated form.
			mdiBdrSizeRead = new MethodDescriptor(beanClass.getMethod("iBdrSize",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("output", "int", "" , "%name%.iBdrSize()", conn.getString("iBdrSize"));
			connections.addElement(connection);
			mdiBdrSizeRead.setValue("CONNECTIONS", connections);
			md.addElement(mdiBdrSizeRead);
		}
		catch (Exception e) {
			throw new Error("iBdrSize:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mdpropResizeRead;
			mdpropResizeRead = new MethodDescriptor(beanClass.getMethod("isPropResize",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("output", "boolean", "" , "%name%.isPropResize()", conn.getString("isPropResize"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("output", "boolean", "" , "!%name%.getPropResize()", conn.getString("getPropResize"));
			connections.addElement(connection);
			mdpropResizeRead.setValue("CONNECTIONS", connections);
			md.addElement(mdpropResizeRead);
		}
		catch (Exception e) {
			throw new Error("isPropResize:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mdoBdrSizeRead;
			mdoBdrSizeRead = new MethodDescriptor(beanClass.getMethod("oBdrSize",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("output", "int", "" , "%name%.oBdrSize()", conn.getString("oBdrSize"));
			connections.addElement(connection);
			mdoBdrSizeRead.setValue("CONNECTIONS", connections);
			md.addElement(mdoBdrSizeRead);
		}
		catch (Exception e) {
			throw new Error("oBdrSize:: " + e.toString());
		}
		try {
			Class[] args = {boolean.class};
			MethodDescriptor mdsetEnforceMinDimWrite;
			mdsetEnforceMinDimWrite = new MethodDescriptor(beanClass.getMethod("setEnforceMinDim",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "boolean", "" , "%name%.setEnforceMinDim(%arg%);", conn.getString("setEnforceMinDimValue"));
			connections.addElement(connection);
	        // This "void" input connection needs no incoming value: it reads the current flag and
	        // writes its inverse. Firing it twice restores the original setting, for example true
	        // to false to true.
	        connection = new ConnectionDescriptor("input", "void", "" , "%name%.setEnforceMinDim(!%name%.isEnforceMinDim());", conn.getString("setEnforceMinDimToggle"));
			connections.addElement(connection);
			mdsetEnforceMinDimWrite.setValue("CONNECTIONS", connections);
			md.addElement(mdsetEnforceMinDimWrite);
		}
		catch (Exception e) {
			throw new Error("setEnforceMinDim:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mdgapColorRead;
			mdgapColorRead = new MethodDescriptor(beanClass.getMethod("getGapColor",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        // "Color" names the value type offered to tools. The getter itself is found with no
	        // parameters.
	        connection = new ConnectionDescriptor("output", "Color", "" , "%name%.getGapColor()", conn.getString("getGapColor"));
			connections.addElement(connection);
			mdgapColorRead.setValue("CONNECTIONS", connections);
			md.addElement(mdgapColorRead);
		}
		catch (Exception e) {
			throw new Error("getGapColor:: " + e.toString());
		}
		try {
			Class args[] = new Class[1];
			// getMethod matches parameter types exactly, so the Color Class object must be
			// supplied. It is resolved by name once and cached in colorClass. A missing class
			// surfaces as NoClassDefFoundError, which is not an Exception and so escapes this
			// catch.
			args[0] = colorClass != null ? colorClass : (colorClass = classForName("java.awt.Color"));
			MethodDescriptor mdsetGapColor;
			mdsetGapColor = new MethodDescriptor(beanClass.getMethod("setGapColor",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "Color", "" , "%name%.setGapColor(%arg%);", conn.getString("setGapColor"));
			connections.addElement(connection);
			mdsetGapColor.setValue("CONNECTIONS", connections);
			md.addElement(mdsetGapColor);
		}
		catch (Exception e) {
			throw new Error("setGapColor:: " + e.toString());
		}
		try {
			Class[] args = {int.class};
			MethodDescriptor mdsetBdrSizes;
			mdsetBdrSizes = new MethodDescriptor(beanClass.getMethod("setBdrSizes",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "int", "" , "%name%.setBdrSizes(%arg%);", conn.getString("setBdrSizes"));
			connections.addElement(connection);
			mdsetBdrSizes.setValue("CONNECTIONS", connections);
			md.addElement(mdsetBdrSizes);
		}
		catch (Exception e) {
			throw new Error("setBdrSizes:: " + e.toString());
		}
		try {
			Class[] args = {boolean.class};
			MethodDescriptor mdsetPropResizeWrite;
			mdsetPropResizeWrite = new MethodDescriptor(beanClass.getMethod("setPropResize",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "boolean", "" , "%name%.setPropResize(%arg%);", conn.getString("setPropResizeValue"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("input", "void", "" , "%name%.setPropResize(!%name%.isPropResize());", conn.getString("setPropResizeToggle"));
			connections.addElement(connection);
			mdsetPropResizeWrite.setValue("CONNECTIONS", connections);
			md.addElement(mdsetPropResizeWrite);
		}
		catch (Exception e) {
			throw new Error("setPropResize:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mdremoveAll;
			// removeAll takes no argument and returns nothing, so its only connection is a void
			// input that calls it.
			mdremoveAll = new MethodDescriptor(beanClass.getMethod("removeAll",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "void", "" , "%name%.removeAll();", conn.getString("removeAll"));
			connections.addElement(connection);
			mdremoveAll.setValue("CONNECTIONS", connections);
			md.addElement(mdremoveAll);
		}
		catch (Exception e) {
			throw new Error("removeAll:: " + e.toString());
		}
		try {
			Class[] args = {boolean.class};
			MethodDescriptor mdsetUse3DBorder;
			mdsetUse3DBorder = new MethodDescriptor(beanClass.getMethod("setUse3DBorder",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "void", "" , "%name%.setUse3DBorder(!%name%.isUse3DBorder());", conn.getString("setUse3DBorderToggle"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("input", "boolean", "" , "%name%.setUse3DBorder(%arg%);", conn.getString("setUse3DBorderValue"));
			connections.addElement(connection);
			mdsetUse3DBorder.setValue("CONNECTIONS", connections);
			md.addElement(mdsetUse3DBorder);
		}
		catch (Exception e) {
			throw new Error("setUse3DBorder:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mduse3DBorderRead;
			mduse3DBorderRead = new MethodDescriptor(beanClass.getMethod("isUse3DBorder",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("output", "boolean", "" , "%name%.isUse3DBorder()", conn.getString("isUse3DBorder"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("output", "boolean", "" , "!%name%.isUse3DBorder()", conn.getString("isNotUse3DBorder"));
			connections.addElement(connection);
			mduse3DBorderRead.setValue("CONNECTIONS", connections);
			md.addElement(mduse3DBorderRead);
		}
		catch (Exception e) {
			throw new Error("isUse3DBorder:: " + e.toString());
		}
		try {
			Class[] args = {boolean.class};
			MethodDescriptor mdsetAllowDynamicMovingWrite;
			mdsetAllowDynamicMovingWrite = new MethodDescriptor(beanClass.getMethod("setAllowDynamicMoving",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("input", "void", "" , "%name%.setAllowDynamicMoving(!%name%.isAllowDynamicMoving());", conn.getString("setAllowDynamicMovingToggle"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("input", "boolean", "" , "%name%.setAllowDynamicMoving(%arg%);", conn.getString("setAllowDynamicMovingValue"));
			connections.addElement(connection);
			mdsetAllowDynamicMovingWrite.setValue("CONNECTIONS", connections);
			md.addElement(mdsetAllowDynamicMovingWrite);
		}
		catch (Exception e) {
			throw new Error("setAllowDynamicMoving:: " + e.toString());
		}
		try {
			Class[] args = null;
			MethodDescriptor mdallowDynamicMovingRead;
			mdallowDynamicMovingRead = new MethodDescriptor(beanClass.getMethod("isAllowDynamicMoving",args) );
			Vector connections = new Vector();
			ConnectionDescriptor connection;
	        connection = new ConnectionDescriptor("output", "boolean", "" , "%name%.isAllowDynamicMoving()", conn.getString("isAllowDynamicMoving"));
			connections.addElement(connection);
	        connection = new ConnectionDescriptor("output", "boolean", "" , "!%name%.isAllowDynamicMoving()", conn.getString("isNotAllowDynamicMoving"));
			connections.addElement(connection);
			mdallowDynamicMovingRead.setValue("CONNECTIONS", connections);
			md.addElement(mdallowDynamicMovingRead);
		}
		catch (Exception e) {
			throw new Error("isAllowDynamicMoving:: " + e.toString());
		}
		// The array is sized from the Vector only after all blocks have run. Because any failure
		// throws, a returned array always holds every descriptor, in block order.
		MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
    }

	/**
	 * Get bean's icon image.
	 */
	public Image getIcon(int iconKind) {
		// Colour and monochrome requests of the same size share one image file. Any other iconKind
		// leaves img null, meaning no icon is available.
		Image img = null;

		switch (iconKind) {
		case BeanInfo.ICON_COLOR_16x16:
		case BeanInfo.ICON_MONO_16x16:
			// loadImage resolves the name as a resource relative to this BeanInfo class and yields
			// null if the image cannot be loaded.
			img = loadImage("SplitterPanelC16.gif");
			break;
		case BeanInfo.ICON_COLOR_32x32:
		case BeanInfo.ICON_MONO_32x32:
			img = loadImage("SplitterPanelC32.gif");
			break;
		}
		return img;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so the call can sit
	 * inside field initializers and conditional expressions that cannot catch. Only the message is
	 * kept.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException notFound) {
			throw new NoClassDefFoundError(notFound.getMessage());
		}
	}
}
