package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
 * A horizontal line drawn across the component's width, lowered (etched),
 * raised, as a plain line, or not at all; used as a separator.
 */
public class HorizontalLine extends Canvas
{
	public static final int BEVEL_LOWERED = 0;
	public static final int BEVEL_RAISED  = 1;
	public static final int BEVEL_LINE    = 2;
	public static final int BEVEL_NONE    = 3;

	public HorizontalLine()
	{
	}

	public int getBevelStyle()
	{
		return bevelStyle;
	}

	public void setBevelStyle(int style) throws PropertyVetoException
	{
		if (bevelStyle != style) {
			Integer oldValue = new Integer(bevelStyle);
			Integer newValue = new Integer(style);
			vetos.fireVetoableChange("bevelStyle", oldValue, newValue);
			bevelStyle = style;
			changes.firePropertyChange("bevelStyle", oldValue, newValue);
			repaint();
		}
	}

	public void paint(Graphics g)
	{
		int w = getSize().width - 1;
		int y = (getSize().height - 2) / 2;
		switch (bevelStyle) {
			case BEVEL_LOWERED:
			case BEVEL_RAISED:
				g.setColor(bevelStyle == BEVEL_LOWERED ? Color.gray : Color.white);
				g.drawLine(0, y, w, y);
				g.setColor(bevelStyle == BEVEL_LOWERED ? Color.white : Color.gray);
				g.drawLine(0, y + 1, w, y + 1);
				break;
			case BEVEL_LINE:
				g.setColor(Color.black);
				g.drawLine(0, y, w, y);
				break;
		}
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(10, 2);
	}

	public Dimension getMinimumSize()
	{
		return getPreferredSize();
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

	protected int bevelStyle = BEVEL_LOWERED;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
