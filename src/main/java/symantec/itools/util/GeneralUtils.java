package symantec.itools.util;

import java.util.ResourceBundle;

/**
 * An immutable bag of general utilities used by the symantec.itools components.
 */
public class GeneralUtils
{
	/**
	 * The frame targets for showing a document through an AppletContext.
	 */
	public static final String frameTarget_self   = "_self";
	public static final String frameTarget_parent = "_parent";
	public static final String frameTarget_top    = "_top";
	public static final String frameTarget_blank  = "_blank";

	/**
	 * Compares two objects, either of which may be null. Two arrays are
	 * equal when they hold equal elements.
	 * @return true if both are null or they are equal
	 */
	public static boolean objectsEqual(Object o1, Object o2)
	{
		if (o1 == null || o2 == null)
			return o1 == o2;
		if (o1 instanceof Object[] && o2 instanceof Object[]) {
			Object[] a1 = (Object[])o1;
			Object[] a2 = (Object[])o2;
			if (a1.length != a2.length)
				return false;
			for (int i = 0; i < a1.length; i++)
				if (!objectsEqual(a1[i], a2[i]))
					return false;
			return true;
		}
		return o1.equals(o2);
	}

	/**
	 * Removes the character at the given index of a string.
	 * @return the string without that character
	 */
	public static String removeCharAtIndex(String s, int index)
	{
		return s.substring(0, index) + s.substring(index + 1);
	}

	/**
	 * Checks that a percent lies between 0.0 and 1.0.
	 * @exception IllegalArgumentException if it does not
	 */
	public static void checkValidPercent(double percent) throws IllegalArgumentException
	{
		if (percent < 0.0 || percent > 1.0) {
			ResourceBundle errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
			throw new IllegalArgumentException(errors.getString("InvalidPercent2"));
		}
	}

	private GeneralUtils()
	{
	}
}
