/*
 * Tests Matrix, a store of values addressed by row and column: adding, updating, removing cells,
 * inserting and removing rows, enumerating, sorting rows on one column, and the text of its
 * errors. Each test builds its matrix with grid from a nested array. It then checks the whole
 * layout at once through all, which joins the enumeration's values in row order.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class MatrixTest
{
	/**
	 * Adds every cell of rows at its own row and column, so each inner array becomes one matrix
	 * row; ragged arrays give rows of different lengths.
	 */
	private static Matrix grid(String[][] rows)
	{
		Matrix m = new Matrix();
		for (int r = 0; r < rows.length; r++)
			for (int c = 0; c < rows[r].length; c++)
				m.addElement(r, c, rows[r][c]);
		return m;
	}

	private static String all(Matrix m)
	{
		StringBuffer all = new StringBuffer();
		for (MatrixEnumeration e = m.elements(); e.hasMoreElements(); )
			all.append(e.nextElement());
		return all.toString();
	}

	@Test
	public void storesUpdatesRemovesAndEnumerates()
	{
		// Trace: the update and removal leave a / c D / e f; removing row 0 gives c D / e f;
		// inserting at 1 gives c D / (empty) / e f; the last update fills that empty row's column
		// 0, so the rows read cDxef.
		Matrix m = grid(new String[][] {{"a", "b"}, {"c", "d"}, {"e", "f"}});
		m.updateElement(1, 1, "D");
		m.removeElementAt(0, 1);
		m.removeRow(0);
		m.insertRow(1);
		m.updateElement(1, 0, "x");
		assertEquals(3, m.rows());
		assertEquals("e", m.elementAt(2, 0));
		assertEquals("cDxef", all(m));
	}

	@Test
	public void insertRowZeroKeepsTheOldFirstRowWhole()
	{
		Matrix m = grid(new String[][] {{"a", "b"}, {"c", "d"}});
		// Inserting at 0 must shift the old rows down as wholes, so a stays at column 0 of row 1
		// and removing (1,1) takes b, not d.
		m.insertRow(0);
		m.removeElementAt(1, 1);
		assertEquals("a", m.elementAt(1, 0));
		assertEquals("d", m.elementAt(2, 1));
		assertEquals(3, m.rows());
	}

	@Test
	public void sortsRowsByAColumnAndCallsBackEachSwap()
	{
		Matrix m = grid(new String[][] {{"3", "c"}, {"1", "a"}, {"4", "d"}, {"2", "b"}});
		final Vector swaps = new Vector();
		// Column 1 holds c a d b, so sorting on it must leave column 0 reading 1 to 4; the
		// callback records each swap it is told of.
		m.sort(new CompareFuncCB() {
			public boolean lessThan(Object o1, Object o2) { return ((String)o1).compareTo((String)o2) < 0; }
			public void callBackSwap(Matrix m1, Matrix m2) { swaps.addElement(m1); }
		}, 1);
		for (int r = 0; r < 4; r++)
			assertEquals(String.valueOf(r + 1), m.elementAt(r, 0));
		assertFalse(swaps.isEmpty());
	}

	@Test
	public void removingARowRelinksTheWholeRowBefore()
	{
		Matrix m = grid(new String[][] {{"5", "e"}, {"3", "c"}, {"9", "z"}, {"1", "a"}});
		// Row 9 z is removed before sorting, so the sort must walk only the three rows left and
		// still keep each row's cells together.
		m.removeRow(2);
		m.sort(new CompareFunc() {
			public boolean lessThan(Object o1, Object o2) { return ((String)o1).compareTo((String)o2) < 0; }
		}, 1);
		assertEquals("1a3c5e", all(m));
	}

	@Test
	public void errorsComeFromTheErrorsBundle()
	{
		Matrix m = grid(new String[][] {{"a"}, {"b"}});
		try {
			// Row 5 does not exist, so the lookup fails with an index error whose message names
			// both the row and the column.
			m.elementAt(5, 2);
			fail();
		} catch (ArrayIndexOutOfBoundsException e) {
			assertEquals("No element at row 5, column 2 of the matrix.", e.getMessage());
		}
		try {
			m.addElement(0, 0, "z");
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("An element is already stored in column 0 of this matrix row.", e.getMessage());
		}
		MatrixEnumeration e = m.elements();
		try {
			e.advanceTo(9);
			fail();
		} catch (IllegalArgumentException ex) {
			assertEquals("Row 9 lies past the last row of the matrix.", ex.getMessage());
		}
		// advanceTo returns the first value of the row it lands on; after this the enumeration
		// sits on row 1, so asking for row 0 goes backward and is refused.
		assertEquals("b", e.advanceTo(1));
		try {
			e.advanceTo(0);
			fail();
		} catch (IllegalArgumentException ex) {
			assertEquals("Row 0 must be greater than the current row 1.", ex.getMessage());
		}
	}
}
