/*
 * Supplies JavaBeans design-time metadata for the Animator bean by extending SimpleBeanInfo. It
 * resolves the bean class once through classForName, then builds descriptors on each call. Display
 * names and connection labels are read from resource bundles at call time. Each method descriptor
 * also carries a Vector of ConnectionDescriptor entries under the "CONNECTIONS" key. Superclass
 * metadata is passed on through getAdditionalBeanInfo. Any lookup failure while building
 * descriptors is rethrown as an Error that names the failing member.
 */
package symantec.itools.multimedia;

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
 * A BeanInfo class describes Bean information.
 * The Bean information includes information about the superclass, bean class,
 * properties, events, methods, descriptor, icon, etc.
 */

public class AnimatorBeanInfo extends SimpleBeanInfo {

//---------------------------------------------------------------

    	// Top-level bean's information

    private static final Class beanClass = 
    	(( AnimatorBeanInfo.animatorClass != null )
    		? AnimatorBeanInfo.animatorClass
     		: ( AnimatorBeanInfo.animatorClass = classForName( "symantec.itools.multimedia.Animator" )));
    /**
     * Static fields initialize in textual order, so this field is still null when beanClass's
     * initializer above reads it. That initializer therefore always calls classForName once, and
     * stores the result here as a side effect.
     */
    static Class animatorClass;
    /**
     * Lazily filled caches for the URL and URL[] parameter types used by getMethodDescriptors;
     * each is resolved the first time it is needed and then reused.
     */
    static Class urlClass;
    static Class urlArrayClass;

//---------------------------------------------------------------

	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo rv[] = new BeanInfo[1];
			// Only the direct superclass is introspected, and it is the sole element of the
			// returned array, so metadata declared above Animator reaches the builder alongside
			// the descriptors below.
			rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return rv;
		} catch (IntrospectionException e) {
			// IntrospectionException is checked, and this override cannot declare it, so it is
			// wrapped in an unchecked Error.
			throw new Error(e.toString());
		}
	}
    
//---------------------------------------------------------------

	public BeanDescriptor getBeanDescriptor() {
		ResourceBundle groups = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		// A missing bundle or key throws a MissingResourceException from here, before any
		// descriptor is built.
		String classification = groups.getString("GroupAWTMultimedia");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		// Folder and toolbar receive the same localized group name.
		bd.setFolder(classification);
		bd.setToolbar(classification);
		bd.setWinHelp("0x1239D");
		return bd;
	}

//---------------------------------------------------------------

	public Image getIcon(int iconKind) {
		Image img = null;
		// Mono requests reuse the colour image of the same size; any other icon kind falls through
		// and returns null.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			img = loadImage("AnimatorC16.gif");
		} else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
			img = loadImage("AnimatorC32.gif");
		}
		return img;
	}

