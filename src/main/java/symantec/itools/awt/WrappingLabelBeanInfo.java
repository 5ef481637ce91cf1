/*
 * Supplies JavaBeans metadata for the WrappingLabel class to a visual builder tool: a bean
 * descriptor with folder, toolbar, help ID and alignment-constant connections, two properties
 * (text and alignStyle), four connectable methods, and 16 and 32 pixel icons. The bean class is
 * loaded once during static initialisation through loadClass, and the superclass's BeanInfo is
 * added so inherited features still appear. Reflection or introspection failures are rethrown as
 * Error, so a missing method or property stops the tool rather than yielding partial metadata.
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

public class WrappingLabelBeanInfo extends SimpleBeanInfo {

	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] bi = new BeanInfo[1];

			// Introspecting the superclass lets the tool merge inherited properties and methods
			// with the ones described here.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		} catch (IntrospectionException e) {
			// The inherited signature cannot throw the checked IntrospectionException, so it is
			// wrapped in an unchecked Error.
			throw new Error(e.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		// One localized group name is used as both folder and toolbar name; a missing bundle or
		// key throws MissingResourceException.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String s = group.getString("GroupAWTAdditions");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setToolbar(s);	
		
		bd.setWinHelp(WINAPP_HELP_ID);
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		// Three output connections expose the alignment constants as int expressions, with %name%
		// kept as written in each code template.
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_LEFT", conn.getString("ALIGN_LEFT")));
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_CENTERED", conn.getString("ALIGN_CENTERED")));
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_RIGHT", conn.getString("ALIGN_RIGHT")));
		return bd;
	}

	/**
	 * Index 0 refers to the first entry returned by getPropertyDescriptors, the text property.
	 */
	public int getDefaultPropertyIndex() {
		return 0;
	}

	/**
	 * Colour and mono requests of the same size share one image file; any other icon kind yields
	 * null.
	 */
	public Image getIcon(int iconKind) {
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			Image img = loadImage(iconFileName16);
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
			Image img = loadImage(iconFileName32);
			return img;
		}
		return null;
	}

	/**
	 * Each of the four methods is found by reflection with its exact parameter types and tagged
	 * with a CONNECTIONS vector holding one connection template. The order they are added is the
	 * order of the returned array. A lookup failure throws an Error prefixed with the method name.
	 */
	public MethodDescriptor[] getMethodDescriptors() {
		Vector md = new Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		try {
			// The String class is cached in stringClass on first use and reused on later calls.
			MethodDescriptor setText = new MethodDescriptor(beanClass.getMethod("setText", new Class[] {
				stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
			}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "", "%name%.setText(%arg%);", conn.getString("setText"));
			connections.addElement(connection);
			setText.setValue("CONNECTIONS", connections);
			md.addElement(setText);
		} catch (Exception e) {
			throw new Error("setText:: " + e.toString());
		} 
		try {
			MethodDescriptor setAlignStyle = new MethodDescriptor(beanClass.getMethod("setAlignStyle", new Class[] {
				int.class
			}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setAlignStyle(%arg%);", conn.getString("setAlignStyleText"));
			connections.addElement(connection);
			setAlignStyle.setValue("CONNECTIONS", connections);
			md.addElement(setAlignStyle);
		} catch (Exception e) {
			throw new Error("setAlignStyle:: " + e.toString());
		} 
		try {
			MethodDescriptor getText = new MethodDescriptor(beanClass.getMethod("getText", new Class[] {
			}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "", "%name%.getText()", conn.getString("getText"));
			connections.addElement(connection);
			getText.setValue("CONNECTIONS", connections);
			md.addElement(getText);
		} catch (Exception e) {
			throw new Error("getText:: " + e.toString());
		} 
		try {
			MethodDescriptor getAlignStyle = new MethodDescriptor(beanClass.getMethod("getAlignStyle", new Class[] {
			}));
			Vector connections = new Vector();
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getAlignStyle()", conn.getString("getAlignStyleText"));
			connections.addElement(connection);
			getAlignStyle.setValue("CONNECTIONS", connections);
			md.addElement(getAlignStyle);
		} catch (Exception e) {
			throw new Error("getAlignStyle:: " + e.toString());
		} 

		// The untyped Vector is copied into a typed array, as the BeanInfo contract requires.
		MethodDescriptor[] rv = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
		
	}
	
	public PropertyDescriptor[] getPropertyDescriptors() {
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
		try {
			// Both properties are declared bound and constrained, and their display names come
			// from PropBundle.
			PropertyDescriptor text = new PropertyDescriptor("text", beanClass);
			text.setBound(true);
			text.setConstrained(true);
			text.setDisplayName(prop.getString("text"));
			
			PropertyDescriptor alignStyle = new PropertyDescriptor("alignStyle", beanClass);
			alignStyle.setBound(true);
			alignStyle.setConstrained(true);
			alignStyle.setDisplayName(prop.getString("alignStyle"));
			// ENUMERATION maps the names to the int values 0, 1 and 2 accepted by setAlignStyle.
			alignStyle.setValue("ENUMERATION", "ALIGN_LEFT=0, ALIGN_CENTERED=1, ALIGN_RIGHT=2");

			PropertyDescriptor[] rv = {
					text,
					alignStyle,
			};
			return rv;
		} catch (IntrospectionException e) {
			throw new Error(e.toString());
		} 
	}

	/**
	 * A ClassNotFoundException is turned into NoClassDefFoundError, so a missing class fails as an
	 * unchecked error during static initialisation.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	static Class wrappingLabelClass;

	/*
	 * The WinApp help ID.
	 */
	private static final String WINAPP_HELP_ID = "0x123A9";

	/**
	 * Static fields initialise in textual order and wrappingLabelClass has no initializer, so it
	 * is still null here and loadClass runs.
	 */
	private static final Class beanClass	= wrappingLabelClass != null ? wrappingLabelClass : (wrappingLabelClass = loadClass ("symantec.itools.awt.WrappingLabel"));
	static Class stringClass;

	private static final String iconFileName16 = "WrappingLabelC16.gif";
	private static final String iconFileName32 = "WrappingLabelC32.gif";

}
