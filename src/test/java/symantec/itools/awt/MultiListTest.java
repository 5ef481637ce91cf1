/*
 * Tests MultiList, a multi-column list whose items are given as semicolon-separated strings. It
 * checks painting of cells and headings in their colours and alignments, scrolling, and clearing.
 * It also covers row selection by mouse clicks and sorting when a heading is clicked. The list
 * helper builds a shown two-column list and keeps its frame so close can dispose it after each
 * test; click and firstX turn rows into mouse positions and find painted pixels.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import symantec.itools.Ui;
import symantec.itools.awt.multiList.CompareTextAndImageCells;
import symantec.itools.awt.multiList.TextAndImageCell;

public class MultiListTest
{
	private Frame frame;

	@After
	public void close()
	{
		frame.dispose();
	}

	private MultiList list() throws Exception
	{
		MultiList m = new MultiList();
		m.setHeadings(new String[] {"Name", "Qty"});
		m.setColumnSizes(new int[] {100, 60});
		m.setListItems(new String[] {"Pear;3", "Apple;10", "Orange;5"});
		frame = Ui.show(m, 300, 200);
		return m;
	}

	/**
	 * A negative row means the heading, clicked 5 pixels from the top; otherwise y lands 3 pixels
	 * into the row, e.g. row 1 with heading height 20 and row height 16 gives 39.
	 */
	private static void click(MultiList m, int x, int row)
	{
		int y = row < 0 ? 5 : m.getHeadingHeight() + row * m.getRowHeight() + 3;
		Ui.mouse(m, MouseEvent.MOUSE_PRESSED, x, y);
		Ui.mouse(m, MouseEvent.MOUSE_RELEASED, x, y);
	}

	/**
	 * Scans column by column from x0, so it returns the smallest x in the box holding colour c, or
	 * -1 if no pixel matches.
	 */
	private static int firstX(BufferedImage img, Color c, int y0, int y1, int x0, int x1)
	{
		for (int x = x0; x < x1; x++)
			for (int y = y0; y < y1; y++)
				if (img.getRGB(x, y) == c.getRGB())
					return x;
		return -1;
	}

	@Test
	public void showsItsRowsUnderTheHeadingsInTheirColoursAndAlignments() throws Exception
	{
		MultiList m = list();
		m.setCellFg(Color.blue);
		m.setHeadingFg(Color.red);
		assertEquals("[Pear;3, Apple;10, Orange;5]", Arrays.toString(m.getListItems()));
		int y0 = m.getHeadingHeight(), y1 = y0 + m.getRowHeight();
		int[] starts = new int[3];
		// The loop uses LEFT through RIGHT as indexes into starts, so those constants must lie in
		// 0..2; column 1 spans x 100 to 160.
		for (int align = MultiList.LEFT; align <= MultiList.RIGHT; align++) {
			m.setColumnAlignment(1, align);
			starts[align] = firstX(Ui.paint(m), Color.blue, y0, y1, 100, 160);
		}
		assertTrue(Arrays.toString(starts), 100 <= starts[0] && starts[0] < starts[1] && starts[1] < starts[2]);
		// The heading text of column 0 must start more than 20 pixels in, so it is not drawn at
		// the left edge.
		assertTrue(firstX(Ui.paint(m), Color.red, 0, y0, 0, 100) > 20);
		String[] items = new String[60];
		Arrays.fill(items, "Fig;1");
		m.setListItems(Arrays.copyOf(items, 30));
		Ui.idle();
		// Growing from 30 to 60 items must raise the scrollbar maximum to the item count.
		m.setListItems(items);
		Ui.idle();
		assertEquals(60, m.scrollbar.getMaximum());
		m.scrollbar.setValue(40);
		// Painting with fewer column sizes than columns while scrolled must not fail.
		m.setColumnSizes(new int[] {100});
		Ui.paint(m);
		m.createColumns(3);
		assertEquals(3, m.getNumberOfCols());
		// Clearing must reset the scroll position and leave no blue cell text anywhere below the
		// heading.
		m.clear();
		Ui.idle();
		assertEquals(0, m.scrollbar.getValue());
		assertEquals(0, m.getListItems().length);
		assertEquals(-1, firstX(Ui.paint(m), Color.blue, y0, 150, 0, 160));
	}

	@Test
	public void clicksSelectRows() throws Exception
	{
		MultiList m = list();
		click(m, 20, 1);
		assertEquals(1, m.getSelectedRow());
		click(m, 20, 2);
		assertEquals(2, m.getSelectedRow());
		assertFalse(m.isSelected(1));
		m.setMultipleMode(true);
		// In multiple mode a click adds to the selection and a second click on the same row
		// removes it.
		click(m, 20, 0);
		assertTrue(m.isSelected(0) && m.isSelected(2));
		click(m, 20, 0);
		assertFalse(m.isSelected(0));
		m.selectAll();
		assertTrue(m.isSelected(0) && m.isSelected(1) && m.isSelected(2));
		m.deselectAll();
		assertEquals(-1, m.getSelectedRow());
		m.setSelectedRow(1);
		assertEquals(1, m.getSelectedRow());
	}

	@Test
	public void aHeadingClickSortsWhenAllowed() throws Exception
	{
		MultiList m = list();
		m.setSelectedRow(0);
		// With sorting off, a heading click leaves the order unchanged.
		click(m, 20, -1);
		assertEquals("[Pear;3, Apple;10, Orange;5]", Arrays.toString(m.getListItems()));
		m.setAllowSorting(true);
		click(m, 20, -1);
		assertEquals("[Apple;10, Orange;5, Pear;3]", Arrays.toString(m.getListItems()));
		// The selected row follows its item: Pear moves from 0 to 2.
		assertEquals(2, m.getSelectedRow());
		// Quantities sort as text, so 10 comes before 3 and 5.
		click(m, 120, -1);
		assertEquals("[Apple;10, Pear;3, Orange;5]", Arrays.toString(m.getListItems()));
		m.setCell(0, 0, new TextAndImageCell(m, "Apple", Toolkit.getDefaultToolkit().getImage(Ui.imageFile(Color.red, 8, 8))));
		Ui.idle();
		// The red image of the new cell is drawn from x 3 in column 0.
		assertEquals(3, firstX(Ui.paint(m), Color.red, m.getHeadingHeight(), m.getHeadingHeight() + m.getRowHeight(), 0, 100));
		try {
			new CompareTextAndImageCells().compareObjects("Apple", new TextAndImageCell(m, "Apple"));
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("The object to compare is not a TextAndImageCell.", e.getMessage());
		}
	}
}
