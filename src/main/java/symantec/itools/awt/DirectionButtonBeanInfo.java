/*
 * Describes the DirectionButton bean to a visual builder. It supplies a bean descriptor with
 * toolbar and folder grouping, a help id and output connections for the four direction constants.
 * It also supplies icons by size, four method descriptors tagged with code templates for
 * connections, and six property descriptors, three of them hidden. Classes are resolved by name
 * through classForName and cached in static fields, and beanClass is fixed during class
 * initialization. Any failure to find a superclass bean info, method or property accessor is
 * turned into an Error. A mismatch between this info and DirectionButton therefore fails loudly
 * whenever a builder introspects it.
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

public class DirectionButtonBeanInfo extends SimpleBeanInfo { 

  //---------------------------------------------------------------------------
  private static final Class beanClass =
    DirectionButtonBeanInfo.directionButtonClass != null ? DirectionButtonBeanInfo.directionButtonClass :
            (DirectionButtonBeanInfo.directionButtonClass=classForName("symantec.itools.awt.DirectionButton"));


  //---------------------------------------------------------------------------
  // Public methods...

  // Get Additional BeanInfos (superclasses)
  public BeanInfo[] getAdditionalBeanInfo() {
    // Only one extra bean info is given, the one for the direct superclass, so inherited features
    // are described by introspecting that class again on each call.
    try {
      BeanInfo rv[] = new BeanInfo[1];
      rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
      return rv;
    } catch (IntrospectionException e) {throw new Error(e.toString());}
  }

  // Add Bean Info
  public BeanDescriptor getBeanDescriptor() {
    // One localized group name serves as both the folder and the toolbar grouping.
    ResourceBundle rBundle = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
    String GroupName = rBundle.getString("GroupAWTAdditions");
    SymantecBeanDescriptor rv = new SymantecBeanDescriptor(beanClass);
    rv.setFolder(GroupName);
    rv.setToolbar(GroupName);
    rv.setWinHelp("0x123A2");
	
    ResourceBundle ConnectionsRB = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
    // In each template the builder replaces %name% with the component's name, so code such as
    // button.LEFT is offered as an int output.
    rv.addConnectionDescriptor(new ConnectionDescriptor("output","int",""
      ,"%name%.LEFT", ConnectionsRB.getString("LEFT")));
    rv.addConnectionDescriptor(new ConnectionDescriptor("output","int",""
      ,"%name%.RIGHT", ConnectionsRB.getString("RIGHT")));
    rv.addConnectionDescriptor(new ConnectionDescriptor("output","int",""
      ,"%name%.UP", ConnectionsRB.getString("UP")));
    rv.addConnectionDescriptor(new ConnectionDescriptor("output","int",""
      ,"%name%.DOWN", ConnectionsRB.getString("DOWN")));   
    // Connections declared by the superclass are added after this bean's four, which makes the
    // getAdditionalBeanInfo lookup run a second time.
    rv.addAdditionalConnections(getAdditionalBeanInfo());
    return rv;
  }
	
  //load an image 
  public java.awt.Image getIcon(int iconType) {
    java.awt.Image rv = null;
    // Requests for mono icons get the same color images, and any other icon type gets null.
    if( iconType == BeanInfo.ICON_COLOR_16x16 ||
	iconType == BeanInfo.ICON_MONO_16x16 ) {
      rv = loadImage("DirectionButtonC16.gif");
    } else if( iconType == BeanInfo.ICON_COLOR_32x32 ||
	       iconType == BeanInfo.ICON_MONO_32x32 ) {
      rv = loadImage("DirectionButtonC32.gif");
    }
    return rv;
  }
    
  // Gets the methods supported by this bean.
  public MethodDescriptor[] getMethodDescriptors() {
    Vector rv = new Vector();
    
    ResourceBundle ConnectionsRB = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
    
    try {
      // Integer.TYPE is used so that getMethod matches setDirection(int) rather than a method
      // taking Integer.
      Class[] argTypes = {Integer.TYPE};
      MethodDescriptor mds = 
        new MethodDescriptor(beanClass.getMethod("setDirection", argTypes));

      Vector cVec = new Vector();
      ConnectionDescriptor sdCD = 
        new ConnectionDescriptor("input", "int", "", "%name%.setDirection(%arg%);"
                                 ,ConnectionsRB.getString("setDirection"));
      cVec.addElement(sdCD);
      // The CONNECTIONS attribute holds a Vector of ConnectionDescriptor entries that the builder
      // reads for this method.
      mds.setValue("CONNECTIONS", cVec);
      rv.addElement(mds);
    }catch ( Exception e) {
      // A missing method becomes an Error whose message starts with the method name, so the
      // failure shows which lookup broke.
      throw new Error("setDirection:: " + e.toString());
    }
    
    try {
      // A null argument array makes getMethod look up the no-argument getter.
      Class[] argTypes = null;
      MethodDescriptor mds =
        new MethodDescriptor(beanClass.getMethod("getDirection", argTypes));

      Vector cVec = new Vector();
      ConnectionDescriptor gdCD = 
        new ConnectionDescriptor("output", "int", ""
                                 , "%name%.getDirection()"
                                 , ConnectionsRB.getString("getDirection"));
      cVec.addElement(gdCD);
      mds.setValue("CONNECTIONS", cVec);

      rv.addElement(mds);

    }catch( Exception e ) {
      throw new Error("getDirection:: " + e.toString());
    }
    
    try {
      // Color is resolved once and cached in colorClass, so later calls skip the name lookup.
      Class[] argTypes = {(colorClass != null) ?
                            colorClass :
                            (colorClass=classForName("java.awt.Color"))};
      MethodDescriptor mds = 
        new MethodDescriptor(beanClass.getMethod("setArrowColor", argTypes));

      Vector cVec = new Vector();
      ConnectionDescriptor sdCD = 
        new ConnectionDescriptor("input", "Color", "", "%name%.setArrowColor(%arg%);"
                                 ,ConnectionsRB.getString("setArrowColor"));
      cVec.addElement(sdCD);
      mds.setValue("CONNECTIONS", cVec);
      rv.addElement(mds);
    }catch ( Exception e) {
      throw new Error("setArrowColor:: " + e.toString());
    }
    
    try {
      Class[] argTypes = null;
      MethodDescriptor mds =
        new MethodDescriptor(beanClass.getMethod("getArrowColor", argTypes));

      Vector cVec = new Vector();
      ConnectionDescriptor gdCD = 
        new ConnectionDescriptor("output", "Color", ""
                                 , "%name%.getArrowColor()"
                                 , ConnectionsRB.getString("getArrowColor"));
      cVec.addElement(gdCD);
      mds.setValue("CONNECTIONS", cVec);

      rv.addElement(mds);

    }catch( Exception e ) {
      throw new Error("getArrowColor:: " + e.toString());
    }
    
    
    // The array keeps insertion order: setDirection, getDirection, setArrowColor, getArrowColor.
    MethodDescriptor rMds[] = new MethodDescriptor[rv.size()];
    rv.copyInto(rMds);
    return rMds;
  
  }

  // Gets the properties supported by this bean.
  public PropertyDescriptor[] getPropertyDescriptors() {
  
    ResourceBundle propertyRB = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
    
    try {
      // This constructor needs getDirection and setDirection on the bean, otherwise it throws
      // IntrospectionException, which is turned into an Error below.
      PropertyDescriptor pds = new PropertyDescriptor("direction", beanClass);
      pds.setBound(true);
      pds.setConstrained(true);
      pds.setDisplayName(propertyRB.getString("direction"));
      // The builder's property editor reads ENUMERATION as comma-separated name=value pairs and
      // shows the names in place of raw ints.
      pds.setValue("ENUMERATION", "LEFT=0, RIGHT=1, UP=2, DOWN=3");
      
      PropertyDescriptor pdsai = new PropertyDescriptor("arrowIndent", beanClass);
      pdsai.setBound(true);
      pdsai.setConstrained(true);
      pdsai.setDisplayName(propertyRB.getString("arrowIndent"));
      
      PropertyDescriptor pdac = new PropertyDescriptor("arrowColor", beanClass);
      pdac.setBound(true);
      pdac.setConstrained(true);
      pdac.setDisplayName(propertyRB.getString("arrowColor"));
            
      // Background, foreground and font are described only so they can be hidden from the property
      // sheet, while the inherited accessors stay available in code.
      PropertyDescriptor bg = new PropertyDescriptor("background", beanClass);
      bg.setHidden(true);
      
      PropertyDescriptor fg = new PropertyDescriptor("foreground", beanClass);
      fg.setHidden(true);
      
      PropertyDescriptor fn = new PropertyDescriptor("font", beanClass);
      fn.setHidden(true);

      
      PropertyDescriptor rv[] = {pds, pdsai, pdac, bg, fg, fn};
      return rv;

    } catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }
  
  /**
   * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
   * method can be used inside field initializers and expressions without a throws clause.
   */
  static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException x) {
	        throw new NoClassDefFoundError(x.getMessage());
        }
  }
   
    /**
     * Neither field has an initializer, so the value stored in directionButtonClass by beanClass's
     * initializer, earlier in class initialization, is not overwritten.
     */
    static Class colorClass;
    static Class directionButtonClass;
    
}
