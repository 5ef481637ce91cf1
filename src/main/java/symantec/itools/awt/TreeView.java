package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;

import symantec.itools.beans.PropertyChangeSupport;

/**
 * A tree of text nodes, drawn indented by depth, with a box on each node
 * that has children: a click on the box expands or collapses the node,
 * a click on a node selects it.
 */
public class TreeView extends Panel
{
	public TreeView()
	{
		addMouseListener(new Mouse());
	}

	/**
	 * The tree, one entry a node in display order; the number of leading
	 * spaces of an entry gives the node's depth.
	 */
	public String[] getTreeStructure()
	{
		java.util.Vector v = new java.util.Vector();
		structure(root, v);
		String[] s = new String[v.size()];
		v.copyInto(s);
		return s;
	}

	private void structure(TreeNode node, java.util.Vector v)
	{
		TreeNode[] c = node.getChildren();
		for (int i = 0; i < c.length; i++) {
			StringBuffer b = new StringBuffer();
			for (int d = 0; d < c[i].getDepth(); d++)
				b.append(' ');
			v.addElement(b.append(c[i].getText()).toString());
			structure(c[i], v);
		}
	}

	public void setTreeStructure(String[] s)
	{
		String[] old = getTreeStructure();
		root = new TreeNode(null, -1);
		selected = null;
		TreeNode last = root;
		for (int i = 0; i < s.length; i++) {
			String text = s[i].trim();
			int depth = s[i].indexOf(text);
			while (last != root && last.getDepth() >= depth)
				last = last.getParent();
			TreeNode node = new TreeNode(text, last.getDepth() + 1);
			last.addChild(node);
			last = node;
		}
		changed(old);
	}

	/**
	 * The hidden node whose children are the top-level nodes.
	 */
	public TreeNode getRootNode()
	{
		return root;
	}

	/**
	 * The number of nodes in the tree.
	 */
	public int getCount()
	{
		return count(root) - 1;
	}

	/**
	 * The number of nodes shown: those whose parents are expanded.
	 */
	public int getViewCount()
	{
		return viewCount;
	}

	private int count(TreeNode node)
	{
		int n = 1;
		TreeNode[] c = node.getChildren();
		for (int i = 0; i < c.length; i++)
			n += count(c[i]);
		return n;
	}

	public String getSelectedText()
	{
		return selected == null ? null : selected.getText();
	}

	public void select(TreeNode node)
	{
		if (selected != null)
			selected.item.bSelected = false;
		selected = node;
		if (node != null)
			node.item.bSelected = true;
		repaint();
	}

	/**
	 * Removes the first node with the given text, with its subtree.
	 */
	public void remove(String text)
	{
		TreeNode node = find(root, text);
		if (node == null)
			return;
		String[] old = getTreeStructure();
		for (TreeNode n = selected; n != null; n = n.getParent())
			if (n == node)
				selected = null;
		node.getParent().removeChild(node);
		changed(old);
	}

	private TreeNode find(TreeNode node, String text)
	{
		TreeNode[] c = node.getChildren();
		for (int i = 0; i < c.length; i++) {
			TreeNode found = text.equals(c[i].getText()) ? c[i] : find(c[i], text);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Prints a node and, if recurse, its subtree to System.out, indented by depth.
	 */
	public void printTree(TreeNode node, boolean recurse)
	{
		if (node.getText() != null) {
			StringBuffer b = new StringBuffer();
			for (int d = 0; d < node.getDepth(); d++)
				b.append("    ");
			System.out.println(b.append(node.getText()));
		}
		TreeNode[] c = node.getChildren();
		for (int i = 0; recurse && i < c.length; i++)
			printTree(c[i], true);
	}

	private void changed(String[] old)
	{
		rebuildView();
		changes.firePropertyChange("treeStructure", old, getTreeStructure());
		repaint();
	}

	/**
	 * Puts the nodes now shown into the view matrix, one a row.
	 */
	private void rebuildView()
	{
		view.removeAllElements();
		viewCount = 0;
		addToView(root);
	}

	private void addToView(TreeNode node)
	{
		TreeNode[] c = node.getChildren();
		for (int i = 0; node.isExpanded() && i < c.length; i++) {
			view.addElement(viewCount++, 0, c[i]);
			addToView(c[i]);
		}
	}

	private TreeNode nodeAt(int row)
	{
		return row >= 0 && row < viewCount ? (TreeNode)view.elementAt(row, 0) : null;
	}

	public int getRowHeight()
	{
		return Math.max(getFontMetrics(getFont()).getHeight(), BOX + 2);
	}

	/**
	 * The left of a node's expand/collapse box.
	 */
	protected int boxX(TreeNode node)
	{
		return MARGIN + node.getDepth() * INDENT;
	}

	public void paint(Graphics g)
	{
		FontMetrics fm = getFontMetrics(getFont());
		int rh = getRowHeight();
		for (int r = 0; r < viewCount; r++) {
			TreeNode node = nodeAt(r);
			int x = boxX(node), y = r * rh, by = y + (rh - BOX) / 2;
			if (node.isExpandable()) {
				g.setColor(Color.gray);
				g.drawRect(x, by, BOX - 1, BOX - 1);
				g.setColor(Color.black);
				g.drawLine(x + 2, by + BOX / 2, x + BOX - 3, by + BOX / 2);
				if (!node.isExpanded())
					g.drawLine(x + BOX / 2, by + 2, x + BOX / 2, by + BOX - 3);
			}
			int tx = x + BOX + 4;
			if (node.isSelected()) {
				g.setColor(SystemColor.textHighlight);
				g.fillRect(tx - 2, y, fm.stringWidth(node.getText()) + 4, rh);
				g.setColor(SystemColor.textHighlightText);
			} else
				g.setColor(getForeground());
			g.drawString(node.getText(), tx, y + (rh - fm.getHeight()) / 2 + fm.getAscent());
		}
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(150, Math.max(getViewCount(), 5) * getRowHeight());
	}

	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			TreeNode node = nodeAt(e.getY() / getRowHeight());
			if (node == null)
				return;
			int x = boxX(node);
			if (node.isExpandable() && e.getX() >= x && e.getX() < x + BOX) {
				node.setExpanded(!node.isExpanded());
				rebuildView();
				repaint();
			} else if (e.getX() >= x)
				select(node);
		}
	}

	public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
	{
		changes.addPropertyChangeListener(listener);
	}

	public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
	{
		changes.removePropertyChangeListener(listener);
	}

	protected static final int MARGIN = 4;
	protected static final int INDENT = 16;
	protected static final int BOX = 9;

	protected TreeNode root = new TreeNode(null, -1);
	protected TreeNode selected;
	/** The nodes shown, one a row in column 0. */
	protected Matrix view = new Matrix();
	protected int viewCount;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
