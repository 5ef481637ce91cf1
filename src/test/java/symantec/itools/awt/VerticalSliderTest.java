/*
 * Tests VerticalSlider: mouse presses and drags set the value within its range and fire actions,
 * each tick style draws ticks on its sides, and minimum and maximum setters veto values that would
 * cross.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyVetoException;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.Ui;

public class VerticalSliderTest
{
	@Test
	public void pressingAndDraggingMoveTheValue() throws Exception
	{
		final VerticalSlider s = new VerticalSlider();
		s.setMinValue(50);
		s.setMaxValue(100);
		s.setTickFreq(10);
		s.setValue(70);
		Panel p = new Panel(new java.awt.BorderLayout());
		p.add(s);
		Frame frame = Ui.show(p, 100, 220);
		try {
			assertEquals(50, s.getMinValue());
			assertEquals(100, s.getMaxValue());
			assertEquals(70, s.getValue());
			final Vector events = new Vector();
			s.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { events.addElement(e.getActionCommand() + " " + s.getValue()); }
			});
			Ui.paint(s);
			// The slider leaves some room at each end, so 10 pixels in from the top and bottom
			// fall within the range ends.
			int top = 10, bottom = s.getHeight() - 10;
			// Pressing at the top gives the minimum, and dragging to the bottom gives the maximum.
			Ui.mouse(s, MouseEvent.MOUSE_PRESSED, 50, top);
			assertEquals(50, s.getValue());
			Ui.mouse(s, MouseEvent.MOUSE_DRAGGED, 50, bottom);
			assertEquals(100, s.getValue());
			Ui.mouse(s, MouseEvent.MOUSE_DRAGGED, 50, bottom + 50);
			// The drag below the bottom adds no event, so the value stayed at 100.
			assertEquals("[VSliderMoved 50, VSliderMoved 100]", events.toString());
			assertEquals("VSliderMoved", s.getActionCommand());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void eachTickStyleDrawsItsTicks() throws Exception
	{
		int[] left = {-2, -2, -2, -2}, right = {-2, -2, -2, -2}; // less the border's top and bottom lines
		// The loop uses style as an index into left and right, so the tick style constants must
		// lie in 0..3; columns 17 pixels in from each side pass through the ticks.
		for (int style = 0; style < 4; style++) {
			VerticalSlider s = new VerticalSlider();
			s.setTickStyle(style);
			Frame frame = Ui.show(s, 100, 220);
			try {
				BufferedImage img = Ui.paint(s);
				for (int y = 0; y < img.getHeight(); y++) {
					left[style] += img.getRGB(17, y) == Color.black.getRGB() ? 1 : 0;
					right[style] += img.getRGB(s.getWidth() - 17, y) == Color.black.getRGB() ? 1 : 0;
				}
			} finally {
				frame.dispose();
			}
		}
		// With default settings each side that has ticks shows 10 black tick pixels in its scanned
		// column.
		assertEquals(10, left[Slider.TICK_LEFT]);
		assertEquals(0, right[Slider.TICK_LEFT]);
		assertEquals(10, right[Slider.TICK_RIGHT]);
		assertEquals(0, left[Slider.TICK_RIGHT]);
		assertEquals(20, left[Slider.TICK_BOTH] + right[Slider.TICK_BOTH]);
		assertEquals(0, left[Slider.TICK_NONE] + right[Slider.TICK_NONE]);
	}

	@Test
	public void minAndMaxChecksVetoBadValues() throws Exception
	{
		VerticalSlider s = new VerticalSlider();
		Frame frame = Ui.show(s, 100, 220);
		try {
			// Sets the value 9 within the default range.
			s.setValue(9);
			try {
				// A maximum below the minimum is refused and the range is kept.
				s.setMaxValue(0);
				fail();
			} catch (PropertyVetoException e) {
				assertEquals("Invalid maximum value (must not be less than the minimum value): 0", e.getMessage());
			}
			try {
				s.setMinValue(11);
				fail();
			} catch (PropertyVetoException e) {
				assertEquals("Invalid minimum value (must not be greater than the maximum value): 11", e.getMessage());
			}
			// Lowering the maximum below the value pulls the value down to 5; raising the minimum
			// to 3 leaves it.
			s.setMaxValue(5);
			assertEquals(5, s.getValue());
			s.setMinValue(3);
			assertEquals(5, s.getValue());
			Ui.paint(s);
			// Minimum and maximum may be equal; the value follows to 3, and painting a zero-width
			// range with tick frequency 4 must work.
			s.setMaxValue(3);
			s.setTickFreq(4);
			Ui.paint(s);
			assertEquals(3, s.getValue());
		} finally {
			frame.dispose();
		}
	}
}
