/*
 * Shows rows of cells in columns under a row of headings, inside a Panel that lays out its own
 * vertical scrollbar. Cells live in the Matrix `cells`, addressed by row and column, with `rows`
 * counting the rows in use; a row's selection is a Boolean kept in the far column SELECTED of the
 * same Matrix. Each bean setter calls change, which lets vetoable listeners object before the
 * field is assigned, then changed, which notifies property listeners and repaints. paint calls
 * doLayout every time, so the scrollbar follows the current row count, and the mouse handler maps
 * clicks back to rows and headings with the same heading and row heights.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.awt.multiList.Cell;
import symantec.itools.awt.multiList.CompareTextAndImageCells;
import symantec.itools.awt.multiList.TextAndImageCell;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * A list of rows in several columns under a row of headings. The cells are
 * kept in a Matrix by row and column; a click on a row selects it, a click
 * on a heading sorts the rows by that column when sorting is allowed.
 */
public class MultiList extends Panel
{
	public static final int LEFT = 0;
	public static final int CENTER = 1;
	public static final int RIGHT = 2;

	public MultiList()
	{
		// A null layout leaves doLayout free to place the scrollbar by hand; createColumns(1) then
		// gives the list one column.
		super(null);
		scrollbar = new Scrollbar(Scrollbar.VERTICAL);
		scrollbar.setVisible(false);
		scrollbar.addAdjustmentListener(new Scroll());
		add(scrollbar);
		addMouseListener(new Mouse());
		createColumns(1);
	}

	// Columns

	public int getNumberOfCols()
	{
		return headings.length;
	}

	/**
	 * Sets the number of columns, keeping the headings, sizes and
	 * alignments of the columns that stay.
	 */
	public void setNumberOfCols(int n)
	{
		// Columns past the old count get an empty heading, DEFAULT_SIZE and LEFT; a negative n
		// fails at the array creation before any field changes.
		String[] h = new String[n];
		int[] s = new int[n], a = new int[n];
		for (int i = 0; i < n; i++) {
			h[i] = i < headings.length ? headings[i] : "";
			s[i] = i < columnSizes.length ? columnSizes[i] : DEFAULT_SIZE;
			a[i] = i < columnAlignments.length ? columnAlignments[i] : LEFT;
		}
		headings = h;
		columnSizes = s;
		columnAlignments = a;
		repaint();
	}

	/**
	 * Creates n new columns with empty headings.
	 */
	public void createColumns(int n)
	{
		// Emptying the arrays first makes setNumberOfCols give every one of the n columns default
		// values.
		headings = new String[0];
		columnSizes = new int[0];
		columnAlignments = new int[0];
		setNumberOfCols(n);
	}

	public void setColumnAlignment(int col, int align)
	{
		columnAlignments[col] = align;
		repaint();
	}

	public String[] getHeadings()
	{
		return headings;
	}

	public void setHeadings(String[] h) throws PropertyVetoException
	{
		String[] old = headings;
		// If a vetoable listener throws, the exception leaves before the assignment, so headings
		// keeps its old value.
		headings = (String[])change("headings", old, h);
		setNumberOfCols(h.length);
		changed("headings", old, h);
	}

	public int[] getColumnSizes()
	{
		return columnSizes;
	}

	public void setColumnSizes(int[] sizes) throws PropertyVetoException
	{
		int[] old = columnSizes;
		columnSizes = (int[])change("columnSizes", old, sizes);
		// Shorter size arrays are padded with DEFAULT_SIZE; for example two sizes under three
		// headings give a third column of 100.
		if (sizes.length < headings.length)
			setNumberOfCols(headings.length); // a size for each heading
		changed("columnSizes", old, sizes);
	}

	public int[] getColumnAlignments()
	{
		return columnAlignments;
	}

	public void setColumnAlignments(int[] alignments) throws PropertyVetoException
	{
		int[] old = columnAlignments;
		columnAlignments = (int[])change("columnAlignments", old, alignments);
		if (alignments.length < headings.length)
			setNumberOfCols(headings.length); // an alignment for each heading
		changed("columnAlignments", old, alignments);
	}

