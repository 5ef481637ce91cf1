/*
 * Tests several containers and labels: TabPanel switching pages on tab clicks, ScrollingPanel
 * scrolling content larger than its view, ImagePanel painting a scaled image, and WrappingLabel
 * breaking text at words. Each test shows its component in a frame kept in the shared field, which
 * close disposes after the test.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import symantec.itools.Ui;

public class PanelsTest
{
	private Frame frame;

	@After
	public void close()
	{
		frame.dispose();
	}

	@Test
	public void tabPanelShowsThePageOfTheClickedTab() throws Exception
	{
		TabPanel tabs = new TabPanel();
		Label one = new Label("one"), two = new Label("two"), three = new Label("three");
		tabs.add(one);
		tabs.add(two);
		tabs.add(three);
		// Three pages but only two labels; the test only clicks the first two tabs.
		tabs.setPanelLabels(new String[] {"First", "Second"});
		frame = Ui.show(tabs, 300, 200);
		assertEquals(0, tabs.getCurrentPanelNdx());
		assertTrue(one.isVisible() && !two.isVisible());
		assertTrue(one.getY() > 0);
		Rectangle r = tabs.tab(1);
		// The press lands 5 pixels inside the rectangle of tab 1, which must switch to page 1.
		Ui.mouse(tabs, MouseEvent.MOUSE_PRESSED, r.x + 5, r.y + 5);
		assertEquals(1, tabs.getCurrentPanelNdx());
		assertTrue(two.isVisible() && !one.isVisible());
		tabs.setTabsOnBottom(true);
		// With tabs on the bottom the tab strip lies below the page's last pixel row.
		assertTrue(tabs.tab(0).y > two.getY() + two.getHeight() - 1);
		tabs.setCurrentPanelNdx(0);
		assertTrue(one.isVisible() && !two.isVisible());
		// An index past the last page is ignored, so page 0 stays current.
		tabs.setCurrentPanelNdx(5);
		assertEquals(0, tabs.getCurrentPanelNdx());
		tabs.setCurrentPanelNdx(1);
		// Removing a page before the current one moves the index down by one, here from 1 to 0,
		// still showing two.
		tabs.remove(0);
		assertEquals(0, tabs.getCurrentPanelNdx());
		assertTrue(two.isVisible() && !three.isVisible());
		tabs.removeAll();
		assertEquals(-1, tabs.getCurrentPanelNdx());
	}

	@Test
	public void scrollingPanelScrollsLargeContent() throws Exception
	{
		ScrollingPanel sp = new ScrollingPanel();
		Button big = new Button("big");
		sp.add(big);
		big.setBounds(0, 0, 100, 50);
		frame = Ui.show(sp, 300, 200);
		sp.validate();
		// The 100 by 50 button fits the 300 by 200 view, so neither scrollbar is needed and no gap
		// is reserved.
		assertFalse(sp.getShowVerticalScroll() || sp.getShowHorizontalScroll());
		assertEquals(0, sp.getHorizontalGap());
		sp.setMinimumWidth(800);
		sp.setMinimumHeight(900);
		sp.validate();
		assertTrue(sp.getShowVerticalScroll() && sp.getShowHorizontalScroll());
		assertTrue(sp.getHorizontalGap() > 0 && sp.getVerticalGap() > 0);
		sp.setScrollLineIncrement(7);
		sp.scrollDown();
		sp.scrollRight();
		// One line step of 7 in each direction moves the position to (7, 7).
		assertEquals(new java.awt.Point(7, 7), sp.pane.getScrollPosition());
		sp.scrollPageDown();
		// A page step moves by the viewport height.
		assertEquals(7 + sp.pane.getViewportSize().height, sp.pane.getScrollPosition().y);
		sp.scrollUp();
		sp.scrollLeft();
		sp.scrollPageLeft();
		// Left by 7 brings x back to 0, and the page left after it leaves x at 0.
		assertEquals(0, sp.pane.getScrollPosition().x);
		sp.scrollVerticalAbsolute(100);
		sp.scrollHorizontalAbsolute(50);
		assertEquals(new java.awt.Point(50, 100), sp.pane.getScrollPosition());
		// getComponents and getComponent report the added content, not the internal scroll pane.
		assertSame(big, sp.getComponents()[0]);
		assertSame(big, sp.getComponent(0));
		// Scrolling a panel that was never shown must not throw; an empty panel prefers 100 by
		// 100.
		new ScrollingPanel().scrollDown();
		assertEquals(new java.awt.Dimension(100, 100), new ScrollingPanel().getPreferredSize());
	}

	@Test
	public void imagePanelPaintsItsImageInItsStyle() throws Exception
	{
		ImagePanel p = new ImagePanel();
		p.setImageURL(Ui.imageFile(Color.red, 20, 20));
		p.setBackground(Color.white);
		frame = Ui.show(p, 200, 200);
		Ui.idle();
		p.setStyle(ImagePanel.IMAGE_SCALED_TO_FIT);
		// Scaled to fit, the 20 by 20 red image must reach the bottom-right corner of the panel.
		assertEquals(Color.red, Ui.colorAt(p, p.getWidth() - 2, p.getHeight() - 2));
		assertEquals(Color.red, Ui.colorAt((ImagePanel)Ui.copy(p), 2, 2));
	}

	@Test
	public void wrappingLabelWrapsAtWordsToItsWidth() throws Exception
	{
		WrappingLabel l = new WrappingLabel("one two three four five six seven");
		Panel p = new Panel(null);
		p.add(l);
		l.setBounds(0, 0, 80, 150);
		frame = Ui.show(p, 300, 200);
		java.awt.FontMetrics fm = l.getFontMetrics(l.getFont());
		// Each wrapped line fits 80 pixels and the lines joined with single spaces give back the
		// text, so breaks fall only at spaces.
		String[] lines = l.wrap(fm, 80);
		assertTrue(lines.length > 2);
		assertEquals("one two three four five six seven", String.join(" ", lines));
		for (int i = 0; i < lines.length; i++)
			assertTrue(fm.stringWidth(lines[i]) <= 80);
		l.setForeground(Color.blue);
		int[] first = new int[3];
		for (int align = 0; align < 3; align++) {
			l.setAlignStyle(align);
			BufferedImage img = Ui.paint(l);
			first[align] = 99;
			// Finds the first blue pixel of the first line, scanning x from 0; 99 marks not found
			// and stops the scan once set.
			for (int x = 0; x < 80 && first[align] == 99; x++)
				for (int y = 0; y < fm.getHeight(); y++)
					if (img.getRGB(x, y) == Color.blue.getRGB())
						first[align] = x;
		}
		assertTrue(Arrays.toString(first), first[0] < first[1] && first[1] < first[2]);
		l.setSize(300, 150);
		// At 300 pixels wide the whole text fits one line.
		assertEquals(1, l.wrap(fm, 300).length);
	}
}
