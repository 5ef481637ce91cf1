/*
 * Describes a rollover button bean to an introspecting builder tool: its superclass info, a
 * descriptor with folder and help id, palette icons, the methods the tool can wire together, and
 * six editable properties. The bean class is resolved once into a static field that every
 * descriptor method reads. getMethodDescriptors attaches to each reflected method a list of
 * connection descriptors whose source templates use %name% and %arg% placeholders, with display
 * texts from a resource bundle. Failed reflection and introspection calls, and, in
 * getMethodDescriptors, missing bundle keys, are rethrown as Error, so the tool gets no partial
 * result.
 */
package symantec.itools.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

public class RollOverButtonBeanInfo extends java.beans.SimpleBeanInfo {

    /**
     * Static initializers run in textual order, so rollOverButtonClass still holds its default
     * null here; classForName loads the bean class and stores it in that field too. This only
     * holds because rollOverButtonClass has no initializer of its own; adding one would overwrite
     * the cached value after this line. A missing class raises NoClassDefFoundError during class
     * initialization.
     */
    private static final Class beanClass = (RollOverButtonBeanInfo.rollOverButtonClass != null) ? RollOverButtonBeanInfo.rollOverButtonClass : (RollOverButtonBeanInfo.rollOverButtonClass = classForName ("symantec.itools.awt.RollOverButton"));
 /**
  * Lazy Class caches shared by all descriptor blocks; null means not yet loaded, and the first
  * block needing a type fills it through the ternary pattern.
  */
 static Class rollOverButtonClass;
 static Class urlClass;
 static Class imageClass;
 static Class stringClass;

