package symantec.itools.util;

/**
 * An immutable bag of utilities about the order in which AWT draws
 * the children of a container.
 */
public class ZOrderUtils
{
	/**
	 * Is the first child added to a container drawn over the second?
	 * AWT keeps a container's children top down: the child at index 0
	 * is painted last, over the ones added after it.
	 * @return true if the first component is drawn over the second
	 */
	public static boolean isFirstDrawnOverSecond()
	{
		return true;
	}

	private ZOrderUtils()
	{
	}
}
