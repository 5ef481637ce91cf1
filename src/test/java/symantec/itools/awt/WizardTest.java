/*
 * Tests Wizard paging through its added components with Previous, Next, Finish, Cancel and Help
 * buttons, and which buttons are enabled on each page. It covers the combined Next and Finish
 * button and the debug controller that logs calls. Helpers press a button only if it is enabled
 * and encode the page index with the enabled buttons so one string checks the whole state.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.Ui;

public class WizardTest
{
	private static void press(Button b)
	{
		assertTrue(b.getLabel() + " is enabled", b.isEnabled());
		// Dispatching an ActionEvent acts as a click without needing the mouse.
		b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
	}

	private static String state(Wizard w)
	{
		// For example "1:PN" is page 1 with Previous and Next enabled and Finish disabled.
		return w.getSelectedIndex() + ":" + (w.getPreviousButton().isEnabled() ? "P" : "") + (w.getNextButton().isEnabled() ? "N" : "")
			+ (w.getFinishButton().isEnabled() ? "F" : "");
	}

	@Test
	public void buttonsMoveThroughThePagesAndFireTheirEvents() throws Exception
	{
		Wizard w = new Wizard();
		Label[] pages = {new Label("one"), new Label("two"), new Label("three")};
		for (int i = 0; i < pages.length; i++)
			w.add(pages[i]);
		Frame frame = Ui.show(w, 400, 300);
		try {
			final Vector events = new Vector();
			w.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { events.addElement(e.getActionCommand()); }
			});
			assertEquals("Next", w.getNextButton().getLabel());
			assertEquals("Previous", w.getPreviousButton().getLabel());
			assertEquals("0:N", state(w));
			assertTrue(pages[0].isVisible());
			press(w.getNextButton());
			assertEquals("1:PN", state(w));
			assertFalse(pages[0].isVisible());
			assertTrue(pages[1].isVisible());
			press(w.getNextButton());
			// On the last page Next is off and Finish is on; goNext there stays on page 2.
			assertEquals("2:PF", state(w));
			w.goNext();
			assertEquals(2, w.getSelectedIndex());
			press(w.getPreviousButton());
			press(w.getPreviousButton());
			assertEquals("0:N", state(w));
			// goPrevious on the first page stays there.
			w.goPrevious();
			// The next page may be chosen by index, skipping page 1; Previous then returns to page
			// 0, where the jump came from.
			w.setNextPageIndex(2);
			assertEquals("0:N", state(w));
			press(w.getNextButton());
			assertEquals("2:PF", state(w));
			press(w.getPreviousButton());
			assertEquals(0, w.getSelectedIndex());
			w.setNextPage(pages[1]);
			press(w.getNextButton());
			assertEquals(1, w.getSelectedIndex());
			// Finish can be enabled before the last page.
			w.setFinishEnabled(true);
			press(w.getFinishButton());
			press(w.getCancelButton());
			press(w.getHelpButton());
			// Only Finish, Cancel and Help reach the listener; the page moves by Next and Previous
			// add no events.
			assertEquals("[Finish, Cancel, Help]", events.toString());
			w.restart();
			assertEquals("0:N", state(w));
			assertTrue(pages[0].isVisible());
			assertFalse(pages[1].isVisible());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void theCombinedButtonIsNextThenFinish() throws Exception
	{
		Wizard w = new Wizard();
		w.add(new Label("one"));
		w.add(new Label("two"));
		Frame frame = Ui.show(w, 400, 300);
		try {
			final Vector events = new Vector();
			w.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { events.addElement(e.getActionCommand()); }
			});
			w.setCombinedButton(true);
			// In combined mode the Next button turns into Finish on the last page and pressing it
			// there fires Finish.
			w.setFinishEnabled(true);
			assertEquals("Next", w.getNextButton().getLabel());
			press(w.getNextButton());
			assertEquals(1, w.getSelectedIndex());
			assertEquals("Finish", w.getNextButton().getLabel());
			press(w.getNextButton());
			assertEquals("[Finish]", events.toString());
			// Leaving combined mode gives back a Next button, off on the last page, and a separate
			// Finish button.
			w.setCombinedButton(false);
			assertEquals("Next", w.getNextButton().getLabel());
			assertFalse(w.getNextButton().isEnabled());
			assertTrue(w.getFinishButton().isEnabled());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void theDebugControllerLogsEachCall() throws Exception
	{
		Wizard w = new Wizard();
		Label one = new Label("one"), two = new Label("two");
		w.add(one);
		w.add(two);
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		// The debug controller logs to System.err, so it is captured and restored in finally.
		System.setErr(new PrintStream(log, true));
		try {
			w.setWizardController(new DebugWizardController(w));
			w.goNext();
		} finally {
			System.setErr(err);
		}
		assertEquals(1, w.getSelectedIndex());
		assertTrue(log.toString().contains("DebugWizardController:: getNextPage"));
		assertTrue(log.toString().contains("DebugWizardController:: doPrepare"));
	}
}
