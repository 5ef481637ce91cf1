/*
 * Tests SplitterPanel, which places two components in sub-panels either side of a gap that can be
 * dragged to resize them. The drag test finds the splitter component as the grandparent of the
 * left button and moves the mouse over the gap. It checks the cursor and the resulting widths. The
 * second test checks that the 3D border setting reaches the sub-panels.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import org.junit.Test;
import symantec.itools.Ui;

public class SplitterPanelTest
{
	@Test
	public void draggingTheGapResizesThePanes() throws Exception
	{
		Button left = new Button("left"), right = new Button("right");
		SplitterPanel sp = new SplitterPanel(SplitterPanel.SPLIT_VER, left, right, null, null);
		sp.setAllowDynamicMoving(true);
		Frame frame = Ui.show(sp, 400, 200);
		try {
			// Each button sits in its own sub-panel, so its grandparent is the component that
			// receives the mouse events.
			Component split = left.getParent().getParent();
			// One pixel to the right of the left sub-panel's right edge lies inside the gap.
			int gap = left.getParent().getBounds().x + left.getParent().getBounds().width + 1;
			int width = left.getWidth(), rightWidth = right.getWidth();
			Ui.mouse(split, MouseEvent.MOUSE_MOVED, gap, 50);
			assertEquals(Cursor.MOVE_CURSOR, sp.getCursor().getType());
			Ui.mouse(split, MouseEvent.MOUSE_PRESSED, gap, 50);
			// Two drags of 30 and then 60 pixels from the press point with dynamic moving; the
			// final width depends only on the release point, so left grows by 60 and right shrinks
			// by 60.
			Ui.mouse(split, MouseEvent.MOUSE_DRAGGED, gap + 30, 50);
			Ui.mouse(split, MouseEvent.MOUSE_DRAGGED, gap + 60, 50);
			Ui.mouse(split, MouseEvent.MOUSE_RELEASED, gap + 60, 50);
			assertEquals(width + 60, left.getWidth());
			assertEquals(rightWidth - 60, right.getWidth());
			Ui.mouse(split, MouseEvent.MOUSE_MOVED, 20, 50);
			assertEquals(Cursor.DEFAULT_CURSOR, sp.getCursor().getType());
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void use3DBorderReachesTheSubPanels() throws Exception
	{
		Button left = new Button("left");
		SplitterPanel sp = new SplitterPanel(SplitterPanel.SPLIT_VER, left, new Button("right"), null, null);
		sp.setUse3DBorder(false);
		// The left button's parent is itself a SplitterPanel, which must take the setting of the
		// outer one.
		assertFalse(((SplitterPanel)left.getParent()).isUse3DBorder());
	}
}
