package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

/**
 * This bean is similar to a regular panel, except it automatically groups all
 * of its Checkbox children together as a "group". This means that only one of
 * its Checkbox children can be "checked" at any given time. <br>
 * <br>
 * It will also fire ItemEvents to any ItemListeners when a button is
 * selected.
 * <p>
 * Properties:
 * <ul>
 * <li>int selectedRadioButtonIndex</li>
 * <li>Checkbox selectedRadioButton</li>
 * </ul>
 * </p>
 * <p>
 * Events:
 * <ul>
 * <li>ItemEvent</li>
 * </ul>
 */
public class RadioButtonGroupPanel extends BorderPanel implements ItemSelectable {

    // =====================================================================
    // Interface
    // =====================================================================
    /**
     * Creates a new RadioButtonGroupPanel
     *
     */
    public RadioButtonGroupPanel() {
        super();
        // The group must exist before any child is added, since moveIntoGroup puts every Checkbox
        // child into it.
        group = new CheckboxGroup();
        try {
            // Padding is a constrained property; a veto here is ignored and the padding stays as
            // it was.
            setPaddingTop(0);
            setPaddingBottom(0);
            setPaddingLeft(0);
            setPaddingRight(0);
        } catch (PropertyVetoException pve) {
        }
        rbList = new Vector();
        itemHandler = new ItemHandler();
        // -1 means no pending selection; isValidSelectedRadioButtonIndex rejects it, so addImpl
        // and addNotify leave the selection alone.
        tempSelectionIndex = -1;
    }

    protected void addImpl(java.awt.Component c, Object constraints, int index) {
        // The child joins the group and rbList before the superclass adds it, so the retry below
        // already counts it.
        moveIntoGroup(c);
        super.addImpl(c, constraints, index);
        // A pending selection is retried on every add, because an index that was out of range
        // becomes valid once enough buttons exist. With a pending index of 2, adding the third
        // Checkbox selects it. Vetoes are ignored.
        if (isValidSelectedRadioButtonIndex(tempSelectionIndex)) {
            try {
                setSelectedRadioButtonIndex(tempSelectionIndex);
            } catch (PropertyVetoException p) {
            }
        }
    }