	// Rows

	/**
	 * The rows, one String a row, its cells separated by ';'.
	 */
	public String[] getListItems()
	{
		String[] items = new String[rows];
		for (int r = 0; r < rows; r++) {
			StringBuffer b = new StringBuffer();
			for (int c = 0; c < headings.length; c++) {
				if (c > 0)
					b.append(';');
				// Missing cells come back null and are written as empty text, so every item has
				// one field per heading.
				Object cell = cellAt(r, c);
				b.append(cell == null ? "" : cell.toString());
			}
			items[r] = b.toString();
		}
		return items;
	}

	public void setListItems(String[] items) throws PropertyVetoException
	{
		String[] old = getListItems();
		change("listItems", old, items);
		clear();
		for (int r = 0; r < items.length; r++) {
			String s = items[r];
			// Each pass takes the text up to the next ';' as cell c and continues after it:
			// "a;b;c" gives cells "a", "b", "c", "a;" gives "a" and "", and a null item adds no
			// cells.
			for (int c = 0, end; s != null; c++, s = end < 0 ? null : s.substring(end + 1)) {
				end = s.indexOf(';');
				setCell(r, c, new TextAndImageCell(this, end < 0 ? s : s.substring(0, end)));
			}
		}
		changed("listItems", old, items);
	}

	/**
	 * Puts a cell at a row and column; the list grows to hold it.
	 */
	public void setCell(int row, int col, Cell cell)
	{
		cells.updateElement(row, col, cell);
		// Setting row 5 of an empty list makes rows 6, leaving rows 0 to 4 without cells.
		rows = Math.max(rows, row + 1);
		if (col >= headings.length)
			setNumberOfCols(col + 1);
		redraw();
	}

	private Object cellAt(int row, int col)
	{
		try {
			// A position outside what the Matrix holds throws ArrayIndexOutOfBoundsException,
			// which here means an empty cell.
			return cells.elementAt(row, col);
		} catch (ArrayIndexOutOfBoundsException e) {
			return null;
		}
	}

	public void clear()
	{
		cells.removeAllElements();
		rows = 0;
		// Resetting topRow keeps the first drawn row from pointing past the end of the emptied
		// list.
		topRow = 0;
		redraw();
	}

	/**
	 * Draws the list again, as when a cell's image has loaded.
	 */
	public void redraw()
	{
		repaint();
	}

	// Selection, kept in the row itself so that it moves when the rows are sorted

	public boolean isSelected(int row)
	{
		return cellAt(row, SELECTED) != null;
	}

	public int getSelectedRow()
	{
		for (int r = 0; r < rows; r++)
			if (isSelected(r))
				return r;
		// Only the first selected row is returned; -1 when none is selected or the list is empty.
		return -1;
	}

	/**
	 * Selects a row; outside multiple mode the others are deselected.
	 */
	public void setSelectedRow(int row)
	{
		if (!multipleMode)
			deselectAll();
		// A row out of range selects nothing, but in single mode the others were already
		// deselected.
		if (row >= 0 && row < rows)
			cells.updateElement(row, SELECTED, Boolean.TRUE);
		repaint();
	}

	public void selectAll()
	{
		for (int r = 0; r < rows; r++)
			cells.updateElement(r, SELECTED, Boolean.TRUE);
		repaint();
	}

	public void deselectAll()
	{
		for (int r = 0; r < rows; r++)
			if (isSelected(r))
				cells.removeElementAt(r, SELECTED);
		repaint();
	}

	/**
	 * Sorts the rows by the text of a column's cells.
	 */
	public void sort(int col)
	{
		// The SELECTED column travels with its row, so the selection stays on the same rows after
		// sorting.
		cells.sort(new CompareTextAndImageCells(), col);
		repaint();
	}

	// Look

	public Font getCellFont() { return cellFont; }
	public Font getHeadingFont() { return headingFont; }
	public Color getCellBg() { return cellBg; }
	public Color getCellFg() { return cellFg; }
	public Color getHeadingBg() { return headingBg; }
	public Color getHeadingFg() { return headingFg; }
	public boolean isAllowSorting() { return allowSorting; }
	public boolean isMultipleMode() { return multipleMode; }

