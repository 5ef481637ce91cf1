/*
 * A container whose children are pages sharing one area below a row of tabs, or above the row when
 * tabsOnBottom is set. doLayout gives every page the same bounds, and only the page at index
 * current is visible. addImpl, remove and removeAll keep current on the same page as indexes
 * shift. setCurrentPanelNdx swaps visibility and fires vetoable and property events. The Mouse
 * handler maps a press to a tab through tab(i). Tab widths come from panelLabels, which is matched
 * to the children by index.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * A container whose children are pages, one shown at a time under a row
 * of tabs (over it when the tabs are on the bottom); a click on a tab
 * shows its page.
 */
public class TabPanel extends Panel
{
	public TabPanel()
	{
		// With a null layout and setLayout ignored, only doLayout places the pages.
		super(null);
		addMouseListener(new Mouse());
	}

	public void setLayout(LayoutManager lm)
	{
		// the pages are laid out by the TabPanel
	}

	protected void addImpl(Component comp, Object constraints, int index)
	{
		super.addImpl(comp, constraints, index);
		// Only the first page added starts visible. Later pages are hidden until they are
		// selected.
		comp.setVisible(getComponentCount() == 1);
		// This keeps current on the same page. Example: with current at 1, inserting at index 0
		// moves current to 2. An append (index -1) leaves current unchanged.
		if (getComponentCount() == 1)
			current = 0;
		else if (index >= 0 && index <= current)
			current++;
		repaint();
	}

	public void remove(int index)
	{
		super.remove(index);
		// Removing a page before the current one shifts current down by one.
		if (index < current)
			current--;
		// If the current page itself was removed, the page now at its index becomes current, or
		// the last page if it was at the end. With no pages left, current is -1. Example: with 3
		// pages and current at 2, remove(2) gives min(2,1)=1.
		current = Math.min(current, getComponentCount() - 1);
		// The new current page may have been hidden, so it is shown.
		if (current >= 0)
			getComponent(current).setVisible(true);
		repaint();
	}

	public void removeAll()
	{
		super.removeAll();
		// -1 means there is no page to show.
		current = -1;
		repaint();
	}

	public int getCurrentPanelNdx()
	{
		return current;
	}

	/**
	 * Shows the page at the given index and hides the others.
	 */
	public void setCurrentPanelNdx(int index) throws PropertyVetoException
	{
		// An index that is the same as current, or out of range, is ignored without an exception.
		if (index != current && index >= 0 && index < getComponentCount()) {
			Integer oldValue = new Integer(current);
			Integer newValue = new Integer(index);
			// Any veto throws before visibility changes, so the shown page stays as it was.
			vetos.fireVetoableChange("currentPanelNdx", oldValue, newValue);
			if (current >= 0)
				getComponent(current).setVisible(false);
			current = index;
			getComponent(current).setVisible(true);
			// validate lays out the newly visible page.
			validate();
			changes.firePropertyChange("currentPanelNdx", oldValue, newValue);
			repaint();
		}
	}

	public String[] getPanelLabels()
	{
		return panelLabels;
	}

	public void setPanelLabels(String[] labels) throws PropertyVetoException
	{
		if (!GeneralUtils.objectsEqual(panelLabels, labels)) {
			String[] oldValue = panelLabels;
			vetos.fireVetoableChange("panelLabels", oldValue, labels);
			panelLabels = labels;
			changes.firePropertyChange("panelLabels", oldValue, labels);
			repaint();
		}
	}

	public boolean isTabsOnBottom()
	{
		return tabsOnBottom;
	}

	public void setTabsOnBottom(boolean bottom) throws PropertyVetoException
	{
		if (tabsOnBottom != bottom) {
			Boolean oldValue = new Boolean(tabsOnBottom);
			Boolean newValue = new Boolean(bottom);
			vetos.fireVetoableChange("tabsOnBottom", oldValue, newValue);
			tabsOnBottom = bottom;
			changes.firePropertyChange("tabsOnBottom", oldValue, newValue);
			invalidate();
			validate();
			repaint();
		}
	}

	protected String label(int i)
	{
		// An empty label is returned for a missing array, an array that is too short, or a null
		// entry, so such a tab is just TAB_PAD wide.
		return panelLabels != null && i < panelLabels.length && panelLabels[i] != null ? panelLabels[i] : "";
	}

	protected int tabHeight()
	{
		// A tab is the font height plus 8 pixels tall.
		return getFontMetrics(getFont()).getHeight() + 8;
	}