   /*
    * returns an array including superclass's BeanInfo.
    */
    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            // Only the direct superclass is listed; Introspector.getBeanInfo for that class
            // already covers its own ancestors.
            BeanInfo[] rv = new BeanInfo[1];
            rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass()); 
            return rv;
        } catch (IntrospectionException e) { 
            // IntrospectionException is checked, so it is turned into an unchecked Error carrying
            // only its message text; the original stack trace is not kept.
            throw new Error(e.toString()); 
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        // The bundle is looked up on every call; a missing bundle or key throws an unchecked
        // MissingResourceException straight to the caller.
        ResourceBundle groups = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String folder = groups.getString("GroupAWTAdditions");
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        bd.setFolder(folder);
        // The help id is passed through as a literal string.
        bd.setWinHelp("0x123B1");
        return bd;
    }

    public java.awt.Image getIcon(int iconKind) {
        Image img;
        // Colour and mono requests of one size share a file: 32x32 kinds load the C32 image, 16x16
        // kinds the C16 image, and any other kind gets null. loadImage resolves the name relative
        // to this class and yields null if the resource is absent.
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
            img = loadImage("RollOverButtonC32.gif");
            return img;
        } else if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
          img = loadImage("RollOverButtonC16.gif");
          return img;
        } else 
            return null;
    }

    public MethodDescriptor[] getMethodDescriptors() {
        Vector methodDescriptors = new Vector();
        MethodDescriptor md;
        ConnectionDescriptor cd;
        // Each block below reads its display text from this bundle; a missing key throws inside
        // the try and is reported with that block's prefix.
        ResourceBundle bundleConn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

        // setOverURL
        try {
            // The first URL block to run loads java.net.URL into urlClass; the setStandardURL,
            // setDownURL and setURL blocks then reuse the cached value.
            Class[] params = new Class[]{(urlClass != null) ? urlClass : (urlClass = classForName ("java.net.URL"))};
            // getMethod finds only public methods, inherited ones included; a wrong name or
            // parameter type throws NoSuchMethodException and ends the whole method with an Error.
            md = new MethodDescriptor(beanClass.getMethod("setOverURL", params));
            Vector connections = new Vector();
            // The template wraps %arg% in RelativeURL.getURL, so this connection takes a relative
            // URL value and converts it before the setter sees it; the type label is RelativeURL,
            // not URL.
            cd = new ConnectionDescriptor("input", "RelativeURL", "", "%name%.setOverURL(symantec.itools.net.RelativeURL.getURL(%arg%));", bundleConn.getString("setOverURL"));
            connections.addElement(cd);
            // The vector is stored as a named attribute on the descriptor under "CONNECTIONS", a
            // key any reader of these descriptors has to match exactly.
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            // The prefix names the failing block; because of the throw, methodDescriptors is
            // discarded and no array is returned.
            throw new Error("setOverURL:: " + e.toString()); 
        }
        // setDownImage
        try {
            Class[] params = new Class[]{(imageClass != null) ? imageClass : (imageClass = classForName ("java.awt.Image"))};
            md = new MethodDescriptor(beanClass.getMethod("setDownImage", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "Image", "", "%name%.setDownImage(%arg%);", bundleConn.getString("setDownImage"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setDownImage:: " + e.toString()); 
        }
        // setStandardURL
        try {
            Class[] params = new Class[]{(urlClass != null) ? urlClass : (urlClass = classForName ("java.net.URL"))};
            md = new MethodDescriptor(beanClass.getMethod("setStandardURL", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "RelativeURL", "", "%name%.setStandardURL(symantec.itools.net.RelativeURL.getURL(%arg%));", bundleConn.getString("setStandardURL"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setStandardURL:: " + e.toString()); 
        }
        // setDownURL
        try {
            Class[] params = new Class[]{(urlClass != null) ? urlClass : (urlClass = classForName ("java.net.URL"))};
            md = new MethodDescriptor(beanClass.getMethod("setDownURL", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "RelativeURL", "", "%name%.setDownURL(symantec.itools.net.RelativeURL.getURL(%arg%));", bundleConn.getString("setDownURL"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setDownURL:: " + e.toString()); 
        }
        // setClearFrame
        try {
            // boolean.class matches the primitive parameter; Boolean.class would not find
            // setClearFrame.
            Class[] params = new Class[]{boolean.class};
            md = new MethodDescriptor(beanClass.getMethod("setClearFrame", params));
            Vector connections = new Vector();
            // One setter yields four connections: fixed true, fixed false, a toggle, and a
            // pass-through of a boolean argument. The first three are typed void because their
            // templates use no %arg%.
            cd = new ConnectionDescriptor("input", "void", "", "%name%.setClearFrame(true);", bundleConn.getString("setClearFrameTrue"));
            connections.addElement(cd);
            cd = new ConnectionDescriptor("input", "void", "", "%name%.setClearFrame(false);", bundleConn.getString("setClearFrameFalse"));
            connections.addElement(cd);
            // The toggle template reads the current state through isClearFrame, so the bean must
            // keep both accessors public.
            cd = new ConnectionDescriptor("input", "void", "", "%name%.setClearFrame(!%name%.isClearFrame());", bundleConn.getString("setClearFrameToggle"));
            connections.addElement(cd);
            cd = new ConnectionDescriptor("input", "boolean", "", "%name%.setClearFrame(%arg%);", bundleConn.getString("setClearFrameValue"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setClearFrame:: " + e.toString()); 
        }
        // getOverImage
        try {
            // getMethod treats a null parameter array as an empty one, so this finds the
            // no-argument getter.
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("getOverImage", params));
            Vector connections = new Vector();
            // Output templates are expressions without a trailing semicolon, unlike the input
            // templates, so the value can be placed inside other generated code.
            cd = new ConnectionDescriptor("output", "Image", "", "%name%.getOverImage()", bundleConn.getString("getOverImage")
            );
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("getOverImage:: " + e.toString()); 
        }
        // setOverImage
        try {
            Class[] params = new Class[]{(imageClass != null) ? imageClass : (imageClass = classForName ("java.awt.Image"))};
            md = new MethodDescriptor(beanClass.getMethod("setOverImage", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "Image", "", "%name%.setOverImage(%arg%);", bundleConn.getString("setOverImage"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setOverImage:: " + e.toString()); 
        }
        // setCenterMode
        try {
            // Same four-connection pattern as setClearFrame, with the toggle relying on
            // isCenterMode.
            Class[] params = new Class[]{boolean.class};
            md = new MethodDescriptor(beanClass.getMethod("setCenterMode", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "void", "", "%name%.setCenterMode(true);", bundleConn.getString("setCenterModeTrue"));
            connections.addElement(cd);
            cd = new ConnectionDescriptor("input", "void", "", "%name%.setCenterMode(false);", bundleConn.getString("setCenterModeFalse"));
            connections.addElement(cd);
            cd = new ConnectionDescriptor("input", "void", "", "%name%.setCenterMode(!%name%.isCenterMode());", bundleConn.getString("setCenterModeToggle"));
            connections.addElement(cd);
            cd = new ConnectionDescriptor("input", "boolean", "", "%name%.setCenterMode(%arg%);", bundleConn.getString("setCenterModeValue"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setCenterMode:: " + e.toString()); 
        }
        // getURL
        try {
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("getURL", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("output", "URL", "", "%name%.getURL()", bundleConn.getString("getURL"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("getURL:: " + e.toString()); 
        }
        // setURL
        try {
            Class[] params = new Class[]{(urlClass != null) ? urlClass : (urlClass = classForName ("java.net.URL"))};
            md = new MethodDescriptor(beanClass.getMethod("setURL", params));
            Vector connections = new Vector();
            // setURL gets two connections: one converting a relative URL through
            // RelativeURL.getURL, and one passing a URL argument straight through.
            cd = new ConnectionDescriptor("input", "RelativeURL", "", "%name%.setURL(symantec.itools.net.RelativeURL.getURL(%arg%));", bundleConn.getString("setURLRelative"));
            connections.addElement(cd);
            cd = new ConnectionDescriptor("input", "URL", "", "%name%.setURL(%arg%);", bundleConn.getString("setURL"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setURL:: " + e.toString()); 
        }
        // setFrame
        try {
            // stringClass is filled only here, on the first call, and reused by later calls.
            Class[] params = new Class[]{(stringClass != null) ? stringClass : (stringClass = classForName ("java.lang.String"))};
            md = new MethodDescriptor(beanClass.getMethod("setFrame", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "String", "", "%name%.setFrame(%arg%);", bundleConn.getString("setFrame"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setFrame:: " + e.toString()); 
        }
        // isClearFrame
        try {
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("isClearFrame", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("output", "boolean", "", "%name%.isClearFrame()", bundleConn.getString("isClearFrame"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("isClearFrame:: " + e.toString()); 
        }
        // isCenterMode
        try {
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("isCenterMode", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("output", "boolean", "", "%name%.isCenterMode()", bundleConn.getString("isCenterMode"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("isCenterMode:: " + e.toString()); 
        }
        // getDownImage
        try {
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("getDownImage", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("output", "Image", "", "%name%.getDownImage()", bundleConn.getString("getDownImage"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("getDownImage:: " + e.toString()); 
        }
        // getFrame
        try {
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("getFrame", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("output", "String", "", "%name%.getFrame()", bundleConn.getString("getFrame"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("getFrame:: " + e.toString()); 
        }
        // setStandardImage
        try {
            Class[] params = new Class[]{(imageClass != null) ? imageClass : (imageClass = classForName ("java.awt.Image"))};
            md = new MethodDescriptor(beanClass.getMethod("setStandardImage", params));
            Vector connections = new Vector();
            cd = new ConnectionDescriptor("input", "Image", "", "%name%.setStandardImage(%arg%);", bundleConn.getString("setStandardImage"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("setStandardImage:: " + e.toString()); 
        }
        // getStandardImage
        try {
            Class[] params=null;
            md = new MethodDescriptor(beanClass.getMethod("getStandardImage", params));
            Vector connections = new Vector();

            cd = new ConnectionDescriptor("output", "Image", "", "%name%.getStandardImage()", bundleConn.getString("getStandardImage"));
            connections.addElement(cd);
            md.setValue("CONNECTIONS", connections);
            methodDescriptors.addElement(md);
        }
        catch (Exception e) { 
            throw new Error("getStandardImage:: " + e.toString()); 
        }
        // The array keeps the order in which the blocks appended their descriptors, sixteen in all
        // when every lookup succeeds.
        MethodDescriptor[] rv=new MethodDescriptor[methodDescriptors.size()];
        methodDescriptors.copyInto(rv);
        return rv;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor pd;
        // Unlike getMethodDescriptors, only IntrospectionException is caught below; a missing
        // bundle key escapes as MissingResourceException.
        ResourceBundle bundleProps = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

        try {
            // centerMode
            pd = new PropertyDescriptor("centerMode", beanClass);
           // The PropertyDescriptor constructor capitalizes the name to find accessors, here for
           // centerMode with setCenterMode as the writer, and throws IntrospectionException if
           // either accessor is missing.
           pd.setBound(true);
            // Marking the property constrained only tells tools that the setter may veto a change
            // with PropertyVetoException; nothing here enforces it.
            pd.setConstrained(true);
            pd.setDisplayName(bundleProps.getString("centerMode"));
            // pd is reused for every property, so each finished descriptor is kept in its own
            // local until the array is built.
            PropertyDescriptor centerMode=pd;

            // clearFrame
            pd = new PropertyDescriptor("clearFrame", beanClass);
            pd.setBound(true);
            pd.setConstrained(true);
            pd.setDisplayName(bundleProps.getString("clearFrame"));
            PropertyDescriptor clearFrame=pd;

            // standardURL
            pd = new PropertyDescriptor("standardURL", beanClass);
            pd.setBound(true);
            pd.setConstrained(true);
            pd.setDisplayName(bundleProps.getString("standardURL"));
            // The three image URLs share the imageURLFILTER text under the "URLFILTER" attribute,
            // while uRL below uses htmlURLFILTER.
            pd.setValue ("URLFILTER", bundleProps.getString("imageURLFILTER"));
            PropertyDescriptor standardURL=pd;

            // overURL
            pd = new PropertyDescriptor("overURL", beanClass);
            pd.setBound(true);
            pd.setConstrained(true);
            pd.setDisplayName(bundleProps.getString("overURL"));
            pd.setValue ("URLFILTER", bundleProps.getString("imageURLFILTER"));
            PropertyDescriptor overURL=pd;

            // downURL
            pd = new PropertyDescriptor("downURL", beanClass);
            pd.setBound(true);
            pd.setConstrained(true);
            pd.setDisplayName(bundleProps.getString("downURL"));
            pd.setValue ("URLFILTER", bundleProps.getString("imageURLFILTER"));
            PropertyDescriptor downURL=pd;

            // uRL
            pd = new PropertyDescriptor("uRL", beanClass);
            // The name "uRL" capitalizes to "URL", so the read and write accessors resolve to
            // getURL and setURL, the same methods listed in getMethodDescriptors.
            pd.setBound(true);
            pd.setConstrained(true);
            pd.setDisplayName(bundleProps.getString("uRL"));
            pd.setValue ("URLFILTER", bundleProps.getString("htmlURLFILTER"));
            PropertyDescriptor uRL=pd;


            // Only these six properties are described here; superclass properties come through
            // getAdditionalBeanInfo.
            PropertyDescriptor[] rv={centerMode,clearFrame,standardURL,overURL,downURL,uRL};
            return rv;
        } 
        catch (IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

/**
* Loads a class by name, reporting a missing class as NoClassDefFoundError.
* @return java.lang.Class
* @param className java.lang.String
*/
static Class classForName (String className) {
	try {
		// Class.forName loads through the class loader that defined this BeanInfo class.
		return Class.forName (className);
	} catch (ClassNotFoundException e) {
		// The checked ClassNotFoundException becomes an Error so that classForName can be used
		// inside field initializers and ternary expressions without a try block.
		throw new NoClassDefFoundError (e.getMessage ());
	}
}
}
