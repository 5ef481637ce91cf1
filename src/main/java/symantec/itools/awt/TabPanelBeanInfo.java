/*
 * Describes the TabPanel bean to a visual builder. It provides a bean descriptor placed in the AWT
 * additions folder with connections copied from the superclass's BeanInfo, 16 and 32 pixel icons,
 * method descriptors for getting and setting the current panel index, and four property
 * descriptors. currentPanelNdx comes first and is the default property, and layout is present but
 * hidden. The bean class is loaded by name at class initialization, and any failed reflective
 * lookup is rethrown as an Error.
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
public class TabPanelBeanInfo extends SimpleBeanInfo
//  ----------------------------------------------------------------------
{
    //------------------------------------------------------------------------
    public BeanInfo[] getAdditionalBeanInfo()
    {
        try {
            BeanInfo[] bi = new BeanInfo[1];
            // The superclass's BeanInfo lets the Introspector merge inherited members and also
            // serves as the source of the copied connections.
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
        // Only the folder is set here; unlike the other bean infos, no toolbar entry is assigned.
        bd.setFolder(s);
        bd.setWinHelp("0x123B2");

        // copy additional connections
        bd.addAdditionalConnections(getAdditionalBeanInfo());

        return bd;
    }

    //------------------------------------------------------------------------
    public int getDefaultPropertyIndex()
    {

        // Index 0 is currentPanelNdx in the array built by getPropertyDescriptors.
        return 0;
    }

    //------------------------------------------------------------------------
    public Image getIcon(int iconKind)
    {
        // Mono requests share the color images, and other icon kinds return null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16) {
            Image img = loadImage("TabPanelC16.gif");
            return img;
        }
        if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32) {
            Image img = loadImage("TabPanelC32.gif");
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

        // MethodDscriptor for setCurrentPanelNdx();
        try {
            MethodDescriptor setCurrentPanelNdx;
            Class params[] = new Class[1];
            params[0]  = Integer.TYPE;
            // The method must take a primitive int, matching Integer.TYPE, or getMethod throws and
            // the catch turns that into an Error.
            setCurrentPanelNdx = new MethodDescriptor(beanClass.getMethod("setCurrentPanelNdx", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                // The input hint passes the connection's value as %arg% into setCurrentPanelNdx.
                connection = new ConnectionDescriptor("input", "int", "", "%name%.setCurrentPanelNdx(%arg%);", conn.getString("setCurrentPanelNdx"));
                connections.addElement(connection);
                setCurrentPanelNdx.setValue("CONNECTIONS", connections);
            }
            md.addElement(setCurrentPanelNdx);
        } catch (Exception e) {
            throw new Error("setCurrentPanelNdx:: " + e.toString());
        }

        // MethodDscriptor for getCurrentPanelNdx();
        try {
            MethodDescriptor getCurrentPanelNdx;
            Class params[] = null;
            getCurrentPanelNdx = new MethodDescriptor(beanClass.getMethod("getCurrentPanelNdx", params));
            // Set some hints about this method
            {
                Vector connections = new Vector();
                ConnectionDescriptor connection;
                // The output hint exposes the current index as an int expression.
                connection = new ConnectionDescriptor("output", "int", "", "%name%.getCurrentPanelNdx()", conn.getString("getCurrentPanelNdx"));
                connections.addElement(connection);
                getCurrentPanelNdx.setValue("CONNECTIONS", connections);
            }
            md.addElement(getCurrentPanelNdx);
        } catch (Exception e) {
            throw new Error("getCurrentPanelNdx:: " + e.toString());
        }

        // Create an array for the MethodDescriptors
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
        // Descriptors are returned in the order added: the setter first, then the getter.
        md.copyInto(rv);
        return rv;
    }

    //------------------------------------------------------------------------
    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

        try {
            // Create descriptors 
            // Property currentPanelNdx
            PropertyDescriptor defProperty;
            // The descriptor needs getCurrentPanelNdx and setCurrentPanelNdx on TabPanel.
            defProperty = new PropertyDescriptor("currentPanelNdx", beanClass);
            defProperty.setBound(true);
            defProperty.setConstrained(true);
            defProperty.setDisplayName(prop.getString("currentPanelNdx"));
            // A builder-specific attribute is attached under the key codeGenAfterEmbedded. The
            // builder reads it by that exact key, so the spelling must not change.
            defProperty.setValue("codeGenAfterEmbedded", Boolean.TRUE);

            // Property panelLabels
            PropertyDescriptor panelLabels;
            panelLabels = new PropertyDescriptor("panelLabels", beanClass);
            panelLabels.setBound(true);
            panelLabels.setConstrained(true);
            panelLabels.setDisplayName(prop.getString("panelLabels"));

            // Property tabsOnBottom
            PropertyDescriptor tabsOnBottom;
            tabsOnBottom = new PropertyDescriptor("tabsOnBottom", beanClass);
            tabsOnBottom.setBound(true);
            tabsOnBottom.setConstrained(true);
            tabsOnBottom.setDisplayName(prop.getString("tabsOnBottom"));

            // Property layout
            PropertyDescriptor layout;
            // The layout property is still described so that it can be marked hidden; per the
            // JavaBeans spec, hidden descriptors are meant for tools and not shown to people.
            layout = new PropertyDescriptor("layout", beanClass);
            layout.setHidden(true);

            // Create an array for the PropertyDescriptors
            PropertyDescriptor rv[] = { defProperty, panelLabels, tabsOnBottom, layout };
            // Position 0 must remain the current panel index to agree with
            // getDefaultPropertyIndex.
            return rv;
        } catch (IntrospectionException e) {
            // A missing accessor for any of the four properties stops introspection here with an
            // Error.
            throw new Error(e.toString());
        }
    }


    /**
     * tabPanelClass is null when this initializer runs, so TabPanel is loaded by name and cached
     * in both fields.
     */
    private static final Class beanClass = (TabPanelBeanInfo.tabPanelClass != null) ? TabPanelBeanInfo.tabPanelClass :
                                      (tabPanelClass = loadClass("symantec.itools.awt.TabPanel"));
    static Class tabPanelClass;

    /** Loads class at run time */
    static Class loadClass(String sysClassName)
    {
        try {
            return Class.forName(sysClassName);
        } catch (ClassNotFoundException e) {
            // A NoClassDefFoundError is an Error, so it leaves the static initializer unwrapped.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

// end of class TabPanelBeanInfo
