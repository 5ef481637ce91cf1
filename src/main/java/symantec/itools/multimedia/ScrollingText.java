/*
 * Shows a list of messages as one strip that a background thread moves along and that repeats
 * across the width of the canvas. Adding the canvas to a container starts the thread and removing
 * it stops the thread; each tick calls scroll, which shifts the shared offset. Both paint and
 * messageAt lay the strip out the same way, starting at that offset, so what is hit by the mouse
 * matches what is drawn. Every property setter first passes through check, where listeners may
 * veto, and then through changed, which notifies listeners and repaints.
 */
package symantec.itools.multimedia;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.net.URL;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * A marquee of messages scrolling left or right by scrollUnit pixels every
 * scrollInterval milliseconds. The message under the mouse is drawn in the
 * hilite colour; a click on it shows its link in the target frame through
 * the enclosing Applet's AppletContext.
 */
public class ScrollingText extends Canvas implements Runnable
{
	public static final int SCROLL_LEFT = 0;
	public static final int SCROLL_RIGHT = 1;

	public ScrollingText()
	{
		Mouse mouse = new Mouse();
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	/**
	 * Uses only the mouse x: leaving the canvas clears the hilite, moving hilites the message
	 * under the pointer, and a click opens that message's link.
	 */
	class Mouse extends MouseAdapter implements Serializable
	{
		public void mouseExited(MouseEvent e) { hilite(-1); }
		public void mouseClicked(MouseEvent e) { showLink(messageAt(e.getX())); }
		public void mouseMoved(MouseEvent e) { hilite(messageAt(e.getX())); }
	}

	// Scrolling

	public synchronized void addNotify()
	{
		super.addNotify();
		startScrollingText();
	}

	public synchronized void removeNotify()
	{
		stopScrollingText();
		super.removeNotify();
	}

	public synchronized void startScrollingText()
	{
		if (thread == null) {
			thread = new Thread(this, "ScrollingText");
			// As a daemon thread it does not keep the JVM alive once other threads end.
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void stopScrollingText()
	{
		// Clearing the field is the only stop signal: run sees it no longer owns the field and
		// exits after its current sleep, while a later start makes a fresh thread.
		thread = null;
	}

	public void run()
	{
		while (thread == Thread.currentThread()) {
			try {
				Thread.sleep(scrollInterval);
			} catch (InterruptedException e) {
			}
			scroll();
		}
	}

	/**
	 * Moves the messages on by one scroll unit.
	 */
	protected synchronized void scroll()
	{
		// A null or empty list gives a width of zero, and returning here avoids taking a modulo by
		// zero.
		int total = stripWidth();
		if (total == 0)
			return;
		offset += scrollDirection == SCROLL_LEFT ? -scrollUnit : scrollUnit;
		// Keeps offset in (-total, 0] for both directions, so the first copy of the strip always
		// covers the left edge. Example with total 300: offset -2 stays -2, offset 2 becomes -298,
		// and offset -300 becomes 0.
		offset = ((offset % total) - total) % total;
		repaint();
	}

	/**
	 * The width of all the messages one after another.
	 */
	protected int stripWidth()
	{
		FontMetrics fm = getFontMetrics(getFont());
		int w = 0;
		// A null list counts as width 0.
		for (int i = 0; messageList != null && i < messageList.length; i++)
			w += fm.stringWidth(messageList[i]) + GAP;
		return w;
	}

	/**
	 * The index of the message shown at x, or -1.
	 */
	public synchronized int messageAt(int x)
	{
		FontMetrics fm = getFontMetrics(getFont());
		int total = stripWidth();
		// Walks each copy of the strip, one every total pixels, until past the right edge. Only
		// the text counts as a hit, not the gap after it. Example: widths 50 and 70 give a total
		// of 180; with offset -20, message 0 spans -20..30 and message 1 spans 60..130, so x=40
		// returns -1.
		for (int start = offset; total > 0 && start < getSize().width; start += total)
			for (int i = 0, mx = start; i < messageList.length; mx += fm.stringWidth(messageList[i++]) + GAP)
				if (x >= mx && x < mx + fm.stringWidth(messageList[i]))
					return i;
		return -1;
	}

	protected void hilite(int index)
	{
		if (hilited != index) {
			hilited = index;
			repaint();
		}
	}

	/**
	 * Shows the link of a message in the target frame.
	 */
	protected void showLink(int index)
	{
		// Returns quietly when there is no link for this index, including a link list shorter than
		// the message list.
		if (index < 0 || linkToList == null || index >= linkToList.length || linkToList[index] == null)
			return;
		// Walks up the parents to the nearest Applet; without one a click does nothing, and a null
		// frame falls back to _self.
		for (Container c = getParent(); c != null; c = c.getParent())
			if (c instanceof Applet) {
				((Applet)c).getAppletContext().showDocument(linkToList[index], frame == null ? GeneralUtils.frameTarget_self : frame);
				return;
			}
	}

	/**
	 * Skips the default clear before paint, since paint fills the background itself.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}

	public synchronized void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		if (messageList == null)
			return;
		FontMetrics fm = getFontMetrics(getFont());
		g.setFont(getFont());
		// Puts the baseline so that the line of text is centred vertically.
		int y = (d.height - fm.getHeight()) / 2 + fm.getAscent();
		int total = stripWidth();
		for (int start = offset; total > 0 && start < d.width; start += total)
			for (int i = 0, x = start; i < messageList.length; x += fm.stringWidth(messageList[i++]) + GAP) {
				// The hilite is matched by index, so every visible copy of the hovered message
				// takes the colour.
				g.setColor(i == hilited ? hiliteColor : getForeground());
				g.drawString(messageList[i], x, y);
			}
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(200, getFontMetrics(getFont()).getHeight() + 4);
	}

	// Properties

	public int getScrollInterval() { return scrollInterval; }
	public int getScrollUnit() { return scrollUnit; }
	public int getScrollDirection() { return scrollDirection; }
	public Color getHiliteColor() { return hiliteColor; }
	public String[] getMessageList() { return messageList; }
	public URL[] getLinkToList() { return linkToList; }
	public String getFrame() { return frame; }

	public void setScrollInterval(int ms) throws PropertyVetoException
	{
		Integer old = new Integer(scrollInterval);
		// If a veto exception comes out of check, the assignment never happens, so the field keeps
		// its old value.
		scrollInterval = ((Integer)check("scrollInterval", old, new Integer(ms))).intValue();
		changed("scrollInterval", old, new Integer(ms));
	}

	public void setScrollUnit(int pixels) throws PropertyVetoException
	{
		Integer old = new Integer(scrollUnit);
		scrollUnit = ((Integer)check("scrollUnit", old, new Integer(pixels))).intValue();
		changed("scrollUnit", old, new Integer(pixels));
	}

	public void setScrollDirection(int direction) throws PropertyVetoException
	{
		Integer old = new Integer(scrollDirection);
		scrollDirection = ((Integer)check("scrollDirection", old, new Integer(direction))).intValue();
		changed("scrollDirection", old, new Integer(direction));
	}

	public void setHiliteColor(Color c) throws PropertyVetoException
	{
		Color old = hiliteColor;
		hiliteColor = (Color)check("hiliteColor", old, c);
		changed("hiliteColor", old, c);
	}

	public void setMessageList(String[] messages) throws PropertyVetoException
	{
		String[] old = messageList;
		messageList = (String[])check("messageList", old, messages);
		changed("messageList", old, messages);
	}

	public void setLinkToList(URL[] links) throws PropertyVetoException
	{
		URL[] old = linkToList;
		linkToList = (URL[])check("linkToList", old, links);
		changed("linkToList", old, links);
	}

	public void setFrame(String target) throws PropertyVetoException
	{
		String old = frame;
		frame = (String)check("frame", old, target);
		changed("frame", old, target);
	}

	private Object check(String name, Object oldValue, Object newValue) throws PropertyVetoException
	{
		// Listeners hear nothing when the value is unchanged; arrays are compared element by
		// element.
		if (!GeneralUtils.objectsEqual(oldValue, newValue))
			vetos.fireVetoableChange(name, oldValue, newValue);
		return newValue;
	}

	private void changed(String name, Object oldValue, Object newValue)
	{
		if (!GeneralUtils.objectsEqual(oldValue, newValue)) {
			changes.firePropertyChange(name, oldValue, newValue);
			repaint();
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException
	{
		in.defaultReadObject();
		// hilited is transient, so after reading it would be 0 and hilite message 0; it is reset
		// to -1 instead.
		hilited = -1;
	}

	/**
	 * Pixels added after every message, the last one included, so each repeat of the strip keeps
	 * the same spacing.
	 */
	protected static final int GAP = 30;

	protected String[] messageList;
	protected URL[] linkToList;
	protected String frame = GeneralUtils.frameTarget_self;
	protected int scrollInterval = 100;
	protected int scrollUnit = 2;
	protected int scrollDirection = SCROLL_LEFT;
	protected Color hiliteColor = Color.red;
	/**
	 * The x of the first copy of the strip; only scroll changes it.
	 */
	protected transient int offset;
	protected transient int hilited = -1;
	protected transient Thread thread;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
