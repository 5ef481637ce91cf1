package symantec.itools.awt;

/**
 * The comparison that Matrix.sort orders the rows of a matrix by.
 *
 * @see Matrix#sort
 */
public interface CompareFunc
{
	/**
	 * @return true if o1 sorts before o2
	 */
	boolean lessThan(Object o1, Object o2);
}
