/*
 * Supplies JavaBeans design-time metadata for the Wizard component: a bean descriptor with palette
 * placement, icons, method descriptors tagged with visual-connection entries, and a short list of
 * property descriptors. The Wizard class is resolved by name into a static field when this class
 * initializes, and every method works from that one Class object. Features of Wizard's superclass
 * come from introspecting it, and that result goes both into getAdditionalBeanInfo and into the
 * bean descriptor. Display strings are looked up in resource bundles on each call. Reflective and
 * introspection failures are rethrown as Errors, so no partial metadata is ever returned.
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
 * Extends SimpleBeanInfo, so any query not overridden here gets its default answer and the
 * Introspector derives that part itself.
 */
public class WizardBeanInfo extends SimpleBeanInfo {
	/**
	 * Caches of resolved Class objects, filled on first use by the conditional expressions below
	 * so that later uses reuse the stored value.
	 */
	static Class wizardClass;
	static Class componentClass;

    /**
     * Static initializers run in textual order, so wizardClass is still null here and classForName
     * loads Wizard. A missing class surfaces as NoClassDefFoundError while this BeanInfo class is
     * being initialized.
     */
    private static final Class beanClass = 
		 (wizardClass != null ? wizardClass : (wizardClass = classForName("symantec.itools.awt.Wizard")));

