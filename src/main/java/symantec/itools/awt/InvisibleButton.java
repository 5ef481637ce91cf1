package symantec.itools.awt;

import java.awt.Graphics;

/**
 * A click area: it draws nothing of its own, showing the components
 * behind it, and fires an ActionEvent when clicked.
 */
public class InvisibleButton extends ButtonBase implements TransparencyTrick
{
	public InvisibleButton()
	{
	}

	public void paint(Graphics g)
	{
		if (getParent() != null)
			TransparencyTrickUtils.paintComponentsBehind(this, g);
	}

	public void update(Graphics g)
	{
		paint(g);
	}

	protected void drawFace(Graphics g, int x, int y, int width, int height)
	{
	}
}
