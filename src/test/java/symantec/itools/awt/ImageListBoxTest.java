/*
 * Tests the ImageListBox bean: selection and events by mouse and keys, multiple selection with
 * Shift and Ctrl, keeping the selection when items above it are deleted, and item images, disabled
 * items and scrolling. list builds a box of n items named from Item 0 upward, shows it and paints
 * it once; close disposes the frame after each test.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;
import symantec.itools.Ui;

public class ImageListBoxTest
{
	private Frame frame;

	@After
	public void close()
	{
		frame.dispose();
	}

	private ImageListBox list(int n, boolean multiple) throws Exception
	{
		ImageListBox l = new ImageListBox();
		l.setMultipleSelections(multiple);
		for (int i = 0; i < n; i++)
			l.addItem("Item " + i);
		frame = Ui.show(l, 300, 200);
		Ui.paint(l);
		return l;
	}

	private static void clickRow(ImageListBox l, int row, int modifiers)
	{
		// Rows start below a 2-pixel edge and x = 60 falls on the text; with a cell height of 16,
		// row 2 is hit at y = 2 + 32 + 8 = 42.
		int y = 2 + row * l.getCellHeight() + l.getCellHeight() / 2;
		Ui.mouse(l, MouseEvent.MOUSE_PRESSED, 60, y, modifiers);
		Ui.mouse(l, MouseEvent.MOUSE_RELEASED, 60, y, modifiers);
	}

	@Test
	public void mouseAndKeysSelectAndFireTheirEvents() throws Exception
	{
		ImageListBox l = list(30, false);
		final Vector events = new Vector();
		l.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) { events.addElement("item"); }
		});
		l.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { events.addElement(e.getActionCommand()); }
		});
		clickRow(l, 2, 0);
		assertEquals("Item 2", l.getSelectedItem());
		// A second click on the selected row fires DoubleClicked and no second item event.
		clickRow(l, 2, 0);
		assertEquals("[item, DoubleClicked]", events.toString());
		l.select(20);
		Ui.paint(l);
		// rows is how many whole cells fit between the 2-pixel edges; selecting item 20 must
		// scroll it into view.
		int rows = (l.getHeight() - 4) / l.getCellHeight();
		assertTrue(l.getTopRow() + rows > 20);
		Ui.key(l, KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED);
		assertEquals(21, l.getSelectedIndex());
		Ui.key(l, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, l.getSelectedIndex());
		assertEquals(0, l.getTopRow());
		l.deselect(0);
		assertEquals(-1, l.getSelectedIndex());
		assertEquals(0, l.getSelectedIndexes().length);
		// Index 99 is past the 30 items, so selecting it leaves the top row at 0.
		l.select(99);
		assertEquals(0, l.getTopRow());
		Ui.idle();
		l.setTopRow(9);
		Ui.idle();
		// setTopRow also moves the vertical scrollbar, seen once the event queue has drained.
		assertEquals(9, l.VBar.getValue());
	}

	@Test
	public void multipleSelectionWithShiftAndControl() throws Exception
	{
		ImageListBox l = list(8, true);
		clickRow(l, 1, 0);
		// A Ctrl click toggles one row; a Shift click selects the range from row 3 to 6 in place
		// of the rest; Shift with Ctrl adds the range down to row 0 to what is selected.
		clickRow(l, 3, InputEvent.CTRL_MASK);
		assertEquals("[1, 3]", Arrays.toString(l.getSelectedIndexes()));
		clickRow(l, 3, InputEvent.CTRL_MASK);
		assertEquals("[1]", Arrays.toString(l.getSelectedIndexes()));
		clickRow(l, 3, InputEvent.CTRL_MASK);
		clickRow(l, 6, InputEvent.SHIFT_MASK);
		assertEquals("[3, 4, 5, 6]", Arrays.toString(l.getSelectedIndexes()));
		clickRow(l, 0, InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK);
		assertEquals("[0, 1, 2, 3, 4, 5, 6]", Arrays.toString(l.getSelectedIndexes()));
		l.deselect(6);
		assertEquals("[0, 1, 2, 3, 4, 5]", Arrays.toString(l.getSelectedIndexes()));
		// selectAll skips the disabled item 7, so only 0 to 6 end up selected.
		l.disable(7);
		l.selectAll();
		assertEquals("[0, 1, 2, 3, 4, 5, 6]", Arrays.toString(l.getSelectedIndexes()));
		assertFalse(l.isSelected(7));
	}

	@Test
	public void deletingItemsAboveTheSelectionKeepsIt() throws Exception
	{
		ImageListBox l = list(6, false);
		l.select(5);
		// Deleting items above the selection moves its index down: Item 5 goes from 5 to 4, then
		// to 2 once delItems(0, 1) removes two more.
		l.delItem(0);
		assertEquals("Item 5", l.getSelectedItem());
		l.delItems(0, 1);
		assertEquals(2, l.getSelectedIndex());
		assertEquals("Item 5", l.getSelectedItem());
	}

	@Test
	public void itemsShowImagesAndDisabledTextAndScroll() throws Exception
	{
		ImageListBox l = list(0, false);
		for (int i = 0; i < 30; i++)
			l.addItem("Item " + i + (i == 4 ? " with a text too long for the width of this list box" : ""));
		l.setImageURL(0, Ui.imageFile(Color.red, 16, 16));
		l.disable(1);
		Ui.paint(l);
		assertNotNull(l.getImage(0));
		Ui.idle();
		// At x = 12 in the middle of the first row, item 0's red image must show once it has
		// loaded.
		assertEquals(Color.red, Ui.colorAt(l, 12, 2 + l.getCellHeight() / 2));
		assertTrue(l.isShowHorizontalScroll());
		l.delItem(29);
		Ui.paint(l);
		assertTrue(l.HBar.isVisible());
		// A top row set near or past the end must not go negative, and deleting items 10 to 28
		// brings it back to 0.
		l.setTopRow(28);
		Ui.paint(l);
		assertTrue(l.getTopRow() >= 0);
		l.setTopRow(29);
		l.delItems(10, 28);
		Ui.paint(l);
		assertEquals(0, l.getTopRow());
	}
}
