/*
 * Describes the radio button group panel bean to builder tools through the JavaBeans introspection
 * API, layering its own descriptors over those of the bean's superclass. getAdditionalBeanInfo
 * pulls in the superclass's introspected information, while this class supplies a bean descriptor
 * placed in a folder and toolbar, 16 and 32 pixel icons, two method descriptors with connection
 * metadata for the selected index, and one property. Display text comes from resource bundles.
 * Reflection and introspection failures are rethrown as Errors, because the overridden BeanInfo
 * methods cannot declare checked exceptions.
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
 * BeanInfo for Radio Button Group Panel bean
 */
public class RadioButtonGroupPanelBeanInfo extends SimpleBeanInfo {

    // =====================================================================
    // Interface
    // =====================================================================
    /**
     * Creates a new RadioButtonGroupPanelBeanInfo object.
     *
     */
    public RadioButtonGroupPanelBeanInfo() {
    }

    public BeanInfo[] getAdditionalBeanInfo() {
        try {
            BeanInfo[] bi = new BeanInfo[1];
            // Introspecting the superclass, BorderPanel, lets tools also list the inherited panel
            // features alongside the ones declared here.
            bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return bi;
        } catch (IntrospectionException x) {
            throw new Error(x.toString());
        }
    }

    public BeanDescriptor getBeanDescriptor() {
        ResourceBundle group = ResourceBundle
                .getBundle("symantec.itools.resources.GroupBundle");
        // The same localized group name is used for both the folder and the toolbar.
        String s = group.getString("GroupAWTAdditions");
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        bd.setFolder(s);
        bd.setToolbar(s);
        bd.setWinHelp("0x123B8");
        return bd;
    }

    /**
     * Returns the bean's icon.
     *
     * @param iconKind
     *            The type of icon requested
     */
    public Image getIcon(int iconKind) {
        // Mono and color requests of one size share the same image; any other icon kind returns
        // null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16
                || iconKind == BeanInfo.ICON_MONO_16x16) {
            Image img = loadImage("RadioButtonGroupPanelC16.gif");
            return img;
        } else if (iconKind == BeanInfo.ICON_COLOR_32x32
                || iconKind == BeanInfo.ICON_MONO_32x32) {
            Image img = loadImage("RadioButtonGroupPanelC32.gif");
            return img;
        }
        return null;
    }

    /**
     * Returns the bean's method descriptors.
     */
    public MethodDescriptor[] getMethodDescriptors() {
        Vector md = new Vector();
        ResourceBundle conn = ResourceBundle
                .getBundle("symantec.itools.resources.ConnBundle");

        // Add the method descriptor setSelectedRadioButtonIndex
        try {
            Class[] args = new Class[1];
            // Integer.TYPE is the primitive int class, which matches
            // setSelectedRadioButtonIndex(int); passing Integer.class instead would make getMethod
            // throw NoSuchMethodException.
            args[0] = Integer.TYPE;
            MethodDescriptor setSelectedRadioButtonIndex = new MethodDescriptor(
                    beanClass.getMethod("setSelectedRadioButtonIndex", args));

            Vector connections = new Vector();
            // An "input" connection of type int pairs the call template with a localized
            // description read from ConnBundle.
            ConnectionDescriptor connection = new ConnectionDescriptor("input",
                    "int", "", "%name%.setSelectedRadioButtonIndex(%arg%);",
                    conn.getString("setSelectedRadioButtonIndex"));
            connections.addElement(connection);
            setSelectedRadioButtonIndex.setValue("CONNECTIONS", connections);
            md.addElement(setSelectedRadioButtonIndex);
        } catch (Exception e) {
            // Catches NoSuchMethodException, SecurityException or a missing bundle key, and
            // prefixes the method name so the failing descriptor is identifiable.
            throw new Error(new StringBuffer("setSelectedRadioButtonIndex:: ")
                    .append(e.toString()).toString());
        }

        // Add the method descriptor getSelectedRadioButtonIndex
        try {
            // A null parameter array makes getMethod look up the no-argument overload, the same as
            // an empty array.
            Class[] args = null;
            MethodDescriptor getSelectedRadioButtonIndex = new MethodDescriptor(
                    beanClass.getMethod("getSelectedRadioButtonIndex", args));

            Vector connections = new Vector();
            // Unlike the setter, this is an "output" connection, since the call yields the int
            // index.
            ConnectionDescriptor connection = new ConnectionDescriptor(
                    "output", "int", "",
                    "%name%.getSelectedRadioButtonIndex()",
                    conn.getString("getSelectedRadioButtonIndex"));
            connections.addElement(connection);
            getSelectedRadioButtonIndex.setValue("CONNECTIONS", connections);
            md.addElement(getSelectedRadioButtonIndex);
        } catch (Exception e) {
            throw new Error(new StringBuffer("getSelectedRadioButtonIndex:: ")
                    .append(e.toString()).toString());
        }

        // The array keeps insertion order, so the setter descriptor comes first and the getter
        // second.
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
        md.copyInto(rv);
        return rv;
    }

    /**
     * Returns the bean's properties.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
        ResourceBundle prop = ResourceBundle
                .getBundle("symantec.itools.resources.PropBundle");
        try {
            // The name-and-class constructor finds getSelectedRadioButtonIndex and
            // setSelectedRadioButtonIndex by naming convention and throws IntrospectionException
            // if either is absent.
            PropertyDescriptor selectedRadioButtonIndex = new PropertyDescriptor(
                    "selectedRadioButtonIndex", beanClass);
            // Bound and constrained match the panel, which fires both vetoable and ordinary change
            // events for "selectedRadioButtonIndex".
            selectedRadioButtonIndex.setBound(true);
            selectedRadioButtonIndex.setConstrained(true);
            selectedRadioButtonIndex.setDisplayName(prop
                    .getString("selectedRadioButtonIndex"));

            PropertyDescriptor rv[] = { selectedRadioButtonIndex };
            return rv;
        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

    // =====================================================================
    // Implementation
    // =====================================================================

    /**
     * Returns the class that this BeanInfo object provides information about
     */
    private final static Class beanClass = (RadioButtonGroupPanelBeanInfo.beanClassCache != null) ? RadioButtonGroupPanelBeanInfo.beanClassCache
            : (beanClassCache = classForName("symantec.itools.awt.RadioButtonGroupPanel"));

    /**
     * Declared after beanClass and without an initializer, so it is still null when beanClass is
     * initialized; the lookup by name then fills both fields with the same Class.
     */
    static Class beanClassCache;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // A checked ClassNotFoundException cannot escape a static initializer, so it is turned
            // into the unchecked NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
