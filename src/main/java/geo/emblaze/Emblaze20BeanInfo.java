/*
 * Describes the geo.emblaze.Emblaze20 bean to a visual builder tool through the standard JavaBeans
 * BeanInfo hooks. The bean class is resolved once by name and shared by every descriptor method.
 * Superclass BeanInfo comes from the Introspector. Folder, display names and filter strings come
 * from resource bundles. Any lookup failure is turned into an Error rather than a checked
 * exception.
 */
package geo.emblaze;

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

public class Emblaze20BeanInfo extends SimpleBeanInfo {

	/**
	 * Resolves the bean class once when the class is initialised, and stores it in emblaze20Class
	 * as well.
	 */
	private static final Class beanClass = (Emblaze20BeanInfo.emblaze20Class != null) ?
				 Emblaze20BeanInfo.emblaze20Class : (Emblaze20BeanInfo.emblaze20Class = classForName("geo.emblaze.Emblaze20"));

	public BeanInfo[] getAdditionalBeanInfo() {
		try {

			Vector v = new Vector();
		
			// Walks up the superclass chain and stops at the first class that Object is assignable
			// to, which is Object itself. For a chain A, then B, then Object, this returns
			// BeanInfo for A and B; a bean extending Object directly gets an empty array.
			for (Class c = beanClass.getSuperclass(); 
				!c.isAssignableFrom((objectClass != null) ? objectClass : (objectClass = classForName("java.lang.Object")));
				c = c.getSuperclass()) {
			
				BeanInfo b = Introspector.getBeanInfo(c);
				v.addElement(b);
			}

			BeanInfo[] rv = new BeanInfo[v.size()];
			v.copyInto(rv);
			return rv;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		// Both the palette folder and the toolbar use the same group name from the bundle; a
		// missing bundle or key throws MissingResourceException.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAWTMultimedia"); // Get the Group from groupBundle

		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setToolbar(s);

		return bd;
	}

	public Image getIcon(int iconKind) {
		switch(iconKind) {
			case BeanInfo.ICON_COLOR_16x16:
			case BeanInfo.ICON_MONO_16x16: {
				// loadImage resolves the file name relative to this class's location.
				Image img = loadImage("Emblaze20C16.gif");
				return img;
			}

			case BeanInfo.ICON_COLOR_32x32:
			case BeanInfo.ICON_MONO_32x32: {
				Image img = loadImage("Emblaze20C32.gif");
				return img;
			}
		}
		// Any other icon kind has no image.
		return null;
	}

	public MethodDescriptor[] getMethodDescriptors() {
		Vector md = new Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		try {
			// An empty argument array selects the public no-argument overload; if it is absent,
			// getMethod throws and the catch rethrows it as an Error.
			Class[] args = { };
			MethodDescriptor freeze=new MethodDescriptor (beanClass.getMethod ("freeze", args));
			Vector connections = new Vector ();
			ConnectionDescriptor connection = new ConnectionDescriptor
				("input",				//Input or Output			
				 "void",				//Return type of source method			
				 "",					//local argument names
				 "%name%.freeze();",	//source text
				 conn.getString("freeze"));	//display name - gets from the resource bundle
			connections.addElement (connection); 
			freeze.setValue("CONNECTIONS", connections);
			md.addElement(freeze);
		} catch (Exception e) {
			// Prefixing the method name shows which of the three descriptors failed.
			throw new Error("freeze:: " + e.toString());
		}

		try {
			Class[] args = { };
			MethodDescriptor unfreeze=new MethodDescriptor (beanClass.getMethod ("unfreeze", args));
			Vector connections = new Vector ();
			ConnectionDescriptor connection = new ConnectionDescriptor
				("input",				//Input			
				 "void",				//no return type 			
				 "",					//no local argument names			
				 "%name%.unfreeze();",	//source text
				 conn.getString("unfreeze"));	//display name - gets from the resource bundle
			connections.addElement (connection); 
			unfreeze.setValue("CONNECTIONS", connections);
			md.addElement(unfreeze); //finished setting up unfreeze
		} catch (Exception e) {
			throw new Error("unfreeze:: " + e.toString());
		}

		try {
			Class[] args = { };
			// The display name key is startEmblaze rather than start, so the bundle must define
			// that key.
			MethodDescriptor start=new MethodDescriptor (beanClass.getMethod ("start", args));
			Vector connections = new Vector ();
			ConnectionDescriptor connection = new ConnectionDescriptor
				("input",				//Input or Output			
				 "void",				//Return type of source method			
				 "",					//local argument names
				 "%name%.start();",		//source text
				 conn.getString("startEmblaze"));	//display name - gets from the resource bundle
			connections.addElement (connection); 
			start.setValue("CONNECTIONS", connections);
			md.addElement(start);
		} catch (Exception e) {
			throw new Error("start:: " + e.toString());
		}

		MethodDescriptor [] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

		try {
			// Requires public getFileURL and setFileURL methods on the bean; otherwise an
			// IntrospectionException is thrown.
			PropertyDescriptor fileURL = new PropertyDescriptor("fileURL", beanClass);
			fileURL.setBound(true);
			fileURL.setConstrained(false);
			fileURL.setDisplayName(prop.getString("emblazeURL"));
			// Attaches the bundle's filter string under the URLFILTER key.
			fileURL.setValue("URLFILTER", prop.getString("emblazeURLFILTER"));

			PropertyDescriptor[] rv = { fileURL };
			return rv;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		}
	}


	/**
	 * Caches the resolved class objects so classForName runs only while they are still null.
	 */
	static Class emblaze20Class;
	static Class objectClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException ex) {
			// Turns the checked ClassNotFoundException into an unchecked error, so it can be used
			// inside field initialisers and expressions.
			throw new NoClassDefFoundError(ex.getMessage());
		}
	}
}
