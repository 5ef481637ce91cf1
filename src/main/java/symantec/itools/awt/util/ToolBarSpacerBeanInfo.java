/*
 * Describes ToolBarSpacer to JavaBeans builders, reflecting against the class that is loaded once
 * into beanClass. It supplies a folder, icons, connection-tagged descriptors for setSpace and
 * getSpace, and a single space property that is bound and constrained. getAdditionalBeanInfo
 * merges in the bean info of the superclass, which is Canvas. Reflection failures are rethrown as
 * Errors.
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

public class ToolBarSpacerBeanInfo extends SimpleBeanInfo
{
    /**
     * toolBarSpacerClass is declared further down and still holds null when this runs, so
     * loadClass runs and both fields get the result.
     */
    private static final Class beanClass = ToolBarSpacerBeanInfo.toolBarSpacerClass != null ? ToolBarSpacerBeanInfo.toolBarSpacerClass : 
	(toolBarSpacerClass = loadClass("symantec.itools.awt.util.ToolBarSpacer"));
    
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
			// The superclass is java.awt.Canvas, and its introspected features are combined with
			// the space property.
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		}
		catch (IntrospectionException e) {
			// IntrospectionException is checked and cannot be declared by this override, so it is
			// wrapped in an Error.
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
        bd.setWinHelp("0x123B3");
        
        // Connections for this bean are attached only to the method descriptors, not to the bean
        // descriptor itself.
        return bd;
    }


    public Image getIcon(int iconKind)
    {
		//Check descriptions for icon kind contants..
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			// Mono requests reuse the color GIFs, and any other kind falls through to null.
			Image img = loadImage("ToolBarSpacerC16.gif");
			return img;
		}
		else if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage("ToolBarSpacerC32.gif");
			return img;
		}

		return null;
    }


    public MethodDescriptor[] getMethodDescriptors()
    {
		Vector md = new Vector();
        ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
         
		// setSpace(int space );
		try
		{
			Class[] args = new Class[1];
			// The primitive int class, so the lookup matches setSpace(int).
			args[0] = Integer.TYPE;
			Method mth = beanClass.getMethod("setSpace", args);
			MethodDescriptor setSpace = new MethodDescriptor(mth);
			Vector connections = new Vector();
			
		    ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "", "%name%.setSpace(%arg%);", conn.getString("setSpace"));
			connections.addElement(connection);
			
			setSpace.setValue("CONNECTIONS", connections);
			md.addElement(setSpace);
		}
		catch (Exception e)
		{
			// Any lookup failure becomes an Error prefixed with the method name.
			throw new Error("setSpace:: " + e.toString());
		}

		// getSpace();
		try
		{
			// A null parameter array selects the no-argument getSpace.
			Class[] args = null;
			Method mth = beanClass.getMethod("getSpace", args);
			MethodDescriptor getSpace = new MethodDescriptor(mth);
			Vector connections = new Vector();
			
            // Create Connection
		    ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "", "%name%.getSpace()", conn.getString("getSpace"));
			connections.addElement(connection);
			
			getSpace.setValue("CONNECTIONS", connections);
			md.addElement(getSpace);
		}
		catch (Exception e)
		{
			throw new Error("getSpace:: " + e.toString());
		}

		
        // The array holds setSpace, then getSpace.
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];
		md.copyInto(rv);
		return rv;
    }


    public PropertyDescriptor[] getPropertyDescriptors()
    {
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

        try
        {
            // The name "space" yields the accessors getSpace and setSpace; if either is missing,
            // IntrospectionException is thrown.
            PropertyDescriptor space = new PropertyDescriptor("space", beanClass);
            // setSpace fires a vetoable change first, so the Veto listener can reject a negative
            // value, and only then stores it and fires the property change.
            space.setBound(true);
            space.setConstrained(true);
            space.setDisplayName(prop.getString("space"));

            PropertyDescriptor rv[] = {space};
            return rv;
        }
        catch (IntrospectionException e)
        {
            throw new Error(e.toString());
        }
    }


	/**
	 * Holds the loaded ToolBarSpacer class once the beanClass initializer has filled it.
	 */
	static Class toolBarSpacerClass;

	// Loads a class by name, reporting a missing class as NoClassDefFoundError.
	static Class loadClass(String s) 
	{
		try
		{
		    // Class.forName loads and initializes the class through the loader of this class.
		    return Class.forName(s);
		}
		catch (ClassNotFoundException e)
		{
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
