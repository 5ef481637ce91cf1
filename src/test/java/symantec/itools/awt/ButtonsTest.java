/*
 * Drives the package's button beans inside an Applet hosted by the browser field: a
 * DirectionButton's arrow and firing, a LabelHTMLLink's alignment and link, an ImageHTMLLink's
 * image styles and link, and an InvisibleButton. Each test calls place, which adds the button at
 * (10, 10) with a listener recording each action's source and shows the applet; close disposes
 * that frame after each test. What a button draws is read back pixel by pixel from Ui.paint.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;
import browser.BrowserStandIn;
import symantec.itools.Ui;

public class ButtonsTest
{
	private final BrowserStandIn browser = new BrowserStandIn();
	/**
	 * The link tests read browser.documents to see which URL a click showed.
	 */
	private final Applet applet = browser.host(new Applet());
	private final Vector actions = new Vector();
	private Frame frame;

	@After
	public void close()
	{
		if (frame != null)
			frame.dispose();
	}

	private void place(ButtonBase b, int width, int height)
	{
		applet.setLayout(null);
		applet.setBackground(Color.lightGray);
		applet.add(b);
		b.setBounds(10, 10, width, height);
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { actions.addElement(e.getSource()); }
		});
		// Only the first call shows the frame; a later call adds to the applet already shown.
		if (frame == null)
			frame = Ui.show(applet, 300, 200);
	}

	private static void press(Component c)
	{
		Ui.mouse(c, MouseEvent.MOUSE_PRESSED, 5, 5);
		Ui.mouse(c, MouseEvent.MOUSE_RELEASED, 5, 5);
	}

	private static boolean dark(BufferedImage img, int x, int y)
	{
		return new Color(img.getRGB(x, y)).getRed() < 64;
	}

	@Test
	public void directionButtonDrawsItsArrowAndFires() throws Exception
	{
		DirectionButton b = new DirectionButton();
		place(b, 20, 20);
		// tips holds a point each arrow must cover and empty a nearby point it must leave light; d
		// indexes both arrays, so LEFT to DOWN must be the indexes 0 to 3.
		int[][] tips = {{6, 9}, {13, 9}, {9, 6}, {9, 13}}, empty = {{6, 5}, {13, 5}, {5, 6}, {5, 13}};
		for (int d = DirectionButton.LEFT; d <= DirectionButton.DOWN; d++) {
			b.setDirection(d);
			BufferedImage img = Ui.paint(b);
			assertTrue("tip " + d, dark(img, tips[d][0], tips[d][1]));
			assertFalse("beside the tip " + d, dark(img, empty[d][0], empty[d][1]));
		}
		press(b);
		Ui.key(b, KeyEvent.VK_SPACE, ' ');
		// A press with release and a space key each fire once; a press, leaving the button and
		// releasing outside fires nothing, so the count stays 2.
		assertEquals(2, actions.size());
		Ui.mouse(b, MouseEvent.MOUSE_PRESSED, 5, 5);
		Ui.mouse(b, MouseEvent.MOUSE_EXITED, 50, 50);
		Ui.mouse(b, MouseEvent.MOUSE_RELEASED, 50, 50);
		assertEquals(2, actions.size());
	}

	@Test
	public void labelButtonAlignsItsTextAndTheLinkShowsOnClick() throws Exception
	{
		LabelHTMLLink b = new LabelHTMLLink();
		b.setText("Go");
		b.setTextColor(Color.red);
		place(b, 120, 40);
		int[] reds = new int[3];
		// For each alignment the x of every red text pixel is summed; reds is indexed by the align
		// constants, so left, centre and right must give increasing sums.
		for (int align = LabelButton.ALIGN_LEFT; align <= LabelButton.ALIGN_RIGHT; align++) {
			b.setAlignStyle(align);
			BufferedImage img = Ui.paint(b);
			for (int x = 0; x < 120; x++)
				for (int y = 0; y < 40; y++)
					if (img.getRGB(x, y) == Color.red.getRGB())
						reds[align] += x;
		}
		assertTrue(reds[0] < reds[1] && reds[1] < reds[2]);
		URL link = new URL("http://localhost/label.html");
		b.setURL(link);
		assertEquals(link, b.getURL());
		press(b);
		assertEquals(1, actions.size());
		// The click fires an action and shows the URL, which browser records as its last document.
		assertEquals(link, browser.documents.lastElement());
	}

	@Test
	public void imageButtonDrawsItsImageInItsStyle() throws Exception
	{
		ImageHTMLLink b = new ImageHTMLLink();
		b.setImageURL(Ui.imageFile(Color.red, 10, 10));
		place(b, 44, 44);
		Ui.idle();
		String[] seen = new String[4];
		// A 10 by 10 red image is drawn in a 44 by 44 button in styles 0 to 3, sampling near a
		// corner (4, 4), the centre (22, 22) and the far end (38, 38); styles 0 and 2 cover all
		// three, style 1 only the centre and style 3 only the corner.
		for (int style = 0; style < 4; style++) {
			b.setImageStyle(style);
			BufferedImage img = Ui.paint(b);
			seen[style] = (img.getRGB(4, 4) == Color.red.getRGB() ? "corner " : "") + (img.getRGB(22, 22) == Color.red.getRGB() ? "centre " : "")
				+ (img.getRGB(38, 38) == Color.red.getRGB() ? "end" : "");
		}
		assertEquals("[corner centre end, centre , corner centre end, corner ]", java.util.Arrays.toString(seen));
		// An ImageButton holding only an image URL is written and read back with Ui.copy, and its
		// copy must still paint red at the centre.
		ImageButton saved = new ImageButton();
		saved.setImageURL(b.getImageURL());
		saved.setSize(44, 44);
		assertEquals(Color.red, Ui.colorAt((ImageButton)Ui.copy(saved), 22, 22));
		URL link = new URL("http://localhost/image.html");
		b.setURL(link);
		press(b);
		assertEquals(link, browser.documents.lastElement());
	}

	@Test
	public void invisibleButtonFiresWhenClicked() throws Exception
	{
		InvisibleButton b = new InvisibleButton();
		place(b, 40, 40);
		// A press and release on an InvisibleButton fire an action whose source is the button.
		press(b);
		assertSame(b, actions.firstElement());
	}
}
