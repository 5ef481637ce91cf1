/*
 * A push button whose face is a single line of text. drawFace places the text horizontally and
 * vertically according to the alignment fields and draws it in the text colour, or in gray when
 * disabled. The preferred size comes from the font metrics plus PAD and BEVEL on each side. The
 * setters use ButtonBase's check and changed, so a text change invalidates the layout.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.beans.PropertyVetoException;

/**
 * A push button showing a line of text, aligned horizontally and vertically.
 */
public class LabelButton extends ButtonBase
{
	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTERED = 1;
	public static final int ALIGN_RIGHT = 2;
	/**
	 * ALIGN_TOP shares 0 with ALIGN_LEFT and ALIGN_BOTTOM shares 2 with ALIGN_RIGHT, so
	 * ALIGN_CENTERED (1) serves both axes.
	 */
	public static final int ALIGN_TOP = 0;
	public static final int ALIGN_BOTTOM = 2;

	public LabelButton()
	{
	}

	public String getText()
	{
		return text;
	}

	public void setText(String s) throws PropertyVetoException
	{
		String old = text;
		text = (String)check("text", old, s);
		changed("text", old, s);
	}

	public Color getTextColor()
	{
		return textColor;
	}

	public void setTextColor(Color c) throws PropertyVetoException
	{
		Color old = textColor;
		textColor = (Color)check("textColor", old, c);
		changed("textColor", old, c);
	}

	public int getAlignStyle()
	{
		return alignStyle;
	}

	public void setAlignStyle(int style) throws PropertyVetoException
	{
		int old = alignStyle;
		alignStyle = check("alignStyle", old, style);
		changed("alignStyle", old, style);
	}

	public int getVerticalAlignStyle()
	{
		return verticalAlignStyle;
	}

	public void setVerticalAlignStyle(int style) throws PropertyVetoException
	{
		int old = verticalAlignStyle;
		verticalAlignStyle = check("verticalAlignStyle", old, style);
		changed("verticalAlignStyle", old, style);
	}

	protected void drawFace(Graphics g, int x, int y, int width, int height)
	{
		// Null text draws nothing.
		if (text == null)
			return;
		FontMetrics fm = g.getFontMetrics(getFont());
		g.setFont(getFont());
		// The defaults are left and top: the text starts PAD in from the left, with its baseline
		// one ascent below PAD.
		int tx = x + PAD, ty = y + PAD + fm.getAscent();
		// Example: with a face width of 60 and a text width of 30, centred text starts at x+15.
		if (alignStyle == ALIGN_CENTERED)
			tx = x + (width - fm.stringWidth(text)) / 2;
		else if (alignStyle == ALIGN_RIGHT)
			tx = x + width - PAD - fm.stringWidth(text);
		if (verticalAlignStyle == ALIGN_CENTERED)
			ty = y + (height - fm.getHeight()) / 2 + fm.getAscent();
		else if (verticalAlignStyle == ALIGN_BOTTOM)
			ty = y + height - PAD - fm.getDescent();
		g.setColor(isEnabled() ? textColor : Color.gray);
		g.drawString(text, tx, ty);
	}

	public Dimension getPreferredSize()
	{
		FontMetrics fm = getFontMetrics(getFont());
		// Null text is measured as empty. Example: a text width of 30 and a font height of 12 give
		// 30+10 by 12+10, that is 40x22.
		return new Dimension(fm.stringWidth(text == null ? "" : text) + 2 * (PAD + BEVEL),
							 fm.getHeight() + 2 * (PAD + BEVEL));
	}

	/**
	 * PAD is the gap between the bevel and the text.
	 */
	protected static final int PAD = 3;

	protected String text = "";
	protected Color textColor = Color.black;
	protected int alignStyle = ALIGN_CENTERED;
	protected int verticalAlignStyle = ALIGN_CENTERED;
}
