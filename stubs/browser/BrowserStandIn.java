/*
 * Stand-in of the browser or applet viewer that hosts the library's applets,
 * for the tests and tries only (not part of the library jar).
 * It hands an Applet its AppletContext and records what the components ask
 * the browser to show: documents (with their target frames) and status texts.
 */
package browser;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class BrowserStandIn implements AppletStub, AppletContext
{
	public final Vector documents = new Vector();
	public final Vector targets = new Vector();
	public final Vector statuses = new Vector();
	private final Vector applets = new Vector();

	/**
	 * Hosts an applet in this browser.
	 */
	public Applet host(Applet applet)
	{
		applet.setStub(this);
		applets.addElement(applet);
		return applet;
	}

	// AppletStub
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase()
	{
		try {
			return new java.io.File(".").toURI().toURL();
		} catch (java.net.MalformedURLException e) {
			return null;
		}
	}
	public String getParameter(String name) { return null; }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height) { }

	// AppletContext
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets() { return applets.elements(); }
	public void showDocument(URL url) { showDocument(url, "_self"); }
	public void showDocument(URL url, String target)
	{
		documents.addElement(url);
		targets.addElement(target);
	}
	public void showStatus(String status) { statuses.addElement(status); }
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return new Vector().iterator(); }
}
