/*
 * Describes ToolBarPanel to JavaBeans builders, reflecting against the class that is loaded once
 * by name into beanClass. The bean descriptor gives a folder and two output connections for the
 * orientation constants, then merges in the superclass bean info. The method and property
 * descriptors expose orientation as bound and constrained, together with bevel and padding
 * properties that ToolBarPanel does not declare itself. Reflection and introspection failures are
 * rethrown as unchecked errors, so a missing accessor shows up the first time a builder asks.
 */
package symantec.itools.awt.util;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;
import symantec.itools.beans.SymantecBeanDescriptor;

public class ToolBarPanelBeanInfo extends SimpleBeanInfo
{
    /**
     * Static initializers run in textual order, so toolBarPanelClass, declared further down, still
     * holds its default null here; loadClass runs and its result is stored in both fields.
     */
    private static final Class beanClass = ToolBarPanelBeanInfo.toolBarPanelClass != null ? ToolBarPanelBeanInfo.toolBarPanelClass : 
	(toolBarPanelClass = loadClass("symantec.itools.awt.util.ToolBarPanel"));
    
	/*
	 *  Get the additional BeanInfo objects.
	 *  We want to get the BeanInfo of our parent class, so we can
	 *  make our BeanInfo look like a combined BeanInfo of our parent
	 *  class and ourselves.
	 */

	public BeanInfo[] getAdditionalBeanInfo()
	{
		try {
			BeanInfo[] bi = new BeanInfo[1];
			// The superclass is BorderPanel, so a builder sees its features combined with the ones
			// described here.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		}
		catch (IntrospectionException e) {
			// IntrospectionException is checked and this override cannot declare it, so it is
			// rethrown as an Error that carries only the message text.
			throw new Error(e.toString());
		}
	}
    
    
    public BeanDescriptor getBeanDescriptor()
    {
        // Get Bean's Folder Name
        ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String s = group.getString("GroupAWTAdditions");   
        SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
        bd.setFolder(s);
        bd.setWinHelp("0x123B6");
        
        // Add Connection Descriptors
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
        // The template names the HORIZONTAL constant through the %name% placeholder, and the label
        // is read from ConnBundle.
        ConnectionDescriptor horizontal = new ConnectionDescriptor("output", "int", "", "%name%.HORIZONTAL", conn.getString("HORIZONTAL"));
		bd.addConnectionDescriptor(horizontal);

        ConnectionDescriptor vertical = new ConnectionDescriptor("output", "int", "", "%name%.VERTICAL", conn.getString("VERTICAL"));
		bd.addConnectionDescriptor(vertical);

		// Add Inherited Events
		bd.addAdditionalConnections(getAdditionalBeanInfo());
        // Before returning, the superclass connections are copied in, so each call to
        // getBeanDescriptor introspects BorderPanel again through getAdditionalBeanInfo.
        return bd;
    }


    public Image getIcon(int iconKind)
    {
		//Check descriptions for icon kind contants..
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			// Mono and color requests of the same size get the same color GIF, which
			// SimpleBeanInfo.loadImage loads relative to this class.
			Image img = loadImage("ToolBarPanelC16.gif");
			return img;
		}
		else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage("ToolBarPanelC32.gif");
			return img;
		}

