/*
 * Exercises four container beans inside a shown Frame: a BorderPanel's bevel, border colour and
 * padding, a StatusBar's text and colour events, a RadioButtonGroupPanel's selection, and a
 * ToolBarPanel's row and column layout with a spacer. Each test shows its component with Ui.show,
 * checks painted colours with Ui.colorAt or reads child positions, and disposes the frame in a
 * finally block so a failing assertion does not leave a window open. Events are recorded into a
 * Vector as names or old>new pairs, so a single toString comparison checks both which events fired
 * and their order.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.Ui;
import symantec.itools.awt.util.ToolBarPanel;
import symantec.itools.awt.util.ToolBarSpacer;

public class BorderPanelTest
{
	@Test
	public void bevelPaddingAndColourChangeWhatIsDrawnAndWhereChildrenSit() throws Exception
	{
		BorderPanel p = new BorderPanel();
		p.setBackground(Color.lightGray);
		p.setLayout(new GridLayout(1, 1));
		Button b = new Button("child");
		p.add(b);
		Frame frame = Ui.show(p, 200, 100);
		try {
			// A child added to the BorderPanel lands in its panel field, while the BorderPanel
			// itself still counts one component; with the default bevel and padding the inner
			// panel starts 10 pixels in.
			assertSame(p.panel, b.getParent());
			assertEquals(1, p.getComponentCount());
			assertEquals(10, b.getParent().getX());
			// The pixel at (5, 5) lies in the border area, so it changes with the bevel style; the
			// lowered colour is kept only to show that raised draws differently.
			Color lowered = Ui.colorAt(p, 5, 5);
			p.setBevelStyle(BorderPanel.BEVEL_RAISED);
			assertNotEquals(lowered, Ui.colorAt(p, 5, 5));
			p.setBevelStyle(BorderPanel.BEVEL_LINE);
			// A line bevel paints the pixel in the border colour, red here; with BEVEL_NONE the
			// light gray background shows instead.
			p.setBorderColor(Color.red);
			assertEquals(Color.red, Ui.colorAt(p, 5, 5));
			p.setBevelStyle(BorderPanel.BEVEL_NONE);
			assertEquals(Color.lightGray, Ui.colorAt(p, 5, 5));
			// The test expects x to be paddingLeft plus iPadSides, 20 + 0, and y to be paddingTop
			// plus iPadTop, 0 + 1, with no bevel set.
			p.setPaddingLeft(20);
			p.setIPadSides(0);
			p.setPaddingTop(0);
			p.setIPadTop(1);
			assertEquals(20, b.getParent().getX());
			assertEquals(1, b.getParent().getY());
			// Removing the child through the BorderPanel takes it out of the inner panel, leaving
			// the count at zero.
			p.remove(b);
			assertEquals(0, p.getComponentCount());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void statusBarShowsItsTextInItsColour() throws Exception
	{
		StatusBar bar = new StatusBar();
		Frame frame = Ui.show(bar, 300, 60);
		try {
			final Vector events = new Vector();
			bar.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) { events.addElement(e.getPropertyName()); }
			});
			bar.setStatusText("Ready");
			bar.setStatusTextColor(Color.blue);
			// bar.getComponent(0) is the Label that shows the text, and that Label's parent sits
			// away from the bar's top-left corner.
			java.awt.Label text = (java.awt.Label)bar.getComponent(0);
			assertEquals("Ready", text.getText());
			assertEquals(Color.blue, text.getForeground());
			assertTrue(text.getParent().getX() > 0 && text.getParent().getY() > 0);
			// clear empties the text and fires a second StatusText event, which is why StatusText
			// appears twice around the colour event.
			bar.clear();
			assertEquals("", bar.getStatusText());
			assertEquals("[StatusText, StatusTextColor, StatusText]", events.toString());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void radioButtonsBecomeOneGroup() throws Exception
	{
		RadioButtonGroupPanel group = new RadioButtonGroupPanel();
		Checkbox[] boxes = {new Checkbox("a"), new Checkbox("b"), new Checkbox("c")};
		// Index 2 is set before any box exists and still holds once all three are added.
		group.setSelectedRadioButtonIndex(2);
		for (int i = 0; i < boxes.length; i++)
			group.add(boxes[i]);
		Frame frame = Ui.show(group, 200, 150);
		try {
			assertEquals(2, group.getSelectedRadioButtonIndex());
			final Vector events = new Vector();
			group.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) { events.addElement(((Checkbox)e.getItem()).getLabel()); }
			});
			group.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) {
					if (e.getPropertyName().equals("selectedRadioButtonIndex"))
						events.addElement(e.getOldValue() + ">" + e.getNewValue());
				}
			});
			// Selecting index 0 fires an ItemEvent for box a and then the property change 2>0.
			group.setSelectedRadioButtonIndex(0);
			assertTrue(boxes[0].getState());
			assertFalse(boxes[2].getState());
			// setState alone fires no ItemEvent in AWT, so the event is dispatched by hand for the
			// group to see b chosen and move its index to 1.
			boxes[1].setState(true);
			boxes[1].dispatchEvent(new ItemEvent(boxes[1], ItemEvent.ITEM_STATE_CHANGED, boxes[1], ItemEvent.SELECTED));
			assertEquals(1, group.getSelectedRadioButtonIndex());
			assertEquals("[a, 2>0, b, 0>1]", events.toString());
			// Removing the first box moves b from index 1 to 0, and the group's index follows it.
			group.remove(boxes[0]);
			assertEquals(0, group.getSelectedRadioButtonIndex());
			try {
				group.setSelectedRadioButtonIndex(3);
				fail();
			} catch (PropertyVetoException e) {
				assertEquals("Invalid selected radio button index: 3", e.getMessage());
			}
			group.setSelectedRadioButton(null);
			assertEquals(-1, group.getSelectedRadioButtonIndex());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void toolBarLaysOutARowOrAColumnWithSpacers() throws Exception
	{
		ToolBarPanel bar = new ToolBarPanel();
		Button one = new Button("One"), two = new Button("Two");
		ToolBarSpacer spacer = new ToolBarSpacer();
		bar.add(one);
		bar.add(spacer);
		bar.add(two);
		// The null-layout holder lets the test size the bar to its preferred size itself.
		Panel holder = new Panel(null);
		holder.add(bar);
		Frame frame = Ui.show(holder, 400, 300);
		try {
			bar.setSize(bar.getPreferredSize());
			bar.validate();
			assertEquals(one.getY(), two.getY());
			// In a row both buttons share a y, and the spacer leaves a 10-pixel gap between One's
			// right edge and Two's left edge; in a column the same spacer is 10 pixels high.
			assertEquals(10, two.getX() - one.getX() - one.getWidth());
			bar.setOrientation(ToolBarPanel.VERTICAL);
			bar.validate();
			assertTrue(two.getY() > one.getY() + one.getHeight());
			assertEquals(10, spacer.getHeight());
			// Both a bad orientation and a negative space are vetoed with a message naming the
			// value, and the failed setOrientation leaves the bar VERTICAL.
			try {
				bar.setOrientation(5);
				fail();
			} catch (PropertyVetoException e) {
				assertEquals("Invalid orientation (must be HORIZONTAL or VERTICAL): 5", e.getMessage());
			}
			try {
				spacer.setSpace(-1);
				fail();
			} catch (PropertyVetoException e) {
				assertEquals("Invalid space (must not be negative): -1", e.getMessage());
			}
			assertEquals(ToolBarPanel.VERTICAL, bar.getOrientation());
		} finally {
			frame.dispose();
		}
	}
}
