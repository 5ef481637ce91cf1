/*
 * Tests TreeView built from strings whose leading spaces give each node's depth: the structure it
 * reports back, selecting and toggling nodes by mouse, removing a subtree and printing the tree.
 * The tree helper shows the view and keeps its frame for close; click presses and releases at the
 * vertical middle of a row.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import symantec.itools.Ui;

public class TreeViewTest
{
	/**
	 * One leading space per level: Animals has children Mammals and Birds, and Plants has Tree.
	 */
	private static final String[] TREE = {"Animals", " Mammals", "  Cat", "  Dog", " Birds", "  Robin", "Plants", " Tree"};
	private Frame frame;

	@After
	public void close()
	{
		frame.dispose();
	}

	private TreeView tree()
	{
		TreeView t = new TreeView();
		t.setTreeStructure(TREE);
		frame = Ui.show(t, 250, 250);
		return t;
	}

	private static void click(TreeView t, int row, int x)
	{
		Ui.mouse(t, MouseEvent.MOUSE_PRESSED, x, row * t.getRowHeight() + t.getRowHeight() / 2);
		Ui.mouse(t, MouseEvent.MOUSE_RELEASED, x, row * t.getRowHeight() + t.getRowHeight() / 2);
	}

	@Test
	public void theStructureBuildsTheTreeIndentedByDepth()
	{
		TreeView t = tree();
		assertEquals(Arrays.toString(TREE), Arrays.toString(t.getTreeStructure()));
		assertEquals(8, t.getCount());
		TreeNode[] top = t.getRootNode().getChildren();
		assertEquals("[Animals, Plants]", Arrays.toString(top));
		// Dog, under Animals and Mammals, is at depth 2, counting top-level nodes as 0.
		assertEquals(2, top[0].getChildren()[0].getChildren()[1].getDepth());
		// Three spaces under a top-level node still make a child, reported back with one space.
		t.setTreeStructure(new String[] {"a", "   deep", " b"});
		assertEquals("[a,  deep,  b]", Arrays.toString(t.getTreeStructure()));
	}

	@Test
	public void clicksSelectNodesAndToggleTheirBoxes()
	{
		TreeView t = tree();
		// The click lands to the right of Cat's box, on its text, which selects Cat.
		click(t, 2, t.boxX(t.getRootNode().getChildren()[0]) + 2 * TreeView.INDENT + TreeView.BOX + 6);
		assertEquals("Cat", t.getSelectedText());
		// Row 4 is Birds; clicking its box collapses it and hides Robin, so 7 of the 8 nodes show.
		click(t, 4, TreeView.MARGIN + TreeView.INDENT + 2);
		assertEquals(7, t.getViewCount());
		assertEquals(8, t.getCount());
		// Collapsing Animals leaves Animals, Plants and Tree; expanding it again keeps Birds
		// collapsed and the selection unchanged.
		click(t, 0, TreeView.MARGIN + 2);
		assertEquals(3, t.getViewCount());
		click(t, 0, TreeView.MARGIN + 2);
		assertEquals(7, t.getViewCount());
		assertEquals("Cat", t.getSelectedText());
	}

	@Test
	public void removeTakesTheSubtreeAndPrintTreePrintsIt()
	{
		TreeView t = tree();
		// Selects Cat, which then goes with the removed Mammals subtree, clearing the selection.
		click(t, 2, 60);
		t.remove("Mammals");
		assertNull(t.getSelectedText());
		assertEquals("[Animals,  Birds,   Robin, Plants,  Tree]", Arrays.toString(t.getTreeStructure()));
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// printTree writes to System.out, so output is captured and restored in finally; each
		// level indents four spaces.
		System.setOut(new PrintStream(printed, true));
		try {
			t.printTree(t.getRootNode(), true);
		} finally {
			System.setOut(out);
		}
		String nl = System.getProperty("line.separator");
		assertEquals("Animals" + nl + "    Birds" + nl + "        Robin" + nl + "Plants" + nl + "    Tree" + nl, printed.toString());
	}
}
