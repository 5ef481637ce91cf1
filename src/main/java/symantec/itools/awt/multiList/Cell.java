package symantec.itools.awt.multiList;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * A cell of a MultiList: it draws itself into its place in a row.
 */
public abstract class Cell implements Serializable {

	/**
	 * Draws the cell.
	 * @param g the graphics to draw into
	 * @param align the column's alignment, MultiList.LEFT, CENTER or RIGHT
	 * @param x the left of the cell
	 * @param y the top of the cell
	 * @param w the width of the cell
	 * @param h the height of the cell
	 * @param asc the ascent of the cell font
	 */
	public abstract void drawCell(Graphics g, int align, int x, int y, int w, int h, int asc);

}
