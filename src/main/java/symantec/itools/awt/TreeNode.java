/*
 * Holds one tree node: its text and selection flag in a ListItem, a caller-given depth, a parent
 * link and ordered children. addChild and removeChild keep the parent link in step with the
 * children list, and nodes start expanded.
 */
package symantec.itools.awt;

import java.io.Serializable;
import java.util.Vector;

/**
 * A node of a TreeView: its item (text and selection, a ListItem), its
 * depth, its parent and children, and whether it is expanded.
 */
public class TreeNode implements Serializable
{
	public TreeNode(String text, int depth)
	{
		item = new ListItem(null, text, true, null, false);
		this.depth = depth;
	}

	public String getText()
	{
		return item.sText;
	}

	public int getDepth()
	{
		return depth;
	}

	public TreeNode getParent()
	{
		return parent;
	}

	public TreeNode[] getChildren()
	{
		// Copies into a new array, so changing the result leaves the node's children unchanged.
		TreeNode[] c = new TreeNode[children.size()];
		children.copyInto(c);
		return c;
	}

	public boolean isExpandable()
	{
		// Depends only on having children, not on the expanded flag.
		return children.size() > 0;
	}

	public boolean isExpanded()
	{
		return expanded;
	}

	void setExpanded(boolean expanded)
	{
		this.expanded = expanded;
	}

	public boolean isSelected()
	{
		return item.bSelected;
	}

	void addChild(TreeNode child)
	{
		child.parent = this;
		children.addElement(child);
	}

	void removeChild(TreeNode child)
	{
		children.removeElement(child);
		child.parent = null;
	}

	public String toString()
	{
		return getText();
	}

	protected ListItem item;
	protected int depth;
	protected TreeNode parent;
	protected Vector children = new Vector();
	protected boolean expanded = true;
}
