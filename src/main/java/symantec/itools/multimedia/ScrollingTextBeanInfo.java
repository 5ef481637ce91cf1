/*
 * Describes the ScrollingText component to a JavaBeans builder tool. It supplies icons, a
 * descriptor carrying folder, toolbar, help and connection entries, and descriptors for the
 * methods and properties the tool may use. It defers to the superclass's bean info for everything
 * inherited. Every method resolves the component class through the static beanClass field, which
 * is loaded once when this class initializes. Display strings come from resource bundles looked up
 * on each call, and reflection or introspection failures are rethrown as Errors, so a descriptor
 * set with a missing method or key is never returned in part.
 */
package symantec.itools.multimedia;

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

public class ScrollingTextBeanInfo extends SimpleBeanInfo 
{

    /**
     * Holds the resolved ScrollingText class. This field is still null when beanClass is
     * initialized just below, so the lookup always runs once during class initialization, and a
     * missing class stops this class from initializing.
     */
    static Class scrollingTextClass;

    // The looked-up class is cached in a static field.
    private static final Class beanClass =
        scrollingTextClass != null ? scrollingTextClass :
        (scrollingTextClass = classForName("symantec.itools.multimedia.ScrollingText"));

    /**
     * Returns the superclass's introspected bean info so a tool can merge inherited features with
     * the ones listed here, instead of listing them again in this class.
     */
    public BeanInfo[] getAdditionalBeanInfo() 
	{
		try 
		{
			BeanInfo[] bi = new BeanInfo[1];

			
			bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return bi;
		} catch (IntrospectionException e) 
		{
			// Only the exception's text is kept in the Error, not the original exception object.
			throw new Error(e.toString());
		}
    }

    public BeanDescriptor getBeanDescriptor() 
	{
		// specify the folder name
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		// The same localized group name is used as both the palette folder and the toolbar, so
		// changing the GroupAWTMultimedia key moves both.
		String s = group.getString("GroupAWTMultimedia");
		SymantecBeanDescriptor bd  = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(s); 
		bd.setToolbar(s); 
		bd.setWinHelp("0x12397");  // specify windows help file 

		// other components can access these constants using
		// %name%.SCROLL_LEFT  and %name%.SCROLL_RIGHT.
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		// Each output connection pairs a type name with an expression template that contains the
		// %name% placeholder and a localized label from ConnBundle; a missing key throws
		// MissingResourceException out of this method.
		bd.addConnectionDescriptor(new ConnectionDescriptor("output",
			"int", "", "%name%.SCROLL_LEFT",conn.getString("SCROLL_LEFT")));
		bd.addConnectionDescriptor(new ConnectionDescriptor("output",
			"int", "", "%name%.SCROLL_RIGHT",conn.getString("SCROLL_RIGHT")));
		
			// used if HTML has "frames"
			bd.addConnectionDescriptor(new ConnectionDescriptor("output",
				"String", "", "symantec.itools.util.GeneralUtils.frameTarget_self", 
				conn.getString("_self")));
			// Like the _self entry above, this entry and the next two name static GeneralUtils
			// fields by full class path instead of %name%, so they do not depend on a component
			// instance.
			bd.addConnectionDescriptor(new ConnectionDescriptor("output",
				"String", "", "symantec.itools.util.GeneralUtils.frameTarget_parent", 
				conn.getString("_parent")));
			bd.addConnectionDescriptor(new ConnectionDescriptor("output",
				"String", "", "symantec.itools.util.GeneralUtils.frameTarget_top", 
				conn.getString("_top")));
			bd.addConnectionDescriptor(new ConnectionDescriptor("output",
				"String", "", "symantec.itools.util.GeneralUtils.frameTarget_blank", 
				conn.getString("_blank")));
		
		
			
        return bd;

    }

    /**
     * Monochrome requests reuse the colour images: ICON_MONO_32x32, for example, falls into the
     * same case as ICON_COLOR_32x32 and loads ScrollingTextC32.gif.
     */
    public Image getIcon(int iconKind) 
	{
		switch( iconKind ) 
		{
			case BeanInfo.ICON_COLOR_16x16:
			case BeanInfo.ICON_MONO_16x16:
					Image img = loadImage("ScrollingTextC16.gif");
					return img;

			case BeanInfo.ICON_COLOR_32x32:
			case BeanInfo.ICON_MONO_32x32:
					img = loadImage("ScrollingTextC32.gif");
					return img;
		}
 		// Any other icon kind gets null, which tells the tool that no icon of that kind exists.
 		return null;
    }

