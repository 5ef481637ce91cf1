/*
 * Supplies JavaBeans design-time metadata for the multi-column list component: its descriptor,
 * icons, exposed methods and properties. A builder tool reaches these methods through
 * introspection. Each of them resolves the component class through the shared static beanClass.
 * The method and property lists take their display text from resource bundles, keyed by method or
 * property name. Method descriptors carry an extra "CONNECTIONS" value holding code templates, and
 * getAdditionalBeanInfo adds the superclass's introspected info so inherited features appear next
 * to the ones listed here. A reflective or introspection failure is rethrown as an Error.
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

public class MultiListBeanInfo extends SimpleBeanInfo {
  /**
   * Resolved once during class initialization: the conditional reuses multiListClass if it is set,
   * and otherwise loads the component class by name and caches it there. Static fields initialize
   * in textual order, so multiListClass must keep having no initializer, because one would run
   * after this line and overwrite the cached value. If the class cannot be found, loadClass throws
   * NoClassDefFoundError and this BeanInfo class fails to initialize.
   */
  private static final Class beanClass = symantec.itools.awt.MultiListBeanInfo.multiListClass != null ? symantec.itools.awt.MultiListBeanInfo.multiListClass : (symantec.itools.awt.MultiListBeanInfo.multiListClass = loadClass("symantec.itools.awt.MultiList"));
  // Lazily resolved class references, filled in on first use
  static Class multiListClass;
  /**
   * Filled by the first Color-typed parameter lookup in getMethodDescriptors and reused by the
   * later ones.
   */
  static Class colorClass;
  /**
   * Same caching, for the Font parameter of setCellFont and setHeadingFont.
   */
  static Class fontClass;

  /**
   * Returns a one-element array with the introspected info of the component's direct superclass,
   * so the Introspector merges inherited properties, events and methods with the explicit lists
   * below.
   */
  public BeanInfo[] getAdditionalBeanInfo() {
    try {
      BeanInfo[] bi = new BeanInfo[1];
      bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
      return bi;
    } catch (IntrospectionException e) {
      // IntrospectionException is checked and this override cannot declare it, so it is wrapped in
      // an unchecked Error that keeps only the message text.
      throw new Error(e.toString());
    }
  }

  /**
   * Builds a fresh descriptor on every call. The folder name comes from the "GroupAWTAdditions"
   * key of the group bundle, and a missing bundle or key throws MissingResourceException out of
   * this method.
   */
  public BeanDescriptor getBeanDescriptor() {
    ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
    String s = group.getString("GroupAWTAdditions");
    SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
    bd.setCanAddChild(false);
    bd.setWinHelp("0x12393");
    bd.setFolder(s);
    return bd;
  }

  /**
   * Mono and color requests of the same size share one image, so ICON_MONO_16x16 gets the same
   * file as ICON_COLOR_16x16. loadImage resolves the name as a resource next to this class and
   * returns null if the image cannot be loaded.
   */
  public Image getIcon(int iconKind) {
    if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
      Image img = loadImage("MultiListC16.gif");
      return img;
    }
    if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
      Image img = loadImage("MultiListC32.gif");
      return img;
    }
    // Reached only for an int that matches none of the four BeanInfo icon constants; null tells
    // the tool no icon exists.
    return null;
  }

  /**
   * Builds one MethodDescriptor per exposed method, in the block order below, which is also the
   * order of the returned array. Each block lists the parameter types, looks the public method up
   * by reflection, and attaches a "CONNECTIONS" Vector of ConnectionDescriptor entries. A missing
   * method, a missing bundle key or a security failure aborts the whole call with an Error
   * prefixed by the method's name.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    Vector md = new Vector();
    Vector connections;
    ConnectionDescriptor connection;
    // Connection labels come from this bundle, looked up by the method name or, where a method has
    // several connections, by a suffixed key such as "setColumnAlignmentLeft".
    ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
    try {
      Class[] args = new Class[1];
      // getMethod needs the declared parameter types exactly, so this Color array finds
      // setHeadingBg(Color) and no overload taking another type.
      args[0] = symantec.itools.awt.MultiListBeanInfo.colorClass != null ? symantec.itools.awt.MultiListBeanInfo.colorClass : (symantec.itools.awt.MultiListBeanInfo.colorClass = loadClass("java.awt.Color"));
      MethodDescriptor setHeadingBg = new MethodDescriptor(beanClass.getMethod("setHeadingBg", args));
      connections = new Vector();
      // The arguments give the connection kind, value type, a code template and the localized
      // label. The template uses %name% and %arg%; with list1 for %name% and c for %arg% it reads
      // list1.setHeadingBg(c);.
      connection = new ConnectionDescriptor("input", "Color", "", "%name%.setHeadingBg(%arg%);", conn.getString("setHeadingBg"));
      connections.addElement(connection);
      setHeadingBg.setValue("CONNECTIONS", connections);
      md.addElement(setHeadingBg);
    } catch (Exception e) {
      // Any exception here is rethrown as Error, and the prefix identifies which block failed.
      throw new Error("setHeadingBg:: " + e.toString());
    }
    try {
      Class[] args = new Class[2];
      args[0] = int.class;
      args[1] = int.class;
      // Two int parameters are declared, but the connections below fix the second one, so each
      // connection takes only the first int as input.
      MethodDescriptor setColumnAlignment = new MethodDescriptor(beanClass.getMethod("setColumnAlignment", args));
      connections = new Vector();
      // Three connections share one method. Each passes the incoming int as the first argument and
      // hard-codes a different second argument, read through the component as LEFT, CENTER or
      // RIGHT.
      connection = new ConnectionDescriptor("input", "int", "", "%name%.setColumnAlignment(%arg%, %name%.LEFT);", conn.getString("setColumnAlignmentLeft"));
      connections.addElement(connection);
      connection = new ConnectionDescriptor("input", "int", "", "%name%.setColumnAlignment(%arg%, %name%.CENTER);", conn.getString("setColumnAlignmentCenter"));
      connections.addElement(connection);
      connection = new ConnectionDescriptor("input", "int", "", "%name%.setColumnAlignment(%arg%, %name%.RIGHT);", conn.getString("setColumnAlignmentRight"));
      connections.addElement(connection);
      setColumnAlignment.setValue("CONNECTIONS", connections);
      md.addElement(setColumnAlignment);
    } catch (Exception e) {
      throw new Error("setColumnAlignment:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = symantec.itools.awt.MultiListBeanInfo.colorClass != null ? symantec.itools.awt.MultiListBeanInfo.colorClass : (symantec.itools.awt.MultiListBeanInfo.colorClass = loadClass("java.awt.Color"));
      MethodDescriptor setCellFg = new MethodDescriptor(beanClass.getMethod("setCellFg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "Color", "", "%name%.setCellFg(%arg%);", conn.getString("setCellFg"));
      connections.addElement(connection);
      setCellFg.setValue("CONNECTIONS", connections);
      md.addElement(setCellFg);
    } catch (Exception e) {
      throw new Error("setCellFg:: " + e.toString());
    }
    try {
      // getMethod treats a null parameter array as an empty one, so this finds the no-argument
      // getCellFont().
      Class[] args = null;
      MethodDescriptor getCellFont = new MethodDescriptor(beanClass.getMethod("getCellFont", args));
      connections = new Vector();
      // "output" connections use an expression template with no trailing semicolon and no %arg%,
      // since they yield a value instead of consuming one.
      connection = new ConnectionDescriptor("output", "Font", "", "%name%.getCellFont()", conn.getString("getCellFont"));
      connections.addElement(connection);
      getCellFont.setValue("CONNECTIONS", connections);
      md.addElement(getCellFont);
    } catch (Exception e) {
      throw new Error("getCellFont:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = symantec.itools.awt.MultiListBeanInfo.fontClass != null ? symantec.itools.awt.MultiListBeanInfo.fontClass : (symantec.itools.awt.MultiListBeanInfo.fontClass = loadClass("java.awt.Font"));
      MethodDescriptor setCellFont = new MethodDescriptor(beanClass.getMethod("setCellFont", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "Font", "", "%name%.setCellFont(%arg%);", conn.getString("setCellFont"));
      connections.addElement(connection);
      setCellFont.setValue("CONNECTIONS", connections);
      md.addElement(setCellFont);
    } catch (Exception e) {
      throw new Error("setCellFont:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = int.class;
      MethodDescriptor setNumberOfCols = new MethodDescriptor(beanClass.getMethod("setNumberOfCols", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "int", "", "%name%.setNumberOfCols(%arg%);", conn.getString("setNumberOfCols"));
      connections.addElement(connection);
      setNumberOfCols.setValue("CONNECTIONS", connections);
      md.addElement(setNumberOfCols);
    } catch (Exception e) {
      throw new Error("setNumberOfCols:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getHeadingFg = new MethodDescriptor(beanClass.getMethod("getHeadingFg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "Color", "", "%name%.getHeadingFg()", conn.getString("getHeadingFg"));
      connections.addElement(connection);
      getHeadingFg.setValue("CONNECTIONS", connections);
      md.addElement(getHeadingFg);
    } catch (Exception e) {
      throw new Error("getHeadingFg:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getCellBg = new MethodDescriptor(beanClass.getMethod("getCellBg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "Color", "", "%name%.getCellBg()", conn.getString("getCellBg"));
      connections.addElement(connection);
      getCellBg.setValue("CONNECTIONS", connections);
      md.addElement(getCellBg);
    } catch (Exception e) {
      throw new Error("getCellBg:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getHeadingFont = new MethodDescriptor(beanClass.getMethod("getHeadingFont", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "Font", "", "%name%.getHeadingFont()", conn.getString("getHeadingFont"));
      connections.addElement(connection);
      getHeadingFont.setValue("CONNECTIONS", connections);
      md.addElement(getHeadingFont);
    } catch (Exception e) {
      throw new Error("getHeadingFont:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = symantec.itools.awt.MultiListBeanInfo.colorClass != null ? symantec.itools.awt.MultiListBeanInfo.colorClass : (symantec.itools.awt.MultiListBeanInfo.colorClass = loadClass("java.awt.Color"));
      MethodDescriptor setCellBg = new MethodDescriptor(beanClass.getMethod("setCellBg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "Color", "", "%name%.setCellBg(%arg%);", conn.getString("setCellBg"));
      connections.addElement(connection);
      setCellBg.setValue("CONNECTIONS", connections);
      md.addElement(setCellBg);
    } catch (Exception e) {
      throw new Error("setCellBg:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = symantec.itools.awt.MultiListBeanInfo.colorClass != null ? symantec.itools.awt.MultiListBeanInfo.colorClass : (symantec.itools.awt.MultiListBeanInfo.colorClass = loadClass("java.awt.Color"));
      MethodDescriptor setHeadingFg = new MethodDescriptor(beanClass.getMethod("setHeadingFg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "Color", "", "%name%.setHeadingFg(%arg%);", conn.getString("setHeadingFg"));
      connections.addElement(connection);
      setHeadingFg.setValue("CONNECTIONS", connections);
      md.addElement(setHeadingFg);
    } catch (Exception e) {
      throw new Error("setHeadingFg:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = symantec.itools.awt.MultiListBeanInfo.fontClass != null ? symantec.itools.awt.MultiListBeanInfo.fontClass : (symantec.itools.awt.MultiListBeanInfo.fontClass = loadClass("java.awt.Font"));
      MethodDescriptor setHeadingFont = new MethodDescriptor(beanClass.getMethod("setHeadingFont", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "Font", "", "%name%.setHeadingFont(%arg%);", conn.getString("setHeadingFont"));
      connections.addElement(connection);
      setHeadingFont.setValue("CONNECTIONS", connections);
      md.addElement(setHeadingFont);
    } catch (Exception e) {
      throw new Error("setHeadingFont:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getNumberOfCols = new MethodDescriptor(beanClass.getMethod("getNumberOfCols", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "int", "", "%name%.getNumberOfCols()", conn.getString("getNumberOfCols"));
      connections.addElement(connection);
      getNumberOfCols.setValue("CONNECTIONS", connections);
      md.addElement(getNumberOfCols);
    } catch (Exception e) {
      throw new Error("getNumberOfCols:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getHeadingBg = new MethodDescriptor(beanClass.getMethod("getHeadingBg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "Color", "", "%name%.getHeadingBg()", conn.getString("getHeadingBg"));
      connections.addElement(connection);
      getHeadingBg.setValue("CONNECTIONS", connections);
      md.addElement(getHeadingBg);
    } catch (Exception e) {
      throw new Error("getHeadingBg:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor clear = new MethodDescriptor(beanClass.getMethod("clear", args));
      connections = new Vector();
      // Type "void" marks a connection that passes no value, and the template calls clear()
      // without arguments. The label key "clearMList" differs from the method name.
      connection = new ConnectionDescriptor("input", "void", "", "%name%.clear();", conn.getString("clearMList"));
      connections.addElement(connection);
      clear.setValue("CONNECTIONS", connections);
      md.addElement(clear);
    } catch (Exception e) {
      throw new Error("clear:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getSelectedRow = new MethodDescriptor(beanClass.getMethod("getSelectedRow", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "int", "", "%name%.getSelectedRow()", conn.getString("getSelectedRow"));
      connections.addElement(connection);
      getSelectedRow.setValue("CONNECTIONS", connections);
      md.addElement(getSelectedRow);
    } catch (Exception e) {
      throw new Error("getSelectedRow:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor getCellFg = new MethodDescriptor(beanClass.getMethod("getCellFg", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "Color", "", "%name%.getCellFg()", conn.getString("getCellFg"));
      connections.addElement(connection);
      getCellFg.setValue("CONNECTIONS", connections);
      md.addElement(getCellFg);
    } catch (Exception e) {
      throw new Error("getCellFg:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = int.class;
      MethodDescriptor createColumns = new MethodDescriptor(beanClass.getMethod("createColumns", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "int", "", "%name%.createColumns(%arg%);", conn.getString("createColumns"));
      connections.addElement(connection);
      createColumns.setValue("CONNECTIONS", connections);
      md.addElement(createColumns);
    } catch (Exception e) {
      throw new Error("createColumns:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = int.class;
      MethodDescriptor setSelectedRow = new MethodDescriptor(beanClass.getMethod("setSelectedRow", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "int", "", "%name%.setSelectedRow(%arg%);", conn.getString("setSelectedRow"));
      connections.addElement(connection);
      setSelectedRow.setValue("CONNECTIONS", connections);
      md.addElement(setSelectedRow);
    } catch (Exception e) {
      throw new Error("setSelectedRow:: " + e.toString());
    }
    try {
      Class[] args = new Class[1];
      args[0] = boolean.class;
      MethodDescriptor setAllowSorting = new MethodDescriptor(beanClass.getMethod("setAllowSorting", args));
      connections = new Vector();
      // Toggle form: declared void, so it takes no input, and it negates the current
      // isAllowSorting() result, so a true value leads to setAllowSorting(false). The second
      // connection below passes an incoming boolean straight through.
      connection = new ConnectionDescriptor("input", "void", "", "%name%.setAllowSorting(!%name%.isAllowSorting());", conn.getString("setAllowSortingToggle"));
      connections.addElement(connection);
      connection = new ConnectionDescriptor("input", "boolean", "", "%name%.setAllowSorting(%arg%);", conn.getString("setAllowSortingValue"));
      connections.addElement(connection);
      setAllowSorting.setValue("CONNECTIONS", connections);
      md.addElement(setAllowSorting);
    } catch (Exception e) {
      throw new Error("setAllowSorting:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor isAllowSorting = new MethodDescriptor(beanClass.getMethod("isAllowSorting", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("output", "boolean", "", "%name%.isAllowSorting()", conn.getString("isAllowSorting"));
      connections.addElement(connection);
      // Paired with the plain getter on the same descriptor, so a tool can choose the inverted
      // value without extra logic.
      connection = new ConnectionDescriptor("output", "boolean", "", "!%name%.isAllowSorting()", conn.getString("isNotAllowSorting"));
      connections.addElement(connection);
      isAllowSorting.setValue("CONNECTIONS", connections);
      md.addElement(isAllowSorting);
    } catch (Exception e) {
      throw new Error("isAllowSorting:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor selectAll = new MethodDescriptor(beanClass.getMethod("selectAll", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "void", "", "%name%.selectAll();", conn.getString("selectAllMList"));
      connections.addElement(connection);
      selectAll.setValue("CONNECTIONS", connections);
      md.addElement(selectAll);
    } catch (Exception e) {
      throw new Error("selectAll:: " + e.toString());
    }
    try {
      Class[] args = null;
      MethodDescriptor deselectAll = new MethodDescriptor(beanClass.getMethod("deselectAll", args));
      connections = new Vector();
      connection = new ConnectionDescriptor("input", "void", "", "%name%.deselectAll();", conn.getString("deselectAllMList"));
      connections.addElement(connection);
      deselectAll.setValue("CONNECTIONS", connections);
      md.addElement(deselectAll);
    } catch (Exception e) {
      throw new Error("deselectAll:: " + e.toString());
    }
    // The array is sized to the Vector exactly, and copyInto fills it in insertion order.
    MethodDescriptor rv[] = new MethodDescriptor[md.size()];
    md.copyInto(rv);
    return rv;
  }

  /**
   * Returns explicit descriptors for thirteen properties. Each constructor derives the getter and
   * setter from the property name using the standard is/get and set naming. A renamed or removed
   * accessor therefore makes it throw IntrospectionException, which is rethrown as Error. The
   * bundle must contain a display-name key for every property but layout.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
    try {
      // Marked bound and constrained, like every property here except layout. These flags are only
      // metadata and do not by themselves make the component fire change events.
      PropertyDescriptor cellFont = new PropertyDescriptor("cellFont", beanClass);
      cellFont.setBound(true);
      cellFont.setConstrained(true);
      cellFont.setDisplayName(prop.getString("cellFont"));
      PropertyDescriptor cellBg = new PropertyDescriptor("cellBg", beanClass);
      cellBg.setBound(true);
      cellBg.setConstrained(true);
      cellBg.setDisplayName(prop.getString("cellBg"));
      PropertyDescriptor cellFg = new PropertyDescriptor("cellFg", beanClass);
      cellFg.setBound(true);
      cellFg.setConstrained(true);
      cellFg.setDisplayName(prop.getString("cellFg"));
      PropertyDescriptor headingBg = new PropertyDescriptor("headingBg", beanClass);
      headingBg.setBound(true);
      headingBg.setConstrained(true);
      headingBg.setDisplayName(prop.getString("headingBg"));
      PropertyDescriptor headingFg = new PropertyDescriptor("headingFg", beanClass);
      headingFg.setBound(true);
      headingFg.setConstrained(true);
      headingFg.setDisplayName(prop.getString("headingFg"));
      PropertyDescriptor headingFont = new PropertyDescriptor("headingFont", beanClass);
      headingFont.setBound(true);
      headingFont.setConstrained(true);
      headingFont.setDisplayName(prop.getString("headingFont"));
      PropertyDescriptor headings = new PropertyDescriptor("headings", beanClass);
      headings.setBound(true);
      headings.setConstrained(true);
      headings.setDisplayName(prop.getString("headings"));
      PropertyDescriptor listItems = new PropertyDescriptor("listItems", beanClass);
      listItems.setBound(true);
      listItems.setConstrained(true);
      listItems.setDisplayName(prop.getString("listItems"));
      // listItems is the only property given a short description, and its text comes from the
      // "multiListSDescription" key, not from a key named after the property.
      listItems.setShortDescription(prop.getString("multiListSDescription"));
      PropertyDescriptor columnSizes = new PropertyDescriptor("columnSizes", beanClass);
      columnSizes.setBound(true);
      columnSizes.setConstrained(true);
      columnSizes.setDisplayName(prop.getString("columnSizes"));
      PropertyDescriptor columnAlignments = new PropertyDescriptor("columnAlignments", beanClass);
      columnAlignments.setBound(true);
      columnAlignments.setConstrained(true);
      columnAlignments.setDisplayName(prop.getString("columnAlignments"));
      PropertyDescriptor allowSorting = new PropertyDescriptor("allowSorting", beanClass);
      allowSorting.setBound(true);
      allowSorting.setConstrained(true);
      allowSorting.setDisplayName(prop.getString("allowSorting"));
      PropertyDescriptor multipleMode = new PropertyDescriptor("multipleMode", beanClass);
      multipleMode.setBound(true);
      multipleMode.setConstrained(true);
      multipleMode.setDisplayName(prop.getString("multipleMode"));
      // layout is neither bound nor constrained, and it gets no display name; it is marked hidden
      // so property sheets omit it. Building its descriptor still requires getLayout and setLayout
      // on the component class or one of its superclasses.
      PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
      layout.setHidden(true);
      // Descriptors are returned in this order. Adding a property means both creating its
      // descriptor above and listing it here.
      PropertyDescriptor[] rv = new PropertyDescriptor[] {
        cellFont,
        cellBg,
        cellFg,
        headingBg,
        headingFg,
        headingFont,
        headings,
        listItems,
        columnSizes,
        columnAlignments,
        allowSorting,
        multipleMode,
        layout
      };
      return rv;
    } catch (IntrospectionException e) {
      // Same conversion as in getAdditionalBeanInfo: the checked exception becomes an Error
      // carrying its message.
      throw new Error(e.toString());
    }
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lookup
   * can sit inside field initializers and conditional expressions. Class.forName uses the loader
   * of this class and initializes the loaded class.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message is kept; the original exception is not chained as a cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
