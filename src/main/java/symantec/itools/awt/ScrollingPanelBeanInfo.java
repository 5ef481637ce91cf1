/*
 * Supplies JavaBeans design-time metadata for the class that beanClass loads by name. The metadata
 * covers the superclass BeanInfo to merge, a descriptor with a folder and help id, toolbox icons,
 * method descriptors carrying connection templates, and a small set of property descriptors.
 * beanClass is resolved once, during static initialisation, and every method reads it. Each
 * builder reads its display strings from a resource bundle and wraps reflection, introspection or
 * lookup failures in an Error, so introspection stops instead of returning partial metadata.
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

public class ScrollingPanelBeanInfo extends SimpleBeanInfo {

    //===				         Constants				     ===	//
    
    private static final Class beanClass = 
	ScrollingPanelBeanInfo.scrollingPanelClass != null ? ScrollingPanelBeanInfo.scrollingPanelClass : 
	(ScrollingPanelBeanInfo.scrollingPanelClass = classForName("symantec.itools.awt.ScrollingPanel"));    
	
    /**
     * Static initialisers run in textual order, so this field is still null when beanClass's
     * initializer reads it. That initializer loads the class through classForName and stores it
     * here as a side effect, which keeps both fields pointing at the same Class.
     */
    static Class scrollingPanelClass;

    //=== 	         Overiding Additional BeanInfo			     ===//

    public BeanInfo[] getAdditionalBeanInfo() {
	// The one-element array makes the Introspector merge the superclass's features beneath the
	// ones this class describes, so inherited members not listed below still reach the tool.
	try {
	    BeanInfo bi[] = {Introspector.getBeanInfo(beanClass.getSuperclass())};
	    return bi;
	} catch(IntrospectionException e) {
	    // Converts the checked IntrospectionException into an unchecked Error so the overriding
	    // signature can stay free of throws clauses. Only the message text is kept, not the
	    // original stack trace.
	    throw new Error(e.toString()); 
	}
    }

    
    //===	    			Bean Descriptor				     ===//

    public BeanDescriptor getBeanDescriptor() {
        
        // The bundle is loaded on every call. getString throws MissingResourceException if the key
        // is absent, and this method does not catch it.
        ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
        String s = group.getString("GroupAWTAdditions");        

	// The descriptor subclass takes the bean class and adds the folder and help settings applied
	// below.
	SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
	bd.setFolder(s);
	// The help id is passed through exactly as written; nothing here interprets it.
	bd.setWinHelp("0x123B7");
        
	return bd;
    }
    
    //=== 				  Icons   				     ===//
    
    public Image getIcon(int iconKind) {
	// Colour and mono requests of the same size share one colour image. loadImage resolves the
	// file relative to this class and yields null if it cannot be read.
	switch (iconKind) {
	    case BeanInfo.ICON_COLOR_16x16:
	    case BeanInfo.ICON_MONO_16x16: {
		Image img = loadImage("ScrollingPanelC16.gif");
	    	return img;
	    }	    
	    case BeanInfo.ICON_COLOR_32x32:
	    case BeanInfo.ICON_MONO_32x32: {
		Image img = loadImage("ScrollingPanelC32.gif");
	    	return img;
	    }	    
	}
	// Reached only for an iconKind other than the four BeanInfo icon constants, meaning no icon is
	// offered.
	return null;

    }

    //=== 				 Method Descriptors			     ===//

    public MethodDescriptor[] getMethodDescriptors() {
	// md collects descriptors in the order of the try blocks below, and that order becomes the
	// order of the returned array. connections and connection are reassigned in each block, so
	// each descriptor gets its own fresh Vector.
	Vector md = new Vector(), connections;
        ConnectionDescriptor connection;

	// Connection display texts come from this bundle, keyed by the method name. The two visibility
	// getters use keys with a Visible or Hidden suffix instead.
	ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

	try {
	    // A null parameter array is treated by getMethod as an empty one, so this looks up the
	    // public no-argument method.
	    Class[] args = null;
	    MethodDescriptor scrollLeft = new MethodDescriptor(beanClass.getMethod("scrollLeft", args));
       
            connections = new Vector();
            // Each template is built from five strings: a direction ("input" for actions the tool
            // can trigger), a value type, an empty string, code text with a %name% token, and a
            // localised label.
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollLeft();",conn.getString("scrollLeft"));
            connections.addElement(connection);   
            // The "CONNECTIONS" attribute is the named value under which the connection list is
            // attached to the descriptor.
            scrollLeft.setValue("CONNECTIONS",connections);
            md.addElement(scrollLeft);
	} 
        catch (Exception e) { throw new Error("scrollLeft:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor getShowVerticalScroll = new MethodDescriptor(beanClass.getMethod("getShowVerticalScroll", args));
       
            connections = new Vector();
            connection  = new ConnectionDescriptor("output","boolean","","%name%.getShowVerticalScroll()",conn.getString("getShowVerticalScrollVisible"));
            connections.addElement(connection);   
            // A second output on the same getter uses the negated expression, so the tool can
            // offer both a "visible" and a "hidden" boolean from one method.
            connection  = new ConnectionDescriptor("output","boolean","","!%name%.getShowVerticalScroll()",conn.getString("getShowVerticalScrollHidden"));
            connections.addElement(connection);   

            getShowVerticalScroll.setValue("CONNECTIONS",connections);
            md.addElement(getShowVerticalScroll);
	} 
        catch (Exception e) { throw new Error("getShowVerticalScroll:: " + e.toString()); }

 
	try {
	    Class[] args = null;
	    MethodDescriptor getMinimumHeight = new MethodDescriptor(beanClass.getMethod("getMinimumHeight", args));
       
            connections = new Vector();
            connection  = new ConnectionDescriptor("output","int","","%name%.getMinimumHeight()",conn.getString("getMinimumHeight"));
            connections.addElement(connection);   
            getMinimumHeight.setValue("CONNECTIONS",connections);
            md.addElement(getMinimumHeight);
	} 
        catch (Exception e) { throw new Error("getMinimumHeight:: " + e.toString()); }
        
 	try {
	    // Integer.TYPE matches a primitive int parameter. Integer.class would not, and getMethod
	    // would throw NoSuchMethodException.
	    Class[] args = {Integer.TYPE};
	    MethodDescriptor setScrollLineIncrement = new MethodDescriptor(beanClass.getMethod("setScrollLineIncrement", args));
        
            connections = new Vector();
            // Setter templates carry an %arg% token in the argument position and declare "int" as
            // the value type they accept.
            connection  = new ConnectionDescriptor("input","int","","%name%.setScrollLineIncrement(%arg%);",conn.getString("setScrollLineIncrement"));
            connections.addElement(connection);   
            setScrollLineIncrement.setValue("CONNECTIONS",connections);
            md.addElement(setScrollLineIncrement);
	} 
        catch (Exception e) { throw new Error("setScrollLineIncrement:: " + e.toString()); }
 
	// Every block follows the same pattern: look up the method, attach its connections, append it.
	// A missing method or bundle key raises an Error whose message starts with the method name,
	// which points to the failing block.
	try {
            Class[] args = {Integer.TYPE};
            MethodDescriptor setMinimumWidth = new MethodDescriptor(beanClass.getMethod("setMinimumWidth", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("input","int","","%name%.setMinimumWidth(%arg%);",conn.getString("setMinimumWidth"));
            connections.addElement(connection);   
            setMinimumWidth.setValue("CONNECTIONS",connections);
            md.addElement(setMinimumWidth);
	} 
        catch (Exception e) { throw new Error("setMinimumWidth:: " + e.toString()); }
        
	try {
	    Class[] args = null;
	    MethodDescriptor scrollPageRight = new MethodDescriptor(beanClass.getMethod("scrollPageRight", args));
      
            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollPageRight();",conn.getString("scrollPageRight"));
            connections.addElement(connection);   
            scrollPageRight.setValue("CONNECTIONS",connections);
            md.addElement(scrollPageRight);
	} 
        catch (Exception e) { throw new Error("scrollPageRight:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor scrollPageDown = new MethodDescriptor(beanClass.getMethod("scrollPageDown", args));
            
            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollPageDown();",conn.getString("scrollPageDown"));
            connections.addElement(connection);   
            scrollPageDown.setValue("CONNECTIONS",connections);
            md.addElement(scrollPageDown);
	} 
        catch (Exception e) { throw new Error("scrollPageDown:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor scrollDown = new MethodDescriptor(beanClass.getMethod("scrollDown", args));
         
            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollDown();",conn.getString("scrollDown"));
            connections.addElement(connection);   
            scrollDown.setValue("CONNECTIONS",connections);
            md.addElement(scrollDown);
	} 
        catch (Exception e) { throw new Error("scrollDown:: " + e.toString()); }

 	try {
	    Class[] args = {Integer.TYPE};
	    MethodDescriptor setMinimumHeight = new MethodDescriptor(beanClass.getMethod("setMinimumHeight", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("input","int","","%name%.setMinimumHeight(%arg%);",conn.getString("setMinimumHeight"));
            connections.addElement(connection);   
            setMinimumHeight.setValue("CONNECTIONS",connections);
            md.addElement(setMinimumHeight);
	} 
        catch (Exception e) { throw new Error("setMinimumHeight:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor getScrollLineIncrement = new MethodDescriptor(beanClass.getMethod("getScrollLineIncrement", args));

            connections = new Vector();
            // Getter templates are "output" connections and end without a semicolon, unlike the
            // statement-form input templates.
            connection  = new ConnectionDescriptor("output","int","","%name%.getScrollLineIncrement()",conn.getString("getScrollLineIncrement"));
            connections.addElement(connection);   
            getScrollLineIncrement.setValue("CONNECTIONS",connections);
            md.addElement(getScrollLineIncrement);
	} 
        catch (Exception e) { throw new Error("getScrollLineIncrement:: " + e.toString()); }
        
	try {
	    Class[] args = null;
	    MethodDescriptor getShowHorizontalScroll = new MethodDescriptor(beanClass.getMethod("getShowHorizontalScroll", args));

            connections = new Vector();
            // Same paired visible and hidden outputs as the vertical scroll getter, using the
            // Visible and Hidden bundle keys.
            connection  = new ConnectionDescriptor("output","boolean","","%name%.getShowHorizontalScroll()",conn.getString("getShowHorizontalScrollVisible"));
            connections.addElement(connection);   
            connection  = new ConnectionDescriptor("output","boolean","","!%name%.getShowHorizontalScroll()",conn.getString("getShowHorizontalScrollHidden"));
            connections.addElement(connection);   
            getShowHorizontalScroll.setValue("CONNECTIONS",connections);
            md.addElement(getShowHorizontalScroll);
	} 
        catch (Exception e) { throw new Error("getShowHorizontalScroll:: " + e.toString()); }

 	try {
	    Class[] args = null;
	    MethodDescriptor scrollUp = new MethodDescriptor(beanClass.getMethod("scrollUp", args));
        
            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollUp();",conn.getString("scrollUp"));
            connections.addElement(connection);   
            scrollUp.setValue("CONNECTIONS",connections);
            md.addElement(scrollUp);
	} 
        catch (Exception e) { throw new Error("scrollUp:: " + e.toString()); }

 	try {
	    // The absolute-scroll methods take one int argument, so the lookup must pass the primitive
	    // int type to match.
	    Class[] args = {Integer.TYPE};
	    MethodDescriptor scrollHorizontalAbsolute = new MethodDescriptor(beanClass.getMethod("scrollHorizontalAbsolute", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("input","int","","%name%.scrollHorizontalAbsolute(%arg%);",conn.getString("scrollHorizontalAbsolute"));
            connections.addElement(connection);   
            scrollHorizontalAbsolute.setValue("CONNECTIONS",connections);
            md.addElement(scrollHorizontalAbsolute);
	} 
        catch (Exception e) { throw new Error("scrollHorizontalAbsolute:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor getMinimumWidth = new MethodDescriptor(beanClass.getMethod("getMinimumWidth", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("output","int","","%name%.getMinimumWidth()",conn.getString("getMinimumWidth"));
            connections.addElement(connection);   
            getMinimumWidth.setValue("CONNECTIONS",connections);
            md.addElement(getMinimumWidth);
	} 
        catch (Exception e) { throw new Error("getMinimumWidth:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor scrollPageUp = new MethodDescriptor(beanClass.getMethod("scrollPageUp", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollPageUp();",conn.getString("scrollPageUp"));
            connections.addElement(connection);   
            scrollPageUp.setValue("CONNECTIONS",connections);
            md.addElement(scrollPageUp);
	} 
        catch (Exception e) { throw new Error("scrollPageUp:: " + e.toString()); }
        	
	try {
	    Class[] args = null;
	    MethodDescriptor getVerticalGap = new MethodDescriptor(beanClass.getMethod("getVerticalGap", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("output","int","","%name%.getVerticalGap()",conn.getString("getVerticalGap"));
            connections.addElement(connection);   
            getVerticalGap.setValue("CONNECTIONS",connections);
            md.addElement(getVerticalGap);
	} 
        catch (Exception e) { throw new Error("getVerticalGap:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor scrollRight = new MethodDescriptor(beanClass.getMethod("scrollRight", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollRight();",conn.getString("scrollRight"));
            connections.addElement(connection);   
            scrollRight.setValue("CONNECTIONS",connections);
            md.addElement(scrollRight);
	} 
        catch (Exception e) { throw new Error("scrollRight:: " + e.toString()); }
        
 	try {
	    Class[] args = {Integer.TYPE};
	    MethodDescriptor scrollVerticalAbsolute = new MethodDescriptor(beanClass.getMethod("scrollVerticalAbsolute", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("input","int","","%name%.scrollVerticalAbsolute(%arg%);",conn.getString("scrollVerticalAbsolute"));
            connections.addElement(connection);   
            scrollVerticalAbsolute.setValue("CONNECTIONS",connections);
            md.addElement(scrollVerticalAbsolute);
	} 
        catch (Exception e) { throw new Error("scrollVerticalAbsolute:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor getHorizontalGap = new MethodDescriptor(beanClass.getMethod("getHorizontalGap", args));

            connections = new Vector();
            connection  = new ConnectionDescriptor("output","int","","%name%.getHorizontalGap()",conn.getString("getHorizontalGap"));
            connections.addElement(connection);   
            getHorizontalGap.setValue("CONNECTIONS",connections);
            md.addElement(getHorizontalGap);
	} 
        catch (Exception e) { throw new Error("getHorizontalGap:: " + e.toString()); }

	try {
	    Class[] args = null;
	    MethodDescriptor scrollPageLeft = new MethodDescriptor(beanClass.getMethod("scrollPageLeft", args));
        
            connections = new Vector();
            connection  = new ConnectionDescriptor("input","void","","%name%.scrollPageLeft();",conn.getString("scrollPageLeft"));
            connections.addElement(connection);   
            scrollPageLeft.setValue("CONNECTIONS",connections);
            md.addElement(scrollPageLeft);
	} 
        catch (Exception e) { throw new Error("scrollPageLeft:: " + e.toString()); }
    
	// The array is sized exactly to the number of collected descriptors before copyInto fills it.
	// With every block succeeding that is twenty descriptors.
	MethodDescriptor[] rv = new MethodDescriptor[md.size()];
	md.copyInto(rv);
	return rv;
    }

    //=== 				Property Descriptors			     ===//

    public PropertyDescriptor[] getPropertyDescriptors() {
        
        // Property display names come from this separate bundle, keyed by the property name.
        ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
     
        try {
            // The two-argument constructor derives the accessor names from the capitalised
            // property name (isMinimumWidth or getMinimumWidth, and setMinimumWidth). It throws
            // IntrospectionException if either accessor is missing.
            PropertyDescriptor minimumWidth = new PropertyDescriptor("minimumWidth", 
                beanClass);
            // Marked bound so tools can expect change notifications. It is explicitly not
            // constrained, so no veto step is implied.
            minimumWidth.setBound(true);
            minimumWidth.setConstrained(false);
            minimumWidth.setDisplayName(prop.getString("minimumWidth"));        
            
            PropertyDescriptor minimumHeight = new PropertyDescriptor("minimumHeight", 
                beanClass);
            minimumHeight.setBound(true);
            minimumHeight.setConstrained(false);
            minimumHeight.setDisplayName(prop.getString("minimumHeight")); 
                               
            PropertyDescriptor scrollLineIncrement = new PropertyDescriptor("scrollLineIncrement", 
                beanClass);
            scrollLineIncrement.setBound(true);
            scrollLineIncrement.setConstrained(false);
            scrollLineIncrement.setDisplayName(prop.getString("scrollLineIncrement"));  

            // The four-argument form names the getter and passes a null setter, making the
            // property read-only. The two-argument form would have required a setHScrollbarHeight
            // method.
            PropertyDescriptor scrollbarHeight = new PropertyDescriptor("HScrollbarHeight",
                beanClass,
                "getHScrollbarHeight",
                null);
            // Hidden properties stay in the metadata but are kept off normal property sheets.
            scrollbarHeight.setHidden(true);

            PropertyDescriptor scrollbarWidth = new PropertyDescriptor("VScrollbarWidth",
                beanClass,
                "getVScrollbarWidth",
                null);
            scrollbarWidth.setHidden(true);

            // The scrollbar policy is exposed read-only and hidden, in the same way as the two
            // scrollbar size properties.
            PropertyDescriptor scrollbarPolicy = new PropertyDescriptor("scrollbarDisplayPolicy",
                beanClass,
                "getScrollbarDisplayPolicy",
                null);
            scrollbarPolicy.setHidden(true);
                 
            // The layout accessors are found through the public methods of beanClass, inherited
            // ones included. Describing it here lets it be hidden even though the superclass info
            // may expose it.
            PropertyDescriptor layout = new PropertyDescriptor("layout",
                beanClass);
            layout.setHidden(true);
    
            // Only these seven properties are described at this level, and the first three are the
            // visible, editable ones. Any other properties come from the superclass BeanInfo
            // merged through getAdditionalBeanInfo.
            PropertyDescriptor[] rv = {minimumWidth, minimumHeight, scrollLineIncrement, scrollbarHeight, scrollbarWidth, scrollbarPolicy, layout};
            return rv;
        }
        catch (IntrospectionException e) {
            // Any accessor lookup failure above aborts the whole array; no partial property list
            // is returned.
            throw new Error(e.toString()); 
        }   
    }

    /**
     * Exists so a class lookup can sit inside a static field initializer, where a checked
     * exception cannot be thrown.
     */
    static Class classForName(String className) { 

	try { 
	    return Class.forName(className);
	} catch(ClassNotFoundException ex) {
	    // ClassNotFoundException is rethrown as the unchecked NoClassDefFoundError, carrying only
	    // the original message. During static initialisation, this failure prevents the BeanInfo
	    // class from loading at all.
	    throw new NoClassDefFoundError(ex.getMessage()); 
	}
    }
}
