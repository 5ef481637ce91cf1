/*
 * Supplies JavaBeans design-time metadata for the LabelButton class: a bean descriptor with five
 * alignment output connections, eight method descriptors that each carry one connection template,
 * and six property descriptors. The bean class is resolved once through classForName when this
 * class initializes, and every method shares it. getBeanDescriptor calls getAdditionalBeanInfo to
 * merge in the superclass's connections. getDefaultPropertyIndex relies on the order of the array
 * built in getPropertyDescriptors. Localized labels come from three resource bundles, and
 * reflection and introspection failures are rethrown as Error.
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

public class LabelButtonBeanInfo extends SimpleBeanInfo
{
	/**
	 * This runs during static initialization, while labelButtonClass is still null because its
	 * declaration has no initializer, so classForName runs and its result is also cached in that
	 * field.
	 */
	private static final Class beanClass = 
			(LabelButtonBeanInfo.labelButtonClass != null) ? LabelButtonBeanInfo.labelButtonClass : (labelButtonClass = classForName("symantec.itools.awt.LabelButton"));

	/**
	 *	Allow the BeanInfo that we are extending to be our SuperClass.
	 */
	public BeanInfo[] getAdditionalBeanInfo()
	{
	  try
	  {
		  BeanInfo[] bi = new BeanInfo[1];
		  // Introspects the direct superclass of the bean class, so its descriptors are offered
		  // alongside the ones declared here; a new one-element array is built on every call.
		  bi[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
		  return (bi);
		} catch (IntrospectionException ex)
	  {
		  // IntrospectionException is checked, so it is rethrown as an unchecked Error that
		  // carries only the exception's toString text.
		  throw new Error(ex.toString());
		}
	}
	/**
	 *	Describe the bean: its folder, help id and the alignment
	 *	constants offered as output connections.
	 */
	public BeanDescriptor getBeanDescriptor()
	{
		// A missing bundle or key throws MissingResourceException, which this method does not
		// catch.
		ResourceBundle group = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String s = group.getString("GroupAWTAdditions");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor (beanClass);;
    bd.setFolder(s);
    bd.setWinHelp("0x123A6");


		// Each alignment constant becomes an int output connection whose template reads the static
		// field through the %name% placeholder, labelled with the localized string fetched just
		// before it.
		ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		s = conn.getString("ALIGN_LEFT");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_LEFT", s));

		s = conn.getString("ALIGN_CENTERED");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_CENTERED", s));

		s = conn.getString("ALIGN_RIGHT");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_RIGHT", s));

		s = conn.getString("ALIGN_TOP");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_TOP", s));

		s = conn.getString("ALIGN_BOTTOM");
		bd.addConnectionDescriptor(new ConnectionDescriptor("output", "int", "", "%name%.ALIGN_BOTTOM", s));


		// Merges in connections from the superclass BeanInfo, which means the superclass is
		// introspected again on each descriptor request.
		bd.addAdditionalConnections(getAdditionalBeanInfo());
		
		return bd;
	}
	/**
	 *	Identify the index of our default Property in the array returned
	 *	from getPropertyDescriptors
	 */
	public int getDefaultPropertyIndex()
	{
	  // Index 0 selects the text property because getPropertyDescriptors puts it first, so
	  // reordering that array changes the default.
	  return (0);
	}
	/**
	 *	-- Load the icons associated with this class.
	 *
	 *	-- LabelButtonC16.gif is the name of the 16x16 color icon.
	 *	-- LabelButtonC32.gif is the name of the 32x32 color icon.
	 */
	public Image getIcon(int iconKind)
	{
		// Monochrome requests get the same color images; any other icon kind yields null, meaning
		// no icon.
		if (iconKind == BeanInfo.ICON_COLOR_16x16 || iconKind == BeanInfo.ICON_MONO_16x16)
		{
			Image img = loadImage("LabelButtonC16.gif");
			return (img);
		}
		if (iconKind == BeanInfo.ICON_COLOR_32x32 || iconKind == BeanInfo.ICON_MONO_32x32)
		{
			Image img = loadImage("LabelButtonC32.gif");
			return (img);
		}
		return (null);
	}
	/**
	 *	Retrieve the localized strings from ResourceBundle and use it
	 *	for the descriptions of the Method Descriptors (for connections)
	 *	that you add in this method.
	 */
	public MethodDescriptor[] getMethodDescriptors()
	{
	  // Descriptors are collected in the order the blocks below add them, and that order carries
	  // into the returned array.
	  Vector md = new Vector();
	  ResourceBundle conn = ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

	  // setText
	  Vector connections; // The connections that can be made to the bean.
	  ConnectionDescriptor connection; // Details of each connection.
	  try
	  {
			Class[] args = new Class[1];
		  // The String class is looked up once and cached in stringClass, so later calls skip
		  // Class.forName.
		  args[0] = (stringClass != null) ? stringClass : (stringClass = classForName("java.lang.String"));
	    // getMethod finds only a public method with exactly this parameter list; if there is none,
	    // NoSuchMethodException reaches the catch below.
	    MethodDescriptor setText = new MethodDescriptor(beanClass.getMethod("setText", args));
	    connections = new Vector();
	    connection =
	        new ConnectionDescriptor("input",
	                                 "String",
	                                 "", "%name%.setText(%arg%);",
	                                 conn.getString("setText"));
	    connections.addElement(connection);
	    // The CONNECTIONS attribute holds a Vector of ConnectionDescriptor, and input connections
	    // use %arg% for the value passed in.
	    setText.setValue("CONNECTIONS",connections);
	    md.addElement(setText);
	  }
	  catch (Exception e)
	  {
	    // Any exception, including a missing key from getString, becomes an Error whose message
	    // starts with the method name, so the failing block can be identified.
	    throw new Error("setText:: " + e.toString());
	  }

		//	getVerticalAlignStyle
		try
		{
			// A null parameter array makes getMethod look up the no-argument version.
			Class[] args = null;
			MethodDescriptor getVerticalAlignStyle = new MethodDescriptor(beanClass.getMethod("getVerticalAlignStyle", args));
			connections = new Vector();
			connection =
					new ConnectionDescriptor("output",
						"int",
						"", "%name%.getVerticalAlignStyle()",
						conn.getString("getVerticalAlignStyle"));
	    connections.addElement(connection);
	    getVerticalAlignStyle.setValue("CONNECTIONS", connections);
	    md.addElement(getVerticalAlignStyle);
		}
		catch (Exception e)
		{
			throw new Error("getVerticalAlignStyle:: " + e.toString());
		}
		
	  //	setTextColor
	  try
	  {
	    Class[] args = new Class[1];
	    args[0] = (colorClass != null) ? colorClass : (colorClass = classForName("java.awt.Color"));
	    MethodDescriptor setTextColor = new MethodDescriptor(beanClass.getMethod("setTextColor", args));
	    connections = new Vector();
	    connection =
	        new ConnectionDescriptor("input",
	                                 "Color",
	                                 "", "%name%.setTextColor(%arg%);",
	                                 conn.getString("setTextColorLBtn"));
	    connections.addElement(connection);
	    setTextColor.setValue("CONNECTIONS",connections);
	    md.addElement(setTextColor);
	  }
	  catch (Exception e)
	  {
	    throw new Error("setTextColor:: " + e.toString());
	  }

		//	setAlignStyle
	  try
	  {
	    Class[] args = new Class[1];
	    // Integer.TYPE is the primitive int class, so this matches setAlignStyle(int) and not a
	    // version taking Integer.
	    args[0] = Integer.TYPE;
	    MethodDescriptor setAlignStyle = new MethodDescriptor(beanClass.getMethod("setAlignStyle", args));
	    connections = new Vector();
	    connection =
	        new ConnectionDescriptor("input",
	                                 "int",
	                                 "", "%name%.setAlignStyle(%arg%);",
	                                 conn.getString("setAlignStyleLBtn"));
	    connections.addElement(connection);
	    setAlignStyle.setValue("CONNECTIONS",connections);
	    md.addElement(setAlignStyle);
	  }
	  catch (Exception e)
	  {
	    throw new Error("setAlignStyle:: " + e.toString());
	  }
	  
	  // setVerticalAlignStyle
	  try
	  {
	  	Class[] args = new Class[1];
	  	args[0] = Integer.TYPE;
	  	MethodDescriptor setVerticalAlignStyle = new MethodDescriptor(beanClass.getMethod("setVerticalAlignStyle", args));
	  	connections = new Vector();
	  	connection =
	  			new ConnectionDescriptor("input",
	  				"int",
	  				"", "%name%.setVerticalAlignStyle(%arg%);",
	  				conn.getString("setVerticalAlignStyle"));
	  	connections.addElement(connection);
	  	setVerticalAlignStyle.setValue("CONNECTIONS", connections);
	  	md.addElement(setVerticalAlignStyle);
	  }
	  catch (Exception e)
	  {
	  	throw new Error("setVerticalAlignStyle:: " + e.toString());
	  }
	  
	  //	getTextColor
	  try
	  {
	    Class[] args = null;
	    MethodDescriptor getTextColor = new MethodDescriptor(beanClass.getMethod("getTextColor",  args));
	    connections = new Vector();
	    connection =
	        new ConnectionDescriptor("output",
	                                 "Color",
	                                 "", "%name%.getTextColor()",
	                                 conn.getString("getTextColorLBtn"));
	    connections.addElement(connection);
	    getTextColor.setValue("CONNECTIONS",connections);
	    md.addElement(getTextColor);
	  }
	  catch (Exception e)
	  {
	    throw new Error("getTextColor:: " + e.toString());
	  }

	  //	getText
	  try
	  {
	    Class[] args = null;
	    MethodDescriptor getText = new MethodDescriptor(beanClass.getMethod("getText", args));
	    connections = new Vector();
	    connection =
	        new ConnectionDescriptor("output",
	                                 "String", "",
	                                 "%name%.getText()",
	                                 conn.getString("getTextLBtn"));
	    connections.addElement(connection);
	    getText.setValue("CONNECTIONS",connections);
	    md.addElement(getText);
	  }
	  catch (Exception e)
	  {
	    throw new Error("getText:: " + e.toString());
	  }

		//	getAlignStyle
		try
		{
			Class[] args = null;
			MethodDescriptor getAlignStyle = new MethodDescriptor(beanClass.getMethod("getAlignStyle",  args));
			connections = new Vector();
			connection =
					new ConnectionDescriptor("output",
						"int", "",
						"%name%.getAlignStyle()",
						conn.getString("getAlignStyleLBtn"));
	    connections.addElement(connection);
	    getAlignStyle.setValue("CONNECTIONS",connections);
	    md.addElement(getAlignStyle);
		}
		catch (Exception e)
		{
			throw new Error("getAlignStyle:: " + e.toString());
		}
	  // copyInto needs a target at least md.size() long, and this sizing gives exactly that.
	  MethodDescriptor[] rv = new MethodDescriptor[md.size()];
	  md.copyInto(rv);
	  return (rv);
	}
	/**
	 *	Retrieve the localized strings from ResourceBundle and use it
	 *	for the descriptions of the Property Descriptors
	 *
	 *	alignStyle and verticalAlignStyle get enumerations of their allowed values
	 */
	public PropertyDescriptor[] getPropertyDescriptors()
	{
		ResourceBundle prop = ResourceBundle.getBundle("symantec.itools.resources.PropBundle");
	  // If there are problems constructing the PropertyDescriptor
	  // then issue an Error()
	  try
	  {
	    // This constructor needs the bean to have getText (or isText) and setText; if either is
	    // missing, IntrospectionException is thrown and becomes an Error below.
	    PropertyDescriptor defProperty = new PropertyDescriptor("text", beanClass);
	    defProperty.setBound(true);
	    // Marked bound and constrained, so tools expect change and veto notifications for this
	    // property.
	    defProperty.setConstrained(true);
	    defProperty.setDisplayName(prop.getString("text"));

	    PropertyDescriptor textColor = new PropertyDescriptor("textColor", beanClass);
	    textColor.setBound(true);
	    textColor.setConstrained(true);
	    textColor.setDisplayName(prop.getString("textColor"));

	    PropertyDescriptor alignStyle = new PropertyDescriptor("alignStyle", beanClass);
	    alignStyle.setBound(true);
	    alignStyle.setConstrained(true);
	    alignStyle.setDisplayName(prop.getString("alignStyle"));
	    // ENUMERATION maps names to the int values an editor offers, so choosing ALIGN_CENTERED
	    // stores 1.
	    alignStyle.setValue("ENUMERATION", "ALIGN_LEFT=0, ALIGN_CENTERED=1, ALIGN_RIGHT=2");
	    
	    PropertyDescriptor verticalAlignStyle = new PropertyDescriptor("verticalAlignStyle", beanClass);
	    verticalAlignStyle.setBound(true);
	    verticalAlignStyle.setConstrained(true);
	    verticalAlignStyle.setDisplayName(prop.getString("verticalAlignStyle"));
	    verticalAlignStyle.setValue("ENUMERATION", "ALIGN_TOP=0, ALIGN_CENTERED=1, ALIGN_BOTTOM=2");
	    
	    PropertyDescriptor background = new PropertyDescriptor("background", beanClass);
			// The inherited background and foreground properties are hidden, leaving textColor as
			// the visible color setting.
			background.setHidden( true );
			PropertyDescriptor foreground = new PropertyDescriptor("foreground", beanClass);
			foreground.setHidden( true );
			
	    // Order matters: getDefaultPropertyIndex points at position 0, which is the text property.
	    PropertyDescriptor[] rv = {defProperty, textColor, alignStyle, verticalAlignStyle, background, foreground};
	    return (rv);
	  }
	  catch (IntrospectionException ex)
	  {
	    throw new Error(ex.toString());
	  }
	}
	
	/**
	 * Class caches filled the first time each is needed; once set, later lookups skip
	 * Class.forName.
	 */
	static Class labelButtonClass;
	static Class stringClass;
	static Class colorClass;
	
	static Class classForName(String className)
	{
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Turning ClassNotFoundException into NoClassDefFoundError lets a missing class fail
			// inside the static field initializer, which cannot throw a checked exception.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