	/**
	 * The place of the i-th tab.
	 */
	protected Rectangle tab(int i)
	{
		FontMetrics fm = getFontMetrics(getFont());
		int x = 2;
		// Tabs run left to right from x=2, each one label width plus TAB_PAD wide. With labels 8
		// and 16 pixels wide, tab 0 is at x 2 with width 24 and tab 1 at x 26 with width 32.
		for (int j = 0; j < i; j++)
			x += fm.stringWidth(label(j)) + TAB_PAD;
		// Tabs on the bottom sit one tab height above the panel's bottom edge.
		int y = tabsOnBottom ? getSize().height - tabHeight() : 0;
		return new Rectangle(x, y, fm.stringWidth(label(i)) + TAB_PAD, tabHeight());
	}

	public void doLayout()
	{
		Dimension d = getSize();
		int th = tabHeight();
		for (int i = 0; i < getComponentCount(); i++)
			getComponent(i).setBounds(3, tabsOnBottom ? 3 : th + 1, d.width - 6, d.height - th - 4);
	}

	public void paint(Graphics g)
	{
		Dimension d = getSize();
		int th = tabHeight();
		FontMetrics fm = getFontMetrics(getFont());
		g.setColor(getBackground());
		// The raised frame starts 2 pixels above the bottom of the tab row when tabs are on top.
		// When they are on the bottom, it starts at y 0.
		g.draw3DRect(0, tabsOnBottom ? 0 : th - 2, d.width - 1, d.height - th + 1, true);
		for (int i = 0; i < getComponentCount(); i++) {
			Rectangle r = tab(i);
			if (i == current) {
				// The current tab grows 2 pixels at each end, and bottom tabs move up by 2. Its
				// fill then covers the frame's edge where it meets the page, so the tab looks
				// joined to it.
				r.grow(0, 2);
				r.y += tabsOnBottom ? -2 : 0;
			}
			g.setColor(getBackground());
			g.fillRect(r.x, r.y, r.width, r.height);
			g.setColor(Color.white);
			g.drawLine(r.x, r.y, r.x, r.y + r.height - 1);
			// The light edge is the tab's outer edge: the top for top tabs, the bottom for bottom
			// tabs.
			g.drawLine(r.x, tabsOnBottom ? r.y + r.height - 1 : r.y, r.x + r.width - 1, tabsOnBottom ? r.y + r.height - 1 : r.y);
			g.setColor(Color.gray);
			g.drawLine(r.x + r.width - 1, r.y, r.x + r.width - 1, r.y + r.height - 1);
			g.setColor(getForeground());
			// Because the tab width is the label width plus TAB_PAD, indenting by TAB_PAD/2
			// centres the text. The line is also centred vertically.
			g.drawString(label(i), r.x + TAB_PAD / 2, r.y + (r.height - fm.getHeight()) / 2 + fm.getAscent());
		}
		// The pages paint after the frame and tabs.
		super.paint(g);
	}

	public Dimension getPreferredSize()
	{
		// The preferred size is at least 100x50, or else the largest page plus 6 in width and the
		// tab height plus 4 in height.
		Dimension d = new Dimension(100, 50);
		for (int i = 0; i < getComponentCount(); i++) {
			Dimension p = getComponent(i).getPreferredSize();
			d.width = Math.max(d.width, p.width + 6);
			d.height = Math.max(d.height, p.height + tabHeight() + 4);
		}
		return d;
	}

	class Mouse extends MouseAdapter implements Serializable
	{
		public void mousePressed(MouseEvent e)
		{
			// There is one clickable tab per child, so labels beyond the child count get no tab. A
			// vetoed switch is ignored.
			for (int i = 0; i < getComponentCount(); i++)
				if (tab(i).contains(e.getX(), e.getY()))
					try {
						setCurrentPanelNdx(i);
					} catch (PropertyVetoException ex) {
					}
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

	public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.addVetoableChangeListener(listener);
	}

	public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
	{
		vetos.removeVetoableChangeListener(listener);
	}

	/**
	 * TAB_PAD is the extra width each tab adds to its label.
	 */
	protected static final int TAB_PAD = 16;

	protected int current = -1;
	/**
	 * Labels are matched to the children by index. The array may be null, or shorter than the
	 * number of children.
	 */
	protected String[] panelLabels;
	protected boolean tabsOnBottom;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
