/*
 * Describes the TreeView bean to visual builders. It resolves the TreeView class once, then
 * reports four things from it: the superclass's bean info, a palette descriptor, icons, and a
 * small set of methods and properties. Each method and property is looked up by reflection. Each
 * method is given a "CONNECTIONS" vector of ConnectionDescriptor entries, whose labels come from
 * ResourceBundles. Any failed lookup, whether a missing method, a missing property accessor or a
 * missing bundle key, becomes an Error naming what failed.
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
 * A BeanInfo class that describes the setters and getters for the
 * <code>TreeView</code> class.
 *
 * @see TreeView
 */


public class TreeViewBeanInfo extends SimpleBeanInfo {

  /**
   * Static fields still hold null when this initializer runs, so classForName loads TreeView here
   * and the result is cached in treeViewClass.
   */
  private static final Class beanClass =
    TreeViewBeanInfo.treeViewClass != null ? TreeViewBeanInfo.treeViewClass : (TreeViewBeanInfo.treeViewClass = classForName("symantec.itools.awt.TreeView"));

  static Class treeViewClass;
  static Class stringClass;
  static Class treeNodeClass;


  /**
   * Returning the superclass's BeanInfo lets introspection merge inherited features with the few
   * described here; an IntrospectionException is rethrown as an Error.
   */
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
    // The builder is told not to let child components be added to this bean.
    bd.setCanAddChild(false);
    bd.setFolder(s);
    bd.setWinHelp("0x12398");
    return bd;
  }

  /**
   * Get this bean's icon.
   */
  public Image getIcon(int iconKind) {
    // Colour and mono requests share one image per size; any other icon kind gets null, which
    // BeanInfo treats as having no icon.
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
      Image img = loadImage("TreeViewC16.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
      Image img = loadImage("TreeViewC32.gif");
      return img;
    }
    return null;
  }

  /**
   * Builds five descriptors, in this order: getCount, getSelectedText, getViewCount, remove and
   * printTree. Each sits in its own try block, so a failure reports which method broke.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    Vector md = new Vector();

    ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

    try {
      // getCount()
      Class[] args = null;
      MethodDescriptor getCount = new MethodDescriptor(beanClass.getMethod("getCount",
                                            args));
      Vector connections = new Vector();
      // An "output" connection of type int; its code template uses the %name% token for the bean
      // instance, and its label comes from ConnBundle.
      ConnectionDescriptor connection = new ConnectionDescriptor("output",
                                                "int",
                                                "",
                                                "%name%.getCount()",
                                                conn.getString("getCount"));
      connections.addElement(connection);
      getCount.setValue("CONNECTIONS", connections);
      md.addElement(getCount);
    }
    catch (Exception e) {
      throw new Error("getCount:: " + e.toString());
    }

    try {
      // getSelectedText()
      Class[] args = null;
      MethodDescriptor getSelectedText = new MethodDescriptor(beanClass.getMethod("getSelectedText",
                                                     args));
      Vector connections = new Vector();
      ConnectionDescriptor connection = new ConnectionDescriptor("output",
                "String",
                "",
                "%name%.getSelectedText()",
                conn.getString("getSelectedText"));
      connections.addElement(connection);
      getSelectedText.setValue("CONNECTIONS", connections);
      md.addElement(getSelectedText);
    }
    catch (Exception e) {
      throw new Error("getSelectedText:: " + e.toString());
    }

    try {
      // getViewCount()
      Class[] args = null;
      MethodDescriptor getViewCount = new MethodDescriptor(beanClass.getMethod("getViewCount",
                                              args));
      Vector connections = new Vector();
      ConnectionDescriptor connection = new ConnectionDescriptor("output",
                "int",
                "",
                "%name%.getViewCount()",
                conn.getString("getViewCount"));
      connections.addElement(connection);
      getViewCount.setValue("CONNECTIONS", connections);
      md.addElement(getViewCount);
    }
    catch (Exception e) {
      throw new Error("getViewCount:: " + e.toString());
    }

    try {
      // remove(String)
      Class[] args = new Class[1];
      // The String class is looked up on the first call only and cached in a static field for
      // later calls.
      args[0] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));

      MethodDescriptor remove = new MethodDescriptor(beanClass.getMethod("remove",
                                            args));
      Vector connections = new Vector();
      // An "input" connection; unlike the getters, its template passes %arg% into remove.
      ConnectionDescriptor connection = new ConnectionDescriptor("input",
                "String",
                "",
                "%name%.remove(%arg%);",
                conn.getString("remove"));
      connections.addElement(connection);
      remove.setValue("CONNECTIONS", connections);
      md.addElement(remove);
    }
    catch (Exception e) {
      throw new Error("remove:: " + e.toString());
    }

    try {
      // printTree(TreeNode, boolean)
      Class[] args = new Class[2];
      args[0] = treeNodeClass != null ? treeNodeClass : (treeNodeClass = classForName("symantec.itools.awt.TreeNode"));
      // The primitive boolean.class is needed so that getMethod matches printTree(TreeNode,
      // boolean) exactly.
      args[1] = boolean.class;

      MethodDescriptor printTree = new MethodDescriptor(beanClass.getMethod("printTree", args));
      Vector connections = new Vector();
      ConnectionDescriptor connection = new ConnectionDescriptor("input",
                "void",
                "",
                "%name%.printTree(%name%.getRootNode(), true);",
                conn.getString("printTree"));
      connections.addElement(connection);
      printTree.setValue("CONNECTIONS", connections);
      md.addElement(printTree);
    }
    catch (Exception e) {
      throw new Error("printTree:: " + e.toString());
    }

    // Copies the Vector into a correctly typed array, which is the form BeanInfo requires.
    MethodDescriptor[] rv = new MethodDescriptor[md.size()];
    md.copyInto(rv);
    return rv;
  }


  public PropertyDescriptor[] getPropertyDescriptors() {
    ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
    // Get bean properties
    try {
      // PropertyDescriptor(name, class) expects conventionally named accessors on TreeView and
      // throws IntrospectionException if they are missing.
      PropertyDescriptor treeStructure = new PropertyDescriptor("treeStructure", beanClass);
      treeStructure.setBound(true);
      treeStructure.setConstrained(false);
      treeStructure.setDisplayName(prop.getString("treeStructure"));
      treeStructure.setShortDescription(prop.getString("TVSDescription"));
      PropertyDescriptor layout= new PropertyDescriptor("layout", beanClass);
      // Marking layout hidden keeps builders from showing it.
      layout.setHidden(true);

      PropertyDescriptor[] rv = {
          treeStructure,
          layout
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
    // Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so this can
    // be called from static field initializers.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException ex) {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
