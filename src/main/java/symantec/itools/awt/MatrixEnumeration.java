package symantec.itools.awt;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.ResourceBundle;

/** 
 * An enumerator over the elements of a Matrix, row by row.
 * 
 * @see			Matrix
 *
  */
public final class MatrixEnumeration implements Enumeration {

	// for NLS
	protected transient ResourceBundle errors;

	// Current element.
	private Matrix m;

	// Has the enumeration begun?
	private boolean started;

	public MatrixEnumeration(Matrix mat) {

		errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
		// The enumeration starts at the root; the root's object counts only if it is non-null.
		m = mat;
		started = false;
	}

	/**
	 * Advances the enumeration to the first non-empty row at or after the given row
	 * and returns its object.
	 *
	 * @param		row	Row to skip to
	 * @exception	IllegalArgumentException	If row is not greater than the current row, or lies past the last row
	 */
	public Object advanceTo(int row) throws IllegalArgumentException {

		started=true;

		Matrix n = m; 

		// Equivalent to row > m.row; the enumeration stops on the first non-empty row at or after
		// row, which may lie beyond it.
		if (row >= m.row && row != m.row) { 

			// Skip along intermediate row until we get to the row of interest.  
			do { 
				if (m.row >= row) {

					// then this must be it, so return the object.
					break;
				} else { 
					m = findNextRow();
				}

			} while (m != null);

			// Ran past the last row: restore the position.
			if (m == null) { 
				// Running past the end restores the previous position before throwing.
				m = n;
				Object[] args = {new Integer(row)};	
				throw (new IllegalArgumentException(java.text.MessageFormat.format(errors.getString("RowTooLarge"), args)));
			} 
		} else { 
			Object[] args = {new Integer(row), new Integer(m.row)};	
			throw (new IllegalArgumentException(java.text.MessageFormat.format(errors.getString("MustBeGreaterThanCurrentRow"), args)));
		}

		return m.o;
	}

	public int currCol() {
		return m.col;
	}

	public int currRow() {
		return m.row;
	}

	private Matrix findNextRow() {

		started = true;
		Matrix n = m.nextRow; 

		if (n == null) return null;

		// Skips rows that are only empty heads.
		while (n.o == null && n.nextElt == null) { 
			n = n.nextRow;
			if (n == null) return null;
		} 

		// Returns the head if it holds an object, otherwise the first element after it.
		n = (n.o != null ? n : n.nextElt);
		return n;
	}

	/**
	 * @return boolean value stipulating whether there is another element in the list to be enumerated.
	 */
	public boolean hasMoreElements() {

		if (m == null) return false;
		else if (started == false && m.o != null) { 
			return true;
		} else if (m.nextElt != null) { 
			return true;
		} else {  
			return hasMoreRows();
		}
	}

	/**
	 * @return true if a following row holds any element.
	 */

	public boolean hasMoreRows() {

		if (m.nextRow == null) return false;

		Matrix n = m.nextRow; 

		while (n.o == null && n.nextElt == null) { 

			n = n.nextRow;

			if (n == null) break; 	// There are no more rows to search
		}
		return (n != null);  // returns false if there are no more rows, or true if there is still more
	}

	/**
	 * @return the next object in the queue
	 */
	public Object nextElement() {

		// Before the first call the root's object is returned; an empty root falls through to
		// advance.
		if (started == false) { 
			started = true;
			if (m.o != null) {
				return m.o;
			} 
		}

		if (m == null) return null; // there are no more elements.
		// At the end m becomes null, after which hasMoreElements returns false; null is returned
		// instead of throwing.
		if (m.nextElt != null) m = m.nextElt;
		else if ((m = findNextRow()) == null ) return null; // no more elements


		return m.o;
	}

	public Object nextRow() {
		Matrix n = findNextRow();
		// Skips the rest of the current row and moves to the first element of the next non-empty
		// row.
		if (n == null) return null; // no more rows: keep the position
		m = n;
		return m.o;
	}
}
