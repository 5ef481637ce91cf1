package symantec.itools.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Makes URLs from names relative to where the program runs; the code a
 * builder generates for the beans' image and link properties calls it.
 */
public class RelativeURL
{
	/**
	 * The URL of a name relative to the directory the program runs in;
	 * a full URL stays as it is.
	 * @return the URL, or null if the name makes no URL
	 */
	public static URL getURL(String name)
	{
		try {
			return new URL(new File(System.getProperty("user.dir")).toURI().toURL(), name);
		} catch (MalformedURLException e) {
			return null;
		}
	}

	private RelativeURL()
	{
	}
}
