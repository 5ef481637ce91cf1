/*
 * Tests DarkenFilter and LightenFilter on a single grey pixel, and their handling of percents
 * outside 0.0 to 1.0. The filter helper runs one pixel through the filter and reads it back.
 */
package symantec.itools.awt.image;

import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import org.junit.Test;

public class FilterTest
{
	private static int filter(ImageFilter f, int rgb) throws Exception
	{
		int[] px = {rgb};
		// A 1 by 1 image from the one pixel; the filtered image is grabbed back with a 5 second
		// limit.
		Image src = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(1, 1, px, 0, 1));
		Image out = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(src.getSource(), f));
		int[] res = new int[1];
		PixelGrabber g = new PixelGrabber(out, 0, 0, 1, 1, res, 0, 1);
		assertTrue(g.grabPixels(5000));
		// The mask drops the alpha byte, leaving only the colour.
		return res[0] & 0xffffff;
	}

	@Test
	public void darkenAndLightenByThePercent() throws Exception
	{
		int dark = filter(new DarkenFilter(0.5), 0x808080);
		int light = filter(new LightenFilter(0.5), 0x808080);
		// Half of 0x80 must darken below 0x80 but not past 0x20 and lighten above 0x80 but below
		// 0xf0; only the blue byte is checked.
		assertTrue((dark & 0xff) < 0x80 && (dark & 0xff) > 0x20);
		assertTrue((light & 0xff) > 0x80 && (light & 0xff) < 0xf0);
		assertEquals(0x808080, filter(new DarkenFilter(0.0), 0x808080));
	}

	@Test
	public void anInvalidPercentFallsBackToHalf()
	{
		// Constructors replace a percent outside 0.0 to 1.0 with 0.5, while setPercent throws and
		// keeps the old value.
		assertEquals(0.5, new DarkenFilter(1.5).getPercent(), 0.0);
		assertEquals(0.5, new LightenFilter(-0.1).getPercent(), 0.0);
		LightenFilter f = new LightenFilter(0.2);
		try {
			f.setPercent(2);
			fail();
		} catch (IllegalArgumentException e) {
			assertEquals("The percent must be between 0.0 and 1.0.", e.getMessage());
		}
		assertEquals(0.2, f.getPercent(), 0.0);
	}
}
