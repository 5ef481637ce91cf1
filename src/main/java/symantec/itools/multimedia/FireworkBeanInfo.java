/*
 * Supplies JavaBeans design-time metadata for the Firework bean by extending SimpleBeanInfo. It
 * resolves the bean class once, passes superclass metadata on through getAdditionalBeanInfo, and
 * localizes its folder, toolbar and connection labels from resource bundles on each call. Two
 * no-argument methods are exposed as "input" connections, and the bean declares no properties of
 * its own.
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

public class FireworkBeanInfo extends SimpleBeanInfo {

//---------------------------------------------------------------

    	// Top-level bean's information

    private static final Class beanClass = 
    	(( FireworkBeanInfo.fireworkClass != null )
    		? FireworkBeanInfo.fireworkClass
     		: ( FireworkBeanInfo.fireworkClass = classForName( "symantec.itools.multimedia.Firework" )));
    /**
     * Static fields initialize in textual order, so beanClass's initializer always finds this
     * field null, calls classForName, and stores the result here.
     */
    static Class fireworkClass;

//---------------------------------------------------------------

	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo rv[] = new BeanInfo[1];
			// Only the direct superclass is introspected, and the IntrospectionException is
			// wrapped because this override cannot declare the checked exception.
			rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return rv;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}
    
//---------------------------------------------------------------

	public BeanDescriptor getBeanDescriptor() {
		ResourceBundle groups = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		// The same GroupAWTMultimedia key as the Animator bean is used, so both beans land in the
		// same folder and toolbar.
		String classification = groups.getString("GroupAWTMultimedia");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(classification);
		bd.setToolbar(classification);
		bd.setWinHelp("0x12340");
		return bd;
	}

//---------------------------------------------------------------

	public Image getIcon(int iconKind) {
		Image img = null;
		// Mono requests reuse the colour image of the same size; any other icon kind returns null.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			img = loadImage("FireworkC16.gif");
		} else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
			img = loadImage("FireworkC32.gif");
		}
		return img;
	}

//---------------------------------------------------------------


	public MethodDescriptor[] getMethodDescriptors() {
		Vector methodDescriptors = new Vector();

		ResourceBundle connBundle = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		try {
			// A null parameter array matches a method with no arguments.
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("unfreezeRockets", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "void", "", "%name%.unfreezeRockets();", connBundle.getString("unfreezeRockets"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			// Any failure, such as a missing method or missing bundle key, aborts the whole array
			// and is rethrown as an Error prefixed with the method name.
			throw new Error("unfreezeRockets:: " + e.toString());
		}

		try {
			Class[] p = null;
			MethodDescriptor md = new MethodDescriptor(beanClass.getMethod("freezeRockets", p));

			Vector connections = new Vector();
			ConnectionDescriptor con = new ConnectionDescriptor("input", "void", "", "%name%.freezeRockets();", connBundle.getString("freezeRockets"));
			connections.addElement(con);

			md.setValue("CONNECTIONS", connections);
			methodDescriptors.addElement(md);
		} catch (Exception e) {
			throw new Error("freezeRockets:: " + e.toString());
		}

		// The array's order follows the blocks above, unfreezeRockets first and freezeRockets
		// second.
		MethodDescriptor rv[] = new MethodDescriptor[methodDescriptors.size()];
		methodDescriptors.copyInto(rv);
		return rv;
	}

//---------------------------------------------------------------

	public PropertyDescriptor[] getPropertyDescriptors() {
		// A non-null empty array declares that the bean has no properties of its own, whereas null
		// would leave the Introspector to discover them by reflection.
		PropertyDescriptor rv[] = {};
		return rv;
	}

//---------------------------------------------------------------

    static Class classForName( String s )
    {
		// Converts ClassNotFoundException into the unchecked NoClassDefFoundError, so that the
		// static beanClass initializer can call it.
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
