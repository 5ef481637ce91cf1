package symantec.itools.awt;

/**
 * The comparison MultiList sorts its rows by: Matrix.sort orders the
 * cells of a column by compareObjects.
 */
public abstract class CompareCells implements CompareFunc {

	/**
	 * @return less than 0, 0 or more than 0 as o1 sorts before, with or after o2
	 */
	public abstract int compareObjects(Object o1, Object o2);

	public boolean lessThan(Object o1, Object o2) {
		return compareObjects(o1, o2) < 0;
	}

}
