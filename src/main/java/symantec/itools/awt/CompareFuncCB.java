package symantec.itools.awt;

/**
 * A CompareFunc that Matrix.sort calls back just before it swaps two rows.
 *
 * @see Matrix#sort
 */
public interface CompareFuncCB extends CompareFunc
{
	/**
	 * Called just before rows m1 and m2 are swapped.
	 */
	void callBackSwap(Matrix m1, Matrix m2);
}
