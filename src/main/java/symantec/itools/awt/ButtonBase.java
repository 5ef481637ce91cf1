/*
 * An abstract Canvas push button, built on three pieces of state. One Handler listens to mouse,
 * key and focus events and keeps the press state in pressed and armed and the focus state in
 * hasFocus. paint draws the bevel and focus box and leaves the inside to the subclass's drawFace.
 * click notifies the ActionListener multicaster, then shows linkURL through the nearest enclosing
 * Applet. Subclass setters use the same pair as here: check for vetoes, then changed to notify,
 * invalidate and repaint.
 */
package symantec.itools.awt;

import java.applet.Applet;
import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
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
 * The base of the push buttons: it presses under the mouse, clicks on
 * the space bar or Enter when focused, fires ActionEvents, shows its link
 * URL through the enclosing Applet's AppletContext, and draws its bevel
 * and focus. Subclasses draw their face in drawFace.
 */
public abstract class ButtonBase extends Canvas
{
	public ButtonBase()
	{
		// A single handler object serves as the mouse, key and focus listener.
		Handler handler = new Handler();
		addMouseListener(handler);
		addKeyListener(handler);
		addFocusListener(handler);
	}

	/**
	 * The button must take keyboard focus for the space and Enter keys to reach keyPressed.
	 */
	public boolean isFocusTraversable()
	{
		return true;
	}

	/**
	 * Draws the button's face inside the bevel.
	 */
	protected abstract void drawFace(Graphics g, int x, int y, int width, int height);

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		// While pressed, the white and gray edges swap, so the bevel looks sunken.
		g.setColor(pressed ? Color.gray : Color.white);
		g.drawLine(0, 0, d.width - 1, 0);
		g.drawLine(0, 0, 0, d.height - 1);
		g.setColor(pressed ? Color.white : Color.gray);
		// The bottom and right lines start at 1, so the top-left corner pixel keeps the top-left
		// colour.
		g.drawLine(1, d.height - 1, d.width - 1, d.height - 1);
		g.drawLine(d.width - 1, 1, d.width - 1, d.height - 1);
		int offset = pressed ? 1 : 0;
		// Example for a 40x20 button: the face is drawn at (2,2) with size 36x16, or at (3,3) with
		// the same size while pressed.
		drawFace(g, BEVEL + offset, BEVEL + offset, d.width - 2 * BEVEL, d.height - 2 * BEVEL);
		// The focus box appears only when showFocus is set and the button has focus. It is drawn
		// at the inner edge of the bevel.
		if (showFocus && hasFocus) {
			g.setColor(Color.black);
			g.drawRect(BEVEL, BEVEL, d.width - 2 * BEVEL - 1, d.height - 2 * BEVEL - 1);
		}
	}

	public void setShowFocus(boolean show) throws PropertyVetoException
	{
		Boolean old = new Boolean(showFocus);
		// check either throws on a veto or returns the new value, which is unboxed here.
		showFocus = ((Boolean)check("showFocus", old, new Boolean(show))).booleanValue();
		changed("showFocus", old, new Boolean(show));
	}

	public URL getLinkURL()
	{
		return linkURL;
	}

	public void setLinkURL(URL url) throws PropertyVetoException
	{
		URL old = linkURL;
		linkURL = (URL)check("linkURL", old, url);
		changed("linkURL", old, url);
	}

	/**
	 * Fires the ActionEvent and shows the link URL, as a click does.
	 */
	protected void click()
	{
		// actionListener stays null until a listener is added.
		if (actionListener != null)
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		if (linkURL != null)
			for (Container c = getParent(); c != null; c = c.getParent())
				if (c instanceof Applet) {
					((Applet)c).getAppletContext().showDocument(linkURL);
					break;
				}
	}

	/**
	 * Asks the vetoable change listeners about a property's new value.
	 * @return the new value, once no listener has vetoed it
	 */
	protected Object check(String name, Object oldValue, Object newValue) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(oldValue, newValue))
			vetos.fireVetoableChange(name, oldValue, newValue);
		return newValue;
	}

	protected int check(String name, int oldValue, int newValue) throws PropertyVetoException
	{
		// The int form boxes both values and uses the Object check, so vetoes work the same way.
		check(name, new Integer(oldValue), new Integer(newValue));
		return newValue;
	}

	/**
	 * Tells the property change listeners about a property's new value and redraws.
	 */
	protected void changed(String name, Object oldValue, Object newValue)
	{
		if (!GeneralUtils.objectsEqual(oldValue, newValue)) {
			changes.firePropertyChange(name, oldValue, newValue);
			// invalidate lets a change in preferred size, such as new text, reach the next layout.
			// It does not validate at once.
			invalidate();
			repaint();
		}
	}

	protected void changed(String name, int oldValue, int newValue)
	{
		changed(name, new Integer(oldValue), new Integer(newValue));
	}

	public synchronized void addActionListener(ActionListener l)
	{
		// The multicaster chains listeners, so one field serves any number of them.
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void removeActionListener(ActionListener l)
	{
		actionListener = AWTEventMulticaster.remove(actionListener, l);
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

	class Handler extends MouseAdapter implements java.awt.event.KeyListener, FocusListener, Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			// A disabled button ignores presses.
			if (isEnabled()) {
				// Taking focus here lets later keystrokes click the button.
				requestFocus();
				// armed records that the press began on this button. pressed records whether the
				// mouse is over it right now.
				armed = pressed = true;
				repaint();
			}
		}

		public void mouseReleased(MouseEvent e)
		{
			// A click happens only if the mouse is still over the button on release. Leaving
			// clears pressed, so dragging off and releasing does not click.
			boolean clicked = pressed;
			armed = pressed = false;
			repaint();
			if (clicked)
				click();
		}

		public void mouseEntered(MouseEvent e)
		{
			// Coming back over the button while it is still held shows it pressed again.
			if (armed) {
				pressed = true;
				repaint();
			}
		}

		public void mouseExited(MouseEvent e)
		{
			if (pressed) {
				pressed = false;
				repaint();
			}
		}

		public void keyPressed(KeyEvent e)
		{
			// Space or Enter clicks at once, without drawing the pressed look.
			if (isEnabled() && (e.getKeyCode() == KeyEvent.VK_SPACE || e.getKeyCode() == KeyEvent.VK_ENTER))
				click();
		}

		public void keyReleased(KeyEvent e)
		{
		}

		public void keyTyped(KeyEvent e)
		{
		}

		public void focusGained(FocusEvent e)
		{
			hasFocus = true;
			repaint();
		}

		public void focusLost(FocusEvent e)
		{
			hasFocus = false;
			repaint();
		}
	}

	/**
	 * BEVEL is the width of the bevel in pixels. The face and the focus box lie inside it.
	 */
	protected static final int BEVEL = 2;

	/**
	 * The press and focus state is transient, so it is not serialized.
	 */
	protected transient boolean pressed;
	protected transient boolean armed;
	protected transient boolean hasFocus;
	protected boolean showFocus = true;
	protected URL linkURL;
	protected ActionListener actionListener;
	protected VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	protected PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
