/*
 * Checks each listed bean's BeanInfo as a builder tool would read it. It loads the bean and its
 * BeanInfo class, compares the class with the Introspector's descriptor and checks the properties,
 * the icons and the connection entries each descriptor carries. Connections from all beans are
 * added up and must be more than the number of beans.
 */
package symantec.itools.beans;

import static org.junit.Assert.*;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.FeatureDescriptor;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.util.Vector;
import org.junit.Test;

/**
 * Reads every bean's BeanInfo as a visual builder does.
 */
public class BeanInfoTest
{
	/**
	 * Fully qualified names; each bean's BeanInfo class must be the same name with BeanInfo added.
	 */
	static final String[] BEANS = {
		"geo.emblaze.Emblaze20",
		"symantec.itools.awt.DirectionButton",
		"symantec.itools.awt.FormattedTextField",
		"symantec.itools.awt.ImageButton",
		"symantec.itools.awt.ImageHTMLLink",
		"symantec.itools.awt.ImagePanel",
		"symantec.itools.awt.InvisibleButton",
		"symantec.itools.awt.LabelButton",
		"symantec.itools.awt.LabelHTMLLink",
		"symantec.itools.awt.MultiList",
		"symantec.itools.awt.RadioButtonGroupPanel",
		"symantec.itools.awt.RollOverButton",
		"symantec.itools.awt.ScrollingPanel",
		"symantec.itools.awt.SplitterPanel",
		"symantec.itools.awt.StateCheckBox",
		"symantec.itools.awt.StatusBar",
		"symantec.itools.awt.TabPanel",
		"symantec.itools.awt.TreeView",
		"symantec.itools.awt.VerticalSlider",
		"symantec.itools.awt.Wizard",
		"symantec.itools.awt.WrappingLabel",
		"symantec.itools.awt.util.ToolBarPanel",
		"symantec.itools.awt.util.ToolBarSpacer",
		"symantec.itools.multimedia.Animator",
		"symantec.itools.multimedia.Firework",
		"symantec.itools.multimedia.ScrollingText",
	};

	/**
	 * Counts the ConnectionDescriptor entries held under CONNECTIONS in each descriptor, checking
	 * each has a display name; a null array or missing value counts as 0.
	 */
	private static int connections(FeatureDescriptor[] fds)
	{
		int n = 0;
		for (int i = 0; fds != null && i < fds.length; i++) {
			Vector v = (Vector)fds[i].getValue("CONNECTIONS");
			for (int j = 0; v != null && j < v.size(); j++, n++)
				assertNotNull(((ConnectionDescriptor)v.elementAt(j)).getDisplayName());
		}
		return n;
	}

	@Test
	public void everyBeanInfoDescribesItsBean() throws Exception
	{
		int connections = 0;
		for (int i = 0; i < BEANS.length; i++) {
			Class bean = Class.forName(BEANS[i]);
			BeanInfo own = (BeanInfo)Class.forName(BEANS[i] + "BeanInfo").getDeclaredConstructor().newInstance();
			BeanInfo info = Introspector.getBeanInfo(bean);
			String name = BEANS[i];
			// The cast fails if the Introspector did not use a SymantecBeanDescriptor.
			SymantecBeanDescriptor bd = (SymantecBeanDescriptor)info.getBeanDescriptor();
			assertSame(name, bean, bd.getBeanClass());
			assertNotNull(name, bd.getValue("FOLDER"));
			PropertyDescriptor[] props = own.getPropertyDescriptors();
			for (int p = 0; props != null && p < props.length; p++) {
				// Every declared property needs a getter and a display name.
				assertNotNull(name + "." + props[p].getName(), props[p].getReadMethod());
				assertNotNull(name + "." + props[p].getName(), props[p].getDisplayName());
			}
			MethodDescriptor[] methods = own.getMethodDescriptors();
			connections += connections(new FeatureDescriptor[] {bd}) + connections(methods) + connections(props);
			assertTrue(name, info.getPropertyDescriptors().length > 0);
			Image small = own.getIcon(BeanInfo.ICON_COLOR_16x16), large = own.getIcon(BeanInfo.ICON_MONO_32x32);
			// ImageIcon waits for the image to load, so its width can be checked against the
			// requested icon size.
			assertEquals(name, 16, new javax.swing.ImageIcon(small).getIconWidth());
			assertEquals(name, 32, new javax.swing.ImageIcon(large).getIconWidth());
		}
		assertTrue(connections > BEANS.length);
	}
}
