package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.util.ResourceBundle;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * Base class for slider components.
 */
public
abstract
class Slider extends Canvas
{
    /**
     * Tick Styles
     * -----------
     * TICK_LEFT: For vertical, tick ruler is on the left.
     * TICK_RIGHT: For vertical, tick ruler is on the right.
     * TICK_BOTTOM: For horizontal, tick ruler is on the bottom.
     * TICK_TOP: For horizontal, tick ruler is on the top.
     * TICK_BOTH: Tick ruler is on both sides. (Default)
     * TICK_NONE: Tick ruler is invisible.
     */
    public final static int TICK_LEFT = 0 ;
    /**
     * TICK_LEFT and TICK_BOTTOM share 0, and TICK_RIGHT and TICK_TOP share 1. Which side is meant
     * depends on the subclass orientation.
     */
    public final static int TICK_RIGHT = 1 ;
    public final static int TICK_BOTTOM = 0 ;
    public final static int TICK_TOP = 1 ;
    public final static int TICK_BOTH = 2 ;
    public final static int TICK_NONE = 3 ;

    protected int width,
                  height ;

    protected Dimension cachedSize;

    // this is a value used to force the call to do_reshape
    // usually set to true when there is a change in tick 
    // style or anything that changes the tick ruler, but
    // the size of the component has not changed.
    protected boolean forceCallDoReshape = false;

    // properties
    protected int style ;
    protected int freq ;
    /**
     * The temp fields hold settings made before addNotify, and the getters return them while
     * isAdded is false.
     */
    protected int tempTickFreq ;
    protected int min ;
    protected int tempMinValue ;
    protected int max ;
    protected int tempMaxValue ;
    protected int prevPos ;
    protected int tempValue ;
    /**
     * curPos is a tick index, not a value. The value is curPos*freq + min, so min=1, freq=2,
     * curPos=3 gives 7.
     */
    protected int curPos ;
    protected boolean showBorder ; 

    // listener support
    protected ActionListener actionListener ; 
    protected String actionCommand = "Slider Moved" ;

    protected boolean isAdded = false ;

    // tick 
    protected transient SliderTick[] tick ;

    // constants
    protected final static int BORDER_X = 15 ;
    protected final static int BORDER_Y = 10 ;

    // error resource
    protected transient ResourceBundle errors ;


    protected Slider() 
    {
        style = TICK_BOTH ;
        min = 1 ;
        max = 10 ; 
        freq = 1 ; 
        curPos = 0 ;
        prevPos = 0 ;
        height = 50 ;
        showBorder = true ;
        tick = null ;

        tempMinValue = min ;
        tempMaxValue = max ;
        tempTickFreq = freq ;
        tempValue = curPos ;

        // this is to determine whether this component
        // has been added before or after a property was set.
        // if this was not added yet, then properties are set
        // as temporary and when addNotify is called, these
        // properties will be set.
        isAdded = false ;
    }