	public void setCellFont(Font f) throws PropertyVetoException
	{
		Font old = cellFont;
		cellFont = (Font)change("cellFont", old, f);
		changed("cellFont", old, f);
	}

	public void setHeadingFont(Font f) throws PropertyVetoException
	{
		Font old = headingFont;
		headingFont = (Font)change("headingFont", old, f);
		changed("headingFont", old, f);
	}

	public void setCellBg(Color c) throws PropertyVetoException
	{
		Color old = cellBg;
		cellBg = (Color)change("cellBg", old, c);
		changed("cellBg", old, c);
	}

	public void setCellFg(Color c) throws PropertyVetoException
	{
		Color old = cellFg;
		cellFg = (Color)change("cellFg", old, c);
		changed("cellFg", old, c);
	}

	public void setHeadingBg(Color c) throws PropertyVetoException
	{
		Color old = headingBg;
		headingBg = (Color)change("headingBg", old, c);
		changed("headingBg", old, c);
	}

	public void setHeadingFg(Color c) throws PropertyVetoException
	{
		Color old = headingFg;
		headingFg = (Color)change("headingFg", old, c);
		changed("headingFg", old, c);
	}

	public void setAllowSorting(boolean b) throws PropertyVetoException
	{
		Boolean old = new Boolean(allowSorting);
		allowSorting = ((Boolean)change("allowSorting", old, new Boolean(b))).booleanValue();
		changed("allowSorting", old, new Boolean(b));
	}

	public void setMultipleMode(boolean b) throws PropertyVetoException
	{
		Boolean old = new Boolean(multipleMode);
		multipleMode = ((Boolean)change("multipleMode", old, new Boolean(b))).booleanValue();
		changed("multipleMode", old, new Boolean(b));
	}

	private Object change(String name, Object oldValue, Object newValue) throws PropertyVetoException
	{
		// Equal values fire nothing, so setting a property to its current value never reaches
		// vetoable listeners.
		if (!GeneralUtils.objectsEqual(oldValue, newValue))
			vetos.fireVetoableChange(name, oldValue, newValue);
		return newValue;
	}

	private void changed(String name, Object oldValue, Object newValue)
	{
		if (!GeneralUtils.objectsEqual(oldValue, newValue)) {
			changes.firePropertyChange(name, oldValue, newValue);
			repaint();
		}
	}

	// Drawing

	public int getHeadingHeight()
	{
		return getFontMetrics(headingFont).getHeight() + 4;
	}

	public int getRowHeight()
	{
		return getFontMetrics(cellFont).getHeight() + 2;
	}

	public void doLayout()
	{
		Dimension d = getSize();
		// With a font 15 pixels high, the heading is 19 and a row 17; a height of 200 shows (200 -
		// 19) / 17 = 10 whole rows.
		int visible = (d.height - getHeadingHeight()) / getRowHeight();
		scrollbar.setBounds(d.width - SCROLLBAR, getHeadingHeight(), SCROLLBAR, d.height - getHeadingHeight());
		// With 25 rows and 10 visible, the maximum is 25 and the visible amount 10, so topRow can
		// run from 0 to 15; with fewer rows than fit, the maximum equals the visible amount and
		// the value stays 0.
		scrollbar.setValues(topRow, visible, 0, Math.max(rows, visible));
		scrollbar.setVisible(rows > visible);
	}

	public void update(Graphics g)
	{
		// Painting straight over, without the clearing that Component.update does first, keeps the
		// list from flickering.
		paint(g);
	}

