/*
 * Supplies design-time metadata for LabelHTMLLink: a bean descriptor whose folder name comes from
 * the group bundle, two icon sizes, and empty method and property arrays. The bean class is
 * resolved once during static initialization through classForName. getBeanDescriptor merges in the
 * superclass's connections through getAdditionalBeanInfo, which introspects the direct superclass
 * on every call.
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

import symantec.itools.beans.SymantecBeanDescriptor;

public class LabelHTMLLinkBeanInfo extends SimpleBeanInfo {
	/**
	 * labelHTMLLinkClass has no initializer and is still null here, so classForName runs once and
	 * its result is cached in that field.
	 */
	private static final Class beanClass = (LabelHTMLLinkBeanInfo.labelHTMLLinkClass != null)
		? LabelHTMLLinkBeanInfo.labelHTMLLinkClass
		: (labelHTMLLinkClass = classForName("symantec.itools.awt.LabelHTMLLink"));

	public LabelHTMLLinkBeanInfo() {
	}

	public BeanInfo[] getAdditionalBeanInfo() {
		try {
			BeanInfo[] bi = new BeanInfo[1];
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return (bi);
		} catch (IntrospectionException ex) {
			throw new Error(ex.toString());
		}
	}

	public BeanDescriptor getBeanDescriptor() {
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAWTAdditions");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s);
		bd.setWinHelp("0x123A5");
		// Connections come only from the superclass BeanInfo, since this class adds none of its
		// own.
		bd.addAdditionalConnections(getAdditionalBeanInfo());
		return bd;
	}

	/**
	 *	-- Load the icons associated with this class.
	 *
	 *	-- LabelHTMLLinkC16.gif is the name of the 16x16 color icon.
	 *	-- LabelHTMLLinkC32.gif is the name of the 32x32 color icon.
	 */
	public Image getIcon(int iconKind) {
		// Monochrome kinds reuse the color images, and any other kind returns null.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
			Image img = loadImage("LabelHTMLLinkC16.gif");
			return img;
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
			Image img = loadImage("LabelHTMLLinkC32.gif");
			return img;
		}
		return null;
	}

	public MethodDescriptor[] getMethodDescriptors() {
		// Returns an empty array, not null, so no methods are declared at this level.
		return new MethodDescriptor[0];
	}

	public PropertyDescriptor[] getPropertyDescriptors() {
		return new PropertyDescriptor[0];
	}

	static Class labelHTMLLinkClass;

	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Converts the checked exception into an Error so that it can escape the static field
			// initializer.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
