/*
 * Stand-in of another maker's player bean, geo.emblaze.Emblaze20, for the tests
 * and tries only (not part of the library jar). The real bean plays animations
 * of its own format and cannot be had here; this one only keeps the file URL
 * (a bound property) and whether it plays, and draws the file name.
 */
package geo.emblaze;

import java.awt.Canvas;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

public class Emblaze20 extends Canvas
{
	private URL fileURL;
	private boolean playing;
	private boolean frozen;
	private final PropertyChangeSupport changes = new PropertyChangeSupport(this);

	public URL getFileURL() { return fileURL; }

	public void setFileURL(URL url)
	{
		URL old = fileURL;
		fileURL = url;
		changes.firePropertyChange("fileURL", old, url);
		repaint();
	}

	public void start() { playing = true; }
	public void freeze() { frozen = true; }
	public void unfreeze() { frozen = false; }
	public boolean isPlaying() { return playing && !frozen; }

	public void paint(Graphics g)
	{
		g.drawString(fileURL == null ? "" : fileURL.getFile(), 2, getSize().height / 2);
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener l) { changes.addPropertyChangeListener(l); }
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) { changes.removePropertyChangeListener(l); }
}
