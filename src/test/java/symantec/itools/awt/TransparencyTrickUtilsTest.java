/*
 * Tests that an InvisibleButton paints what lies behind it: its parent and any sibling overlapping
 * it. A yellow parent and a blue sibling overlap the button, and pixels of the button's own
 * painting are read back.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import org.junit.Test;
import symantec.itools.Ui;

public class TransparencyTrickUtilsTest
{
	@Test
	public void paintsTheParentAndOverlappingSiblingsBehind()
	{
		Panel parent = new Panel(null) {
			public void paint(Graphics g) { g.setColor(Color.yellow); g.fillRect(0, 0, getWidth(), getHeight()); }
		};
		InvisibleButton glass = new InvisibleButton();
		Canvas sibling = new Canvas() {
			public void paint(Graphics g) { g.setColor(Color.blue); g.fillRect(0, 0, getWidth(), getHeight()); }
		};
		parent.add(glass);
		parent.add(sibling);
		glass.setBounds(50, 50, 60, 60);
		sibling.setBounds(80, 80, 60, 60);
		Frame frame = Ui.show(parent, 300, 300);
		try {
			BufferedImage img = Ui.paint(glass);
			assertEquals(Color.yellow.getRGB(), img.getRGB(5, 5));
			// The button is at (50, 50) and the sibling at (80, 80), so button pixel (45, 45) is
			// parent pixel (95, 95), inside the sibling, while (5, 5) lies outside it and shows
			// the parent.
			assertEquals(Color.blue.getRGB(), img.getRGB(45, 45));
		} finally {
			frame.dispose();
		}
	}
}