//---------------------------------------------------------------


	public MethodDescriptor[] getMethodDescriptors() {
		// The descriptors collect here in the order their blocks run, and that order is the order
		// of the returned array.
		Vector methodDescriptors = new Vector();

		// The bundle is fetched outside every try block, so a missing ConnBundle escapes as its
		// own exception rather than being wrapped with a member name.
		ResourceBundle connBundle = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		try {
			// The Class is resolved only if urlClass is still null, so repeated calls skip
			// Class.forName.
			Class[] p = {( urlClass != null ? urlClass : ( urlClass = classForName( "java.net.URL" )))};
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("addImage", p));

			Vector connections = new Vector();
			// Two connections share the one addImage descriptor: one passes the argument straight
			// through, the other wraps it with RelativeURL.getURL. The %name% and %arg%
			// placeholders stay as literal text in the template.
			ConnectionDescriptor con = new ConnectionDescriptor("input", "URL", "", "%name%.addImage(%arg%);", connBundle.getString("addImageURL"));
			connections.addElement(con);
			con = new ConnectionDescriptor("input", "RelativeURL", "", "%name%.addImage(symantec.itools.net.RelativeURL.getURL(%arg%));", connBundle.getString("addImageName"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			// The catch also covers NoSuchMethodException from getMethod and
			// MissingResourceException from getString. Either one aborts the whole array and is
			// rethrown as, for example, "addImage:: java.lang.NoSuchMethodException: ...".
			throw new Error("addImage:: " + e.toString());
		}

		try {
			Class[] p = {Boolean.TYPE};
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("setClearFrame", p));

			Vector connections = new Vector();
			// setClearFrame takes a boolean, but each connection is typed "void" and hard-codes
			// the argument, giving two separate triggers instead of one that takes a value.
			ConnectionDescriptor con = new ConnectionDescriptor("input", "void", "", "%name%.setClearFrame(true);", connBundle.getString("setClearFrameTrue"));
			connections.addElement(con);
			con = new ConnectionDescriptor("input", "void", "", "%name%.setClearFrame(false);", connBundle.getString("setClearFrameFalse"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("setClearFrame:: " + e.toString());
		}

		try {
			// A null parameter array is treated by getMethod as an empty one, so this matches the
			// no-argument getNumLoops.
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("getNumLoops", p));

			Vector connections = new Vector();
			// "output" connections use expression templates with no trailing semicolon, whereas
			// "input" ones are statements.
			ConnectionDescriptor con = new ConnectionDescriptor("output", "int", "", "%name%.getNumLoops()", connBundle.getString("getNumLoops"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("getNumLoops:: " + e.toString());
		}

		try {
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("startAnimation", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "void", "", "%name%.startAnimation();", connBundle.getString("startAnimation"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("startAnimation:: " + e.toString());
		}

		try {
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("stopAnimation", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "void", "", "%name%.stopAnimation();", connBundle.getString("stopAnimation"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("stopAnimation:: " + e.toString());
		}

		try {
			Class[] p = {Integer.TYPE};
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("setDelay", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "int", "", "%name%.setDelay(%arg%);", connBundle.getString("setDelay"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("setDelay:: " + e.toString());
		}

		try {
			// "[Ljava.net.URL;" is the JVM binary name of URL[], which Class.forName accepts for
			// array types.
			Class[] p = {( urlArrayClass != null ? urlArrayClass : ( urlArrayClass = classForName( "[Ljava.net.URL;" )))};
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("setImageList", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "URL[]", "", "%name%.setImageList(%arg%);", connBundle.getString("setImageList"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("setImageList:: " + e.toString());
		}

		try {
			Class[] p = {Integer.TYPE};
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("setNumLoops", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "int", "", "%name%.setNumLoops(%arg%);", connBundle.getString("setNumLoops"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("setNumLoops:: " + e.toString());
		}

		try {
			Class[] p = {Boolean.TYPE};
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("setRepeatMode", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "boolean", "", "%name%.setRepeatMode(%arg%);", connBundle.getString("setRepeatMode"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("setRepeatMode:: " + e.toString());
		}

		try {
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("getDelay", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("output", "int", "", "%name%.getDelay()", connBundle.getString("getDelay"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("getDelay:: " + e.toString());
		}

		try {
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("getImageList", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("output", "URL[]", "", "%name%.getImageList()", connBundle.getString("getImageList"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("getImageList:: " + e.toString());
		}

		// copyInto needs an array at least as large as the Vector; sizing it from size() gives an
		// exact fit.
		MethodDescriptor rv[] = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto(rv);
		return rv;
	}

//---------------------------------------------------------------

	public PropertyDescriptor[] getPropertyDescriptors() {
		ResourceBundle bundle = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			// This constructor requires Animator to have an accessor (get or is form) and a setter
			// for the name, or it throws IntrospectionException, which ends up as an Error.
			PropertyDescriptor _delay = new PropertyDescriptor("delay", beanClass);
			_delay.setBound(true);
			_delay.setConstrained(true);
			_delay.setDisplayName(bundle.getString("delay"));

			PropertyDescriptor _numLoops = new PropertyDescriptor("numLoops", beanClass);
			_numLoops.setBound(true);
			_numLoops.setConstrained(true);
			_numLoops.setDisplayName(bundle.getString("numLoops"));

			PropertyDescriptor _repeatMode = new PropertyDescriptor("repeatMode", beanClass);
			_repeatMode.setBound(true);
			_repeatMode.setConstrained(true);
			_repeatMode.setDisplayName(bundle.getString("repeatMode"));

			PropertyDescriptor _imageList = new PropertyDescriptor("imageList", beanClass);
			_imageList.setBound(true);
			_imageList.setConstrained(true);
			_imageList.setDisplayName(bundle.getString("imageList"));
			// imageList is the only property that also carries a "URLFILTER" attribute, whose
			// value comes from the PropBundle key imageURLFILTER.
			_imageList.setValue("URLFILTER", bundle.getString("imageURLFILTER"));

			PropertyDescriptor _clearFrame = new PropertyDescriptor("clearFrame", beanClass);
			_clearFrame.setBound(true);
			_clearFrame.setConstrained(true);
			_clearFrame.setDisplayName(bundle.getString("clearFrame"));

			PropertyDescriptor _previewMode = new PropertyDescriptor("previewMode", beanClass);
			_previewMode.setBound(true);
			// previewMode is the only property marked bound but not constrained.
			_previewMode.setConstrained(false);
			_previewMode.setDisplayName(bundle.getString("previewMode"));

			PropertyDescriptor rv[] = {_delay, _numLoops, _repeatMode, _imageList, _clearFrame, _previewMode};
			return rv;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}

    /**
     * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
     * call can appear inside a static field initializer expression, which cannot throw checked
     * exceptions.
     */
    static Class classForName( String s )
    {
		try
		{
	    	return( Class.forName( s ));
		}
		catch( ClassNotFoundException e )
		{
	    	throw( new NoClassDefFoundError( e.getMessage()));
		}
    }

}
