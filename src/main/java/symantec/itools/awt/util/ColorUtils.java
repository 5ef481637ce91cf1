package symantec.itools.awt.util;

import java.awt.Color;

/**
 * An immutable bag of color utilities, used to draw 3-D borders.
 */
public class ColorUtils
{
	/**
	 * The color of the lit edges of a 3-D border on the given color.
	 */
	public static Color calculateHilightColor(Color c)
	{
		return lighten(c, 0.5);
	}

	/**
	 * The color of the shadowed edges of a 3-D border on the given color.
	 */
	public static Color calculateShadowColor(Color c)
	{
		return darken(c, 0.5);
	}

	/**
	 * Darkens a color by a percent (0.0 to 1.0) of its brightness.
	 */
	public static Color darken(Color c, double percent)
	{
		return new Color((int)(c.getRed() * (1 - percent)),
						 (int)(c.getGreen() * (1 - percent)),
						 (int)(c.getBlue() * (1 - percent)));
	}

	/**
	 * Lightens a color by a percent (0.0 to 1.0) of what it lacks of white.
	 */
	public static Color lighten(Color c, double percent)
	{
		return new Color(c.getRed() + (int)((255 - c.getRed()) * percent),
						 c.getGreen() + (int)((255 - c.getGreen()) * percent),
						 c.getBlue() + (int)((255 - c.getBlue()) * percent));
	}

	private ColorUtils()
	{
	}
}
