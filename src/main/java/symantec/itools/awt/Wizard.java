package symantec.itools.awt;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.awt.shape.HorizontalLine;

/**
 * A Wizard component
 *
 */
public class Wizard 
    extends Panel
    implements WizardInterface, Serializable
{
    // ==========================================================================================
    // Private data
    // ==========================================================================================

    private WizardController controller;

    // flag for preparing controller
    private boolean controllerPrepared = false; 

    private boolean ignoreDesignTime = false;  
    private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
    private PropertyChangeSupport changes = new PropertyChangeSupport(this);
    private Vector vPages;  // Vector containing all pages

    private int firstPageIndex; // Index of first page to display at restart()
    private int curIndex = -1;  // Index of visible page, or -1 if none

    private Component userComponent;

    private Action action;

    private Mouse mouse;

    protected Panel panel1;    //              Panel that contains all user pages.

    protected HorizontalLine horizontalLine1; 
    
    protected Panel panel2;            // FlowLayout is a container for the button panels.
    protected Panel panel3;            // GridLayout is a container for the 'previous', 'next', and 'finish' buttons.
    protected Button previousButton;   //              'Previous' button
    protected Button nextButton;       //              'Next' button
    protected Button finishButton;     //              'Finish' button
  
    protected Panel panel4;          // GridLayout is a container for the 'cancel and 'help' buttons.
    protected Button cancelButton;   //              'Cancel' button
    protected Button helpButton;     //              'Help' button

    private boolean helpButtonVisible = true; // flag for the visibility of the help button
    private boolean combinedButton = false;    // flag for combined state for the 'next' and 'finish' buttons

    // Action listener mechanism.
    private Vector actionListeners;  


    protected static String PREVIOUS_LABEL;  // label used in previousButton button for normal
    protected static String NEXT_LABEL;      // label used in nextButton button
    protected static String FINISH_LABEL;    // label used in finishButton button
    protected static String CANCEL_LABEL;    // label used in cancel button
    protected static String HELP_LABEL;      // label used in help button
    static
    {
        ResourceBundle res = ResourceBundle.getBundle("symantec.itools.resources.ResBundle");

        PREVIOUS_LABEL = res.getString("wizard_label_previous");
        NEXT_LABEL     = res.getString("wizard_label_next");
        FINISH_LABEL   = res.getString("wizard_label_finish");
        CANCEL_LABEL   = res.getString("wizard_label_cancel");
        HELP_LABEL     = res.getString("wizard_label_help");
    }


    /**
     * Alignment constant (left alignment) 
     */
    public static final int LEFT 	= FlowLayout.LEFT;
    /**
     * Alignment constant (center alignment) 
     */
    public static final int CENTER = FlowLayout.CENTER;
    /**
     * Alignment constant (right alignment) 
     */
    public static final int RIGHT = FlowLayout.RIGHT;

    // ==========================================================================================
    // Public methods
    // ==========================================================================================

    /**
     * Default constructor.
     * Create a wizard panel and add an internal panel implementing the standard navigation
     * UI (buttons Previous, Next, Finish, Cancel, Help).
     */
    public Wizard() {

	GridBagConstraints gridBagConstraints;
	GridBagLayout gridBagLayout;

	// Add a button panel with next, previous, finish and cancel buttons.

	gridBagLayout = new GridBagLayout();
	// setLayout is overridden below to ignore every call, so the fixed layout has to be installed
	// through the superclass.
	super.setLayout(gridBagLayout);
	panel1 = new Panel();
	// panel1 has no layout manager, so doLayout sizes the visible page to fill it by hand.
	panel1.setLayout(null);

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	// Only row 0 has a nonzero weighty, so extra height goes to the page area while the line and
	// the button row keep their preferred heights.
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.weighty = 1.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	((GridBagLayout)super.getLayout()).setConstraints(panel1, gridBagConstraints);
	// This must be super.addImpl: the overridden addImpl turns every added component into a wizard
	// page, so calling add here would make panel1 the first page.
	super.addImpl(panel1, null, -1);

	horizontalLine1 = new HorizontalLine();
	try { horizontalLine1.setBevelStyle(0); } catch (PropertyVetoException e) {}

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	((GridBagLayout)super.getLayout()).setConstraints(horizontalLine1, gridBagConstraints);
	super.addImpl(horizontalLine1, null, -1);

	panel2 = new Panel();
	panel2.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 5));

	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.weightx = 1.0;
	gridBagConstraints.fill = GridBagConstraints.BOTH;
	gridBagConstraints.insets = new Insets(2, 2, 2, 2);
	((GridBagLayout)super.getLayout()).setConstraints(panel2, gridBagConstraints);
	super.addImpl(panel2, null, -1);


	/* This panel contains the
	   |Previous|Next|Finish Buttons
	   */ 
	panel3 = new Panel();
	// A no-argument GridLayout is a single row, so the Previous, Next and Finish buttons get equal
	// widths.
	panel3.setLayout(new GridLayout());

	    previousButton = new Button();
	    // Every button has the same action command, so Action tells them apart by event source and
	    // never by command.
	    previousButton.setActionCommand("button");
	    previousButton.setLabel(PREVIOUS_LABEL);
	    previousButton.setEnabled(false); 
	    panel3.add(previousButton);

	    nextButton = new Button();
	    nextButton.setActionCommand("button");
	    nextButton.setLabel(NEXT_LABEL);
	    nextButton.setEnabled(false); 
	    panel3.add(nextButton);


	    finishButton = new Button();
	    finishButton.setActionCommand("button");
	    finishButton.setLabel(FINISH_LABEL);
	    finishButton.setEnabled(false);
	    panel3.add(finishButton);


	panel4 = new Panel();
	panel4.setLayout(new GridLayout(1, 2, 6, 0));

	cancelButton = new Button();
	cancelButton.setActionCommand("button");
	cancelButton.setLabel(CANCEL_LABEL);
	// ignoreDesignTime is still at its false initializer here, so this checks only
	// Beans.isDesignTime(). It sets only the initial state; updateButtonsState later sets both
	// buttons from the controller.
	if (!ignoreDesignTime && Beans.isDesignTime())
	    cancelButton.setEnabled(false);

	helpButton = new Button();
	helpButton.setActionCommand("button");
	helpButton.setLabel(HELP_LABEL);
	if (!ignoreDesignTime && Beans.isDesignTime())
		helpButton.setEnabled(false);

	// newButtonOrder is static and is read only when a wizard is built and when the help button is
	// re-added. Changing it does not rearrange wizards that already exist.
	if (newButtonOrder)
	{
	    panel2.add(panel4);
	    panel2.add(panel3);

	    panel4.add(helpButton);
	    panel4.add(cancelButton);
	}
	else
	{
	    panel2.add(panel3);
	    panel2.add(panel4);

	    panel4.add(cancelButton);
	    panel4.add(helpButton);
	}

	vPages = new Vector();
	actionListeners = new Vector();
	// The controller is created last, after vPages and actionListeners exist, because it is handed
	// this wizard.
	controller = new SimpleWizardController(this);
    }


    /**
     *  Add an action listener.
     *  @param l The action listener.
     */
    public void addActionListener(ActionListener l) {
        actionListeners.addElement(l);
    }


    /**
     * Adds the specified component as a page of this wizard at the specified
     * index. The constraints are ignored.
     * @param comp the component to be added
     * @param constraints  an object expressing
     *                         layout constraints for this
     *                         component
     * @param index the position in the 
     *                         list of pages at which to insert the
     *                         component, where <code>-1</code>
     *                         means insert at the end
     * @exception     IllegalArgumentException if the component passed is null.
     */
    protected void addImpl(Component comp, Object constraints, int index) {
        // Every component added to the wizard goes here. It becomes an entry in vPages and is not
        // added as a child; showPage later places it into panel1 when it is first displayed.
        int oldSize = getPageCount();
        if (comp == null)
            throw new IllegalArgumentException();
        int index1;
        if (index == -1) {
            index1 = getPageCount();
            vPages.addElement(comp);
        } else {
            index1 = index;
            // Vector.insertElementAt throws ArrayIndexOutOfBoundsException for any index other
            // than -1 that is negative or greater than the page count.
            vPages.insertElementAt(comp, index1);
        }
        // Inserting at or before the visible page shifts that page one slot right. For example,
        // inserting at index 1 while curIndex is 2 makes curIndex 3.
        if (curIndex != -1 && index1 <= curIndex)
            curIndex++;
	// At design time each added page is shown right away so it can be edited. At run time the
	// controller is prepared only once the page at firstPageIndex exists.
	if (!ignoreDesignTime && Beans.isDesignTime())
           showPageAt(index1); 
	else if (!controllerPrepared && index1 == firstPageIndex)
	{
	    initiateController(firstPageIndex);
	}
        updateButtonsState();
        int newSize = getPageCount();
        // PageCount is fired only after the page list, selection and buttons are all updated, so
        // listeners see a consistent state.
        changes.firePropertyChange("PageCount", new Integer(oldSize), new Integer(newSize));
    }


    /** 
     * Add the interceptor to listen to the events inside the Wizard panel. 
     */
    public void addNotify() {
        super.addNotify();
        
        // The mouse interceptor exists only at design time. The null check keeps repeated
        // addNotify calls from registering it twice.
        if (mouse == null && !ignoreDesignTime && Beans.isDesignTime()) {
            mouse = new Mouse(this);
            addMouseListener(mouse);
        }
        
        // addNotify can run again after removeNotify. removeNotify clears action, so the buttons
        // get exactly one listener per attach.
        if (action == null) {
            action = new Action();
            previousButton.addActionListener(action);
            nextButton.addActionListener(action);
            finishButton.addActionListener(action);
            cancelButton.addActionListener(action);
	    helpButton.addActionListener(action);
        }
    }

    /**
     * Add a PropertyChangeListener to the listener list.
     * The listener is registered for all properties.
     * @param listener  The PropertyChangeListener to be added
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
	changes.addPropertyChangeListener(listener);
    }


    /**
     * Add a VetoableChangeListener to the listener list.
     * The listener is registered for all properties.
     * @param listener  The VetoableChangeListener to be added
     */
    public void addVetoableChangeListener(VetoableChangeListener listener) {
	vetos.addVetoableChangeListener(listener);
    }


    /** 
     * Call the controller's doCancel() method.
     * Note: this method is usually called automatically from the built-in components, thus it
     * should be used with caution if also called directly from outside the wizard panel.
     */
    public void doCancel() {
        // Nothing happens, and no event fires, while no page is shown.
        Component source = (curIndex != -1) ? getComponentAt(curIndex) : null;
	if (source == null) return;
        // This class passes one validatePage code per action: 0 previous, 1 next, 2 finish, 3
        // cancel, 4 help.
        if (controller.validatePage(source, null, 3)) {
            controller.doCancel();
	    // Clearing the flag lets restart, or adding the page at firstPageIndex, prepare the
	    // controller again.
	    controllerPrepared = false;
            fireActionEvent("Cancel");
        }
    }


    /** 
     * Call the controller's doFinish() method.
     * Note: this method is usually called automatically from the built-in components, thus it
     * should be used with caution if also called directly from outside the wizard panel.
     */
    public void doFinish() {
        Component source = (curIndex != -1) ? getComponentAt(curIndex) : null;
	if (source == null) return;
        if (controller.validatePage(source, null, 2)) {
            controller.doFinish();
	    // Finish ends the flow like cancel does, so the controller has to be prepared again before
	    // reuse.
	    controllerPrepared = false;
            fireActionEvent("Finish");
        }
    }


    /** 
     * Call the controller's doHelp() method.
     * Note: this method is usually called automatically from the built-in components, thus it
     * should be used with caution if also called directly from outside the wizard panel.
     */
    public void doHelp() {
        Component source = (curIndex != -1) ? getComponentAt(curIndex) : null;
	if (source == null) return;
	// Help does not end the flow, so controllerPrepared is left set.
	if (controller.validatePage(source, null, 4)) {
	    controller.doHelp();
	    fireActionEvent("Help");
	}
    }


    /**
     * Layout the containers.
     * Overrides doLayout() to adjust the child container sizes.
     */
    public void doLayout() {
        super.doLayout();
        if (userComponent != null) {
	    Rectangle r = panel1.getBounds();
            // panel1 has a null layout, so the shown page is resized here to panel1's bounds on
            // every layout.
            userComponent.setBounds(0, 0, r.width, r.height);
        }
    }


    /**
     * Fire an ActionEvent to all registered listeners.
     * The ActionEvent is created with "this" as the source.
     * @param command The command string being carried by the ActionEvent.
     */
    private void fireActionEvent(String command) {

	ActionEvent event = new ActionEvent(this, 0, command);

	for (Enumeration e = actionListeners.elements(); e.hasMoreElements(); ) {
	    ActionListener l = (ActionListener) e.nextElement();
	    l.actionPerformed(event);
	}
    }


    /**
     * Get the alternative order of the wizard buttons (bean property).
     * <p>By default, the order for the wizard buttons is as follows: back, next, finish, cancel, help.
     * However, if the alternative order is turned on, the order is: help, cancel, back, next, finish.
     */
    public static boolean getAlternativeButtonOrder() {
	// This is a class-wide setting shared by every Wizard instance.
	return newButtonOrder;
    }


    /**
     * Get the buttons alignment (left, center or right) (bean property)
     * @return	The alignment constant (LEFT, CENTER or RIGHT)
     */
    public int getButtonsAlignment() {
	return ((FlowLayout)panel2.getLayout()).getAlignment();
    }


    /**
     * Get the cancel button object.
     */
    public Button getCancelButton()
    {
        return cancelButton;
    }


    /**
     * Get the component for a particular page of the wizard pane.
     * @param index The index of the page.
     * @return The component.
     * @exception ArrayIndexOutOfBoundsException if index is invalid.
     */
    public Component getComponentAt(int index) {
        if (!isIndexValid(index))
            throw new ArrayIndexOutOfBoundsException();
        // Throws ArrayIndexOutOfBoundsException for an index outside 0 to getPageCount()-1.
        return (Component)vPages.elementAt(index);
    }


    /**
     * Get the finish button object.
     */
    public Button getFinishButton()
    {
        return finishButton;
    }


    /**
     * Get the help button object.
     */
    public Button getHelpButton()
    {
        return helpButton;
    }


    /**
     * Get the ignore-design-time property (bean property).
     * This property indicates to Wizard to ignore its design time state and perform as if it is
     * in run time state.
     */
    public boolean getIgnoreDesignTime()
    {
	return ignoreDesignTime;
    }


    /**
     * Return the layout manager (bean property).
     * Always returns null; the internal layout is not exposed.
     */
    public LayoutManager getLayout() {
        // The real GridBagLayout stays hidden; internal code reaches it through super.getLayout().
        return null;
    }


    /**
     * Get the next button object.
     */
    public Button getNextButton() {
        return nextButton;
    }


    /**
     * Get the amount of pages in the Wizard panel (bean property).
     */
    public int getPageCount()
    {
        return vPages.size();
    }


    /**
     * Get the page index for a given component.
     * @param comp The component.
     */
    public int getPageIndex(Component comp)
    {
        if (comp == null)
            throw new IllegalArgumentException();
        // Returns -1 when the component is not a page.
        return vPages.indexOf(comp);
    }


    /**
     * Get the previous button object.
     */
    public Button getPreviousButton()
    {
        return previousButton;
    }


    /**
     * Get the current user selection. 
     * @return The current selection, or -1.
     */
    public int getSelectedIndex() {
        return curIndex;
    }


    /**
     * Get the controller of the Wizard panel.
     * The controller is an object intercepting events in the Wizard panel and responsible for
     * enforcing the business rules of the wizard, related to page flow and navigation.
     */
    public WizardController getWizardController()
    {
	return controller;
    }


    /** 
     * Call the controller's goNext() method.
     * Note: this method is usually called automatically from the built-in components, thus it
     * should be used with caution if also called directly from outside the wizard panel.
     */
    public void goNext() {
        Component source = (curIndex != -1) ? getComponentAt(curIndex) : null;
	// The target is read before validation so the controller sees where navigation is headed.
	Component target = controller.getNextPage();
	int index;

	if (curIndex != -1 && !controller.validatePage(source, target, 1))
	    return;
	// The target is read again after validation, because validatePage may have changed the next
	// page.
	target = controller.getNextPage();
	if (target == null) return;
	index = getPageIndex(target);
	if (curIndex != -1) {
	    // The old page is hidden and reported before the new one is prepared, so the controller
	    // sees hide, prepare and show in that order.
	    hidePage();
	    controller.pageHidden(source);
	}
	controller.resetChainInfo();
	controller.preparePage(target, 1);
	showPage(target);
	// curIndex is updated before pageShown and updateButtonsState, so both see the new page as
	// current.
	curIndex = index;
	controller.pageShown(target);
	updateButtonsState();
    }


    /** 
     * Call the controller's goPrevious() method.
     * Note: this method is usually called automatically from the built-in components, thus it
     * should be used with caution if also called directly from outside the wizard panel.
     */
    public void goPrevious() {
        Component source = (curIndex != -1) ? getComponentAt(curIndex) : null;
	Component target = controller.getPreviousPage();
	int index;

	if (curIndex != -1 && !controller.validatePage(source, target, 0))
	    return;
	// This mirrors goNext. The previous page is re-read after validation, because validatePage may
	// have changed it.
	target = controller.getPreviousPage();
	if (target == null) return;
	index = getPageIndex(target);
	if (curIndex != -1) {
	    hidePage();
	    controller.pageHidden(source);
	}
	controller.resetChainInfo();
	controller.preparePage(target, 0);
	showPage(target);
	curIndex = index;
	controller.pageShown(target);
	updateButtonsState();
    }


    /**
     * Hide the user page currently displayed.
     */
    private void hidePage() {
	if (userComponent != null) {
	    userComponent.setVisible(false);
	    // The page stays a child of panel1 and is only made invisible, so showPage can reuse it
	    // without adding it again.
	    userComponent = null;
	}
    }


    /**
     * Prepare the controller.
     */
    private void initiateController(int index)
    {
	Component comp;

	comp = getComponentAt(index);

	// upon adding the first page, we initiate the controller,
	if (!controllerPrepared)
	{
	    // A SimpleWizardController is told the starting index; any other controller gets the
	    // no-argument doPrepare.
	    if (controller instanceof SimpleWizardController)
		((SimpleWizardController)controller).doPrepare(index);
	    else
		controller.doPrepare();
	    controllerPrepared = true;

	    controller.resetChainInfo();
	    controller.preparePage(comp, 1);
	    // Any page already on screen is hidden first, so only the starting page stays visible.
	    hidePage();
	    showPage(comp);
	    curIndex = index;
	    controller.pageShown(comp);
	}
    }


    /**
     * Get the combined button property (bean property).
     * If the combined button property is true then the 'next' and 'finish' buttons will appear
     * as a combined 'next and finish' button in the Wizard panel. The combined button is
     * enabled when either next page or finish can be performed, or disabled otherwise.
     */
    public boolean isCombinedButton() {
	return combinedButton;
    }


    /**
     * Get the help-button-visible property (bean property).
     * @return true if the help button is visible, false otherwise.
     */
    public boolean isHelpButtonVisible() {
	return helpButtonVisible;
    }


    /**
     * Return true iff the given index is valid.
     */
    private boolean isIndexValid(int index) {
        // Valid indexes run from 0 to getPageCount()-1; with no pages, none are valid.
        return (index >= 0 && index < getPageCount());
    }


    public void remove(int index) {
        removePageAt(index);
    }

    
    public void remove(Component comp) {
        if (comp == null)
            return;
        // A component that is not a page gives -1, which removePageAt rejects with
        // ArrayIndexOutOfBoundsException.
        removePageAt(getPageIndex(comp));
    }

    
    public void removeActionListener(ActionListener l) {
        actionListeners.removeElement(l);
    }


    public void removeAllPages()
    {
        if (userComponent != null)
            userComponent.setVisible(false);
	userComponent = null;
        // Pages are dropped without PageCount events, unlike removePageAt.
        vPages = new Vector();
	curIndex = -1;
	if (controllerPrepared)
	{
	    controller.doCancel();
	    controllerPrepared = false;
	}
	// panel1 holds only pages, so clearing it takes all their components off screen.
	panel1.removeAll();
	updateButtonsState();
    }


    public void removeNotify() {
        if (mouse != null) {
            removeMouseListener(mouse);
            mouse = null;
        }
        // Listeners are detached and action is cleared, so a later addNotify attaches them again
        // exactly once.
        if (action != null) {
            previousButton.removeActionListener(action);
            nextButton.removeActionListener(action);
            finishButton.removeActionListener(action);
            cancelButton.removeActionListener(action);
	    helpButton.removeActionListener(action);
            action = null;
        }
        super.removeNotify();
    }

    
    public void removePageAt(int index) {
        if (!isIndexValid(index))
            throw new ArrayIndexOutOfBoundsException();
        int oldSize = getPageCount();

        // If removing the currently selected page...
        if (index == curIndex) {

            // ..and there is only one page...
            if (getPageCount() == 1) {
                if (userComponent != null)
                    userComponent.setVisible(false);
                curIndex = -1;
		if (controllerPrepared)
		{
		    controller.doCancel();
		    controllerPrepared = false;
		}
	    // ..and this is the last page
            } else if (curIndex == getPageCount() - 1)
                showPageAt(curIndex - 1);

        // ..and other page is about to be selected
            else
                showPageAt(curIndex + 1);
        }

        // The page may never have been added to panel1; removing it then does nothing.
        Component p = (Component)getComponentAt(index);
        panel1.remove(p);

        vPages.removeElementAt(index);
        // For example, with four pages and page 1 current, showPageAt(2) makes curIndex 2.
        // Removing index 1 then moves that page to index 1, and this decrement keeps curIndex on
        // it. Removing current page 3 instead shows page 2, and curIndex stays 2.
        if (curIndex != -1 && index < curIndex)
            curIndex--;
        updateButtonsState();
        int newSize = getPageCount();
        changes.firePropertyChange("PageCount", new Integer(oldSize), new Integer(newSize));
    }


    /**
     * Remove a PropertyChangeListener from the listener list.
     * This removes a PropertyChangeListener that was registered for all properties.
     * @param listener  The PropertyChangeListener to be removed
     */
    public void removePropertyChangeListener(PropertyChangeListener listener) {
	changes.removePropertyChangeListener(listener);
    }


    /**
     * Remove a VetoableChangeListener from the listener list.
     * This removes a VetoableChangeListener that was registered for all properties.
     * @param listener  The VetoableChangeListener to be removed
     */
    public void removeVetoableChangeListener(VetoableChangeListener listener) {
	vetos.removeVetoableChangeListener(listener);
    }


    /**
     * Restart the wizard panel.
     * Cancel all pages that are visited so far. Reverts back to the first Wizard page.
     */
    public void restart() {
	if (controllerPrepared)
	{
            controller.doCancel();
	    controllerPrepared = false;
	}
	// If the page at firstPageIndex does not exist, getComponentAt throws after the controller has
	// already been cancelled.
	initiateController(firstPageIndex);
        updateButtonsState();
    }


    /**
     * Set the alternative order of the wizard buttons (bean property).
     * <p>By default, the order for the wizard buttons is as follows: back, next, finish, cancel, help.
     * However, if the alternative order is turned on, the order is: help, cancel, back, next, finish.
     */
    public static void setAlternativeButtonOrder(boolean order) {
	newButtonOrder = order;
    }


    /**
     * Set the background color (bean property).
     * Overrides Container.setBackground(c) to set background color of nested containers.
     */
    public void setBackground(Color color) {
	super.setBackground(color);
	panel1.setBackground(color);
	panel2.setBackground(color);
	panel3.setBackground(color);
	panel4.setBackground(color);
    }


    /**
     * Set the buttons alignment 
     * @param align The wanted alignment (LEFT, CENTER or RIGHT)
     */
    public void setButtonsAlignment(int align) throws PropertyVetoException {

	// The value is checked before the veto, so listeners only ever see one of the three
	// alignments.
	if (align != LEFT && align != CENTER && align != RIGHT)
	   throw new IllegalArgumentException();

	// Fire a vetoable change event.
	Integer oldvalue = new Integer(getButtonsAlignment());
	Integer newvalue = new Integer(align);
	vetos.fireVetoableChange("buttonsAlignment", oldvalue, newvalue);

	((FlowLayout)panel2.getLayout()).setAlignment(align);
	// The alignment only takes effect at the next validation of panel2.
	panel2.invalidate();

	// Fire a property change event.
	changes.firePropertyChange("buttonsAlignment", oldvalue, newvalue);
    }


    /**
     * Set cancel button enabled/disabled.
     * @param status true in order to enable, false in order to disable
     */
    public void setCancelEnabled(boolean status) {
	controller.setCancelEnabled(status);
    }


    /**
     * Set the combined buttons property (bean property).
     * If the combined button property is true then the 'next' and 'finish' buttons will appear
     * as a combined 'next and finish' button in the Wizard panel. The combined button is
     * enabled when either next page or finish can be performed, or disabled otherwise.
     */
    public void setCombinedButton(boolean combined) throws PropertyVetoException {

	// Returning early means no veto or change events fire when the value does not change.
	if (combined == combinedButton) return;

	// Fire a vetoable change event.
	Boolean oldvalue = new Boolean(combinedButton);
	Boolean newvalue = new Boolean(combined);
	vetos.fireVetoableChange("combinedButton", oldvalue, newvalue);

	if (combined && !combinedButton)
	{
	    // When combined, Finish is taken out and Next does both jobs; see updateCombinedButton and
	    // Action.
	    panel3.remove(finishButton);
	    combinedButton = true;
	}
	else if (!combined && combinedButton)
	{
	    // Re-adding appends Finish after Next, which restores the Previous, Next, Finish order.
	    panel3.add(finishButton);
	    combinedButton = false;
	    // updateCombinedButton may have left the Finish label on Next, so it is reset here.
	    nextButton.setLabel(NEXT_LABEL);
	}
	updateButtonsState();

	// Fire a property change event.
	changes.firePropertyChange("combinedButton", oldvalue, newvalue);
    }


    /**
     * Set a user component at a specific page in the Wizard panel.
     * @param index The index of the page in which the component should be placed.
     * @param comp The user component.
     * @exception	PropertyVetoException Thrown when the veto is raised by a veto listener.
     * @exception	IllegalArgumentException if the component passed is null
     */
    public void setComponentAt(int index, Component comp) throws PropertyVetoException {

        if (!isIndexValid(index))
            throw new ArrayIndexOutOfBoundsException();
        if (comp == null)
            throw new IllegalArgumentException();

        // Get the current value for the property.
        Component oldPage = getComponentAt(index);

        // Fire a vetoable change event.
        vetos.fireVetoableChange("ComponentAt", oldPage, comp);

        vPages.setElementAt(comp, index);
        // If this page is the currently selected, show it.
        if (index == curIndex) {
            hidePage();
            // Only the visible page needs swapping on screen; other slots are read from vPages
            // when they are shown.
            showPage(comp);
        }

        // Fire a property change event.
        changes.firePropertyChange("ComponentAt", oldPage, comp);
    }


    /**
     * Set finish button enabled/disabled.
     * @param status true in order to enable, false in order to disable
     */
    public void setFinishEnabled(boolean status) {
	controller.setFinishEnabled(status);
    }


    /**
     * Set the first page index. This will be used to initiate the wizard flow at hand.
     * @param index The index of the first page of the wizard flow
     */
    public void setFirstPageIndex(int index)
    {
	// Negative values are ignored. The index is not checked against the page count; it is used at
	// restart, at the next controller swap, or when that page is added.
	if (index >= 0)
	    firstPageIndex = index;
    }



    /**
     * Set the visibility of the Help button (bean property).
     * @param visible true if the help button should be visible, false otherwise.
     */
    public void setHelpButtonVisible(boolean visible) throws PropertyVetoException {

	if (visible == helpButtonVisible) return;

	// Fire a vetoable change event.
	Boolean oldvalue = new Boolean(helpButtonVisible);
	Boolean newvalue = new Boolean(visible);
	vetos.fireVetoableChange("HelpButtonVisible", oldvalue, newvalue);
	
	if (visible && !helpButtonVisible)
	{
	    // Index 0 puts Help before Cancel, matching the alternative order the constructor uses; -1
	    // puts it after Cancel.
	    panel4.add(helpButton, newButtonOrder ? 0 : -1);
	    helpButtonVisible = true;
	}
	else if (!visible && helpButtonVisible)
	{
	    panel4.remove(helpButton);
	    helpButtonVisible = false;
	}

	// Fire a property change event.
	changes.firePropertyChange("HelpButtonVisible", oldvalue, newvalue);
    }


    /**
     * Set help button enabled/disabled.
     * @param status true in order to enable, false in order to disable
     */
    public void setHelpEnabled(boolean status) {
	controller.setHelpEnabled(status);
    }


    /**
     * Set the ignore-design-time property.
     * This property indicates to Wizard to ignore its design time state and perform as if it is
     * in run time state.
     * @param ignore true indicates to ignore design time. false indicates to pay attention to design time.
     */
    public void setIgnoreDesignTime(boolean ignore)
    {
	ignoreDesignTime = ignore;
    }


    /**
     * Prevent the layout manager from being set (bean property).
     * This container always uses its fixed layout manager.
     */
    public void setLayout(LayoutManager mgr) {
    }


    /**
     * Enable or disable the Next button of the Wizard.
     */
    public void setNextEnabled(boolean status)
    {
	controller.setNextEnabled(status);
    }


    /**
     * Specify the page to go to upon a press of the Next button.
     * The next page will be displayed not by index but by specific component.
     */
    public void setNextPage(Component comp)
    {
	controller.setNextPage(comp);
    }


    /**
     * Specify the page to go to upon a press of the Next button.
     * This page will be displayed by specifying its index.
     * @param index The index of the next page.
     */
    public void setNextPageIndex(int index)
    {
	controller.setNextPageIndex(index);
    }


    /**
     * Enable or disable the Previous button of the Wizard.
     */
    public void setPreviousEnabled(boolean status)
    {
	controller.setPreviousEnabled(status);
    }


    /**
     * Specify the page to go to upon a press of the Previous button.
     * The previous page will be displayed not by index but by specific component.
     */
    public void setPreviousPage(Component comp)
    {
	controller.setPreviousPage(comp);
    }


    /**
     * Specify the page to go to upon a press of the Previous button.
     * This page will be displayed by specifying its index.
     * @param	index  The index of the previous page.
     */
    public void setPreviousPageIndex(int index)
    {
	controller.setPreviousPageIndex(index);
    }


    /**
     * Set the Wizard controller of the Wizard.
     */
    public void setWizardController(WizardController controller)
    {
	WizardController oldController;

	oldController = this.controller;
	this.controller = controller;

	if (controllerPrepared)
	{
            // The old controller is cancelled and the new one restarted from firstPageIndex only
            // when a flow is running. Otherwise the new controller is just used for the button
            // states.
            oldController.doCancel();
	    controllerPrepared = false;
	    initiateController(firstPageIndex);
	}
        updateButtonsState();
    }


    /**
     * Show the user page passed.
     * @param	comp  The component/page to display.
     */
    private void showPage(Component comp) {
  
	userComponent = comp;
	if (userComponent != null) {
	    Component[] comps = panel1.getComponents();
	    int x, l = comps.length;
	    // This is a linear scan of panel1's children, so each page is added to panel1 at most
	    // once, the first time it is shown.
	    for (x = 0; x < l && comps[x] != userComponent; x++);
	    if (x == l)
		panel1.add(userComponent, -1);
            userComponent.setVisible(true);
            // The page is validated right after being made visible so the new page is laid out
            // before the next paint.
            userComponent.requestFocus();
            validate();
        }
    }


    /**
     * Show the user page at the specified index.
     * @param	index  The index of the page to show.
     */
    private void showPageAt(int index) {
        if (!isIndexValid(index))
            return;
        // Showing the page that is already current is skipped, so it is neither hidden nor
        // refocused.
        if (index == curIndex)
            return;

	hidePage();
	showPage(getComponentAt(index));
	curIndex = index;
    }


    /**
     * Enable/disable the back, next and finish buttons according to current selection. 
     */
    public void updateButtonsState() {
	previousButton.setEnabled(controller.isPreviousEnabled());
	// In combined mode Finish is not in the panel, so its state is folded into the Next button.
	if (combinedButton)
	    updateCombinedButton();
	else
	{
	    nextButton.setEnabled(controller.isNextEnabled());
	    finishButton.setEnabled(controller.isFinishEnabled());
	}
        cancelButton.setEnabled(controller.isCancelEnabled());
        helpButton.setEnabled(controller.isHelpEnabled());
    }


    /**
     * Update the combinedButton status.
     */
    private void updateCombinedButton()
    {
	String ntext = NEXT_LABEL;
	boolean nstatus = true;
	boolean nextEnabled = controller.isNextEnabled();
	boolean finishEnabled = controller.isFinishEnabled();

	// Both disabled gives a disabled Next. Only finish enabled relabels it Finish. Whenever next
	// is enabled it stays Next, even if finish is also enabled.
	if (!nextEnabled && !finishEnabled)
	    nstatus = false;
	else if (!nextEnabled && finishEnabled)
	    ntext = FINISH_LABEL;
	nextButton.setLabel(ntext);
	nextButton.setEnabled(nstatus);
    }


    // ==========================================================================================
    // Inner class: Mouse
    // ==========================================================================================


    /**
     * Inner class to listen to mouse events inside the Wizard panel at design time,
     * forwarding presses on the previous and next buttons to the wizard.
     */
    static class Mouse extends MouseAdapter implements Serializable {

	private Wizard wizard;

	Mouse(Wizard wizard) {
	    this.wizard = wizard;
	    this.wizard = wizard;
	}

	public void mousePressed(MouseEvent e) {
	    // This is the inherited Container.getComponentAt(Point), which finds a real child such as
	    // panel2, not a wizard page.
	    Component c = wizard.getComponentAt(e.getPoint());
	    if (c == wizard.panel2) {
		// translatePoint changes the event itself, moving the point into panel2's coordinates
		// before the next lookup.
		e.translatePoint(-wizard.panel2.getLocation().x, -wizard.panel2.getLocation().y);

		c = wizard.panel2.getComponentAt(e.getPoint());
		if (c == wizard.panel3) {
		    // Shifted again into panel3's coordinates, so the point can be matched against the
		    // buttons inside it.
		    e.translatePoint(-wizard.panel3.getLocation().x, -wizard.panel3.getLocation().y);

		    c = wizard.panel3.getComponentAt(e.getPoint());
		    if (c == wizard.previousButton) {
			wizard.goPrevious();
		    } else if (c == wizard.nextButton) {
			wizard.goNext();
		    }
		} else if (c == wizard.panel4) {
		    e.translatePoint(-wizard.panel4.getLocation().x, -wizard.panel4.getLocation().y);

		    c = wizard.panel4.getComponentAt(e.getPoint());
		    System.err.println("  panel4: " + e.getPoint());
		}
	    }
	}
    }


    // ==========================================================================================
    // Inner class: Action
    // ==========================================================================================

    /**
     * Inner class to manage the buttons of the Wizard panel.
     */
    class Action implements ActionListener, Serializable {

        public void actionPerformed(ActionEvent e) 
	{
            Object o = e.getSource();
            if (o == previousButton) 
	    {
                goPrevious();
            } 
	    else if (o == nextButton && !(combinedButton && !controller.isNextEnabled())) 
	    {
                goNext();
            } 
	    else if (o == finishButton || (o == nextButton && combinedButton && !controller.isNextEnabled())) 
	    {
                doFinish();
            } 
	    else if (o == cancelButton) 
	    {
                doCancel();
            } 
	    else if (o == helpButton) 
	    {
                doHelp();
            } 
        }
    }


    /**
     * When true, the cancel and help buttons are placed before the navigation buttons.
     */
    protected static boolean newButtonOrder;
}