    /**
     * Adds an item listener to this RadioButtonGroupPanel.
     *
     * @param l
     *            The item listener
     */
    public synchronized void addItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.add(itemListener, l);
    }

    public synchronized void addNotify() {
        super.addNotify();
        // The bundle is loaded here, before the veto listener below can need it for its message.
        errors = ResourceBundle
                .getBundle("symantec.itools.resources.ErrorsBundle");
        // addNotify can run more than once, and the null check keeps a single veto listener.
        // removeNotify clears it, so the next call registers a fresh one.
        if (indexVeto == null) {
            indexVeto = new IndexVetoListener();
            addSelectedRadioButtonIndexListener(indexVeto);
        }
        // isAdded must be true before the retry, because until then setSelectedRadioButtonIndex
        // only records the index.
        isAdded = true;
        if (isValidSelectedRadioButtonIndex(tempSelectionIndex)) {
            try {
                setSelectedRadioButtonIndex(tempSelectionIndex);
            } catch (PropertyVetoException p) {
            }
        }
    }

    public synchronized void addPropertyChangeListener(
            PropertyChangeListener listener) {
        // Listeners go to both the superclass and this class's own support, because the selection
        // properties are fired through changes.
        super.addPropertyChangeListener(listener);
        changes.addPropertyChangeListener(listener);
    }

    public synchronized void addSelectedRadioButtonIndexListener(
            PropertyChangeListener listener) {
        changes.addPropertyChangeListener("selectedRadioButtonIndex", listener);
    }

    public synchronized void addSelectedRadioButtonIndexListener(
            VetoableChangeListener listener) {
        vetos.addVetoableChangeListener("selectedRadioButtonIndex", listener);
    }

    public synchronized void addVetoableChangeListener(
            VetoableChangeListener listener) {
        super.addVetoableChangeListener(listener);
        vetos.addVetoableChangeListener(listener);
    }

    /**
     * Returns an array holding the selected item, or null if nothing was
     * selected
     */
    public Object[] getSelectedObjects() {
        // The array always has length one; its element is null when no button is selected.
        Object[] object = {getSelectedRadioButton()};

        return (object);
    }

    /**
     * Returns the radio button that is selected or null if none are selected
     */
    public Checkbox getSelectedRadioButton() {
        return group.getSelectedCheckbox();
    }

    /**
     * Returns the index of the selected radiobutton
     */
    public int getSelectedRadioButtonIndex() {

        Checkbox cb = getSelectedRadioButton();

        // The group can report a Checkbox that is no longer in rbList, for example after
        // removeAll; that counts as no selection.
        if (cb == null || rbList.contains(cb) == false)
            return -1;

        for (int i = 0; i < rbList.size(); i++) {
            // The comparison is by identity, so the index belongs to this exact Checkbox object.
            if ((Checkbox) rbList.elementAt(i) == cb) {
                return i;
            }
        }

        // We should never get to this, but if we do we should silently fail
        return -1;
    }

    /**
     * Is this an index into the list of radio buttons?
     */
    protected boolean isValidSelectedRadioButtonIndex(int index) {
        // rbList is null until the constructor assigns it. The valid range is 0 to size - 1.
        return rbList != null && index < rbList.size() && index >= 0;
    }

    /**
     * Put this checkbox into our group and our list of radio buttons.
     */
    protected void moveIntoGroup(Component c) {
        // Components other than Checkbox are added normally but get no index.
        if (!(c instanceof Checkbox))
            return;

        Checkbox checkBox = (Checkbox) c;
        // Joining a group turns a checked box off when the group already has a selection. Setting
        // the saved state again makes the newly added checked box the selected one and unchecks
        // the previous one.
        boolean savedState = checkBox.getState();
        checkBox.setCheckboxGroup(group);
        if (savedState) {
            checkBox.setState(savedState);
        }
        // Clicks on the button reach this panel's item and property listeners through this
        // handler.
        checkBox.addItemListener(itemHandler);
        rbList.addElement(checkBox);
    }

    public void remove(int index) {
        // The component is looked up before the superclass removes it, while index still refers to
        // it.
        Component comp = getComponent(index);
        if (comp instanceof Checkbox) {
            ((Checkbox) comp).removeItemListener(itemHandler);
            rbList.removeElement(comp);
        }
        super.remove(index);
    }

    public void removeAll() {
        Component[] comp = getComponents();
        for (int i = 0; i < comp.length; i++) {
            if (comp[i] instanceof Checkbox)
                ((Checkbox) comp[i]).removeItemListener(itemHandler);
        }
        // rbList is replaced, but the group keeps its selection, so getSelectedRadioButtonIndex
        // then reports -1.
        rbList = new Vector();
        super.removeAll();
    }

    /**
     * Removes an item listener from this RadioButtonGroupPanel.
     *
     * @param l
     *            The item listener
     */
    public synchronized void removeItemListener(ItemListener l) {
        itemListener = AWTEventMulticaster.remove(itemListener, l);
    }

    public synchronized void removeNotify() {
        if (indexVeto != null) {
            removeSelectedRadioButtonIndexListener(indexVeto);
            indexVeto = null;
        }
        // While not added, setSelectedRadioButtonIndex only records the index.
        isAdded = false;
        super.removeNotify();
    }

    public synchronized void removePropertyChangeListener(
            PropertyChangeListener listener) {
        super.removePropertyChangeListener(listener);
        changes.removePropertyChangeListener(listener);
    }

    public synchronized void removeSelectedRadioButtonIndexListener(
            PropertyChangeListener listener) {
        changes.removePropertyChangeListener("selectedRadioButtonIndex",
                listener);
    }

    public synchronized void removeSelectedRadioButtonIndexListener(
            VetoableChangeListener listener) {
        vetos.removeVetoableChangeListener("selectedRadioButtonIndex", listener);
    }

    public synchronized void removeVetoableChangeListener(
            VetoableChangeListener listener) {
        super.removeVetoableChangeListener(listener);
        vetos.removeVetoableChangeListener(listener);
    }

    /**
     * @param rb
     *            the checkbox to make the selected button in the group.
     * @exception PropertyVetoException
     */
    public synchronized void setSelectedRadioButton(Checkbox rb)
            throws PropertyVetoException {
        Checkbox oldValue = getSelectedRadioButton();
        if (!GeneralUtils.objectsEqual(rb, oldValue)) {
            // A veto throws here, before the group changes, so nothing is selected or fired.
            vetos.fireVetoableChange("selectedRadioButton", oldValue, rb);
            // AWT ignores a Checkbox from another group and sends no ItemEvent for selection made
            // in code. That is why the event is sent explicitly and the new value is read back
            // from the group.
            group.setSelectedCheckbox(rb);
            sourceItemEvent(rb);
            changes.firePropertyChange("selectedRadioButton", oldValue,
                    getSelectedRadioButton());
        }
    }

    /**
     * Sets the selected radioButton by index (0, n-1)
     *
     * @exception PropertyVetoException
     *                if the index is out of bounds
     */
    public synchronized void setSelectedRadioButtonIndex(int index)
            throws PropertyVetoException {
        // this is a hack. our veto listener will throw an exception if the
        // index is out of bounds. the problem is that if we add children
        // before we have added ourselves to our parent, we get exceptions.
        // what we do here is save the index until we are added. in our addImpl()
        // we check the saved index. we only fire property change and set
        // the actual radio button if we have been added.
        tempSelectionIndex = index;

        // Before addNotify, only tempSelectionIndex is set. The index is kept even when the change
        // below is vetoed, so addImpl retries it. With three buttons, index 5 is vetoed now and
        // gets selected once a sixth button is added.
        if (isAdded) {
            Integer oldValue = new Integer(getSelectedRadioButtonIndex());
            // An equal index fires nothing, so -1 with nothing selected does nothing.
            if (oldValue.intValue() != index) {
                Integer newValue = new Integer(index);
                // indexVeto throws here for an out-of-range index, so elementAt below never sees a
                // bad index while added.
                vetos.fireVetoableChange("selectedRadioButtonIndex", oldValue,
                        newValue);
                setSelectedRadioButton((Checkbox) rbList.elementAt(index));
                changes.firePropertyChange("selectedRadioButtonIndex", oldValue,
                        newValue);
            }
        }
    }

    /**
     * Sends an item event on behalf of one of our children.
     */
    protected void sourceItemEvent(Checkbox item) {
        // An event fires at most once per distinct item, so a click followed by the same selection
        // in code gives one event. A null item sends nothing but still resets lastItem.
        if (item != lastItem) {
            if (itemListener != null && item != null) {
                // The event's source is the panel, with the Checkbox as the item and its state
                // after the change.
                itemListener.itemStateChanged(new ItemEvent(this,
                        ItemEvent.ITEM_STATE_CHANGED, item,
                        item.getState() ? ItemEvent.SELECTED
                                : ItemEvent.DESELECTED));
            }
            lastItem = item;
        }
    }

    /**
     * Print out the selectedRadioButton. Good for debugging/trouble shooting
     */
    public String toString() {
        return (new StringBuffer(getClass().getName()))
                .append("[selectedRadioButton=")
                .append(getSelectedRadioButton()).append("]").toString();
    }

    // =====================================================================
    // Implementation
    // =====================================================================
    protected CheckboxGroup group; // this group's group

    protected Vector rbList; // list of automatic radio buttons

    protected ItemListener itemListener; // used for itemListener support

    protected int tempSelectionIndex; // used to save the selection index till
                                      // after we are added

    protected boolean isAdded = false; // set after we have been added to parent
                                       // so we know we won't have problems
                                       // setting up our children

    protected transient ResourceBundle errors;

    private ItemHandler itemHandler; // This handles calls from each checkbox
                                     // about its item state

    private IndexVetoListener indexVeto; // Used to veto changes to the selected
                                         // index that are bad

    private Checkbox lastItem; // used to tell when we should send an item event

    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);

    private PropertyChangeSupport changes = new PropertyChangeSupport(this);

    // =====================================================================
    // Inner Classes
    // =====================================================================

    /**
     * In the case our buttons are directly clicked NOT through the index access
     * this will handle informing our item listener.
     */
    class ItemHandler implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // This is read before sourceItemEvent replaces lastItem. It is -1 when there was no
            // earlier item or that item has left rbList.
            int oldIndex = rbList.indexOf(lastItem);
            sourceItemEvent((Checkbox) e.getSource());
            changes.firePropertyChange("selectedRadioButtonIndex", new Integer(oldIndex), new Integer(getSelectedRadioButtonIndex()));
        }
    }

    /**
     * Vetoes attempts to select non-existent radio buttons
     */
    class IndexVetoListener implements VetoableChangeListener, Serializable {
        public void vetoableChange(PropertyChangeEvent e)
                throws PropertyVetoException {
            // The new value must be an Integer, as setSelectedRadioButtonIndex sends it.
            int index = ((Integer) e.getNewValue()).intValue();
            // errors is set in addNotify before this listener is registered there, so the lookup
            // has a bundle.
            if (isValidSelectedRadioButtonIndex(index) == false)
                throw new PropertyVetoException((new StringBuffer())
                        .append(
                                errors.getString("InvalidSelectedRadioButtonIndex"))
                        .append(index).toString(), e);
        }
    }

}