	public void paint(Graphics g)
	{
		doLayout(); // the rows may have changed
		Dimension d = getSize();
		int width = d.width - (scrollbar.isVisible() ? SCROLLBAR : 0);
		int hh = getHeadingHeight(), rh = getRowHeight();
		g.setColor(cellBg);
		// Only the area under the headings is filled here; each heading fills its own column cell
		// below.
		g.fillRect(0, hh, width, d.height - hh);

		FontMetrics hfm = getFontMetrics(headingFont), cfm = getFontMetrics(cellFont);
		for (int c = 0, x = 0; c < headings.length; x += columnSizes[c++]) {
			int w = columnSizes[c];
			g.setColor(headingBg);
			g.fill3DRect(x, 0, w, hh, true);
			// The child Graphics clips drawing to the column and moves the origin to its left
			// edge, so cell text cannot spill into the next column.
			Graphics cg = g.create(x, 0, w, d.height);
			cg.setFont(headingFont);
			cg.setColor(headingFg);
			// Centres the heading: in a 100-wide column, text 40 wide starts at 30.
			cg.drawString(headings[c], (w - hfm.stringWidth(headings[c])) / 2, 2 + hfm.getAscent());
			cg.setFont(cellFont);
			for (int r = topRow, y = hh; r < rows && y < d.height; r++, y += rh) {
				if (isSelected(r)) {
					cg.setColor(cellFg);
					// A selected row is drawn inverted, filled with the foreground colour and
					// written in the background colour.
					cg.fillRect(0, y, w, rh);
				}
				cg.setColor(isSelected(r) ? cellBg : cellFg);
				Cell cell = (Cell)cellAt(r, c);
				if (cell != null)
					cell.drawCell(cg, columnAlignments[c], 3, y + 1, w - 6, rh, cfm.getAscent());
			}
			cg.dispose();
		}
	}

	public Dimension getPreferredSize()
	{
		int w = SCROLLBAR;
		for (int c = 0; c < columnSizes.length; c++)
			w += columnSizes[c];
		// One default column gives 100 + 16 = 116 wide; the height fits the headings and five
		// rows.
		return new Dimension(w, getHeadingHeight() + 5 * getRowHeight());
	}

	// Events

	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			// A click on the headings only ever sorts, and only when allowSorting is set; it never
			// changes the selection.
			if (e.getY() < getHeadingHeight()) {
				for (int c = 0, x = 0; c < columnSizes.length; x += columnSizes[c++])
					if (allowSorting && e.getX() >= x && e.getX() < x + columnSizes[c])
						sort(c);
				return;
			}
			// With a heading 19 high and rows 17 high, a click at y 60 falls on (60 - 19) / 17 = 2
			// rows below topRow.
			int row = topRow + (e.getY() - getHeadingHeight()) / getRowHeight();
			if (row >= rows)
				return;
			// In multiple mode a click on a selected row deselects just that row; otherwise
			// setSelectedRow selects it, clearing the others outside multiple mode.
			if (multipleMode && isSelected(row)) {
				cells.removeElementAt(row, SELECTED);
				repaint();
			} else
				setSelectedRow(row);
		}
	}

	class Scroll implements AdjustmentListener, Serializable
	{
		public void adjustmentValueChanged(AdjustmentEvent e)
		{
			// The scrollbar's value is the first row drawn, read back by paint and by the mouse
			// handler.
			topRow = e.getValue();
			repaint();
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	/** The matrix column that marks a row selected. */
	protected static final int SELECTED = Integer.MAX_VALUE;
	protected static final int DEFAULT_SIZE = 100;
	protected static final int SCROLLBAR = 16;

	protected Matrix cells = new Matrix();
	/**
	 * The number of rows in use, one more than the highest row given a cell since the last clear.
	 */
	protected int rows;
	protected int topRow;
	/**
	 * headings.length is the column count that paint and getListItems use.
	 */
	protected String[] headings = new String[0];
	protected int[] columnSizes = new int[0];
	protected int[] columnAlignments = new int[0];
	protected Font cellFont = new Font("Dialog", Font.PLAIN, 12);
	protected Font headingFont = new Font("Dialog", Font.BOLD, 12);
	protected Color cellBg = Color.white;
	protected Color cellFg = Color.black;
	protected Color headingBg = Color.lightGray;
	protected Color headingFg = Color.black;
	protected boolean allowSorting;
	protected boolean multipleMode;
	protected Scrollbar scrollbar;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
