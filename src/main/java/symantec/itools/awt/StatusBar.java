/*
 * A bordered panel that shows status text in a single centered Label, with the text and its color
 * exposed as constrained, bound properties. Each setter first consults vetoable listeners, then
 * applies the change, repaints, and finally notifies property listeners. Listeners are registered
 * both with the parent's support and with this class's own support objects. setLayout is
 * overridden to do nothing, so the BorderLayout installed in the constructor stays in place.
 */
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Label;
import java.awt.LayoutManager;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

//  ----------------------------------------------------------------------
public class StatusBar extends BorderPanel
//  ----------------------------------------------------------------------
{
    protected Label text;
    /**
     * textColor is null until setStatusTextColor runs. The getter returns this field, not the
     * label's actual foreground.
     */
    protected Color textColor;

    //------------------------------------------------------------------------
    public StatusBar()
    //------------------------------------------------------------------------
    {
        // super.setLayout is called directly because this class's setLayout ignores calls. Without
        // it the label would not be placed in the center.
        super.setLayout(new BorderLayout());
        add("Center", text = new Label());
    }

    //------------------------------------------------------------------------
    // BroadCast Support
    //------------------------------------------------------------------------
    public synchronized void addPropertyChangeListener(PropertyChangeListener l)
    {
        // The listener is added to both supports so that it hears the parent's property events as
        // well as StatusText and StatusTextColor events fired here. The remove methods must undo
        // both registrations.
        super.addPropertyChangeListener(l);
        changes.addPropertyChangeListener(l); 
    }

    public synchronized void addVetoableChangeListener(VetoableChangeListener l)
    {
        super.addVetoableChangeListener(l);
        vetos.addVetoableChangeListener(l); 
    }


    //------------------------------------------------------------------------
    // local methods
    //------------------------------------------------------------------------

    public void clear()
    {
        try {
            // A veto is swallowed, so if a listener refuses the change the old text stays and the
            // caller is not told.
            setStatusText("");
        } catch (PropertyVetoException e) {
            // ignore veto
        }
    }

    public String getStatusText()
    {
        return text.getText();
    }

    public Color getStatusTextColor()
    {
        return textColor;
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener l)
    {
        super.removePropertyChangeListener(l);
        changes.removePropertyChangeListener(l); 
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener l)
    {
        super.removeVetoableChangeListener(l);
        vetos.removeVetoableChangeListener(l); 
    }


    //------------------------------------------------------------------------
    // Disable some parent's methods
    //------------------------------------------------------------------------

    public void setLayout(LayoutManager l)
    {
        // disabled
    }

    public void setStatusText(String s) throws PropertyVetoException
    {
        // An equal value fires no events. For example, calling clear() on an empty bar does
        // nothing.
        if (!GeneralUtils.objectsEqual(text.getText(), s)) {
            String oldValue = text.getText();
            // The veto is asked before anything changes, so a throwing listener leaves the label
            // untouched and no change event is fired.
            vetos.fireVetoableChange("StatusText", oldValue, s);
            text.setText(s);
            repaint();
            // The change event fires only after the label holds the new text, and it carries the
            // old and new values.
            changes.firePropertyChange("StatusText", oldValue, s);
        }
    }

    public void setStatusTextColor(Color c) throws PropertyVetoException
    {
        if (!GeneralUtils.objectsEqual(textColor, c)) {
            Color oldValue = textColor;
            vetos.fireVetoableChange("StatusTextColor", oldValue, c);
            textColor = c;
            // The color is stored in the field and also pushed to the label, which is what
            // actually draws the text.
            text.setForeground(c);
            repaint();
            changes.firePropertyChange("StatusTextColor", oldValue, c);
        }
    }


    // add support for broadcasting changes
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    /**
     * Both support objects are created with this panel as the event source.
     */
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

}

// end of class StatusBar
