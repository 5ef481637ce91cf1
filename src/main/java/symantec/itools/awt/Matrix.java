package symantec.itools.awt;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Sparse matrix used as the storage of the list classes.
 * Each Matrix element holds its row and column, the stored object
 * '<em>o</em>', and links to the head of its row, the next row and
 * the next element on the same row.
 */
public final class Matrix implements Serializable {

	// for NLS
	protected transient ResourceBundle errors;

	/**
	 * The Matrix element found in column 0 of this row.
	 */
	Matrix rowHead; 

	/**
	 * Row n+1
	 * The Matrix element found at column 0 and row n+1.
	 */
	Matrix nextRow; 

	/**
	 * Col n+1
	 * The next Matrix element on the same row.
	 * If nextElt is not null then rowHead of the nextElt MUST equal
	 * this rowHead. This is so that the proper nextRow is returned
	 * by the nearest(row, col) search.	
	 */
	Matrix nextElt; 		

	/**
	 * The row number.
	 */
	int row;

	/**
	 * The column number.
	 */
	int col;

	/**
	 * The stored object.
	 */
	Object o;

	/**
	 * The root is row 0, column 0 and its own row head; it stays the head of row 0 for the life of
	 * the matrix, so row-0 changes move contents instead of relinking.
	 */
	public Matrix() {rowHead=this; errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");}

	private Matrix(int r, int c, Object obj)  
			{this(r, c, obj, (Matrix)null);}
	private Matrix(int r, int c, Object obj, Matrix nr)  
			{this(r, c, obj, nr, (Matrix)null);}
	private Matrix(int r, int c, Object obj, Matrix nr, Matrix ne) 
			{this(r, c, obj, (Matrix)null, nr, ne);}
	private Matrix(int r, int c, Object obj, Matrix rh, Matrix nr, Matrix ne) {

		errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
		if (rh == null) { 
			if (c != 0) {
				// Every row must start with a column-0 element so nearest can stop on a row head;
				// an empty placeholder head is created and links to this element.
				rowHead = new Matrix(r, 0, null, null, nr, this);
			} else { 
				rowHead = this; 
			}
		} else { 
			rowHead = rh;
		}
		row = r;
		col = c;
		o = obj;
		nextRow = nr;
		nextElt = ne;
	}

	/**
	 * Add a given object to the Matrix cell at (r, c).
	 * @param		r		row of the cell
	 * @param		c		col of the cell
	 * @param		obj		object to be stored at this location
	 * @exception	IllegalArgumentException	If the location specified in column 0 already contains a stored object
	 */
	public synchronized void addElement(int r, int c, Object obj) 
			throws IllegalArgumentException {

		Matrix m = nearest(r, c);

		if (m.row != r) { // the row does not exist yet, so link a new one in after m's row

			// Links the new row's head, not the element, and setNextRow updates every element of
			// m's row so they all share the same nextRow.
			m.setNextRow( (new Matrix(r, c, obj, m.nextRow)).rowHead );
												  
		} 
		else if ((c == m.col) && (c == 0)) { // m is the head of row r; it must be empty
			if (m.o == null) {
				m.o = obj;
			} else { 
				throw (new IllegalArgumentException(errors.getString("ElementAlreadyInMatrix")));
			}
		} else { 
			// The new element takes m's rowHead and nextRow so the row invariants hold from any of
			// its elements.
			m.nextElt = new Matrix(r, c, obj, m.rowHead, m.nextRow, m.nextElt);
		} 
	}

	/**
	 * Get the stored object at (r, c).
	 * @param		r	row number
	 * @param		c	col number
	 * @exception ArrayIndexOutOfBounds If the grid cell specified does not contain an element
	 */
	public synchronized Object elementAt(int r, int c) 
			throws ArrayIndexOutOfBoundsException {

		Matrix m = null; 

		m = nearest(r,c);

		// A cell holding null counts as missing, which hides empty placeholder heads.
		if (m != null && m.row == r && m.col == c && m.o != null) { 

			return m.o;

		} else { 
			Object[] args = {new Integer(r), new Integer(c)};
			throw (new ArrayIndexOutOfBoundsException(java.text.MessageFormat.format(errors.getString("ElementNotInMatrix"), args)));
		}
	}

	/**
	 * Returns an Enumeration containing all the object elements in the matrix.
 	 */
	public synchronized MatrixEnumeration elements() {
		return new MatrixEnumeration(this);
	}

	/**
	 * Finds the least element in column onlyCol among the rows after m
	 * (after m.nextRow unless this is the first pass), using the compare function.
	 * Returns the row before the row holding that element, or null if none was found.
	 */
	private synchronized Matrix findLeast(CompareFunc f, Matrix m, int onlyCol, boolean isFirstTime) {

	    Matrix n, p, prevToLeast;
		prevToLeast = null;

	    Matrix m1 = m;

        // The first pass compares from row m itself; later passes start after m.nextRow, whose
        // position is the one being filled.
        if (!isFirstTime) m1 = m.nextRow;

	    // At least two rows are needed to compare anything.
	    if ((m1 == null) || (m1.nextRow == null)) return null; 

	    n = m1.nextRow.rowHead;

	    p = m1.rowHead; // Pointer to the row before n.

	    // If m1's row has no element in onlyCol, nearest lands on an earlier column; the col
	    // checks below detect this.
	    m1 = m1.nearest(m1.row, onlyCol);

	    while (n != null) {

	    	n = n.nearest(n.row, onlyCol);

	    	if (n.col != onlyCol) {

	    		p = n.rowHead;
	    		n = n.nextRow;
	    		continue; 
	    	} else if (m1.col != onlyCol) {

	    		m1 = n; 
 	    		prevToLeast = p;
	    		continue;

	    	} else if (f.lessThan(n.o, m1.o)) {

	    		m1 = n;
	    		prevToLeast = p;
	    	} 

	    	p = n.rowHead;
	    	n = n.nextRow;
	    }

		return prevToLeast;
	}

	/**
	 *  Insert a new row at the specified position.
	 *  @param	r	position of the new row
	 */
	public synchronized void insertRow(int r) { 

	    Matrix m, n;
	    int rows;

	    // Row 0 must stay this object, so its contents move into a fresh element that becomes row
	    // 1 once renumbered.
	    if (r == 0) { 
	    	m = new Matrix();
	    	m.rowHead = m;
	    	m.nextRow = this.nextRow;
	    	m.nextElt = this.nextElt;
	    	m.o = this.o;
	    	// The moved row's other elements must point to their new head.
	    	m.setRowHead();
	    	this.nextRow = m;
	    	this.nextElt = null;
	    	this.o = null;
	    	m = this;
	    } else { 
	    	// The head of row r-1, or of the last existing row before it when rows are sparse.
	    	m = nearest(r-1, 0); // the row before the new one

	    	n = new Matrix (r, 0, null, m.nextRow);

	    	m.setNextRow(n);
	    	m = n;
	    }

 	    rows = r;
	    // Renumbering stops at the first gap: rows 0,1,2,5 with insertRow(1) become 0,new 1,2,3,5.
	    if (m.nextRow != null && m.nextRow.row == r) { // following rows collide with the new one, so renumber them
	    	m = m.nextRow;
	    	while (m != null) { 
 	    		rows++;
	    		m.updateRowNum(rows);
	    		m = m.nextRow;
	    		
	    		if ( m != null && (m.row != rows) ) {

	    			break;
	    		}
	    	}
	    } 
	}

	/**
	 * Returns the element at (r, c), or the nearest one before it.
	 * If row r does not exist, the head of the last row before it is returned.
	 */
	private synchronized Matrix nearest(int r, int c) { 

	    Matrix m = this; 

	    // Rows are kept in ascending order; this stops on the last row numbered at most r.
	    while (r > m.row) {
	    	if ((m.nextRow == null) || (m.nextRow.row > r)) {
	    		return m;
	    	}

	    	m = m.nextRow;
	    }

	    // Columns are ascending within a row, so the walk stops on the last column at most c.
	    while ((m.nextElt != null) && (c >= m.nextElt.col)) { 
	    	m = m.nextElt;
	    }

	    return m;
	}

	/**
	 * Prints all elements of a row to standard output.
	 *
	 * @param r Row to print
	 */
	public synchronized void printRow(int r) {

		Matrix m;
		Object[] args;   

		m = nearest(r,0);

		if (m.row != r) {
	   		m = m.nextRow;
	   		if (m == null || m.row != r) {
	   			args = new Object[1];
	   			args[0] = new Integer(r);
	   			System.out.println(java.text.MessageFormat.format(errors.getString("RowNotInMatrix"), args));
				return; 
			}
		}

		System.out.println("-------- Printing row " + r + " ----------" );

		for (; m != null; m=m.nextElt) {
			System.out.println("Row="+m.row+"  Col="+m.col+"  value="+m.o);
		}
		
	}

	/**
	 * Delete all elements from the matrix.
	 */
	public synchronized void removeAllElements() {
		nextRow = null;
		nextElt = null;
		o = null;
	}

	/**
	 * Delete an element from the matrix at (r, c).
	 * @param		r	Row number
	 * @param		c	Col number
	 * @exception	ArrayIndexOutOfBounds	 If the cell contains no element
	 */
	public synchronized void removeElementAt(int r, int c) 
			throws ArrayIndexOutOfBoundsException {
	
		Matrix m = nearest(r,c);

		if ((m == null) || (m.row != r) || (m.col !=c))  {
			Object[] args = {new Integer(r), new Integer(c)};
			throw (new ArrayIndexOutOfBoundsException(java.text.MessageFormat.format(errors.getString("ElementNotInMatrix"), args)));
		} else if (c == 0) {
    		// Column 0 only clears the object; the head stays so the row keeps its links.
    		m.o = null;
    	} else { 
    		Matrix m1;

    		// Walks from the head to find the element before column c so it can be unlinked.
    		m = m.rowHead;
    		for(m1 = m; m1.col != c; m1 = m1.nextElt ) { 
    			m = m1;
	    	}

	    	m.nextElt = m1.nextElt;
    	}
	}

	/**
	 * Remove a row from the matrix.
	 * @param r Stipulates the row to be removed
	 */ 
	public synchronized void removeRow(int r) {

		Matrix m, n;
	
		n = this;

		// Case 0 
		if (r == 0) { 
			// Row 0 must stay this object, so it copies row 1 into itself and every later row
			// shifts down: rows 0,1,3 become 0,2.
			o = null;
			nextElt = null;
			m = this.nextRow;
			if (m != null) { 
				this.nextRow = m.nextRow; 
	    	    this.nextElt = m.nextElt;
	    	    this.row = m.row; 
		    	this.col = m.col; 
		    	this.o = m.o;

		    	for (m = nextElt; m!=null; m = m.nextElt) {
	    			m.rowHead = this;
	    		}

		    	m = this;
		    	for(; m != null; m = m.nextRow) { 
			    	m.updateRowNum(m.row - 1);
		    	}
			}
		} else {
			m = this.nextRow;
			while (m != null) {
				// Later rows shift down by one even if row r did not exist: rows 0,2,4 with
				// removeRow(2) become 0,1,3.
				if (m.row >= r) {
			 		break;
			 	}

				n = m; 
			 	m = m.nextRow;
		 }
		 if (m != null) {
			 if (m.row == r) {	
			 	n.setNextRow(m.nextRow);
			 	m.o = null;
			 	m.nextElt = null;
			 	m = m.nextRow;
			 }    
			 
			 while(m != null) { // may be more rows than that...
			 	m.updateRowNum(m.row - 1);
			 	m = m.nextRow;
			 }
		}
	 }
	}

	/**
	 * Find the current number of rows in the matrix.
	 */
	public synchronized int rows() {

		Matrix m = this;

		while(m.nextRow != null) {
	    	m = m.nextRow;
		}

	    // Returns the last row number plus one, not a count; an empty last head adds nothing.
	    return (
	    	(m.nextElt != null || m.o != null) ? m.row + 1 : m.row 
	    );	    	
	}		

	/**
	 * Sets the next row of every element on this row
	 * (used for insertion of rows)
	 */
	private synchronized void setNextRow(Matrix nr) {

		Matrix m = this; 

	    // Every element of a row must share the row's nextRow for nearest to work from any of
	    // them.
	    for (; m != null; m = m.nextElt) {  
	        m.nextRow = nr;
		}
	}

	/**
	 * Sets a row's head element
	 * (used for insertion of rows)
	 */
	private synchronized void setRowHead() {

		Matrix m = this.nextElt;
		Matrix h = this;

		for (; m != null; m = m.nextElt) { 
			m.rowHead = h;
		}
	}

	// setRowHead, setNextRow and updateRowNum all walk the nextElt chain.


  	/**
  	 * Calls findLeast, and moves that member of the array in front.
  	 */
	public synchronized void sort(CompareFunc f, int onlyCol) {

		// Selection sort on column onlyCol: each pass moves the least remaining row into the next
		// position.
		boolean isFirstTime = true;
		Matrix m = this;
		Matrix n = null;

		while(m != null) {

			n = findLeast(f, m, onlyCol, isFirstTime);

			if (n != null) { 								 	// If we are swapping row 0
				// Row 0 is the root and cannot be relinked, so its contents are exchanged instead.
				if (m.row == 0 && isFirstTime) {
					isFirstTime = false;
					if (f instanceof CompareFuncCB) {		 
						((CompareFuncCB)f).callBackSwap(m, n.nextRow); // swap m and n
					} 
					this.swapRows(n); 						 	// then call swapRows m and n's nextRow (0 and least)
					m = this;  						 		// and reset m to the head of the row
					continue;
				} else {
					if (f instanceof CompareFuncCB) {
						((CompareFuncCB)f).callBackSwap(m.nextRow, n.nextRow); 
					} 											// in this case, swap m.nextRow and n.nextRow(old least value)
					swapRows(m, n); 						// swaps the rows following m and n
				}
			}

		    if (isFirstTime) { 							// check next isFirstTime
		    	isFirstTime  = false; 
		    } else { 
		    	m = m.nextRow;	 						// else we need to cycle through rows.
		    }
		}

		return;
	}

	/**
	 * Swaps the row following 'other' with 'this' row
	 * @param		other	the row before the one to swap with
	 */
	private synchronized void swapRows(Matrix other) {

		Matrix t2 = other.nextRow;
		// A temporary row -1 takes row 0's object and tail; it replaces the least row in the list
		// and gets its number.
		Matrix t1 = new Matrix(-1, t2.col, o, null, this.nextElt);	 	// Create a temporary Matrix
		
		other.rowHead.setNextRow(t1);		// Point the old row-1 to t1
		t1.setNextRow(t2.nextRow);			// Point t1's next row to the next row.
		
		t1.updateRowNum(t2.row);
		t1.setRowHead();
		// Row 0 adopts the least row's object and tail, so the original t2 element drops out.
		this.nextElt = t2.nextElt; o = t2.o; // Move the data away from the element basing the list.

		// Propagates row 0's nextRow to the elements it just adopted.
		this.setNextRow(this.nextRow);		
		this.updateRowNum(0);
		this.setRowHead();
	}

	// Swaps the rows following m and n.
	private synchronized void swapRows(Matrix m, Matrix n) {

	    
		Matrix t1 = m.nextRow;
		Matrix t1Save = t1.nextRow;
		Matrix t2 = n.nextRow;
		Matrix t2Save = t2.nextRow;

		m.setNextRow(t2);
		n.setNextRow(t1);


		// Adjacent rows: t1 is followed by t2, so t2 must point back to t1; the self-link made by
		// setNextRow on n is replaced below.
		if (n == t1) { 
			t2.setNextRow(t1);
		} else {  
			t2.setNextRow(t1Save);
		}
		t1.setNextRow(t2Save);
		// Row numbers are exchanged too, so rows remain in ascending order.
		int t1RowTemp = t1.row;
		t1.updateRowNum(t2.row);
		t2.updateRowNum(t1RowTemp);
		
		return;
	}

	public synchronized String toString() {

		return ("Matrix: row=" + row + " col=" + col + " o=" + o);
	}

	/**
	 * Update the object at this cell of the matrix with a new entry.
	 * @param		r	Row number of cell that needs to be updated
	 * @param		c	Col number
	 * @param       obj New object to be stuck into this cell
	 */ 
	public synchronized void updateElement(int r, int c, Object obj) {

		Matrix m = nearest(r, c);

		try { 
			if (m == null) {
				addElement(r, c, obj);
			} else if (m.row == r) { 
				if (m.col == c) { 	// the element exists, so set it
					m.o = obj;
				} else { 
					m.addElement(r, c, obj);
				}
			} else { 						// the element wasn't found, so the right answer is to
				m.addElement(r, c, obj); 	// add an element at slot r, c
			}
		} catch (IllegalArgumentException iae) {

			iae.printStackTrace();
		}
	}

	/**
	 * Called by public routines to update all elements on the given row. 
	 * @param		rowNum		new row number
	 */
	private synchronized void updateRowNum(int rowNum) {

		// Renumbers this element and the ones after it, so call it on a row head to renumber the
		// whole row.
		Matrix m = this;

		while (m != null) {
			m.row = rowNum;
			m = m.nextElt;
		}
	}
}
