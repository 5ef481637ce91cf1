/*
 * A push button whose face is a filled triangle pointing left, right, up or down. drawFace takes
 * the face box from ButtonBase, insets it by arrowIndent plus the shrink amounts, and builds the
 * triangle from that box's corners and midpoints. The property setters use ButtonBase's check and
 * changed.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Polygon;
import java.beans.PropertyVetoException;

/**
 * A push button showing a triangle that points left, right, up or down.
 */
public class DirectionButton extends ButtonBase
{
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int UP = 2;
	public static final int DOWN = 3;

	public DirectionButton()
	{
		this(LEFT);
	}

	public DirectionButton(int direction)
	{
		// The direction is not checked. Any value other than LEFT, RIGHT or UP is drawn as
		// pointing down.
		this.direction = direction;
	}

	public int getDirection()
	{
		return direction;
	}

	public void setDirection(int d) throws PropertyVetoException
	{
		int old = direction;
		direction = check("direction", old, d);
		changed("direction", old, d);
	}

	public int getArrowIndent()
	{
		return arrowIndent;
	}

	public void setArrowIndent(int indent) throws PropertyVetoException
	{
		int old = arrowIndent;
		arrowIndent = check("arrowIndent", old, indent);
		changed("arrowIndent", old, indent);
	}

	public Color getArrowColor()
	{
		return arrowColor;
	}

	public void setArrowColor(Color c) throws PropertyVetoException
	{
		Color old = arrowColor;
		arrowColor = (Color)check("arrowColor", old, c);
		changed("arrowColor", old, c);
	}

	/**
	 * Makes the triangle smaller by the given number of pixels on each side.
	 */
	public void shrinkTriangle(int left, int right, int top, int bottom)
	{
		// Unlike the setters, this fires no veto or property events. It only repaints.
		shrinkLeft = left;
		shrinkRight = right;
		shrinkTop = top;
		shrinkBottom = bottom;
		repaint();
	}

	protected void drawFace(Graphics g, int x, int y, int width, int height)
	{
		// Example for the 16x16 preferred size: the face is at (2,2) with size 12x12, and
		// arrowIndent is 2 with no shrink. That gives x0=4, x1=11, y0=4, y1=11 and a midpoint of
		// 7. LEFT then draws (11,4), (11,11), (4,7).
		int x0 = x + arrowIndent + shrinkLeft, x1 = x + width - arrowIndent - shrinkRight - 1;
		int y0 = y + arrowIndent + shrinkTop, y1 = y + height - arrowIndent - shrinkBottom - 1;
		int xm = (x0 + x1) / 2, ym = (y0 + y1) / 2;
		Polygon p = new Polygon();
		switch (direction) {
			case LEFT:
				p.addPoint(x1, y0); p.addPoint(x1, y1); p.addPoint(x0, ym);
				break;
			case RIGHT:
				p.addPoint(x0, y0); p.addPoint(x0, y1); p.addPoint(x1, ym);
				break;
			case UP:
				p.addPoint(x0, y1); p.addPoint(x1, y1); p.addPoint(xm, y0);
				break;
			// This branch covers DOWN and any unknown direction.
			default:
				p.addPoint(x0, y0); p.addPoint(x1, y0); p.addPoint(xm, y1);
		}
		// A disabled button draws its arrow in gray.
		g.setColor(isEnabled() ? arrowColor : Color.gray);
		g.fillPolygon(p);
		// Outlining after filling draws the triangle's edge pixels as well.
		g.drawPolygon(p);
	}

	public Dimension getPreferredSize()
	{
		// The preferred size is fixed, whatever the indent or the shrink amounts.
		return new Dimension(16, 16);
	}

	protected int direction;
	protected int arrowIndent = 2;
	protected Color arrowColor = Color.black;
	protected int shrinkLeft, shrinkRight, shrinkTop, shrinkBottom;
}
