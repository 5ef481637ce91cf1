/*
 * Draws a fixed 14-by-14 check box that cycles through two or three states when clicked. The
 * nested Mouse listener is added in addNotify and removed in removeNotify. It flips the shared
 * pressed and released flags to show a pressed look and, on release inside the box, advances the
 * state through setState. setState and setStyle offer each change to veto listeners first, then
 * store it, notify property listeners and repaint. An action event follows only a state change
 * that was not vetoed.
 */
package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class StateCheckBox extends java.awt.Canvas {

	//////////////// - Variables for constrained properties
	protected VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	protected PropertyChangeSupport changes = new PropertyChangeSupport(this);
	//////////////// - Constants
	private static final int WIDTH = 14;
	private static final int HEIGHT = 14;

	public static final int TWO_STATE = 0;
	public static final int THREE_STATE = 1;

	public static final int STATE_UNCHECKED = 0;
	public static final int STATE_CHECKED = 1;
	public static final int STATE_DEFAULT = 2;

	protected Mouse mouse;
	protected ActionListener actionListener;

	/**
	 * pressed is true only while the button is down and the pointer is inside. released stays
	 * false while the button is held, even outside the box.
	 */
	transient boolean pressed;
	transient boolean released;
	/**
	 * Painting size, reset to the 14-pixel constants on every reshape, so drawing ignores the
	 * bounds the component is given.
	 */
	private int width;
	private int height;

	int state;
	int type = 0;

	public StateCheckBox() {
		super();
		state = STATE_UNCHECKED;
		width = WIDTH;
		height = HEIGHT;
		state = 0;
		pressed = false;
		released = true;
	}

	public synchronized void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public synchronized void addNotify() {
		super.addNotify();
		// The null check keeps repeated addNotify calls from registering a second listener.
		// removeNotify clears the field, so a later addNotify adds a fresh one.
		if (mouse == null) {
			mouse = new Mouse(this);
			addMouseListener(mouse);
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
		vetos.addVetoableChangeListener(listener);
	}

	public int getState() {
		return state;
	}

	public int getStyle() {
		return type;
	}

	public void paint(Graphics g) {
		g.clipRect(0, 0, width, height);

		g.setColor(Color.white);
		g.fillRect(0, 0, width, height);

		// With the fixed size, w and h are 13, so the interior fill covers the 9-by-9 square
		// starting at (2,2).
		int w = width - 1;
		int h = height - 1;

		if (pressed) {
			g.setColor(Color.lightGray);
			g.fillRect(2, 2, w - 4, h - 4);
		}

		g.setColor(Color.gray);
		g.drawLine(0, h - 1, 0, 0);
		g.drawLine(0, 0, w - 1, 0);

		g.setColor(Color.lightGray);
		g.drawLine(1, h - 2, w - 2, h - 2);
		g.drawLine(w - 2, h - 2, w - 2, 1);

		g.setColor(Color.black);
		g.drawLine(1, h - 2, 1, 1);
		g.drawLine(1, 1, w - 2, 1);

		// STATE_DEFAULT has no break: it greys the interior, then falls into STATE_CHECKED and
		// draws the same mark on top. Unchecked, and any other value, draws no mark. The mark
		// repeats the path (3,5)-(5,7)-(9,3) three times, one pixel lower each time, giving a
		// three-pixel stroke.
		switch (state) {
		case STATE_DEFAULT:
			g.setColor(Color.lightGray);
			g.fillRect(2, 2, w - 4, h - 4);
			g.setColor(Color.black);
		case STATE_CHECKED:
			for (int i = 0; i < 3; i++) {
				g.drawLine(3, 5 + i, 5, 7 + i);
				g.drawLine(5, 7 + i, 9, 3 + i);
			}
			break;
		}
	}

	public java.awt.Dimension preferredSize() {
		return new Dimension(width, height);
	}

	public synchronized void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public synchronized void removeNotify() {
		if (mouse != null) {
			removeMouseListener(mouse);
			mouse = null;
		}
		super.removeNotify();
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
		changes.removePropertyChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
		vetos.removeVetoableChangeListener(listener);
	}

	public void reshape(int x, int y, int width, int height) {
		this.width = WIDTH;
		this.height = HEIGHT;
		super.reshape(x, y, width, height);
	}

	protected void sendActionEvent() {
		if (actionListener != null) {
			ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
			actionListener.actionPerformed(e);
		}
	}

	/**
	 * The veto event fires before the assignment, so a PropertyVetoException leaves state
	 * unchanged and sends no property change. An equal value does nothing, and values are not
	 * range-checked.
	 */
	public void setState(int newState) throws PropertyVetoException {
		if (state != newState) {
			Integer oldStateInt = new Integer(state);
			Integer newStateInt = new Integer(newState);
			//////////////////////////////// - Fire vetoable change
			vetos.fireVetoableChange("State", oldStateInt, newStateInt);
			//////////////////////////////// - Post vetoable change
			state = newState;
			changes.firePropertyChange("State", oldStateInt, newStateInt);

			repaint();
		}
	}

	/**
	 * Changing the style does not adjust state. A three-state box left at 2 and switched to
	 * TWO_STATE goes to (2+1)%2 = 1, checked, on the next click.
	 */
	public void setStyle(int newStyle) throws PropertyVetoException {
		if (type != newStyle) {
			Integer oldStyleInt = new Integer(type);
			Integer newStyleInt = new Integer(newStyle);
			//////////////////////////////// - Fire vetoable change
			vetos.fireVetoableChange("Style", oldStyleInt, newStyleInt);
			//////////////////////////////// - Post vetoable change
			type = newStyle;
			changes.firePropertyChange("Style", oldStyleInt, newStyleInt);

			repaint();
		}
	}

	static class Mouse extends MouseAdapter implements Serializable {
		private StateCheckBox owner;

		Mouse(StateCheckBox owner) {
			this.owner = owner;
			this.owner = owner;
		}

		/**
		 * Restores the pressed look when the button went down here, the pointer was dragged out,
		 * and it comes back with the button still held.
		 */
		public void mouseEntered(MouseEvent e) {
			if (!owner.released)
				mousePressed(e);
		}

		public void mouseExited(MouseEvent e) {
			if (owner.pressed) {
				owner.pressed = false;
				owner.repaint();
			}
		}

		public void mousePressed(MouseEvent e) {
			owner.pressed = true;
			owner.released = false;
			owner.repaint();
		}

		public void mouseReleased(MouseEvent e) {
			if (owner.pressed) {
				owner.pressed = false;
				// cycle to the next state
				try {
					// Examples: three-state at 2 gives (2+1)%3 = 0; two-state at 1 gives 0. The
					// action event goes out only if setState returns normally. On a veto, the
					// repaint clears the pressed look instead.
					owner.setState((owner.state + 1) % (owner.type == TWO_STATE ? 2 : 3));
					owner.sendActionEvent();
				} catch (PropertyVetoException ex) {
					owner.repaint();
				}
			}
			// Reset on every release, inside the box or out, so a later mouseEntered without a
			// press does not re-press the box.
			owner.released = true;
		}
	}
}
