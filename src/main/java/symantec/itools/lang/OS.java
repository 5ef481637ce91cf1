package symantec.itools.lang;

/**
 * Tells which operating system the program runs on, from the os.name property.
 */
public class OS
{
	public static boolean isWindows()
	{
		return osName().startsWith("windows");
	}

	public static boolean isMacintosh()
	{
		return osName().startsWith("mac");
	}

	private static String osName()
	{
		return System.getProperty("os.name", "").toLowerCase();
	}

	private OS()
	{
	}
}