		// Any other icon kind yields null, meaning no icon of that kind.
		return null;
    }


    public MethodDescriptor[] getMethodDescriptors()
    {
		Vector md = new Vector();
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
         
		// setOrientation(int orientation );
		try
		{
			Class[] args = new Class[1];
			// Integer.TYPE is the primitive int class, so the lookup matches setOrientation(int);
			// Integer.class would find no method.
			args[0] = Integer.TYPE;
			Method mth = beanClass.getMethod("setOrientation", args);
			MethodDescriptor setOrientation = new MethodDescriptor(mth);
			Vector connections = new Vector();
			
		    // The template calls setOrientation with the %arg% placeholder as its argument.
		    ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setOrientation(%arg%);", conn.getString("setOrientation"));
			connections.addElement(connection);
			
			// The CONNECTIONS attribute holds a Vector of ConnectionDescriptor objects, attached
			// to the descriptor under that key.
			setOrientation.setValue("CONNECTIONS", connections);
			md.addElement(setOrientation);
		}
		catch (Exception e)
		{
			// A NoSuchMethodException or SecurityException becomes an Error prefixed with the
			// method name, so a renamed accessor fails at once.
			throw new Error("setOrientation:: " + e.toString());
		}

		// getOrientation();
		try
		{
			// getMethod treats a null parameter array as an empty one, which selects the
			// no-argument getOrientation.
			Class[] args = null;
			Method mth = beanClass.getMethod("getOrientation", args);
			MethodDescriptor getOrientation = new MethodDescriptor(mth);
			Vector connections = new Vector();
			
            // Create Connection
		    ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getOrientation()", conn.getString("getOrientation"));
			connections.addElement(connection);
			
			getOrientation.setValue("CONNECTIONS", connections);
			md.addElement(getOrientation);
		}
		catch (Exception e)
		{
			throw new Error("getOrientation:: " + e.toString());
		}

		
        // The array is sized from the Vector, so it holds the two descriptors with setOrientation
        // first.
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

        try
        {
            // This constructor derives getOrientation and setOrientation from the name and throws
            // IntrospectionException if either is absent.
            PropertyDescriptor orientation = new PropertyDescriptor("orientation", beanClass);
            // Bound and constrained match setOrientation, which fires a vetoable change before
            // storing the value and a property change after it.
            orientation.setBound(true);
            orientation.setConstrained(true);
            orientation.setDisplayName(prop.getString("orientation"));
            // The pairs mirror ToolBarPanel.HORIZONTAL (0) and VERTICAL (1); the Veto listener
            // rejects any other value.
            orientation.setValue("ENUMERATION", "HORIZONTAL=0, VERTICAL=1");

            // ToolBarPanel does not declare bevelStyle or the padding properties, so their
            // accessors must resolve to inherited methods.
            PropertyDescriptor bevelStyle = new PropertyDescriptor("bevelStyle", beanClass);
            bevelStyle.setBound(true);
            bevelStyle.setConstrained(true);
            bevelStyle.setDisplayName(prop.getString("bevelStyle"));
            bevelStyle.setValue("ENUMERATION", "BEVEL_LOWERED=0, BEVEL_RAISED=1, BEVEL_LINE=2, BEVEL_NONE=3");
            
            PropertyDescriptor paddingTop = new PropertyDescriptor("paddingTop", beanClass);
            paddingTop.setBound(true);
            paddingTop.setConstrained(true);
            paddingTop.setDisplayName(prop.getString("paddingTop"));

            PropertyDescriptor paddingBottom = new PropertyDescriptor("paddingBottom", beanClass);
            paddingBottom.setBound(true);
            paddingBottom.setConstrained(true);
            paddingBottom.setDisplayName(prop.getString("paddingBottom"));

            PropertyDescriptor paddingLeft = new PropertyDescriptor("paddingLeft", beanClass);
            paddingLeft.setBound(true);
            paddingLeft.setConstrained(true);
            paddingLeft.setDisplayName(prop.getString("paddingLeft"));

            PropertyDescriptor paddingRight = new PropertyDescriptor("paddingRight", beanClass);
            paddingRight.setBound(true);
            paddingRight.setConstrained(true);
            paddingRight.setDisplayName(prop.getString("paddingRight"));

            PropertyDescriptor iPadTop = new PropertyDescriptor("iPadTop", beanClass);
            iPadTop.setBound(true);
            iPadTop.setConstrained(true);
            iPadTop.setDisplayName(prop.getString("iPadTop"));

            PropertyDescriptor iPadBottom = new PropertyDescriptor("iPadBottom", beanClass);
            iPadBottom.setBound(true);
            iPadBottom.setConstrained(true);
            iPadBottom.setDisplayName(prop.getString("iPadBottom"));

            PropertyDescriptor iPadSides = new PropertyDescriptor("iPadSides", beanClass);
            iPadSides.setBound(true);
            iPadSides.setConstrained(true);
            iPadSides.setDisplayName(prop.getString("iPadSides"));

            PropertyDescriptor layout = new PropertyDescriptor("layout", beanClass);
            // ToolBarPanel.setLayout returns without using its argument and the constructor
            // installs its FlowLayout through super.setLayout, so an edited layout value would
            // have no effect.
            layout.setHidden(true);

            PropertyDescriptor rv[] = 
                {
                    orientation,
                    bevelStyle,
                    paddingTop,
                    paddingBottom,
                    paddingLeft,
                    paddingRight,
                    iPadTop,
                    iPadBottom,
                    iPadSides,
                    layout
                };

            return rv;
        }
        catch (IntrospectionException e)
        {
            // If any one of the ten accessor lookups fails, no descriptors are returned at all.
            throw new Error(e.toString());
        }
    }


	/**
	 * Holds the loaded ToolBarPanel class once the beanClass initializer has filled it.
	 */
	static Class toolBarPanelClass;

	// Loads a class by name, reporting a missing class as NoClassDefFoundError.
	static Class loadClass(String s) 
	{
		try
		{
		    // Class.forName loads and initializes the named class through the loader of this
		    // class.
		    return Class.forName(s);
		}
		catch (ClassNotFoundException e)
		{
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
