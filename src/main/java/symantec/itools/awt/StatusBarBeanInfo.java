/*
 * Describes the StatusBar bean to a visual builder. It provides a bean descriptor that refuses
 * child components and copies connections from the superclass's BeanInfo, 16 and 32 pixel icons,
 * four method descriptors with connection hints for the status text and its color, and eleven
 * property descriptors with statusText as the default. The superclass info comes from the
 * Introspector on beanClass.getSuperclass(), and getAdditionalBeanInfo is called again inside
 * getBeanDescriptor to supply those connections. Members are found by reflection, and a lookup
 * failure becomes an Error that names the cause.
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

//  ----------------------------------------------------------------------
public class StatusBarBeanInfo extends SimpleBeanInfo
//  ----------------------------------------------------------------------
{
    //------------------------------------------------------------------------
    public BeanInfo[] getAdditionalBeanInfo()
    {
        try {
            BeanInfo[] bi = new BeanInfo[1];
            // Returning the superclass's BeanInfo lets the Introspector merge the inherited
            // members with the ones described here.
            bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return bi;
        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

    //------------------------------------------------------------------------
    public BeanDescriptor getBeanDescriptor()
    {
        ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String s = group.getString("GroupAWTAdditions");
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        // Child components are refused, so a builder should not let designers drop components into
        // the bar.
        bd.setCanAddChild(false);
        bd.setWinHelp("0x12390");
        bd.setFolder(s);
        // The localized group name serves as both the folder and the toolbar entry.
        bd.setToolbar(s);

        // copy additional connections
        bd.addAdditionalConnections(getAdditionalBeanInfo());

        // Before this return, getAdditionalBeanInfo runs a second introspection of the superclass,
        // so its connections are also offered on this bean.
        return bd;
    }

    //------------------------------------------------------------------------
    public int getDefaultPropertyIndex()
    {

        // Index 0 refers to rv[0] in getPropertyDescriptors, which is statusText. Reordering that
        // array changes the default property.
        return 0;
    }

    //------------------------------------------------------------------------
    public Image getIcon(int iconKind)
    {
        // Mono requests share the color images, and any other icon kind returns null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
            Image img = loadImage("StatusBarC16.gif");
            return img;
        }
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
            Image img = loadImage("StatusBarC32.gif");
            return img;
        }
        return null;
    }

    //------------------------------------------------------------------------
    public MethodDescriptor[] getMethodDescriptors()
    {
        // Create a vector to hold the descriptors
        Vector md = new Vector();

        // Get a reference to the resource bundle
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

        // MethodDscriptor for getStatusTextColor();
        try {
            MethodDescriptor getStatusTextColor;
            Class params[] = null;
            // A null parameter array selects the no-argument getter.
            getStatusTextColor = new MethodDescriptor(beanClass.getMethod("getStatusTextColor", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                // The output connection is typed Color to match the getter's return type.
                connection = new ConnectionDescriptor("output", "Color", "", "%name%.getStatusTextColor();", conn.getString("getStatusTextColor"));
                connections.addElement(connection);
                getStatusTextColor.setValue("CONNECTIONS", connections);
            }
            md.addElement(getStatusTextColor);
        } catch (Exception e) {
            throw new Error("getStatusTextColor:: " + e.toString());
        }

        // MethodDscriptor for setStatusText();
        try {
            MethodDescriptor setStatusText;
            Class params[] = new Class[1];
            // The String class is loaded by name on the first call and then cached in stringClass.
            // It must be exactly String for getMethod to find setStatusText(String).
            params[0]  = (stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"));
            setStatusText = new MethodDescriptor(beanClass.getMethod("setStatusText", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                connection = new ConnectionDescriptor("input", "String", "", "%name%.setStatusText(%arg%);", conn.getString("setStatusText"));
                connections.addElement(connection);
                setStatusText.setValue("CONNECTIONS", connections);
            }
            md.addElement(setStatusText);
        } catch (Exception e) {
            // The message is prefixed with the method name, so a failed lookup or a missing bundle
            // key can be traced to this block.
            throw new Error("setStatusText:: " + e.toString());
        }

        // MethodDscriptor for getStatusText();
        try {
            MethodDescriptor getStatusText;
            Class params[] = null;
            getStatusText = new MethodDescriptor(beanClass.getMethod("getStatusText", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                connection = new ConnectionDescriptor("output", "String", "", "%name%.getStatusText()", conn.getString("getStatusText"));
                connections.addElement(connection);
                getStatusText.setValue("CONNECTIONS", connections);
            }
            md.addElement(getStatusText);
        } catch (Exception e) {
            throw new Error("getStatusText:: " + e.toString());
        }

        // MethodDscriptor for setStatusTextColor();
        try {
            MethodDescriptor setStatusTextColor;
            Class params[] = new Class[1];
            // Color is resolved and cached the same way in colorClass, matching
            // setStatusTextColor(Color).
            params[0]  = (colorClass != null) ? colorClass : (colorClass = loadClass("java.awt.Color"));
            setStatusTextColor = new MethodDescriptor(beanClass.getMethod("setStatusTextColor", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                connection = new ConnectionDescriptor("input", "Color", "", "%name%.setStatusTextColor(%arg%);", conn.getString("setStatusTextColor"));
                connections.addElement(connection);
                setStatusTextColor.setValue("CONNECTIONS", connections);
            }
            md.addElement(setStatusTextColor);
        } catch (Exception e) {
            throw new Error("setStatusTextColor:: " + e.toString());
        }

        // Create an array for the MethodDescriptors
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
        // Order of addition is preserved: getStatusTextColor, setStatusText, getStatusText,
        // setStatusTextColor.
        md.copyInto(rv);
        return rv;
    }

    //------------------------------------------------------------------------
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
        try {
            // Create descriptors 
            // Property statusText
            PropertyDescriptor defProperty;
            // PropertyDescriptor finds getStatusText and setStatusText on beanClass, and a missing
            // accessor throws IntrospectionException, which is rethrown below as an Error.
            defProperty = new PropertyDescriptor("statusText", beanClass);
            defProperty.setBound(true);
            // Bound and constrained are recorded as flags here; StatusBar's setter fires the veto
            // event and then the change event under the name StatusText.
            defProperty.setConstrained(true);
            defProperty.setDisplayName(prop.getString("statusText"));

            // Property statusTextColor
            PropertyDescriptor statusTextColor;
            statusTextColor = new PropertyDescriptor("statusTextColor", beanClass);
            statusTextColor.setBound(true);
            statusTextColor.setConstrained(true);
            statusTextColor.setDisplayName(prop.getString("statusTextColor"));

            // Property paddingTop
            PropertyDescriptor paddingTop;
            // The padding, iPad, border and bevel properties are looked up on beanClass including
            // its inherited methods. Each descriptor needs a matching getter and setter pair to
            // construct.
            paddingTop = new PropertyDescriptor("paddingTop", beanClass);
            paddingTop.setBound(true);
            paddingTop.setConstrained(true);
            paddingTop.setDisplayName(prop.getString("paddingTop"));

            // Property paddingBottom
            PropertyDescriptor paddingBottom;
            paddingBottom = new PropertyDescriptor("paddingBottom", beanClass);
            paddingBottom.setBound(true);
            paddingBottom.setConstrained(true);
            paddingBottom.setDisplayName(prop.getString("paddingBottom"));

            // Property paddingLeft
            PropertyDescriptor paddingLeft;
            paddingLeft = new PropertyDescriptor("paddingLeft", beanClass);
            paddingLeft.setBound(true);
            paddingLeft.setConstrained(true);
            paddingLeft.setDisplayName(prop.getString("paddingLeft"));

            // Property paddingRight
            PropertyDescriptor paddingRight;
            paddingRight = new PropertyDescriptor("paddingRight", beanClass);
            paddingRight.setBound(true);
            paddingRight.setConstrained(true);
            paddingRight.setDisplayName(prop.getString("paddingRight"));

            // Property iPadTop
            PropertyDescriptor iPadTop;
            iPadTop = new PropertyDescriptor("iPadTop", beanClass);
            iPadTop.setBound(true);
            iPadTop.setConstrained(true);
            iPadTop.setDisplayName(prop.getString("iPadTop"));

            // Property iPadBottom
            PropertyDescriptor iPadBottom;
            iPadBottom = new PropertyDescriptor("iPadBottom", beanClass);
            iPadBottom.setBound(true);
            iPadBottom.setConstrained(true);
            iPadBottom.setDisplayName(prop.getString("iPadBottom"));

            // Property iPadSides
            PropertyDescriptor iPadSides;
            iPadSides = new PropertyDescriptor("iPadSides", beanClass);
            iPadSides.setBound(true);
            iPadSides.setConstrained(true);
            iPadSides.setDisplayName(prop.getString("iPadSides"));

            // Property borderColor
            PropertyDescriptor borderColor;
            borderColor = new PropertyDescriptor("borderColor", beanClass);
            borderColor.setBound(true);
            borderColor.setConstrained(true);
            borderColor.setDisplayName(prop.getString("borderColor"));

            // Property bevelStyle
            PropertyDescriptor bevelStyle;
            bevelStyle = new PropertyDescriptor("bevelStyle", beanClass);
            bevelStyle.setBound(true);
            bevelStyle.setConstrained(true);
            bevelStyle.setDisplayName(prop.getString("bevelStyle"));
            // ENUMERATION maps four bevel names to the values 0 through 3 that a property editor
            // stores, so these values must match the bean's constants.
            bevelStyle.setValue("ENUMERATION", "BEVEL_LOWERED=0, BEVEL_RAISED=1, BEVEL_LINE=2, BEVEL_NONE=3");

            // Create an array for the PropertyDescriptors
            PropertyDescriptor rv[] = { defProperty, statusTextColor, paddingTop, paddingBottom, paddingLeft, paddingRight, iPadTop, iPadBottom, iPadSides, borderColor, bevelStyle };
            // The array order is the order shown in a builder, and position 0 must stay statusText
            // to agree with getDefaultPropertyIndex.
            return rv;
        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }
    }


    /**
     * At class initialization statusBarClass is still null, so StatusBar is loaded by name and
     * cached in both fields.
     */
    private static final Class beanClass = (StatusBarBeanInfo.statusBarClass != null) ? StatusBarBeanInfo.statusBarClass :
                                      (statusBarClass = loadClass("symantec.itools.awt.StatusBar"));
    static Class statusBarClass;

    /** Loads class at run time */
    static Class loadClass(String sysClassName)
    {
        try {
            // A ClassNotFoundException is turned into a NoClassDefFoundError, which propagates
            // from the static initializer as is.
            return Class.forName(sysClassName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * These caches are filled lazily on the first getMethodDescriptors call and reused after that.
     */
    static Class stringClass;
    static Class colorClass;

}

// end of class StatusBarBeanInfo