    /**
     * Returns a fresh one-element array holding the introspected info of Wizard's direct
     * superclass, so the features declared there are reported alongside the ones described here.
     */
    public BeanInfo[] getAdditionalBeanInfo() {
		try {
	                BeanInfo[] ret = new BeanInfo[1];
		    ret[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
		    return ret;
		}
		catch (IntrospectionException e) {
		    // The checked IntrospectionException cannot escape this overridden signature, so it is
		    // wrapped in an unchecked Error that carries only its string form.
		    throw new Error(e.toString());
		}
    }

    /**
     * Builds a new descriptor on each call. The localized group name from GroupBundle is used for
     * both folder and toolbar, and a missing bundle or key throws MissingResourceException out of
     * this method.
     */
    public BeanDescriptor getBeanDescriptor() {
		ResourceBundle rb = ResourceBundle.getBundle("symantec.itools.resources.GroupBundle");
		String groupName = rb.getString("GroupAWTAdditions");
		SymantecBeanDescriptor bd = new SymantecBeanDescriptor(beanClass);
		bd.setFolder(groupName);
		bd.setToolbar(groupName);
		bd.setWinHelp("0x60103");
		// Runs the superclass introspection again through getAdditionalBeanInfo and hands the
		// result to the descriptor. A failure there becomes an Error here as well.
		bd.addAdditionalConnections(getAdditionalBeanInfo());
		return bd;
    }

    /**
     * Index 0 selects the first entry returned by getPropertyDescriptors, which is the hidden
     * read-only selectedIndex property, so reordering that array changes the default.
     */
    public int getDefaultPropertyIndex() {
		return 0;
    }

    /**
     * The two 16x16 kinds share one image and the two 32x32 kinds share another, so color and mono
     * requests get the same picture. Any other type yields null, and so does an image that
     * loadImage cannot find.
     */
    public Image getIcon(int type) {
	Image img = null;
	if (type == BeanInfo.ICON_COLOR_16x16 ||
	    type == BeanInfo.ICON_MONO_16x16) {
	    img = loadImage("WizardC16.gif");
	}
	else if (type == BeanInfo.ICON_COLOR_32x32 ||
		 type == BeanInfo.ICON_MONO_32x32) {
	    img = loadImage("WizardC32.gif");
	}
	return img;
    }

    /**
     * Builds one descriptor per Wizard method, each looked up by exact name and parameter types
     * and tagged under the key "CONNECTIONS" with a Vector of ConnectionDescriptor entries. The
     * returned array keeps the order of the blocks below. Each block has its own try, so the Error
     * it throws carries a label for the block whose lookup or resource key failed.
     */
    public MethodDescriptor[] getMethodDescriptors() {
		Class args[];
		MethodDescriptor md;
		Vector descrVec = new Vector();
		Vector connectorsVec;
		ConnectionDescriptor cd;
		ResourceBundle rb = 
       ResourceBundle.getBundle("symantec.itools.resources.ConnBundle");

		// A null args array makes getMethod match the public no-argument method. The
		// ConnectionDescriptor arguments give the direction, the value type and a code template
		// with a %name% placeholder.
		try {
		    args = null;
		    // getMethod finds only public methods, inherited ones included. NoSuchMethodException
		    // lands in the catch and becomes an Error.
		    md = new MethodDescriptor(beanClass.getMethod("getSelectedIndex", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"output",
				"int", 
				"",
				"%name%.getSelectedIndex()", 
				  rb.getString("SetSelectedIndex"));

			connectorsVec.addElement(cd);
			// Only one connection is stored here; the Vector can hold several, which the boolean
			// setters below make use of.
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("getSelectedIndex:: " + e.toString()); }

		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("getPageCount", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"output",
				"int", 
				"",
				"%name%.getPageCount()", 
				  rb.getString("GetPageCount"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("getPageCount:: " + e.toString()); }

		// Action methods are marked "input" with type "void", and their templates are complete
		// statements ending in a semicolon, unlike the "output" getters whose templates are bare
		// expressions.
		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("goPrevious", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.goPrevious();", 
				  rb.getString("GoPrevious"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("goPrevious:: " + e.toString()); }

		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("goNext", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.goNext();", 
				  rb.getString("GoNext"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("goNext:: " + e.toString()); }

		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("doFinish", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.doFinish();", 
				  rb.getString("DoFinish"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("doFinish:: " + e.toString()); }

		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("doCancel", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.doCancel();", 
				  rb.getString("DoCancel"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("doCancel:: " + e.toString()); }

		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("doHelp", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.doHelp();", 
				  rb.getString("DoHelp"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("doHelp:: " + e.toString()); }

		try {
		    args = null;
		    md = new MethodDescriptor(beanClass.getMethod("updateButtonsState", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.updateButtonsState();", 
				  rb.getString("SetButtonsState"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("updateButtonsState:: " + e.toString()); }

		// Setters taking a boolean get two connections, one template each for true and false, so a
		// designer picks a fixed value instead of supplying an argument. The Class array must hold
		// boolean.class exactly, since getMethod does not match Boolean.
		try {
		    args = new Class[1];
		    args[0] = boolean.class;
		    md = new MethodDescriptor(beanClass.getMethod("setPreviousEnabled", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setPreviousEnabled(true);", 
				  rb.getString("SetPreviousEnabledTrue"));

			connectorsVec.addElement(cd);
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setPreviousEnabled(false);", 
				  rb.getString("SetPreviousEnabledFalse"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setPreviousEnabled:: " + e.toString()); }

		try {
		    args = new Class[1];
		    args[0] = boolean.class;
		    md = new MethodDescriptor(beanClass.getMethod("setNextEnabled", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setNextEnabled(true);", 
				  rb.getString("SetNextEnabledTrue"));

			connectorsVec.addElement(cd);
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setNextEnabled(false);", 
				  rb.getString("SetNextEnabledFalse"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setNextEnabled:: " + e.toString()); }

		try {
		    args = new Class[1];
		    args[0] = boolean.class;
		    md = new MethodDescriptor(beanClass.getMethod("setFinishEnabled", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setFinishEnabled(true);", 
				  rb.getString("SetFinishEnabledTrue"));

			connectorsVec.addElement(cd);
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setFinishEnabled(false);", 
				  rb.getString("SetFinishEnabledFalse"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setFinishEnabled:: " + e.toString()); }

		try {
		    args = new Class[1];
		    args[0] = boolean.class;
		    md = new MethodDescriptor(beanClass.getMethod("setCancelEnabled", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setCancelEnabled(true);", 
				  rb.getString("SetCancelEnabledTrue"));

			connectorsVec.addElement(cd);
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setCancelEnabled(false);", 
				  rb.getString("SetCancelEnabledFalse"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setCancelEnabled:: " + e.toString()); }

		try {
		    args = new Class[1];
		    args[0] = boolean.class;
		    md = new MethodDescriptor(beanClass.getMethod("setHelpEnabled", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setHelpEnabled(true);", 
				  rb.getString("SetHelpEnabledTrue"));

			connectorsVec.addElement(cd);
			
			cd = new ConnectionDescriptor(
				"input",
				"void", 
				"",
				"%name%.setHelpEnabled(false);", 
				  rb.getString("SetHelpEnabledFalse"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setHelpEnabled:: " + e.toString()); }

		// Setters taking an int get a single connection whose template carries an %arg%
		// placeholder in place of a fixed value.
		try {
		    args = new Class[1];
		    args[0] = int.class;
		    md = new MethodDescriptor(beanClass.getMethod("setNextPageIndex", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"int", 
				"",
				"%name%.setNextPageIndex(%arg%);", 
				  rb.getString("SetNextPageIndex"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setNextPageName:: " + e.toString()); }

		try {
		    args = new Class[1];
		    args[0] = int.class;
		    md = new MethodDescriptor(beanClass.getMethod("setPreviousPageIndex", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"int", 
				"",
				"%name%.setPreviousPageIndex(%arg%);", 
				  rb.getString("SetPreviousPageIndex"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setPreviousPageName:: " + e.toString()); }

		try {
		    args = new Class[1];
                    // Resolved lazily on first use and cached in componentClass, so the next block
                    // reuses it. getMethod requires the declared parameter type to be exactly
                    // java.awt.Component, not a subclass.
                    args[0] = (componentClass != null ? componentClass : (componentClass = classForName("java.awt.Component")));
		    md = new MethodDescriptor(beanClass.getMethod("setNextPage", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"java.awt.Component", 
				"",
				"%name%.setNextPage(%arg%);", 
				  rb.getString("SetNextPage"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setNextPage:: " + e.toString()); }

		try {
		    args = new Class[1];
                    args[0] = (componentClass != null ? componentClass : (componentClass = classForName("java.awt.Component")));
		    md = new MethodDescriptor(beanClass.getMethod("setPreviousPage", args));
		    connectorsVec = new Vector();
			
			cd = new ConnectionDescriptor(
				"input",
				"java.awt.Component", 
				"",
				"%name%.setPreviousPage(%arg%);", 
				  rb.getString("SetPreviousPage"));

			connectorsVec.addElement(cd);
			md.setValue("CONNECTIONS", connectorsVec);
		    descrVec.addElement(md);
		}
		catch (Exception e) { throw new Error("setPreviousPage:: " + e.toString()); }

		// copyInto fills an array sized to the Vector. Because any failed block throws, a returned
		// array always holds all 17 descriptors.
		MethodDescriptor mds[] = new MethodDescriptor[descrVec.size()];
		descrVec.copyInto(mds);
		return mds;
    }

    /**
     * Describes six properties in a fixed order that getDefaultPropertyIndex relies on. A missing
     * accessor makes a PropertyDescriptor constructor throw IntrospectionException, which is
     * rethrown as an Error.
     */
    public PropertyDescriptor[] getPropertyDescriptors() {
	ResourceBundle rb = 
	ResourceBundle.getBundle("symantec.itools.resources.PropBundle");

	try {
	    // A null write-method name makes selectedIndex read-only. It is also hidden from the
	    // property sheet while still flagged bound.
	    PropertyDescriptor pd = new PropertyDescriptor
	    ("selectedIndex",beanClass, "getSelectedIndex", null);
	    pd.setBound(true);
	    pd.setDisplayName( rb.getString("SelectedIndex"));
	    pd.setHidden(true);

	    // The two-argument constructor expects Wizard to expose isHelpButtonVisible or
	    // getHelpButtonVisible together with setHelpButtonVisible. The bound and constrained flags
	    // advertise property-change and vetoable-change events.
	    PropertyDescriptor helpButtonVisible = new PropertyDescriptor
	    ("helpButtonVisible", beanClass);
	    helpButtonVisible.setBound(true);
	    helpButtonVisible.setConstrained(true);
	    helpButtonVisible.setDisplayName(
	    	rb.getString("HelpButtonVisible"));

	    PropertyDescriptor combinedButton = new PropertyDescriptor
	    ("combinedButton", beanClass);
	    combinedButton.setBound(true);
	    combinedButton.setConstrained(true);
	    combinedButton.setDisplayName( rb.getString("CombinedButton"));

	    PropertyDescriptor buttonsAlignment = new PropertyDescriptor
	    ("buttonsAlignment", beanClass);
	    buttonsAlignment.setBound(true);
	    buttonsAlignment.setConstrained(true);
	    buttonsAlignment.setDisplayName
	    	( rb.getString("ButtonsAlignment"));
	    // The ENUMERATION attribute is a comma-separated list of NAME=value pairs, here mapping
	    // three alignment names to the ints 0 to 2 for an editor to offer as choices.
	    buttonsAlignment.setValue("ENUMERATION", 
	    	"LEFT=0, CENTER=1, RIGHT=2");

	    PropertyDescriptor pageCount = new PropertyDescriptor
	    ("pageCount", beanClass, "getPageCount", null);
	    pageCount.setBound(true);
	    pageCount.setDisplayName(rb.getString("PageCount"));
	    pageCount.setHidden(true);

	    // Described only so that it can be marked hidden, which keeps layout off the property
	    // sheet.
	    PropertyDescriptor layout = new PropertyDescriptor
	    ("layout", beanClass);
	    layout.setHidden(true);

	    PropertyDescriptor pds[] =	{ pd,
				          helpButtonVisible,
				          combinedButton,
				          buttonsAlignment,
				          pageCount,
				          layout
	    };

	    return pds;
	}
	catch (IntrospectionException e) {
	    throw new Error(e.toString());
	}
    }

      //
      // Utility Methods
      //

    static Class classForName(String clsName) {
	 // Turns the checked ClassNotFoundException into NoClassDefFoundError so this helper can run
	 // inside a static field initializer, which may not throw checked exceptions.
	 try {
	     return Class.forName(clsName);
	 } catch (ClassNotFoundException ex) {
	     throw new NoClassDefFoundError (ex.getMessage());
	 }
    }
    
  }
