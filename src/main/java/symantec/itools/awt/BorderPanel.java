/*
 * Frames a padded area with a lowered, raised or line border and places an inner Panel inside it,
 * which receives every child added to this panel. The add, get and remove overrides forward to
 * that inner panel, so callers see only its children. doLayout sizes the inner panel from the
 * outer padding plus the inner padding, and the preferred and minimum sizes add the same amounts
 * to the inner panel's own. Each int setter calls check to let vetoable listeners refuse, stores
 * the value, then calls changed to notify listeners, lay out again and repaint.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * A Panel that draws a bevelled border around an inner panel, which holds
 * the children added to it. The padding is the space outside the border,
 * the inner padding the space between the border and the children.
 */
public class BorderPanel extends Panel
{
	public static final int BEVEL_LOWERED = 0;
	public static final int BEVEL_RAISED = 1;
	public static final int BEVEL_LINE = 2;
	public static final int BEVEL_NONE = 3;

	public BorderPanel()
	{
		// A null layout here means only doLayout positions the inner panel.
		super(null);
		panel = new Panel();
		// This goes through super.addImpl because this class's addImpl forwards to panel, which
		// would try to add panel to itself.
		super.addImpl(panel, null, -1);
	}

	// The inner panel holds the children and their layout.

	public void setLayout(LayoutManager lm)
	{
		// While the superclass constructor runs, panel is still null, so that call sets this
		// panel's own layout. After construction, layouts apply to the inner panel.
		if (panel == null)
			super.setLayout(lm);
		else
			panel.setLayout(lm);
	}

	protected void addImpl(Component comp, Object constraints, int index)
	{
		// An index of -1 appends to the inner panel.
		panel.add(comp, constraints, index);
	}

	public Component getComponent(int n)
	{
		return panel.getComponent(n);
	}

	public Component[] getComponents()
	{
		return panel.getComponents();
	}

	public int getComponentCount()
	{
		return panel.getComponentCount();
	}

	public void remove(int index)
	{
		panel.remove(index);
	}

