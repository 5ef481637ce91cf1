package symantec.itools.awt;

import static org.junit.Assert.*;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.net.URL;
import org.junit.Test;
import browser.BrowserStandIn;
import symantec.itools.Ui;

public class RollOverButtonTest
{
	@Test
	public void imagesFollowTheMouseAndAClickShowsTheLink() throws Exception
	{
		RollOverButton b = new RollOverButton(Ui.imageFile(Color.red, 40, 40), Ui.imageFile(Color.green, 40, 40), Ui.imageFile(Color.blue, 40, 40));
		URL link = new URL("http://localhost/next.html");
		b.setURL(link);
		BrowserStandIn browser = new BrowserStandIn();
		Applet applet = browser.host(new Applet());
		applet.setLayout(null);
		applet.add(b);
		b.setBounds(0, 0, 40, 40);
		Frame frame = Ui.show(applet, 200, 200);
		try {
			final int[] actions = {0};
			b.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { actions[0]++; }
			});
			assertEquals(Color.red, Ui.colorAt(b, 20, 20));
			// Entering must switch to the green image and put the link in the status bar.
			Ui.mouse(b, MouseEvent.MOUSE_ENTERED, 20, 20);
			assertEquals(Color.green, Ui.colorAt(b, 20, 20));
			assertEquals(link.toString(), browser.statuses.lastElement());
			Ui.mouse(b, MouseEvent.MOUSE_PRESSED, 20, 20);
			assertEquals(Color.blue, Ui.colorAt(b, 20, 20));
			// Releasing inside after a press fires one action and shows the link.
			Ui.mouse(b, MouseEvent.MOUSE_RELEASED, 20, 20);
			assertEquals(Color.green, Ui.colorAt(b, 20, 20));
			assertEquals(1, actions[0]);
			assertEquals(link, browser.documents.lastElement());
			Ui.mouse(b, MouseEvent.MOUSE_PRESSED, 20, 20);
			// Pressing, leaving and releasing outside must not fire a second action.
			Ui.mouse(b, MouseEvent.MOUSE_EXITED, 50, 50);
			Ui.mouse(b, MouseEvent.MOUSE_RELEASED, 50, 50);
			assertEquals(1, actions[0]);
			URL other = new URL("http://localhost/other.html");
			// A URL set later replaces the old one for both the status text and the document
			// shown.
			b.setURL(other);
			Ui.mouse(b, MouseEvent.MOUSE_ENTERED, 20, 20);
			assertEquals(other.toString(), browser.statuses.lastElement());
			Ui.mouse(b, MouseEvent.MOUSE_PRESSED, 20, 20);
			Ui.mouse(b, MouseEvent.MOUSE_RELEASED, 20, 20);
			assertEquals(other, browser.documents.lastElement());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void aFileNameKeepsItsName() throws Exception
	{
		URL u = Ui.imageFile(Color.red, 4, 4);
		RollOverButton b = new RollOverButton();
		// A file name given as a URL string comes back unchanged and also parses to an equal URL.
		b.setStandardFileName(u.toString());
		assertEquals(u.toString(), b.getStandardFileName());
		assertEquals(u, b.getStandardURL());
	}
}
