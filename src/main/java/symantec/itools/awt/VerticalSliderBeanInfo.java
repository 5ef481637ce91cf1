/*
 * Describes the VerticalSlider bean to visual builders. Its palette descriptor carries two output
 * connections for the tick constants, plus connections merged from the superclass's bean info.
 * Only one property, tickStyle, is described, as a constrained, bound enumeration. No methods are
 * exposed. The class is resolved once, through the cached classForName lookup.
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
 * A BeanInfo class that describes the setter and getters for the class
 * <code>VerticalSlider</code>.
 *
 * @see VerticalSlider
 */

public class VerticalSliderBeanInfo extends SimpleBeanInfo {

  /**
   * Static fields are still null at this point, so VerticalSlider is loaded through classForName
   * and cached.
   */
  private static final Class beanClass =
    VerticalSliderBeanInfo.verticalSliderClass != null ? VerticalSliderBeanInfo.verticalSliderClass : (VerticalSliderBeanInfo.verticalSliderClass = classForName("symantec.itools.awt.VerticalSlider"));

  static Class verticalSliderClass;

  public BeanInfo[] getAdditionalBeanInfo() {
    try {
      // Describe the superclass as well.
      BeanInfo[] bi = new BeanInfo[1];
      bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
      return bi;
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  public BeanDescriptor getBeanDescriptor() {
    ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
    String s = group.getString("GroupAWTAdditions");
    SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
    bd.setFolder(s);
    bd.setWinHelp("0x123AB");
    ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
    bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.TICK_LEFT", conn.getString("TICK_LEFT")));
    bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.TICK_RIGHT", conn.getString("TICK_RIGHT")));
    // Calls getAdditionalBeanInfo, which introspects the superclass again, so that inherited
    // connections also appear on this bean.
    bd.addAdditionalConnections(getAdditionalBeanInfo());
    return  bd;
  }
  /**
   * Get this bean's icon.
   */
  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
      Image img = loadImage("VerticalSliderC16.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
      Image img = loadImage("VerticalSliderC32.gif");
      return img;
    }
    return null;
  }

  /**
   * Nothing is ever added to the Vector, so an empty array is returned.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    Vector md = new Vector();

    MethodDescriptor[] rv = new MethodDescriptor[md.size()];
    md.copyInto(rv);
    return rv;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
    // Get bean properties
    try {
      PropertyDescriptor tickStyle = new PropertyDescriptor("tickStyle", beanClass);
      tickStyle.setBound(true);
      // Constrained because VerticalSlider.setTickStyle is declared to throw
      // PropertyVetoException.
      tickStyle.setConstrained(true);
      tickStyle.setDisplayName(prop.getString("tickStyle"));
      // The name=value pairs give builders a choice list; for example, choosing TICK_TOP stores 1.
      tickStyle.setValue("ENUMERATION", "TICK_BOTTOM=0, TICK_TOP=1, TICK_BOTH=2, TICK_NONE=3");

      PropertyDescriptor[] rv = {
          tickStyle
      };
      return rv;
    } catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  /**
   * Returns the class with the specified name.
   * @see Class#forName(String)
   */
  static Class classForName(String className) {
    try {
      // A missing class becomes NoClassDefFoundError, so it can be thrown from the static
      // initializer above.
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
