package symantec.itools.awt;

import java.beans.PropertyVetoException;
import java.net.URL;

public class ImageHTMLLink
	extends ImageButton
{

	protected URL url;

	/**
	 * Gets URL property.
	 * @return java.net.URL
	 */
	public URL getURL() {
		return super.getLinkURL();
	}
	 
	/**
	 * Sets URL to initialize this bean.
	 * @param u java.net.URL
	 */
	public void setURL(URL u) throws PropertyVetoException {
		// url is refreshed from getLinkURL, not from u. If setLinkURL throws, url keeps its old
		// value.
		super.setLinkURL(u);
		url = getLinkURL();
	}

}
