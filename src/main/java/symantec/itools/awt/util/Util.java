package symantec.itools.awt.util;

import java.awt.Font;

/**
 * An immutable bag of AWT utilities.
 */
public class Util
{
	/**
	 * The font the components use when none is set.
	 */
	public static Font getDefaultFont()
	{
		return new Font("Dialog", Font.PLAIN, 12);
	}

	private Util()
	{
	}
}
