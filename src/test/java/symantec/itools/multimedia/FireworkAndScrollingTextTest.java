package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import browser.BrowserStandIn;
import symantec.itools.Ui;

public class FireworkAndScrollingTextTest
{
	/**
	 * Set by each test and disposed by close after it.
	 */
	private Frame frame;

	@After
	public void close()
	{
		frame.dispose();
	}

	/**
	 * Builds a string of each spark's position cut to whole pixels, read under f's monitor like
	 * the loop below, so two snapshots can be compared.
	 */
	private static String sparks(Firework f)
	{
		StringBuffer b = new StringBuffer();
		synchronized (f) {
			for (int i = 0; i < f.sparks.size(); i++) {
				Firework.Spark s = (Firework.Spark)f.sparks.elementAt(i);
				b.append((int)s.x).append(',').append((int)s.y).append(' ');
			}
		}
		return b.toString();
	}

	@Test
	public void rocketsRiseAndBurstUntilFrozen() throws Exception
	{
		Firework f = new Firework();
		frame = Ui.show(f, 200, 300);
		boolean rose = false, burst = false;
		// Waits up to a hundred animation steps until it has seen both kinds of spark.
		for (int i = 0; i < 100 && !(rose && burst); i++) {
			Thread.sleep(Firework.DELAY);
			synchronized (f) {
				for (int j = 0; j < f.sparks.size(); j++) {
					Firework.Spark s = (Firework.Spark)f.sparks.elementAt(j);
					// A rising spark has life 0, and y below half the height lies in the upper
					// half because AWT y grows downward.
					rose |= s.life == 0 && s.y < f.getHeight() / 2;
					burst |= s.life > 0;
				}
			}
		}
		assertTrue(rose && burst);
		BufferedImage img = Ui.paint(f);
		boolean lit = false;
		// Looks for any pixel that is not black in the painted image.
		for (int x = 0; x < img.getWidth() && !lit; x++)
			for (int y = 0; y < img.getHeight() && !lit; y++)
				lit = img.getRGB(x, y) != Color.black.getRGB();
		assertTrue(lit);
		f.freezeRockets();
		// Waits two steps after freezing so any step in flight ends before the snapshot, then four
		// more steps must leave every position unchanged.
		Thread.sleep(2 * Firework.DELAY);
		String frozen = sparks(f);
		Thread.sleep(4 * Firework.DELAY);
		assertEquals(frozen, sparks(f));
		((Firework)Ui.copy(f)).moveRockets();
		f.unfreezeRockets();
		Thread.sleep(4 * Firework.DELAY);
		assertNotEquals(frozen, sparks(f));
	}

	@Test(timeout = 20000)
	public void messagesScrollHiliteAndLink() throws Exception
	{
		BrowserStandIn browser = new BrowserStandIn();
		Applet applet = browser.host(new Applet());
		applet.setLayout(new BorderLayout());
		ScrollingText text = new ScrollingText();
		text.setScrollInterval(20);
		// Each scroll tick every 20 ms moves the text by 3 pixels.
		text.setScrollUnit(3);
		text.setMessageList(new String[] {"first message", "second"});
		URL link = new URL("http://localhost/second.html");
		// The first message has no link and the second links to this URL.
		text.setLinkToList(new URL[] {null, link});
		text.setFrame("_blank");
		text.setHiliteColor(Color.red);
		text.setFont(new Font("Dialog", Font.PLAIN, 12));
		applet.add("Center", text);
		frame = Ui.show(applet, 400, 60);
		Thread.sleep(200);
		text.stopScrollingText();
		Thread.sleep(60);
		int stopped = text.offset;
		// After about 200 ms of scrolling in the default direction, the offset must have gone
		// negative.
		assertTrue(stopped < 0);
		Thread.sleep(100);
		assertEquals(stopped, text.offset);
		text.setScrollDirection(ScrollingText.SCROLL_RIGHT);
		// A single manual step to the right adds the 3-pixel unit to the stopped offset.
		text.scroll();
		assertEquals(stopped + 3, text.offset);

		text.offset = 0;
		// At offset 0 the second message starts at the first message's width plus GAP, and 5
		// pixels in lands inside it.
		int second = text.getFontMetrics(text.getFont()).stringWidth("first message") + ScrollingText.GAP + 5;
		assertEquals(1, text.messageAt(second));
		// Ten pixels back is 5 pixels before the second message starts, which counts as no
		// message.
		assertEquals(-1, text.messageAt(second - 10));
		Ui.mouse(text, MouseEvent.MOUSE_MOVED, second, 20);
		BufferedImage img = Ui.paint(text);
		boolean red = false;
		for (int x = second - 5; x < second + 20 && !red; x++)
			for (int y = 0; y < 60 && !red; y++)
				red = img.getRGB(x, y) == Color.red.getRGB();
		assertTrue(red);
		// Clicking the first message, which has no link, must show no document.
		Ui.mouse(text, MouseEvent.MOUSE_CLICKED, 5, 20);
		assertTrue(browser.documents.isEmpty());
		Ui.mouse(text, MouseEvent.MOUSE_CLICKED, second, 20);
		assertEquals(link, browser.documents.lastElement());
		assertEquals("_blank", browser.targets.lastElement());
		ScrollingText copy = (ScrollingText)Ui.copy(text);
		// The copy starts with no hilited message until the mouse moves over one.
		assertEquals(-1, copy.hilited);
		Ui.mouse(copy, MouseEvent.MOUSE_MOVED, second, 20);
		assertEquals(1, copy.hilited);
		copy.setMessageList(new String[0]);
		// With no messages, any position maps to -1.
		assertEquals(-1, copy.messageAt(5));
	}
}