	//=============================================
	// Methods
	//=============================================
    public MethodDescriptor[] getMethodDescriptors() 
	{
        // Collects the descriptors in the order the blocks below run; that order becomes the order
        // of the returned array.
        Vector md        = new Vector();
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");
		try 
		{

            // The parameter types must match the declared signature exactly. Otherwise getMethod
            // throws NoSuchMethodException, and the catch turns it into an Error prefixed with the
            // method name.
            Class[] args = { Integer.TYPE };
            MethodDescriptor mdSetScrollInterval = new MethodDescriptor(beanClass.getMethod("setScrollInterval", args));

			Vector connections =new Vector();

			// An input connection's template is a statement that uses %arg% for the supplied
			// value. The vector holds this single ConnectionDescriptor and is attached under the
			// CONNECTIONS key.
			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "",
					"%name%.setScrollInterval(%arg%);", conn.getString("setScrollInterval"));
			connections.addElement(connection);
			
			mdSetScrollInterval.setValue("CONNECTIONS",connections);
			md.addElement(mdSetScrollInterval);
		} catch (Exception e)
			{ throw new Error("setScrollInterval:: " + e.toString());}
		try 
		{

            // getMethod treats a null parameter array as no parameters, so this selects the
            // no-argument overload.
            Class[] args = null;
            MethodDescriptor mdStopScrollingText = new

                MethodDescriptor(beanClass.getMethod("stopScrollingText", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "",
					"%name%.stopScrollingText();", conn.getString("stopScrollingText"));
			connections.addElement(connection);
			
			mdStopScrollingText.setValue("CONNECTIONS",connections);
			md.addElement(mdStopScrollingText);
		} catch (Exception e)
			{ throw new Error("stopScrollingText:: " + e.toString());}
        try 
		{

            Class[] args = null;
            // getMethod also finds inherited public methods, so show and hide resolve even when
            // they are declared only in a superclass.
            MethodDescriptor mdShow = new

                MethodDescriptor(beanClass.getMethod("show", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.show();",
					conn.getString("show"));
			connections.addElement(connection);
			
			mdShow.setValue("CONNECTIONS",connections);
			md.addElement(mdShow);
		} catch (Exception e)
			{ throw new Error("show:: " + e.toString());}
        try 
		{

            Class[] args = null;
            MethodDescriptor mdGetHiliteColor = new MethodDescriptor(beanClass.getMethod("getHiliteColor", args));

			Vector connections =new Vector();

			// Getter connections are outputs: the template is an expression with no %arg% and no
			// trailing semicolon, typed by what the getter returns.
			ConnectionDescriptor connection = new ConnectionDescriptor("output", "Color", "",
					"%name%.getHiliteColor()", conn.getString("getHiliteColor"));
			connections.addElement(connection);
			
			mdGetHiliteColor.setValue("CONNECTIONS",connections);
			md.addElement(mdGetHiliteColor);
		} catch (Exception e)
			{ throw new Error("getHiliteColor:: " + e.toString());}
        try 
		{

            Class[] args = null;
            MethodDescriptor mdGetScrollInterval = new

                MethodDescriptor(beanClass.getMethod("getScrollInterval", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "",
					"%name%.getScrollInterval()", conn.getString("getScrollInterval"));
			connections.addElement(connection);
			
			mdGetScrollInterval.setValue("CONNECTIONS",connections);
			md.addElement(mdGetScrollInterval);
		} catch (Exception e)
			{ throw new Error("getScrollInterval:: " + e.toString());}
        try 
		{

            Class[] args = { Integer.TYPE };
			MethodDescriptor mdSetScrollDirection = new

                MethodDescriptor(beanClass.getMethod("setScrollDirection", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "",
					"%name%.setScrollDirection(%arg%);", conn.getString("setScrollDirection"));
			connections.addElement(connection);
			
			mdSetScrollDirection.setValue("CONNECTIONS",connections);
			md.addElement(mdSetScrollDirection);
		} catch (Exception e)
			{ throw new Error("setScrollDirection:: " + e.toString());}
        try 
		{

            Class[] args = null;
            MethodDescriptor mdHide = new

                MethodDescriptor(beanClass.getMethod("hide", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "", "%name%.hide();",
					conn.getString("hide"));
			connections.addElement(connection);
			
			mdHide.setValue("CONNECTIONS",connections);
			md.addElement(mdHide);

		} catch (Exception e)
			{ throw new Error("hide:: " + e.toString());}
        try 
		{

            Class[] args = { Integer.TYPE };
        
			MethodDescriptor mdSetScrollUnit = new

                MethodDescriptor(beanClass.getMethod("setScrollUnit", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "int", "",
					"%name%.setScrollUnit(%arg%);", conn.getString("setScrollUnit"));
			connections.addElement(connection);
			
			mdSetScrollUnit.setValue("CONNECTIONS",connections);
			md.addElement(mdSetScrollUnit);
		} catch (Exception e)
			{ throw new Error("setScrollUnit:: " + e.toString());}
        try 
		{

            // colorClass is resolved on first use and cached, so later calls skip Class.forName.
            Class[] args = {(colorClass != null ? colorClass : (colorClass = classForName("java.awt.Color")))
		};
        
			MethodDescriptor mdSetHiliteColor = new

                MethodDescriptor(beanClass.getMethod("setHiliteColor", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "Color", "", 
					"%name%.setHiliteColor(%arg%);",conn.getString("setHiliteColor"));
			connections.addElement(connection);
			
			mdSetHiliteColor.setValue("CONNECTIONS",connections);
			md.addElement(mdSetHiliteColor);
		} catch (Exception e)
			{ throw new Error("setHiliteColor:: " + e.toString());}
        try 
		{

            Class[] args = null;
            MethodDescriptor mdGetScrollDirection = new

                MethodDescriptor(beanClass.getMethod("getScrollDirection", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "",
					"%name%.getScrollDirection()", conn.getString("getScrollDirection"));
			connections.addElement(connection);
			
			mdGetScrollDirection.setValue("CONNECTIONS",connections);
			md.addElement(mdGetScrollDirection);
		} catch (Exception e)
			{ throw new Error("getScrollDirection:: " + e.toString());}

        try 
		{

            Class[] args = null;
            MethodDescriptor mdStartScrollingText = new

                MethodDescriptor(beanClass.getMethod("startScrollingText", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "void", "",
					"%name%.startScrollingText();", conn.getString("startScrollingText"));
			connections.addElement(connection);
			
			mdStartScrollingText.setValue("CONNECTIONS",connections);
			md.addElement(mdStartScrollingText);
		} catch (Exception e)
			{ throw new Error("startScrollingText:: " + e.toString());}

		try 
		{

            // Same lazy caching as colorClass, here for String. The label key is setFrameST, not
            // the method name, and the same holds for getFrameST below.
            Class[] args = { (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))) };
            MethodDescriptor mdSetFrame = new MethodDescriptor(beanClass.getMethod("setFrame", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("input", "String", "",
					"%name%.setFrame(%arg%);", conn.getString("setFrameST"));
			connections.addElement(connection);
			
			mdSetFrame.setValue("CONNECTIONS",connections);
			md.addElement(mdSetFrame);
		} catch (Exception e)
			{ throw new Error("setFrame:: " + e.toString());}

		try 
		{

            Class[] args = null;
            MethodDescriptor mdGetFrame = new MethodDescriptor(beanClass.getMethod("getFrame", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("output", "String", "",
					"%name%.getFrame()", conn.getString("getFrameST"));
			connections.addElement(connection);
			
			mdGetFrame.setValue("CONNECTIONS",connections);
			md.addElement(mdGetFrame);
		} catch (Exception e)
			{ throw new Error("getFrame:: " + e.toString());}

        try 
		{

            Class[] args = null;
            MethodDescriptor mdGetScrollUnit = new

                MethodDescriptor(beanClass.getMethod("getScrollUnit", args));

			Vector connections =new Vector();

			ConnectionDescriptor connection = new ConnectionDescriptor("output", "int", "",
					"%name%.getScrollUnit()", conn.getString("getScrollUnit"));
			connections.addElement(connection);
			
			mdGetScrollUnit.setValue("CONNECTIONS",connections);
			md.addElement(mdGetScrollUnit);
		} catch (Exception e)
			{ throw new Error("getScrollUnit:: " + e.toString());}        
        // If all fourteen lookups succeed the array has fourteen entries. Any failure throws
        // before this point, so a shorter array is never returned.
        MethodDescriptor rv[] = new MethodDescriptor[md.size()];

        md.copyInto(rv);
        return rv;
    }
	//=============================================
	// Properties
	//=============================================

    public PropertyDescriptor[] getPropertyDescriptors() {

		// Only IntrospectionException is caught below, so a missing key in this bundle propagates
		// as MissingResourceException rather than as an Error.
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
        try 
		{
           
		// This constructor derives the accessor names from the property name: a read method named
		// get or is plus "ScrollInterval", and a write method named setScrollInterval. If either
		// is missing, it throws IntrospectionException.
		PropertyDescriptor pdScrollInterval = new PropertyDescriptor("scrollInterval", beanClass);
		// Every property here is flagged both bound and constrained. The flags only inform the
		// tool; they do not make the component fire change or veto events.
		pdScrollInterval.setBound(true);
		pdScrollInterval.setConstrained(true);
		pdScrollInterval.setDisplayName(prop.getString("scrollInterval"));

		        
		PropertyDescriptor pdScrollUnit = new PropertyDescriptor("scrollUnit", beanClass);
		pdScrollUnit.setBound(true);
		pdScrollUnit.setConstrained(true);
		pdScrollUnit.setDisplayName(prop.getString("scrollUnit"));

		PropertyDescriptor pdScrollDirection = new PropertyDescriptor("scrollDirection", beanClass);
		pdScrollDirection.setBound(true);
		pdScrollDirection.setConstrained(true);
		pdScrollDirection.setDisplayName(prop.getString("scrollDirection"));
		// The ENUMERATION value lists display names with their int values, 0 and 1, for a tool to
		// offer as choices for this int property.
		pdScrollDirection.setValue("ENUMERATION", "SCROLL_LEFT=0, SCROLL_RIGHT=1");

		PropertyDescriptor pdHiliteColor = new PropertyDescriptor("hiliteColor", beanClass);
		pdHiliteColor.setBound(true);
		pdHiliteColor.setConstrained(true);
		pdHiliteColor.setDisplayName(prop.getString("hiliteColor"));

		PropertyDescriptor pdMessageList = new PropertyDescriptor("messageList", beanClass);
		pdMessageList.setBound(true);
		pdMessageList.setConstrained(true);
		pdMessageList.setDisplayName(prop.getString("messageList"));

			
		PropertyDescriptor pdLinkToList = new PropertyDescriptor("linkToList", beanClass);
		pdLinkToList.setBound(true);
		pdLinkToList.setConstrained(true);
		pdLinkToList.setDisplayName(prop.getString("linkToList"));
		// The URL filter text comes from the same property bundle under the webURLFILTER key, not
		// under the property's own name.
		pdLinkToList.setValue("URLFILTER", prop.getString("webURLFILTER"));
			
		PropertyDescriptor pdFrame = new PropertyDescriptor("frame", beanClass);
		pdFrame.setBound(true);
		pdFrame.setConstrained(true);
		pdFrame.setDisplayName(prop.getString("frame"));

        // The array holds exactly the seven descriptors built above, in this order.
        PropertyDescriptor rv[] = 
            {
				pdScrollInterval,
				pdScrollUnit,
				pdScrollDirection,
				pdHiliteColor,
				pdMessageList,
				pdLinkToList,
				pdFrame
			};


            return rv;

        }
		catch (IntrospectionException e)
		    {throw new Error(e.toString());}
		
    }

    /**
     * Caches for parameter types used in getMethodDescriptors; both stay null until that method
     * first needs them.
     */
    static Class colorClass;
    static Class stringClass;
	
    /**
     * Turns the checked ClassNotFoundException into NoClassDefFoundError, so callers such as field
     * initializers and inline conditional expressions need no try block; the error keeps only the
     * original message.
     */
    static Class classForName(String pClassName)
	{
        try 
		{
            return Class.forName(pClassName);
        }
		catch (ClassNotFoundException ex) 
		{
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