    public synchronized void addActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.add(actionListener, l);
    }

    public synchronized void addMaxValueListener(PropertyChangeListener p) 
    { changes.addPropertyChangeListener("maxValue", p) ; }

    public synchronized void addMaxValueListener(VetoableChangeListener veto) 
    { vetos.addVetoableChangeListener("maxValue", veto) ; }

    public synchronized void addMinValueListener(PropertyChangeListener p) 
    { changes.addPropertyChangeListener("minValue", p) ; }

    public synchronized void addMinValueListener(VetoableChangeListener veto) 
    { vetos.addVetoableChangeListener("minValue", veto) ; }

    public synchronized void addNotify()
    {
        super.addNotify() ;


        // Loaded here because MaxVeto and MinVeto read errors, and those vetoes are only
        // registered in addNotify.
        errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle") ;

        // These guards stop a repeated addNotify from registering the same veto listeners twice.
        if ( maxVeto==null )
        {
            maxVeto = new MaxVeto() ;
            addMaxValueListener(maxVeto) ;
        }
        if ( minVeto==null )
        {
            minVeto = new MinVeto() ;
            addMinValueListener(minVeto) ;
        }

        // isAdded must be true before the verify step, so the setters take the added branch and
        // fire vetoes.
        isAdded = true ;
        verifyContstrainedPropertyValues();
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener p) 
    { changes.addPropertyChangeListener(p) ; }

    public synchronized void addVetoableChangeListener(VetoableChangeListener veto) 
    { vetos.addVetoableChangeListener(veto) ; }

    
    protected void doMove (int pos, boolean forcePost)
    {
        // With no ticks built, the position is stored without a repaint or an action event.
        if (tick == null)
        {
            curPos = pos;
            prevPos = pos;
        }
        else
        {
            if (pos >= tick.length)
                pos = tick.length - 1;

            // An action event fires only when the tick index changes, unless forcePost is set.
            if ( (pos != curPos) || forcePost )
            {
                prevPos = curPos;
                curPos = pos;

                // repaint
                Graphics g = getGraphics();
                // getGraphics may return null, and the base paint does not draw with g.
                paint(g);
                if (g!=null)
                {
                    g.dispose();
                    g = null;
                }

                sourceActionEvent();
            }
        }
    }

    /**
     * Called from paint when the size changes or forceCallDoReshape is set; subclasses rebuild
     * tick here.
     */
    protected abstract void do_reshape (int width, int height);

    public String getActionCommand()
    { return actionCommand; }
    
    // PROPERTIES
    /**
     * @return The maximum value that represents the scroller [Default=10].
     */
    public int getMaxValue()
    { return (isAdded ? max : tempMaxValue) ; }


    /**
     * @return The minimum value that represents the scroller [Default=1].
     */
    public int getMinValue()
    { return (isAdded ? min : tempMinValue) ; }


    /**
     * @return Whether border is visbile or not [Default=true].
     */
    public boolean getShowBorder() 
    { return isShowBorder(); }


    /**
     * The <i>"tick"</i> ruler of the scroller appears at a certain frequency.
     * <B>
     * An error message should appear when the 
     * freq is at least one value less than the max
     * (because it is up to the user to determine 
     *  how many ticks are needed from a minimum of 
     *  one tick to a maximum of n - 1 where n is the
     *  range of the values for the scroller)
     * </B>           
     * @return How often to draw tick ruler [Default=1].
     */
    public int getTickFreq()
    { return (isAdded ? freq : tempTickFreq) ; }


    /**
     * Determines where the <i>"tick"</i> ruler should be
     * positioned and can only be in combination with the 
     * <b>following values:</b><i>
     *    <br>Slider.TICK_LEFT (Vertical) <br>
     *    <br>Slider.TICK_RIGHT (Vertical) <br>
     *    <br>Slider.TICK_BOTTOM (Horizontal) <br>
     *    <br>Slider.TICK_TOP (Horizontal) <br>
     *    <br>Slider.TICK_BOTH (Vertical and Horizontal) <br>
     *    <br>Slider.TICK_NONE
     *    </i>
     * @return Where the tick ruler is to be drawn 
     *         [Default=Slider.TICK_BOTH].
     */
    public int getTickStyle()
    { return style; }

    /**
     * @return Current postion of scroller [Default=0].
     */
    public int getValue()
    { return (isAdded ? curPos * freq + min : tempValue) ; }

    public boolean isShowBorder()
    { return showBorder; }

    /**
     * MaxVeto calls this and rejects a max below the current min.
     */
    protected boolean isValidMaxValue(int value)
    { return (value >= min) ; }

    /**
     * MinVeto calls this and rejects a min above the current max.
     */
    protected boolean isValidMinValue(int value)
    { return (value <= max) ; }
    
    protected void moveThumb (int pixel, boolean forcePost)
    {
        // Needs at least two ticks, because the spacing divides by tick.length-1. Reads
        // tick.length, so tick must already have been built.
        if (tick.length > 1)  // prevent overflow
        {
            // Pixel distance between neighbouring ticks, assuming even spacing. Example: 11 ticks
            // from c=10 to c=110 gives 10 px, so pixel 47 maps to 3.7 and rounds to tick 4.
            // Indexes below 0 are clamped here; doMove clamps indexes above the last tick.
            float tickPixDist = (float) (tick[tick.length-1].c - tick[0].c) / (tick.length-1);

            if (tickPixDist == 0.0f)
                return;

            float newPos = (pixel - tick[0].c)/tickPixDist;
            if (newPos < 0.0f)
                newPos = 0.0f;
        
            doMove ( Math.round(newPos), forcePost);
        }
    }
    
    public void paint(Graphics g)
    {
        boolean callDoReshape = false;

        // get the current size dimension
        Dimension currentSize = getSize();

        if ( !GeneralUtils.objectsEqual(cachedSize, currentSize) )
        {
            cachedSize = currentSize;
            width = cachedSize.width;
            height = cachedSize.height;

            callDoReshape = true;
        }

        // The flag is cleared only after do_reshape runs, so a pending request survives until the
        // next paint.
        if ( forceCallDoReshape || callDoReshape )
        {
            do_reshape(width, height);
            forceCallDoReshape = false;
        }
    }


    public synchronized void removeActionListener(ActionListener l) {
        actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public synchronized void removeMaxValueListener(PropertyChangeListener p)
    { changes.removePropertyChangeListener("maxValue", p) ; }

    public synchronized void removeMaxValueListener(VetoableChangeListener veto)
    { vetos.removeVetoableChangeListener("maxValue", veto) ; }


    public synchronized void removeMinValueListener(PropertyChangeListener p)
    { changes.removePropertyChangeListener("minValue", p) ; }

    public synchronized void removeMinValueListener(VetoableChangeListener veto)
    { vetos.removeVetoableChangeListener("minValue", veto) ; }


    /**
     * Only this component's own vetoes are removed, so addNotify can register fresh ones.
     */
    public synchronized void removeNotify()
    {

        // remove only your self interested veto
        if ( maxVeto!=null )
        {
            removeMaxValueListener(maxVeto) ;
            maxVeto = null ;
        }
        if ( minVeto!=null )
        {
            removeMinValueListener(minVeto) ;
            minVeto = null ;
        }

        super.removeNotify() ;
        // Must run while isAdded is still true, so getValue computes from curPos rather than
        // returning the stale temporary value.
        tempValue = getValue() ; // keep a dragged value for the next addNotify
        isAdded = false ;
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener p)
    { changes.removePropertyChangeListener(p) ; }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener veto)
    { vetos.removeVetoableChangeListener(veto) ; }


    public void setActionCommand(String command) throws PropertyVetoException
    {
        // create backup nad inform parties before changing
        String oldValue = actionCommand ;

        // A veto throws before the assignment, so the old command stays in place.
        vetos.fireVetoableChange("actionCommand", oldValue, command) ;

        // change
        actionCommand = command ;

        changes.firePropertyChange("actionCommand", oldValue, command) ;
    }

    /**
     * Set the value to represent the maximum scroller
     * movement.<br>
     * @param Maximum value [Default=10]. Must not be smaller
     * than min value.
     */
    public void setMaxValue(int max) throws PropertyVetoException 
    {
        // if added before, then 'max' is used
        if ( isAdded )
        {
            // only changes if it is different
            if ( this.max != max )
            {
                // create backup and inform parties before changing 
                Integer oldValue = new Integer ( this.max ) ;
                Integer newValue = new Integer ( max ) ;
    
                // A veto throws here, leaving max and the listeners untouched.
                vetos.fireVetoableChange("maxValue", oldValue, newValue) ;
    
                // refresh the cache and perform toggle
                this.max = max ;
                tempMaxValue = max ;
                // If the value now exceeds max, the thumb moves to the last whole tick. Example:
                // min=1, max=8, freq=3 gives index 7/3 = 2, which is value 7.
                if (getValue() > max) curPos = prevPos = (max - min) / freq ;

                changes.firePropertyChange("maxValue", oldValue, newValue) ;
                forceCallDoReshape = true ;
                repaint() ;
            }
        }

        // if not added, then tempMax is only used
        else
        {
            tempMaxValue = max ;
        }
    }


    /**
     * Set the value to represent the minimum scroller
     * movement.<br>
     * @param Minimum value [Default=1]. Must not be bigger
     * than max value.
     */
    public void setMinValue(int min) throws PropertyVetoException 
    {
        // if added before, then 'min' is used
        if ( isAdded )
        {
            // only changes if it is different
            if ( this.min != min )
            {
                // create backup and inform parties before changing
                Integer oldValue = new Integer (this.min) ;
                Integer newValue = new Integer (min) ;
    
                vetos.fireVetoableChange("minValue", oldValue,newValue) ;
    
                // refresh the cache and perform toggle
                this.min = min ;
                tempMinValue = min ;
                // This checks against max, not min, so the thumb is only corrected when the value
                // lies above the range.
                if (getValue() > max) curPos = prevPos = (max - min) / freq ;

                changes.firePropertyChange("minValue", oldValue,newValue) ;
                forceCallDoReshape = true ;
                repaint() ;
            }
        }

        // if not added, then tempMin is only used
        else
        {
            tempMinValue = min ;
        }
    }


    /**
     * Set whether a border should be visible or not.
     * @param Whether border is visbile or not [Default=true].
     */
    public void setShowBorder(boolean show) throws PropertyVetoException 
    {
        if ( showBorder != show )
        {
            // create backup and inform parties before changing
            Boolean oldValue = new Boolean ( showBorder ) ;
            Boolean newValue = new Boolean ( show ) ;

            vetos.fireVetoableChange("showBorder", oldValue, newValue) ;

            // change and perform toggle 
            showBorder = show ;

            changes.firePropertyChange("showBorder", oldValue, newValue);

            // redraw with the new border setting
            repaint() ;
        }
    }


    /**
     * The <i>"tick"</i> ruler of the scroller appears at a certain frequency.
     * <B>
     * An error message should appear when the 
     * freq is at least one value less than the max
     * (because it is up to the user to determine 
     *  how many ticks are needed from a minimum of 
     *  one tick to a maximum of n - 1 where n is the
     *  range of the values for the scroller)
     * </B>           
     * @param How often to draw tick ruler [Default=1].
     */
    public void setTickFreq(int freq) throws PropertyVetoException 
    {
        // if added before, then 'freq' is used
        if ( isAdded )
        {
            if( this.freq != freq )
            {
                // A frequency larger than the range is cut down to the range, but never below 1.
                // Example: min=1, max=10, freq 20 becomes 9.
                if( freq > max - min )
                    freq = Math.max(1, max - min);
    
                // create backup and inform parties before changing
                Integer oldValue = new Integer ( this.freq ) ;
                Integer newValue = new Integer ( freq ) ;
    
                vetos.fireVetoableChange("tickFreq", oldValue, newValue) ;
    
                // change and perform toggle
                int pos = curPos*this.freq+min;
                this.freq = freq;
                doMove((pos-min)/this.freq, false);

                changes.firePropertyChange("tickFreq", oldValue, newValue) ;
                forceCallDoReshape = true ;
                repaint() ;
            }
        }

        // if not added, then tempFreq is only used
        // set this regardless if the two values are the same
        tempTickFreq = freq;
    }


    /**
     * Determines where the <i>"tick"</i> ruler should be
     * positioned and can only be in combination with the 
     * <b>following values:</b><i>
     *      <br>Slider.TICK_LEFT (Vertical) <br>
     *      <br>Slider.TICK_RIGHT (Vertical) <br>
     *      <br>Slider.TICK_BOTTOM (Horizontal) <br>
     *      <br>Slider.TICK_TOP (Horizontal) <br>
     *      <br>Slider.TICK_BOTH (Vertical and Horizontal) <br>
     *      <br>Slider.TICK_NONE <br>
     *</i>
     * @param Where the tick ruler is to be drawn  
     *         [Default=Slider.TICK_BOTH].
     */
    public void setTickStyle(int style) throws PropertyVetoException 
    {
        // only changes if the new value is different
        if ( this.style != style )
        {
            // create backup nad inform parties before changing
            Integer oldValue = new Integer ( this.style ) ;
            Integer newValue = new Integer ( style ) ;
        
            vetos.fireVetoableChange("tickStyle", oldValue,newValue) ;
        
            // change
            this.style = style ;

            changes.firePropertyChange("tickStyle", oldValue,newValue) ;
            forceCallDoReshape = true;
            repaint();
        }
    }


    // CHECK THIS VALUE FOR OVERFLOW
    /**
     * @param Current postion of scroller [Default=0].
     */
    public void setValue(int pos) throws PropertyVetoException 
    {
        // if added before, then 'freq' is used
        if ( isAdded )
        {
            // if min/max already set then scroller can move but not 
            // out of bounds (meaning from value:min to value:max)
            if (pos < getMinValue())
                pos = getMinValue() ;
            else if (pos > getMaxValue())
                pos = getMaxValue() ;

            // create backup and inform parties before changing
            Integer oldValue = new Integer (curPos*freq+min) ;
            Integer newValue = new Integer (pos) ;

            vetos.fireVetoableChange("value", oldValue,newValue) ;
    
            // change and perform toggle
            doMove((pos - min)/freq, false);
            changes.firePropertyChange("value", oldValue,newValue) ;
            forceCallDoReshape = true;
            repaint();
        }

            // Runs whether or not the component is added, so the last requested value survives
            // removeNotify and is applied again by addNotify.
            tempValue = pos;
    }
    
    protected void sourceActionEvent()
    {
        if (actionListener != null)
            actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, actionCommand));
    }

    /**
     * Min is applied twice because the first attempt can be vetoed against the old max. Example:
     * with the current range 1..10 and temporary min 20, max 30, the first setMinValue(20) fails
     * since 20 > 10, setMaxValue(30) passes since 30 >= 1, and the second setMinValue(20) passes.
     * Frequency and value come last because both are derived from min, max and freq. A vetoed
     * temporary value is dropped silently.
     */
    protected void verifyContstrainedPropertyValues ()
    {
        // this is a workaround to verify the property sets that were
        // made when it was not added.  any vetoes is simply ignored.
        try
        { setMinValue (tempMinValue) ; }
        catch (PropertyVetoException e) {}
        try
        { setMaxValue (tempMaxValue) ; }
        catch (PropertyVetoException e) {}
        try
        { setMinValue (tempMinValue) ; }
        catch (PropertyVetoException e) {}
        try
        { setTickFreq (tempTickFreq) ; }
        catch (PropertyVetoException e) {}
        try
        { setValue (tempValue) ; }
        catch (PropertyVetoException e) {}
    }

    // veto listeners for the min and max properties

    private MaxVeto maxVeto ;
    private MinVeto minVeto ;

    private VetoableChangeSupport vetos = new VetoableChangeSupport(this) ;

    /** 
     * Helper class for validating a new max value
     */
    class MaxVeto implements VetoableChangeListener, Serializable
    {
        /**
         * Vetoes the change if the value is not a valid max value.
         */
        public void vetoableChange(PropertyChangeEvent e) 
                                  throws PropertyVetoException 
        {
            int value = ((Integer) e.getNewValue()).intValue() ;
            // The bad value is appended to the bundle message.
            if ( !isValidMaxValue(value) ) throw new PropertyVetoException(errors.getString("InvalidMaxValue")+value,e) ;
        }
    }

    /** 
     * Helper class for validating a new min value
     */
    class MinVeto implements VetoableChangeListener, Serializable
    {
        /**
         * Vetoes the change if the value is not a valid min value.
         */
        public void vetoableChange(PropertyChangeEvent e) 
                                  throws PropertyVetoException 
        {
            int value = ((Integer) e.getNewValue()).intValue() ;
            if ( !isValidMinValue(value) ) throw new PropertyVetoException(errors.getString("InvalidMinValue")+value,e) ;
        }
    }

    private PropertyChangeSupport changes = new PropertyChangeSupport( this ) ;
}
