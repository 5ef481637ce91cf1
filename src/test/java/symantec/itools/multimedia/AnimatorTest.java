/*
 * Tests the Animator bean in four ways. It cycles its images for a set number of loops and then
 * stops, and it restarts a preview when repeat is turned on at design time. A loose AnimatorImage
 * loads its picture once copied, and the ClearFrame setter fires its property change.
 */
package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.URL;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.Ui;

public class AnimatorTest
{
	@Test
	public void cyclesItsImagesForTheLoopsAndStops() throws Exception
	{
		Animator a = new Animator();
		a.setDelay(60);
		a.setRepeatMode(false);
		// With repeat off and two loops, the display thread should end after two passes over the
		// images.
		a.setNumLoops(2);
		Panel p = new Panel();
		p.add(a);
		Frame frame = Ui.show(p, 200, 200);
		try {
			a.setImageList(new URL[] {Ui.imageFile(Color.red, 20, 20), Ui.imageFile(Color.green, 20, 20)});
			assertEquals(20, a.preferredSize().width);
			Vector seen = new Vector();
			// Samples one pixel forty times at 10 ms and keeps only changes of colour. At a 60 ms
			// delay this gives red, green, red, and so on.
			for (int i = 0; i < 40; i++) {
				Thread.sleep(10);
				Color c = Ui.colorAt(a, 5, 5);
				if (seen.isEmpty() || !seen.lastElement().equals(c))
					seen.addElement(c);
			}
			// Red must appear again after green, so the second loop has started.
			assertTrue(seen.toString(), seen.indexOf(Color.green) > seen.indexOf(Color.red) && seen.lastIndexOf(Color.red) > seen.indexOf(Color.green));
			// With repeat off the thread must finish on its own; the wait gives it up to two
			// seconds.
			a.displayThread.join(2000);
			assertFalse(a.displayThread.isAlive());
			a.setRepeatMode(true);
			a.startAnimation();
			Thread.sleep(200);
			assertTrue(a.displayThread.isAlive());
			// Keeps the running thread so the join waits on the one that was stopped.
			Thread t = a.displayThread;
			a.stopAnimation();
			t.join(2000);
			assertFalse(t.isAlive());
		} finally {
			frame.dispose();
		}
	}

	@Test(timeout = 10000)
	public void turningRepeatOnWhilePreviewingRestartsTheAnimation() throws Exception
	{
		// Preview mode is tried at design time, and the finally block resets this global flag for
		// other tests.
		Beans.setDesignTime(true);
		try {
			Animator a = new Animator();
			a.setRepeatMode(false);
			// A thousand loops keeps the first thread running when repeat mode changes.
			a.setNumLoops(1000);
			a.setImageList(new URL[] {Ui.imageFile(Color.red, 20, 20)});
			a.setPreviewMode(true);
			Thread first = a.displayThread;
			// Turning repeat on during preview must end the old thread and leave a new one alive.
			a.setRepeatMode(true);
			assertFalse(first.isAlive());
			assertTrue(a.displayThread.isAlive());
			a.setPreviewMode(false);
		} finally {
			Beans.setDesignTime(false);
		}
	}

	@Test
	public void anImageWithoutItsComponentLoadsWhenRead() throws Exception
	{
		// The image is built with a null component and copied through Ui.copy. The copy must come
		// back loaded, with its 4-pixel width.
		AnimatorImage copy = (AnimatorImage)Ui.copy(new AnimatorImage(Ui.imageFile(Color.red, 4, 4), null, false));
		assertTrue(copy.loaded);
		assertEquals(4, copy.image.getWidth(null));
	}

	@Test
	public void clearFrameFiresItsChange() throws Exception
	{
		Animator a = new Animator();
		final Vector seen = new Vector();
		a.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) { seen.addElement(e.getPropertyName() + "=" + e.getNewValue()); }
		});
		a.setClearFrame(true);
		// Exactly one event, named ClearFrame with the new value true.
		assertEquals("[ClearFrame=true]", seen.toString());
		assertTrue(a.isClearFrame());
	}
}
