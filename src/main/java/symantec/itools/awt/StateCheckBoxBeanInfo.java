/*
 * Describes the StateCheckBox bean to a visual builder through the JavaBeans introspection API. It
 * supplies a bean descriptor with folder, toolbar, help id and five output connections to the
 * bean's constants, plus 16 and 32 pixel icons, four method descriptors with connection hints, and
 * two enumerated properties. Each method reads localized text from bundles under
 * symantec.itools.resources and looks up members by reflection on beanClass, which is loaded by
 * name when this class is initialized. A failed lookup is rethrown as an Error, so a descriptor
 * that no longer matches the bean fails during introspection instead of being dropped.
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
public class StateCheckBoxBeanInfo extends SimpleBeanInfo
//  ----------------------------------------------------------------------
{
    //------------------------------------------------------------------------
    public BeanInfo[] getAdditionalBeanInfo()
    {
        try {
            BeanInfo[] bi = new BeanInfo[1];
            // The superclass's BeanInfo is returned as additional info, so the Introspector merges
            // the inherited properties, events and methods with the descriptors defined here.
            bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
            return bi;
        } catch (IntrospectionException e) {
            // BeanInfo methods cannot declare checked exceptions, so the IntrospectionException is
            // wrapped in an unchecked Error.
            throw new Error(e.toString());
        }
    }

    //------------------------------------------------------------------------
    public BeanDescriptor getBeanDescriptor()
    {
        ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        // The same localized group name is used for both the folder and the toolbar, so the bean
        // appears under one heading in each.
        String s = group.getString("GroupAWTAdditions");
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        bd.setFolder(s);
        bd.setToolbar(s);
        // The help id is kept as a literal string and passed through unchanged.
        bd.setWinHelp("0x123A7");

        // add default connections
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
        // Each output connection yields one of the bean's int constants. %name% is a placeholder
        // for the instance name, so this template expands to an expression such as box.TWO_STATE.
        bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.TWO_STATE", conn.getString("TWO_STATE")));
        bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.THREE_STATE", conn.getString("THREE_STATE")));
        bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.STATE_UNCHECKED", conn.getString("STATE_UNCHECKED")));
        bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.STATE_CHECKED", conn.getString("STATE_CHECKED")));
        bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.STATE_DEFAULT", conn.getString("STATE_DEFAULT")));

        return bd;
    }

    //------------------------------------------------------------------------
    public Image getIcon(int iconKind)
    {
        // Mono and color requests of the same size get the same image. Any other icon kind returns
        // null, which the BeanInfo contract treats as no icon.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
            Image img = loadImage("StateCheckBoxC16.gif");
            return img;
        }
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
            Image img = loadImage("StateCheckBoxC32.gif");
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

        // MethodDscriptor for setStyle();
        try {
            // Each method block has its own try block, so the Error message names the method whose
            // lookup failed.
            MethodDescriptor setStyle;
            Class params[] = new Class[1];
            params[0]  = Integer.TYPE;
            // getMethod needs the exact parameter types. Integer.TYPE matches setStyle(int), not
            // setStyle(Integer), and a missing method throws NoSuchMethodException, which is
            // caught below.
            setStyle = new MethodDescriptor(beanClass.getMethod("setStyle", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                // An input connection passes a value into the bean. %arg% stands for the value
                // that the connection supplies.
                connection = new ConnectionDescriptor("input", "int", "", "%name%.setStyle(%arg%);", conn.getString("setStyleCheckBox"));
                connections.addElement(connection);
                setStyle.setValue("CONNECTIONS", connections);
            }
            md.addElement(setStyle);
        } catch (Exception e) {
            // The catch also covers a MissingResourceException from conn.getString, so a missing
            // bundle key fails here under this method's name.
            throw new Error("setStyle:: " + e.toString());
        }

        // MethodDscriptor for getStyle();
        try {
            MethodDescriptor getStyle;
            // A null parameter array makes getMethod look up the no-argument overload.
            Class params[] = null;
            getStyle = new MethodDescriptor(beanClass.getMethod("getStyle", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                connection = new ConnectionDescriptor("output", "int", "", "%name%.getStyle()", conn.getString("getStyleCheckBox"));
                connections.addElement(connection);
                getStyle.setValue("CONNECTIONS", connections);
            }
            md.addElement(getStyle);
        } catch (Exception e) {
            throw new Error("getStyle:: " + e.toString());
        }

        // MethodDscriptor for setState();
        try {
            MethodDescriptor setState;
            Class params[] = new Class[1];
            params[0]  = Integer.TYPE;
            setState = new MethodDescriptor(beanClass.getMethod("setState", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                // The first hint takes an int argument, and the next two are void hints that call
                // setState with a fixed constant, so an event with no value can clear or check the
                // box.
                connection = new ConnectionDescriptor("input", "int", "", "%name%.setState(%arg%);", conn.getString("setStateState"));
                connections.addElement(connection);
                connection = new ConnectionDescriptor("input", "void", "", "%name%.setState(%name%.STATE_UNCHECKED);", conn.getString("setStateClear"));
                connections.addElement(connection);
                connection = new ConnectionDescriptor("input", "void", "", "%name%.setState(%name%.STATE_CHECKED);", conn.getString("setStateCheck"));
                connections.addElement(connection);
                setState.setValue("CONNECTIONS", connections);
            }
            md.addElement(setState);
        } catch (Exception e) {
            throw new Error("setState:: " + e.toString());
        }

        // MethodDscriptor for getState();
        try {
            MethodDescriptor getState;
            Class params[] = null;
            getState = new MethodDescriptor(beanClass.getMethod("getState", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                connection = new ConnectionDescriptor("output", "int", "", "%name%.getState()", conn.getString("getState"));
                connections.addElement(connection);
                // The boolean outputs compare against a single constant each. When the state is
                // STATE_DEFAULT (2), both getStateOn and getStateOff evaluate to false.
                connection = new ConnectionDescriptor("output", "boolean", "", "(%name%.getState() == %name%.STATE_CHECKED)", conn.getString("getStateOn"));
                connections.addElement(connection);
                connection = new ConnectionDescriptor("output", "boolean", "", "(%name%.getState() == %name%.STATE_UNCHECKED)", conn.getString("getStateOff"));
                connections.addElement(connection);
                getState.setValue("CONNECTIONS", connections);
            }
            md.addElement(getState);
        } catch (Exception e) {
            throw new Error("getState:: " + e.toString());
        }

        // Create an array for the MethodDescriptors
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
        // The descriptors come out in the order they were added: setStyle, getStyle, setState,
        // getState.
        md.copyInto(rv);
        return rv;
    }

    //------------------------------------------------------------------------
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
        try {
            // Create descriptors 
            // Property style
            PropertyDescriptor style = new PropertyDescriptor("style", beanClass);
            // The style property is marked as bound and constrained. PropertyDescriptor only
            // records these flags; the bean's own setters must fire the matching events.
            style.setBound(true);
            style.setConstrained(true);
            style.setDisplayName(prop.getString("style"));
            // ENUMERATION pairs display names with the int values that a property editor stores.
            // For example, choosing THREE_STATE stores 1, so these numbers must stay equal to the
            // bean's constants.
            style.setValue("ENUMERATION", "TWO_STATE=0, THREE_STATE=1");

            // Property state
            PropertyDescriptor state = new PropertyDescriptor("state", beanClass);
            state.setBound(true);
            state.setConstrained(true);
            state.setDisplayName(prop.getString("state"));
            // The state property has three values, and the third (2) is outside the checked and
            // unchecked pair used by the boolean connections.
            state.setValue("ENUMERATION", "STATE_UNCHECKED=0, STATE_CHECKED=1, STATE_DEFAULT=2");

            // Create an array for the PropertyDescriptors
            PropertyDescriptor rv[] = { style, state };
            return rv;
        } catch (IntrospectionException e) {
            throw new Error(e.toString());
        }
    }


    /**
     * When this class is initialized, stateCheckBoxClass is still null because it has no
     * initializer. The bean class is therefore loaded by name, and the result is cached in both
     * fields.
     */
    private static final Class beanClass = (StateCheckBoxBeanInfo.stateCheckBoxClass != null) ? StateCheckBoxBeanInfo.stateCheckBoxClass :
                                      (stateCheckBoxClass = loadClass("symantec.itools.awt.StateCheckBox"));
    static Class stateCheckBoxClass;

    /** Loads class at run time */
    static Class loadClass(String sysClassName)
    {
        try {
            // Class.forName also initializes the loaded class.
            return Class.forName(sysClassName);
        } catch (ClassNotFoundException e) {
            // The checked ClassNotFoundException becomes a NoClassDefFoundError. Because it is an
            // Error, it propagates unwrapped out of the static initializer and makes this BeanInfo
            // unusable.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

// end of class StateCheckBoxBeanInfo
