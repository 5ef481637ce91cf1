package symantec.itools.demo;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Vector;
import org.junit.Test;
import browser.BrowserStandIn;
import symantec.itools.Ui;

public class DemoTest
{
	static class Recording extends ComponentsDemo
	{
		Vector calls = new Vector();
		public void doAbout() { calls.addElement("about"); super.doAbout(); }
		public void doHelp() { calls.addElement("help"); }
		/**
		 * Records every end but passes it on to the demo only when isApplet is set, so the
		 * standalone test can count two ends.
		 */
		public void endDemo() { calls.addElement("end"); if (isApplet) super.endDemo(); }
	}

	/**
	 * Searches every menu of the bar and fires an action at each item with a matching label; an
	 * unmatched label does nothing.
	 */
	private static void choose(Frame frame, String label)
	{
		for (int m = 0; m < frame.getMenuBar().getMenuCount(); m++) {
			Menu menu = frame.getMenuBar().getMenu(m);
			for (int i = 0; i < menu.getItemCount(); i++) {
				MenuItem item = menu.getItem(i);
				if (label.equals(item.getLabel()))
					item.dispatchEvent(new ActionEvent(item, ActionEvent.ACTION_PERFORMED, label));
			}
		}
	}

	@Test
	public void theFrameMenuReachesTheDemo() throws Exception
	{
		Recording demo = new Recording();
		demo.driver();
		Ui.idle();
		DemoFrame first = demo.frame;
		try {
			assertTrue(first.isShowing());
			assertEquals("symantec.itools components", first.getTitle());
			// The standalone frame holds three components; the applet test expects one more after
			// adding a label.
			assertEquals(3, first.getComponentCount());
			choose(first, "About");
			assertEquals("symantec.itools AWT components", demo.status.getStatusText());
			choose(first, "Help");
			choose(first, "Restart");
			Ui.idle();
			assertFalse(first.isShowing());
			// Restart must hide the old frame and put up a new one, which later steps read through
			// demo.frame.
			assertNotSame(first, demo.frame);
			assertTrue(demo.frame.isShowing());
			choose(demo.frame, "Exit");
			assertFalse(demo.frame.isShowing());
			demo.driver();
			// Running driver again and then closing the window must also end the demo, which gives
			// the second "end".
			demo.frame.dispatchEvent(new WindowEvent(demo.frame, WindowEvent.WINDOW_CLOSING));
			assertFalse(demo.frame.isShowing());
			// Restart records nothing, so the log reads About, Help, the Exit end, then the close
			// end.
			assertEquals("[about, help, end, end]", demo.calls.toString());
		} finally {
			// Disposes whichever frame is current at that point.
			demo.frame.dispose();
		}
	}

	@Test
	public void initShowsTheAppletInItsFrame() throws Exception
	{
		Recording demo = new Recording();
		new BrowserStandIn().host(demo);
		demo.init();
		try {
			assertTrue(demo.frame.isShowing());
			demo.add(new Label("more"));
			assertEquals(4, demo.frame.getComponentCount());
		} finally {
			demo.doExit();
		}
		assertFalse(demo.frame.isShowing());
	}
}
