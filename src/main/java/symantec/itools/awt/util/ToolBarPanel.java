package symantec.itools.awt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.ResourceBundle;

import symantec.itools.awt.BorderPanel;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
 * A BorderPanel that arranges its children in one row or one column, as set by the orientation
 * property (HORIZONTAL or VERTICAL). Its layout manager is fixed at construction, because
 * setLayout ignores every call.
 */
public class ToolBarPanel extends BorderPanel
{
    /**
     * Constant representing horizontal or row orientation.
     */
    public static final int HORIZONTAL = 0;

    /**
     * Constant representing vertical or column orientation.
     */
    public static final int VERTICAL   = 1;
    
    //
    // Locals
    //

    /*serializable*/
    protected int  orientation;

    /*transient*/
    protected transient ResourceBundle errors;

    //
    // Veto and change event support.
    //     
    private ToolBarPanel.Veto     veto;
    /**
     * Orientation vetoes and changes go through these two supports, which are separate from
     * BorderPanel's own. The general add and remove listener methods register with both.
     */
    private VetoableChangeSupport vetos   = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    
    
    /**
     *  Use the default constructor to create a ToolBarPanel.
     *  This method will create a toolbar panel with a BorderPanel.BEVEL_RAISED 
     *  bevel style and a HORIZONTAL horizontal orientation.
     */
    public ToolBarPanel()
    {
		// manage padding and pixels added to preferred size.
		padleft = 0;
		padright = 0;
		padtop = 0;
		padbottom = 0;
		// These inner pads feed getPreferredSize. Width adds ixPad twice, and height adds iyPadTop
		// plus iyPadBottom, so the defaults add 8 and 7 pixels.
		ixPad = 4;
		iyPadTop = 4;
		iyPadBottom = 3;

        // The overridden setLayout ignores all calls, so super is the only way in. setOrientation
        // later casts panel's layout to FlowLayout and relies on it being one.
        super.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));

        // A rejected default is swallowed and the previous bevel stays in place.
        try 
        {
            setBevelStyle(BorderPanel.BEVEL_RAISED);
        } 
        catch (PropertyVetoException e)
        {
        }

        try 
        {
            // orientation already holds 0 (HORIZONTAL) by field default, so this call changes
            // nothing and fires no events. The LEFT alignment comes from the FlowLayout above.
            setOrientation(HORIZONTAL);
        } 
        catch (PropertyVetoException e)
        {
        }
    }

    /**
     *  Use this constructor to create a ToolPanel with the specified bevelStyle
     *  and orientation.
	 *
     *  @param bevelStyle The bevel style implemented by this
     *           ToolBarPanel. Must be one of the BEVEL_ constants
     *           defined in the symantec.itools.awt.BorderPanel class.
     *
     *  @param orientationType The desired orientation for the 
     *           ToolBarPanel. Must be either the ToolBarPanel.HORIZONTAL or 
     *           ToolBarPanel.VERTICAL static class values.
     *
     *  @see symantec.itools.awt.BorderPanel
     *  @see symantec.itools.awt.BorderPanel#BEVEL_RAISED
     *  @see symantec.itools.awt.BorderPanel#BEVEL_LOWERED
     *  @see symantec.itools.awt.BorderPanel#BEVEL_LINE
     *  @see symantec.itools.awt.BorderPanel#BEVEL_NONE
     *  @see symantec.itools.awt.util.ToolBarPanel#HORIZONTAL
     *  @see symantec.itools.awt.util.ToolBarPanel#VERTICAL
     */
	public ToolBarPanel(int bevelStyle, int orientationType)
	{    
		// The default setup runs first, so the bevel and orientation below override its values.
		this();

		try 
		{
			setBevelStyle(bevelStyle);
		} 
		catch (PropertyVetoException e)
		{
		}

		try 
		{
			// Veto is only registered in addNotify. Until then, setOrientation is checked only by
			// listeners that callers have added.
			setOrientation(orientationType);
		} 
		catch (PropertyVetoException e)
		{
		}    
	}

    public synchronized void addNotify()
    {
        super.addNotify();
        // The bundle is loaded before Veto is registered, so Veto's message lookup always finds
        // errors set.
        errors  = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
        
        // The null check keeps a repeated addNotify from registering a second Veto.
        if (veto == null)
        {
            veto = new ToolBarPanel.Veto();
            addOrientationListener(veto);
        }
    }
    
    /**
     *  Add an PropertyChangeListener to this ToolBarPanel.
     *
     *  @param pl The PropertyChangeListener to receive property change
     *        notification.
     */
    public synchronized void addOrientationListener(PropertyChangeListener pl)
    {
	    // Registered under "orientation" only, so this listener hears no other property.
	    changes.addPropertyChangeListener("orientation", pl);
    }
    
    /**
     *  Add an VetoableChangeListener to this ToolBarPanel.
     *
     *  @param vl The VetoableChangeListener to change pending veto notification.
     */
    public synchronized void addOrientationListener(VetoableChangeListener vl)
    {
        vetos.addVetoableChangeListener("orientation", vl);
    }
    
    /**
     *  Add an PropertyChangeListener to this ToolBarPanel.
     *
     *  @param pl The PropertyChangeListener to receive property change
     *        notification.
     */
    public synchronized void addPropertyChangeListener(PropertyChangeListener pl)
    {
        // Added to both BorderPanel's support and this class's support, so one listener hears the
        // superclass properties and orientation alike.
        super.addPropertyChangeListener(pl);
        changes.addPropertyChangeListener(pl);
    }

    /**
     *  Add a VetoableChangeListener to this ToolBarPanel.
     *
     *  @param vl The VetoableChangeListener to change pending veto notification.
     */
    public synchronized void addVetoableChangeListener(VetoableChangeListener vl)
    {
        super.addVetoableChangeListener(vl);
        vetos.addVetoableChangeListener(vl);
    }

    /**
     *  orientation
     */
    public int getOrientation()
    {
	    return orientation;
    }

    /**
     * Sums child sizes along the orientation axis and takes the largest size across it. It uses
     * each child's current getSize, so a child not yet laid out counts as 0x0. For example, two
     * horizontal buttons of 24x22 and 30x22 with the default pads give a width of 54+8+1=63.
     */
    public synchronized Dimension getPreferredSize()
    {
        Dimension s = new Dimension(0, 0);
        Component[] list = getComponents();
        
        switch (orientation) 
        {
            case 0:
                for (int i = 0; i < list.length; i++)
                {
                    Dimension cs = list[i].getSize();
                    s.width  += cs.width;
                    s.height = Math.max(s.height, cs.height);
                }
                
                break;

            case 1:
                for (int i = 0; i < list.length; i++)
                {
                    Dimension cs = list[i].getSize();
                    s.height += cs.height;
                    s.width  = Math.max(s.width, cs.width);
                }
                
                break;
            
            // Any other orientation adds nothing for the children, only the insets.
            default:
        }

        /*
         * Add space for insets.
         */
        s.width  += padleft + padright + (ixPad * 2) + 1;
        // Height takes getLabelTopMargin() where width takes padleft, so padtop does not enter
        // here.
        s.height += getLabelTopMargin() + padbottom + iyPadTop + iyPadBottom + 1;
        
        /*
         * Default size?
         */
        if (s.width == 0)
            s.width = 50;
            
        if (s.height == 0)
            s.height = 50;

        return s;
    }

    /**
     * isValidOrientation
     */
    public boolean isValidOrientation(int value)
    {
        // Only 0 and 1, the values of HORIZONTAL and VERTICAL, pass. Veto rejects every other
        // value.
        switch (value) 
        {
            case 0:
            case 1:
                return true;
            
            default:
                return false;
        }
    }

    public synchronized void removeNotify()
    {
        if (veto != null)
        {
            // The field is cleared so that the next addNotify registers a fresh Veto instead of
            // skipping it.
            removeOrientationListener(veto);
            veto = null;
        }
        
        super.removeNotify();
    }
    
    /**
     *  Remove an PropertyChangeListener from this ToolBarPanel.
     *
     *  @param pl PropertyChangeListener to be removed.
     */
    public synchronized void removeOrientationListener(PropertyChangeListener pl)
    {
	    changes.removePropertyChangeListener("orientation", pl);
    }
    
    /**
     *  Remove an VetoableChangeListener from this ToolBarPanel.
     *
     *  @param vl VetoableChangeListener to be removed.
     */
    public synchronized void removeOrientationListener(VetoableChangeListener vl)
    {
        vetos.removeVetoableChangeListener("orientation", vl);
    }
    
    /**
     *  Remove a PropertyChangeListener from this ToolBarPanel.
     *
     *  @param pl PropertyChangeListener to be removed.
     */
    public synchronized void removePropertyChangeListener(PropertyChangeListener pl)
    {
        super.removePropertyChangeListener(pl);
        changes.removePropertyChangeListener(pl);
    }

    /**
     *  Remove a VetoableChangeListener from this ToolBarPanel.
     *
     *  @param vl VetoableChangeListener to be removed.
     */
    public synchronized void removeVetoableChangeListener(VetoableChangeListener vl)
    {
        super.removeVetoableChangeListener(vl);
        vetos.removeVetoableChangeListener(vl);
    }
    
    /**
     *  If you're calling this, you've done something wrong. Use the add
     *  method instead.
     */
    public void setLayout(LayoutManager lm)
    {
        // The FlowLayout installed by the constructor stays for the life of the panel.
        return;
    }

	/**
	 * Sets the orientation property. This value must be one of the
     * pre-defined values (HORIZONTAL or VERTICAL) in this class. 
	 *
	 * @exception PropertyVetoException throws this exception if the
     * value is not one of the pre-defined values in this class
	 */
    public void setOrientation(int value) throws PropertyVetoException
    {
        // Setting the current value fires no veto or change event and does not relayout.
        if (orientation != value)
        {
            Integer oldValue = new Integer(orientation);
            Integer newValue = new Integer(value);
            // Vetoes fire before anything changes, so a PropertyVetoException leaves the field and
            // the layout as they were.
            vetos.fireVetoableChange("orientation", oldValue, newValue);
            orientation = value;
            FlowLayout temp = (FlowLayout)panel.getLayout();

            // A row packs its children to the left, and a column centers them. Any other value
            // keeps the previous alignment.
            if (orientation == HORIZONTAL)
                temp.setAlignment(FlowLayout.LEFT);
            else if (orientation == VERTICAL)
                temp.setAlignment(FlowLayout.CENTER);

            panel.setLayout(temp);

            // Only a panel with children is resized, so an empty bar keeps its size.
            if (getComponentCount() > 0)
            {
                /*
                 * When we change the orientation, we'll change our size
                 * appropriately.
                 */
                setSize(getPreferredSize());
                validate();
            }

            // Listeners are told only after the field, the alignment and the size are all updated.
            changes.firePropertyChange("orientation", oldValue, newValue);
        }
    }
    
    
    //
    // Validate changes to the property values.
    //
    class Veto implements VetoableChangeListener
    {
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException
        {
            // The cast relies on setOrientation always firing Integer values.
            int x = ((Integer)e.getNewValue()).intValue();

            // The rejected value is appended to the bundle message. errors is non-null because
            // addNotify loads it before registering this listener.
            if (!isValidOrientation(x))
                throw new PropertyVetoException(errors.getString("InvalidOrientation") + x, e);
        }
    }
}