	public void remove(Component comp)
	{
		// This finds comp by identity among the inner panel's children and removes it by index. A
		// component that is not there is left alone.
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length; i++)
			if (comps[i] == comp)
				remove(i);
	}

	public void removeAll()
	{
		panel.removeAll();
	}

	/**
	 * The space above the border: the top padding.
	 */
	public int getLabelTopMargin()
	{
		return padtop;
	}

	public void doLayout()
	{
		// Example with every padding at 5 and a size of 100x80: the inner panel gets x 10, y 10,
		// width 100-5-5-10=80 and height 80-10-5-5=60.
		Dimension d = getSize();
		int top = getLabelTopMargin() + iyPadTop;
		panel.setBounds(padleft + ixPad, top, d.width - padleft - padright - 2 * ixPad,
						d.height - top - padbottom - iyPadBottom);
		// validate makes the inner panel lay out its own children at the new bounds.
		panel.validate();
	}

	public Dimension getPreferredSize()
	{
		return addInsets(panel.getPreferredSize());
	}

	public Dimension getMinimumSize()
	{
		return addInsets(panel.getMinimumSize());
	}

	private Dimension addInsets(Dimension d)
	{
		// With the default paddings of 5, this adds 20 to the width (5+5+2*5) and 20 to the height
		// (5+5+5+5).
		return new Dimension(d.width + padleft + padright + 2 * ixPad,
							 d.height + getLabelTopMargin() + iyPadTop + padbottom + iyPadBottom);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		int x = padleft, y = getLabelTopMargin();
		// The 1 is subtracted because drawRect and drawLine cover w+1 pixels. For 100x80 the frame
		// runs from (5,5) to (94,74), leaving 5 pixels of padding outside it.
		int w = d.width - padleft - padright - 1, h = d.height - y - padbottom - 1;
		Color hilight = ColorUtils.calculateHilightColor(getBackground());
		Color shadow = ColorUtils.calculateShadowColor(getBackground());
		// BEVEL_NONE, and any other value, draws no frame.
		switch (bevelStyle) {
			case BEVEL_LOWERED:
				// Lowered puts the shadow on the top-left and the highlight on the bottom-right.
				// Raised swaps them.
				draw3D(g, x, y, w, h, shadow, hilight);
				break;
			case BEVEL_RAISED:
				draw3D(g, x, y, w, h, hilight, shadow);
				break;
			case BEVEL_LINE:
				g.setColor(borderColor);
				g.drawRect(x, y, w, h);
				break;
		}
		// The children, through the inner panel, paint after the frame.
		super.paint(g);
	}

	private void draw3D(Graphics g, int x, int y, int w, int h, Color topLeft, Color bottomRight)
	{
		g.setColor(topLeft);
		g.drawLine(x, y, x + w, y);
		g.drawLine(x, y, x, y + h);
		g.setColor(bottomRight);
		// The bottom and right lines start one pixel in, so the top-left corner keeps the topLeft
		// colour.
		g.drawLine(x + 1, y + h, x + w, y + h);
		g.drawLine(x + w, y + 1, x + w, y + h);
	}

	// Properties

	public int getBevelStyle()
	{
		return bevelStyle;
	}

	public void setBevelStyle(int style) throws PropertyVetoException
	{
		int old = bevelStyle;
		// If a listener vetoes, check throws before the assignment, so the field keeps its old
		// value.
		bevelStyle = check("bevelStyle", old, style);
		changed("bevelStyle", old, style);
	}

	public int getPaddingTop()
	{
		return padtop;
	}

	public void setPaddingTop(int pad) throws PropertyVetoException
	{
		int old = padtop;
		padtop = check("paddingTop", old, pad);
		changed("paddingTop", old, pad);
	}

	public int getPaddingBottom()
	{
		return padbottom;
	}

	public void setPaddingBottom(int pad) throws PropertyVetoException
	{
		int old = padbottom;
		padbottom = check("paddingBottom", old, pad);
		changed("paddingBottom", old, pad);
	}

	public int getPaddingLeft()
	{
		return padleft;
	}

	public void setPaddingLeft(int pad) throws PropertyVetoException
	{
		int old = padleft;
		padleft = check("paddingLeft", old, pad);
		changed("paddingLeft", old, pad);
	}

	public int getPaddingRight()
	{
		return padright;
	}

	public void setPaddingRight(int pad) throws PropertyVetoException
	{
		int old = padright;
		padright = check("paddingRight", old, pad);
		changed("paddingRight", old, pad);
	}

	public int getIPadTop()
	{
		return iyPadTop;
	}

	public void setIPadTop(int pad) throws PropertyVetoException
	{
		int old = iyPadTop;
		iyPadTop = check("iPadTop", old, pad);
		changed("iPadTop", old, pad);
	}

	public int getIPadBottom()
	{
		return iyPadBottom;
	}

	public void setIPadBottom(int pad) throws PropertyVetoException
	{
		int old = iyPadBottom;
		iyPadBottom = check("iPadBottom", old, pad);
		changed("iPadBottom", old, pad);
	}

	public int getIPadSides()
	{
		return ixPad;
	}

	public void setIPadSides(int pad) throws PropertyVetoException
	{
		int old = ixPad;
		ixPad = check("iPadSides", old, pad);
		changed("iPadSides", old, pad);
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	public void setBorderColor(Color c) throws PropertyVetoException
	{
		// Equal colours do nothing. A veto throws before the field changes. A colour change only
		// repaints, because it does not affect sizes.
		if (!GeneralUtils.objectsEqual(borderColor, c)) {
			Color oldValue = borderColor;
			vetos.fireVetoableChange("borderColor", oldValue, c);
			borderColor = c;
			changes.firePropertyChange("borderColor", oldValue, c);
			repaint();
		}
	}

	/**
	 * Asks the vetoable change listeners about a new value.
	 * @return the new value, once no listener has vetoed it
	 */
	private int check(String name, int oldValue, int newValue) throws PropertyVetoException
	{
		// Unchanged values skip the veto round.
		if (oldValue != newValue)
			vetos.fireVetoableChange(name, new Integer(oldValue), new Integer(newValue));
		return newValue;
	}

	/**
	 * Tells the property change listeners about a new value and lays out again.
	 */
	private void changed(String name, int oldValue, int newValue)
	{
		if (oldValue != newValue) {
			changes.firePropertyChange(name, new Integer(oldValue), new Integer(newValue));
			// invalidate followed by validate reruns doLayout with the new padding. repaint then
			// redraws the frame.
			invalidate();
			validate();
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

	/**
	 * This is the inner container that holds every child. It is set in the constructor and is null
	 * only while the superclass constructor runs.
	 */
	protected Container panel;
	protected int padleft = 5;
	protected int padright = 5;
	protected int padtop = 5;
	protected int padbottom = 5;
	/**
	 * ixPad is applied on both the left and the right. The vertical inner padding has separate top
	 * and bottom values.
	 */
	protected int ixPad = 5;
	protected int iyPadTop = 5;
	protected int iyPadBottom = 5;
	/**
	 * This holds one of the BEVEL_ constants.
	 */
	protected int bevelStyle = BEVEL_LOWERED;
	protected Color borderColor = Color.black;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
