/*
 * Draws its text split into lines that fit the current width, each aligned by alignStyle. Each
 * setter asks vetoable listeners first, then stores the value, fires a property change and
 * repaints. paint calls wrap on every repaint, so the lines follow width changes.
 */
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * A label whose text wraps at word breaks to the label's width,
 * aligned left, centered or right.
 */
public class WrappingLabel extends Canvas
{
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTERED = 1;
	public static final int ALIGN_RIGHT = 2;

	public WrappingLabel()
	{
		this("");
	}

	public WrappingLabel(String text)
	{
		this.text = text;
	}

	public String getText()
	{
		return text;
	}

	public void setText(String s) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(text, s)) {
			String oldValue = text;
			// A PropertyVetoException thrown here ends the method before the assignment, so the
			// text stays and no property change fires.
			vetos.fireVetoableChange("text", oldValue, s);
			text = s;
			changes.firePropertyChange("text", oldValue, s);
			repaint();
		}
	}

	public int getAlignStyle()
	{
		return alignStyle;
	}

	public void setAlignStyle(int style) throws PropertyVetoException
	{
		if (alignStyle != style) {
			Integer oldValue = new Integer(alignStyle);
			Integer newValue = new Integer(style);
			vetos.fireVetoableChange("alignStyle", oldValue, newValue);
			alignStyle = style;
			changes.firePropertyChange("alignStyle", oldValue, newValue);
			repaint();
		}
	}

	/**
	 * Breaks the text into lines no wider than the given width, at spaces;
	 * a word wider than the width stands on a line of its own.
	 */
	public String[] wrap(FontMetrics fm, int width)
	{
		Vector lines = new Vector();
		String line = null;
		// Null text counts as empty and yields an empty array; runs of spaces give no empty words.
		for (java.util.StringTokenizer t = new java.util.StringTokenizer(text == null ? "" : text, " "); t.hasMoreTokens(); ) {
			String word = t.nextToken();
			// Example with 6-pixel characters and width 40: "aa bb" is 30 wide and joins; "aa bb
			// ccc" is 54, so "aa bb" is stored and "ccc" starts the next line. The first word
			// always starts a line, however wide.
			if (line != null && fm.stringWidth(line + " " + word) <= width)
				line = line + " " + word;
			else {
				if (line != null)
					lines.addElement(line);
				line = word;
			}
		}
		if (line != null)
			lines.addElement(line);
		String[] rv = new String[lines.size()];
		lines.copyInto(rv);
		return rv;
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = getFontMetrics(getFont());
		int width = getSize().width;
		String[] lines = wrap(fm, width);
		g.setColor(getForeground());
		// The first baseline is at the ascent, so line one's top is at 0; each next line is one
		// font height lower.
		for (int i = 0, y = fm.getAscent(); i < lines.length; i++, y += fm.getHeight()) {
			int x = 0;
			// Width 100 and a 60-pixel line give x 20 when centered and 40 when right aligned.
			if (alignStyle == ALIGN_CENTERED)
				x = (width - fm.stringWidth(lines[i])) / 2;
			else if (alignStyle == ALIGN_RIGHT)
				x = width - fm.stringWidth(lines[i]);
			g.drawString(lines[i], x, y);
		}
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		// Asks for the whole text on a single line; wrapping only happens when painting at the
		// actual width.
		return new Dimension(fm.stringWidth(text == null ? "" : text), fm.getHeight());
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

	protected String text;
	protected int alignStyle = ALIGN_LEFT;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
