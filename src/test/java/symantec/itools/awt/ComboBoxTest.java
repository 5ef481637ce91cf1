/*
 * Tests the ComboBox bean with three items, the first carrying a 16-pixel red image, in a
 * null-layout panel: dropping and picking from its list by mouse and keys, searching as text is
 * typed, and keeping the edit box, list and arrow in step as items and selection change. Action
 * commands go into actions, and close disposes the frame after each test.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;
import symantec.itools.Ui;

public class ComboBoxTest
{
	private Frame frame;
	private final Vector actions = new Vector();

	@After
	public void close()
	{
		frame.dispose();
	}

	private ComboBox combo(boolean editable, boolean searchable) throws Exception
	{
		ComboBox c = new ComboBox(editable, searchable);
		c.addItem(Toolkit.getDefaultToolkit().getImage(Ui.imageFile(Color.red, 16, 16)), "Apple");
		c.addItem("Banana");
		c.addItem("Cherry");
		Panel p = new Panel(null);
		p.add(c);
		c.setBounds(10, 10, 150, 25);
		c.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions.addElement(e.getActionCommand()); }
		});
		frame = Ui.show(p, 300, 250);
		return c;
	}

	/**
	 * Clicks the arrow, waits for the event queue, paints the list once and moves the pointer into
	 * it before any row is clicked.
	 */
	private static void drop(ComboBox c)
	{
		Ui.idle();
		Ui.click(c.arrow, 5, 5);
		Ui.idle();
		Ui.paint(c.list);
		Ui.mouse(c.list, MouseEvent.MOUSE_ENTERED, 20, 5);
	}

	private static void clickRow(ComboBox c, int row, int x)
	{
		// Row centres start below a 2-pixel edge: with a cell height of 16, row 1 is hit at y = 2
		// + 16 + 8 = 26.
		int y = 2 + row * c.list.getCellHeight() + c.list.getCellHeight() / 2;
		Ui.mouse(c.list, MouseEvent.MOUSE_PRESSED, x, y);
		Ui.mouse(c.list, MouseEvent.MOUSE_RELEASED, x, y);
	}

	@Test
	public void theArrowDropsTheListAndAPickFillsTheBox() throws Exception
	{
		ComboBox c = combo(false, false);
		drop(c);
		assertTrue(c.isListDown());
		// A mouse pick fills the box, closes the list and fires one action with a null command.
		clickRow(c, 1, 60);
		assertEquals("Banana", c.getText());
		assertFalse(c.isListDown());
		assertEquals("[null]", actions.toString());
		drop(c);
		// Clicking at x = 8 on row 0 lands on its image, which adds an ImageSelected action before
		// the null one.
		clickRow(c, 0, 8);
		assertEquals("[null, ImageSelected, null]", actions.toString());
		drop(c);
		// Down moves the pick to Banana while the list stays open; Enter closes it and fires the
		// fourth action.
		Ui.key(c.list, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertTrue(c.isListDown());
		assertEquals("Banana", c.getText());
		Ui.key(c.list, KeyEvent.VK_ENTER, '\n');
		assertFalse(c.isListDown());
		assertEquals("Banana", c.getText());
		assertEquals(4, actions.size());
	}

	@Test
	public void typingInASearchableComboFindsTheItem() throws Exception
	{
		ComboBox c = combo(false, true);
		c.setCaseSensitive(false);
		// The edit box holds "ch" with the caret at its end before h is sent; with case
		// sensitivity off the search must settle on Cherry at index 2.
		c.editBox.setText("ch");
		c.editBox.select(2, 2);
		Ui.key(c.editBox, KeyEvent.VK_H, 'h');
		assertEquals("Cherry", c.getText());
		assertEquals(2, c.getSelectedIndex());
	}

	@Test
	public void selectionAndItemsKeepBoxListAndArrowInStep() throws Exception
	{
		ComboBox c = combo(true, false);
		c.select(1);
		assertEquals("Banana", c.getText());
		// Index 3 is past the last item and leaves Banana shown; deselecting the selected item
		// empties the box.
		c.select(3);
		assertEquals("Banana", c.getText());
		c.deselect(1);
		assertEquals("", c.getText());
		c.select("Cherry");
		assertEquals("Cherry", c.getText());
		c.delItem(0);
		assertEquals(2, c.countItems());
		assertTrue(c.arrow.isEnabled());
		c.setListDown(true);
		// clear removes every item, closes the open list and disables the arrow; adding an item
		// enables it again.
		c.clear();
		assertFalse(c.arrow.isEnabled());
		assertFalse(c.isListDown());
		assertEquals("", c.getText());
		c.addItem("Date");
		assertTrue(c.arrow.isEnabled());
	}
}
