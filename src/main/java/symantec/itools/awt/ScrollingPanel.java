package symantec.itools.awt;

import java.awt.Adjustable;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Point;
import java.awt.ScrollPane;
import java.beans.PropertyChangeListener;

import symantec.itools.beans.PropertyChangeSupport;

/**
 * A container that scrolls its content: the children added to it sit on
 * a content panel at least minimumWidth by minimumHeight large, and the
 * scrollbars show when that is larger than the panel.
 */
public class ScrollingPanel extends ScrollPane
{
	public ScrollingPanel()
	{
		super(SCROLLBARS_AS_NEEDED);
		content = new Content();
		super.add(content, null, -1);
	}

	// The children go on the content panel.

	public Component add(Component comp)
	{
		return content.add(comp);
	}

	public Component add(String name, Component comp)
	{
		return content.add(name, comp);
	}

	public Component add(Component comp, int index)
	{
		return content.add(comp, index);
	}

	public void add(Component comp, Object constraints)
	{
		content.add(comp, constraints);
	}

	public void add(Component comp, Object constraints, int index)
	{
		content.add(comp, constraints, index);
	}

	public Component[] getComponents()
	{
		return content.getComponents();
	}

	public int getComponentCount()
	{
		return content.getComponentCount();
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
		getHAdjustable().setUnitIncrement(increment);
		getVAdjustable().setUnitIncrement(increment);
		changes.firePropertyChange("scrollLineIncrement", new Integer(old), new Integer(increment));
	}

	// Scrolling

	public void scrollUp() { scrollBy(0, -scrollLineIncrement); }
	public void scrollDown() { scrollBy(0, scrollLineIncrement); }
	public void scrollLeft() { scrollBy(-scrollLineIncrement, 0); }
	public void scrollRight() { scrollBy(scrollLineIncrement, 0); }
	public void scrollPageUp() { scrollBy(0, -getViewportSize().height); }
	public void scrollPageDown() { scrollBy(0, getViewportSize().height); }
	public void scrollPageLeft() { scrollBy(-getViewportSize().width, 0); }
	public void scrollPageRight() { scrollBy(getViewportSize().width, 0); }

	public void scrollHorizontalAbsolute(int x)
	{
		setScrollPosition(x, getScrollPosition().y);
	}

	public void scrollVerticalAbsolute(int y)
	{
		setScrollPosition(getScrollPosition().x, y);
	}

	private void scrollBy(int dx, int dy)
	{
		Point p = getScrollPosition();
		setScrollPosition(p.x + dx, p.y + dy);
	}

	/**
	 * Is the vertical scrollbar shown: is the content taller than the panel?
	 */
	public boolean getShowVerticalScroll()
	{
		return content.getSize().height > getViewportSize().height;
	}

	public boolean getShowHorizontalScroll()
	{
		return content.getSize().width > getViewportSize().width;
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

	protected Panel content;
	protected int minimumWidth;
	protected int minimumHeight;
	protected int scrollLineIncrement = 10;
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);
}
