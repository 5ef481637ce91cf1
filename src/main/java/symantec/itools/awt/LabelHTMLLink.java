/*
 * Exposes the inherited link URL as a URL property and copies it into the protected url field
 * after each set.
 */
package symantec.itools.awt;

import java.beans.PropertyVetoException;
import java.net.URL;

public class LabelHTMLLink extends LabelButton {
	
	public java.net.URL getURL() {
		return super.getLinkURL();
	}
	
	public void setURL(java.net.URL u) throws java.beans.PropertyVetoException {
		super.setLinkURL(u);
		url = getLinkURL();
	}
	
	protected URL url;		// URL for hyperlink

}
