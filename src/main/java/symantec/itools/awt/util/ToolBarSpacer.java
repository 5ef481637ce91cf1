package symantec.itools.awt.util;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Dimension;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
 * An empty canvas that takes up space along a ToolBarPanel's axis and matches the bar's thickness
 * across it.
 */
public class ToolBarSpacer extends Canvas
{
    //
    // Locals
    //

    /*serializable*/
    protected int space;

    /*transient*/
    protected transient ResourceBundle errors;

    //
    // Veto and change event support.
    //     
    private Veto     veto;
    private VetoableChangeSupport vetos   = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    public ToolBarSpacer()
    {
        super();

        // The default gap is 10 pixels, which also passes isValidSpace.
        space = 10;
    }

    public synchronized void addNotify()
    {
        super.addNotify();
        // The bundle is loaded before Veto is registered, so Veto always finds errors set.
        errors  = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
        
        // The null check keeps a repeated addNotify from adding a second Veto.
        if (veto == null)
        {
            veto = new Veto();
            addSpaceListener(veto);
        }
    }
    
    /**
     *  Add a PropertyChangeListener to this ToolBarSpacer.
     *
     *  @param pl The PropertyChangeListener to receive property change
     *          events.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener pl)
    {
        changes.addPropertyChangeListener(pl);
    }

    /**
     *  Add a PropertyChangeListener to this ToolBarSpacer.
     *
     *  @param pl The PropertyChangeListener to register for space
     *          property changes.
     */
    public synchronized void addSpaceListener(PropertyChangeListener pl)
    {
        // The property name here is "Space", capitalized as in setSpace. Listeners for any other
        // spelling are never called.
        changes.addPropertyChangeListener("Space", pl);
    }

    /**
     *  Add a VetoableChangeListener to this ToolBarSpacer.
     *
     *  @param vl The VetoableChangeListener to register for space
     *          property changes.
     */
    public synchronized void addSpaceListener(VetoableChangeListener vl)
    {
        vetos.addVetoableChangeListener("Space", vl);
    }

    /**
     *  Add a VetoableChangeListener to this ToolBarSpacer.
     *
     *  @param vl The VetoableChangeListener to receive property change
     *          events.
     */
    public synchronized void addVetoableChangeListener(VetoableChangeListener vl)
    {
        vetos.addVetoableChangeListener(vl);
    }

    /**
     * getMinimumSize
     */
    public synchronized Dimension getMinimumSize()
    {
        // Minimum equals preferred, so a layout has no smaller size to shrink the spacer to.
        return preferredSize();
    }

    public synchronized Dimension getPreferredSize()
    {
        // The check is two levels up, so only a spacer whose container sits directly inside a
        // ToolBarPanel is sized to the bar.
        Component parent = getParent();
	    if (parent != null)
	        parent = parent.getParent();

	    if (parent != null && parent instanceof ToolBarPanel)
        {
	        Dimension s = new Dimension(0,0);

            // The list holds the ToolBarPanel's own children.
            Component[] list = ((ToolBarPanel)parent).getComponents();
            
	        switch (((ToolBarPanel)(parent)).getOrientation()) 
            {
                case 0:
                    // Width is the gap and height is the tallest non-spacer, so spacers never size
                    // one another. With space 10 and buttons 22 and 24 high, the result is 10x24.
                    s.width = space;
                    
                    for (int i = 0; i < list.length; i++)
                    {
                        if ((list[i] instanceof ToolBarSpacer) == false)
                        {
                            Component c = (Component)list[i];
                            // The current size is used, so components not yet laid out count as 0.
                            s.height = Math.max(s.height, c.size().height);
                        }
                    }
                    
                    break;

                case 1:
                    s.height = space;
                    
                    for (int i = 0; i < list.length; i++)
                    {
                        if ((list[i] instanceof ToolBarSpacer) == false)
                        {
                            Component c = (Component)list[i];
                            s.width  = Math.max(s.width, c.size().width);
                        }
                    }
                    
                    break;
                    
                default:  
            }
	        // An orientation other than 0 or 1 gives 0x0.
	        return s;
	    }

        // Anywhere else the size is a fixed 10x10, whatever space holds.
        return new Dimension(10,10);
    }

    public int getSpace()
    {
        return space;
    }

    /**
     * isValidSpace
     */
    public boolean isValidSpace(int value)
    {
        // Zero is allowed and only negative gaps fail. Veto uses this check.
        if (value < 0)
            return false;

        return true;
    }

    /**
     * @deprecated
     */
    public synchronized Dimension minimumSize()
    {
        return getMinimumSize();
    }

    /**
     * @deprecated
     */
    public synchronized Dimension preferredSize()
    {
        return getPreferredSize();
    }

    public synchronized void removeNotify()
    {
        if (veto != null)
        {
            removeSpaceListener(veto);
            // The field is cleared so that the next addNotify registers Veto again.
            veto = null;
        }
        
        super.removeNotify();
    }
    
    /**
     *  Remove a PropertyChangeListener from this ToolBarSpacer.
     *
     *  @param pl PropertyChangeListener to be removed.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener pl)
    {
        changes.removePropertyChangeListener(pl);
    }

    /**
     *  Remove a PropertyChangeListener from this ToolBarSpacer.
     *
     *  @param pl PropertyChangeListener to be removed.
     */
    public synchronized void removeSpaceListener(PropertyChangeListener pl)
    {
        changes.removePropertyChangeListener("Space", pl);
    }

    /**
     *  Remove a VetoableChangeListener from this ToolBarSpacer.
     *
     *  @param vl VetoableChangeListener to be removed.
     */
    public synchronized void removeSpaceListener(VetoableChangeListener vl)
    {
        vetos.removeVetoableChangeListener("Space", vl);
    }

    /**
     *  Remove a VetoableChangeListener from this ToolBarSpacer.
     *
     *  @param vl VetoableChangeListener to be removed.
     */
    public synchronized void removeVetoableChangeListener(VetoableChangeListener vl)
    {
        vetos.removeVetoableChangeListener(vl);
    }

    public void setSpace(int value) throws PropertyVetoException
    {
        if (space != value)
        {
            Integer oldValue = new Integer(space);
            Integer newValue = new Integer(value);
            // Vetoes fire first, so a rejected value leaves space unchanged. Nothing here resizes
            // or repaints the spacer.
            vetos.fireVetoableChange("Space", oldValue, newValue);
            space = value;
            changes.firePropertyChange("Space", oldValue, newValue);
        }
    }
    
    //
    // Validate changes to the property values.
    //
    class Veto implements VetoableChangeListener
    {
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
        {
            // The cast relies on setSpace always firing Integer values.
            int x = ((Integer)e.getNewValue()).intValue();

            if (!isValidSpace(x))
                throw new PropertyVetoException(errors.getString("InvalidSpace") + x, e);
        }
    }
}
