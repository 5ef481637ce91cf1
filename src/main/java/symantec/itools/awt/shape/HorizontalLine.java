/*
 * Draws a one-pixel gray line with a white line beneath it, across the full width, when bevelStyle
 * is BEVEL_LOWERED; any other style draws nothing.
 */
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * A horizontal line drawn across the component's width, lowered (etched);
 * used as a separator.
 */
public class HorizontalLine extends Canvas
{
	public static final int BEVEL_LOWERED = 0;

	public HorizontalLine()
	{
	}

	public void setBevelStyle(int style) throws PropertyVetoException
	{
		bevelStyle = style;
		repaint();
	}

	public void paint(Graphics g)
	{
		int w = getSize().width - 1;
		// Centers the two-line pair: height 10 gives y 4, drawing rows 4 and 5.
		int y = (getSize().height - 2) / 2;
		if (bevelStyle == BEVEL_LOWERED) {
			g.setColor(Color.gray);
			g.drawLine(0, y, w, y);
			g.setColor(Color.white);
			g.drawLine(0, y + 1, w, y + 1);
		}
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(10, 2);
	}

	protected int bevelStyle = BEVEL_LOWERED;
}
