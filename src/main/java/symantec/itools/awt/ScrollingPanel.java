package symantec.itools.awt;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.beans.PropertyChangeListener;

import symantec.itools.beans.PropertyChangeSupport;

/**
 * A container that scrolls its content: the children added to it sit on
 * a content panel at least minimumWidth by minimumHeight large, in a
 * ScrollPane whose scrollbars show when that is larger than the panel.
 * The ScrollPane's own code takes its one child for its content, so the
 * children are reported from the content panel here, not there.
 */
public class ScrollingPanel extends Panel
{
	public ScrollingPanel()
	{
		super(null);
		pane = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		content = new Content();
		pane.add(content);
		super.addImpl(pane, null, -1);
		setSize(100, 100);
	}

	// The children go on the content panel.

	protected void addImpl(Component comp, Object constraints, int index)
	{
		content.add(comp, constraints, index);
	}

	public Component getComponent(int n)
	{
		return content.getComponent(n);
	}

	public Component[] getComponents()
	{
		return content.getComponents();
	}

	public int getComponentCount()
	{
		return content.getComponentCount();
	}

	public void remove(int index)
	{
		content.remove(index);
	}

	public void remove(Component comp)
	{
		content.remove(comp);
	}

	public void removeAll()
	{
		content.removeAll();
	}

	public int getMinimumWidth()
	{
		return minimumWidth;
	}

	public void setMinimumWidth(int width)
	{
		int old = minimumWidth;
		minimumWidth = width;
		resized("minimumWidth", old, width);
	}

	public int getMinimumHeight()
	{
		return minimumHeight;
	}

	public void setMinimumHeight(int height)
	{
		int old = minimumHeight;
		minimumHeight = height;
		resized("minimumHeight", old, height);
	}

	public void doLayout()
	{
		pane.setBounds(0, 0, getSize().width, getSize().height);
		pane.doLayout();
	}

	private void resized(String name, int oldValue, int newValue)
	{
		doLayout();
		changes.firePropertyChange(name, new Integer(oldValue), new Integer(newValue));
	}

	public int getScrollLineIncrement()
	{
		return scrollLineIncrement;
	}

	public void setScrollLineIncrement(int increment)
	{
		int old = scrollLineIncrement;
		scrollLineIncrement = increment;
		pane.getHAdjustable().setUnitIncrement(increment);
		pane.getVAdjustable().setUnitIncrement(increment);
		changes.firePropertyChange("scrollLineIncrement", new Integer(old), new Integer(increment));
	}

	// Scrolling

	public void scrollUp() { scrollBy(0, -scrollLineIncrement); }
	public void scrollDown() { scrollBy(0, scrollLineIncrement); }
	public void scrollLeft() { scrollBy(-scrollLineIncrement, 0); }
	public void scrollRight() { scrollBy(scrollLineIncrement, 0); }
	public void scrollPageUp() { scrollBy(0, -pane.getViewportSize().height); }
	public void scrollPageDown() { scrollBy(0, pane.getViewportSize().height); }
	public void scrollPageLeft() { scrollBy(-pane.getViewportSize().width, 0); }
	public void scrollPageRight() { scrollBy(pane.getViewportSize().width, 0); }

	public void scrollHorizontalAbsolute(int x)
	{
		pane.setScrollPosition(x, pane.getScrollPosition().y);
	}

	public void scrollVerticalAbsolute(int y)
	{
		pane.setScrollPosition(pane.getScrollPosition().x, y);
	}

	private void scrollBy(int dx, int dy)
	{
		Point p = pane.getScrollPosition();
		pane.setScrollPosition(p.x + dx, p.y + dy);
	}

	/**
	 * Is the vertical scrollbar shown: is the content taller than the panel?
	 */
	public boolean getShowVerticalScroll()
	{
		return content.getSize().height > pane.getViewportSize().height;
	}

	public boolean getShowHorizontalScroll()
	{
		return content.getSize().width > pane.getViewportSize().width;
	}

	/**
	 * The height the horizontal scrollbar takes, 0 when it is hidden.
	 */
	public int getVerticalGap()
	{
		return getShowHorizontalScroll() ? getHScrollbarHeight() : 0;
	}

	/**
	 * The width the vertical scrollbar takes, 0 when it is hidden.
	 */
	public int getHorizontalGap()
	{
		return getShowVerticalScroll() ? getVScrollbarWidth() : 0;
	}

	// The ScrollPane's, hidden in the BeanInfo.

	public int getHScrollbarHeight()
	{
		return pane.getHScrollbarHeight();
	}

	public int getVScrollbarWidth()
	{
		return pane.getVScrollbarWidth();
	}

	public int getScrollbarDisplayPolicy()
	{
		return pane.getScrollbarDisplayPolicy();
	}

	/**
	 * The content panel: as large as its children reach, and at least
	 * minimumWidth by minimumHeight.
	 */
	class Content extends Panel
	{
		Content()
		{
			super(null);
		}

		protected void addImpl(Component comp, Object constraints, int index)
		{
			super.addImpl(comp, constraints, index);
			ScrollingPanel.this.doLayout();
		}

		public Dimension getPreferredSize()
		{
			Dimension d = new Dimension(minimumWidth, minimumHeight);
			Component[] c = getComponents();
			for (int i = 0; i < c.length; i++) {
				d.width = Math.max(d.width, c[i].getX() + c[i].getWidth());
				d.height = Math.max(d.height, c[i].getY() + c[i].getHeight());
			}
			return d;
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

	protected ScrollPane pane;
	protected Panel content;
	protected int minimumWidth;
	protected int minimumHeight;
	protected int scrollLineIncrement = 10;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
