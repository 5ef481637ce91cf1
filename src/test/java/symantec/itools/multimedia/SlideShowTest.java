/*
 * Tests that SlideShow shows one image at a time and steps between them. Stepping stops at both
 * ends and fires an action only when it moves. An empty show also must not step past zero.
 */
package symantec.itools.multimedia;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.Ui;

public class SlideShowTest
{
	@Test
	public void showsOneImageAtATimeAndSteps() throws Exception
	{
		SlideShow show = new SlideShow();
		show.addImageAndDescription(Ui.imageFile(Color.red, 30, 20), "red");
		show.addImageAndDescription(Ui.imageFile(Color.blue, 40, 10), "blue");
		Panel p = new Panel(null);
		p.add(show);
		// The bounds cover the larger image, so both colours can be read at 20,10.
		show.setBounds(0, 0, 40, 20);
		Frame frame = Ui.show(p, 200, 200);
		try {
			final Vector events = new Vector();
			show.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { events.addElement(e.getActionCommand()); }
			});
			// The preferred size takes the widest width, 40 from blue, and the tallest height, 20
			// from red.
			assertEquals(new java.awt.Dimension(40, 20), show.getPreferredSize());
			Ui.idle();
			assertEquals(Color.red, Ui.colorAt(show.imageViewer, 20, 10));
			assertTrue(show.isAtFirstImage());
			assertEquals(1, show.nextImage());
			assertEquals(Color.blue, Ui.colorAt(show.imageViewer, 20, 10));
			assertEquals("blue", show.getDescription(show.getCurrentImageIndex()));
			assertTrue(show.isAtLastImage());
			// At the last image nextImage stays at 1, and at the first previousImage stays at 0.
			assertEquals(1, show.nextImage());
			assertEquals(0, show.previousImage());
			assertEquals(0, show.previousImage());
			// Only the two steps that moved fire events; the calls held at an end fire none.
			assertEquals("[nextImage, previousImage]", events.toString());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void anEmptyShowDoesNotRunPastItsEnd()
	{
		SlideShow show = new SlideShow();
		// With no images, nextImage returns 0 and the show counts as at its last image.
		assertEquals(0, show.nextImage());
		assertTrue(show.isAtLastImage());
		assertEquals(0, show.previousImage());
	}
}
