/*
 * Describes the ImageHTMLLink bean: it supplies a localized folder, icons in two sizes and its
 * superclass's BeanInfo and connections, and declares no methods or properties of its own.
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

public class ImageHTMLLinkBeanInfo extends SimpleBeanInfo
{
    /**
     * imageHTMLLinkClass has no initializer and is still null here, so loadClass resolves
     * ImageHTMLLink once during class initialization and caches it.
     */
    private static final Class beanClass =
        ImageHTMLLinkBeanInfo.imageHTMLLinkClass != null? ImageHTMLLinkBeanInfo.imageHTMLLinkClass :
        (ImageHTMLLinkBeanInfo.imageHTMLLinkClass = ImageHTMLLinkBeanInfo.loadClass(
            "symantec.itools.awt.ImageHTMLLink"));
    
	/**
	 * Wraps the superclass's introspected BeanInfo in a one-entry array; an IntrospectionException
	 * becomes an Error.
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
	bd.setWinHelp("0x123AC");
	// Only the superclass's connections are attached; no connections specific to this bean are
	// added.
	bd.addAdditionalConnections(getAdditionalBeanInfo());
	return bd;
    }

    public Image getIcon(int iconKind) {
	Image img;
	// Mono and color share one GIF per size; other icon kinds return null.
	if (iconKind == ICON_COLOR_16x16 || iconKind == ICON_MONO_16x16) {
	    img = loadImage("ImageHTMLLinkC16.gif");
	    return img;
	}
	if (iconKind == ICON_COLOR_32x32|| iconKind == ICON_MONO_32x32) {
	    img = loadImage("ImageHTMLLinkC32.gif");
	    return img;
	}
	return null;
    }

    /**
     * An empty array, unlike null, says this BeanInfo contributes no methods instead of leaving
     * them to automatic analysis; getPropertyDescriptors does the same for properties.
     */
    public MethodDescriptor[] getMethodDescriptors() {
	MethodDescriptor rv[] = new MethodDescriptor[0];
	return rv;
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	PropertyDescriptor rv[] = new PropertyDescriptor[0];
	return rv;
    }

	static Class imageHTMLLinkClass;

	/**
	 * Converts ClassNotFoundException into an unchecked NoClassDefFoundError so the static
	 * initializer needs no try block.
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
