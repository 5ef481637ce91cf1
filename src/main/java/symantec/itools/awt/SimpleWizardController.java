package symantec.itools.awt;

import java.awt.Component;
import java.beans.Beans;
import java.util.Vector;

/**
 * This class is the implementation of the WizardController interface.
 * It utilizes a stack-based algorithm and a set of assumptions to
 * implement the <code>getNextPage</code> and <code>getPreviousPage</code>
 * methods.
 *
 * <br><br><b>Assumptions:</b>
 * <ul>
 * <li>Wizard pages can only be identified uniquely if they are different
 * instances, even though some methods allow identification by index.</li>
 * <li>Properly established previous/next relationships.</li>
 * </ul>
 *
 */
public class SimpleWizardController implements WizardController {

    protected WizardInterface wizard;

    /**
     * Pages visited in forward order. The top is the current page and the element below it is the
     * previous one. Example: [A, B, C] makes B the previous page.
     */
    protected Vector stack = new Vector();

    protected int previousPageIndex = -1;
    protected int nextPageIndex = -1;
    protected Component previousPage;
    protected Component nextPage;

    /**
     * These are tri-state overrides: -1 lets the state be computed, 0 forces it disabled and 1
     * forces it enabled.
     */
    protected int previousEnabled = -1;
    protected int nextEnabled = -1;
    protected int finishEnabled = -1;
    protected int cancelEnabled = -1;
    protected int helpEnabled = -1;

    private boolean ignoreDesignTime = false;

    //====  Constructors  ===========================================================

    public SimpleWizardController(WizardInterface wizard) {
	this.wizard = wizard;
    }

    //====  WizardController Interface implementation  ==============================

    public void doCancel() {
    }

    public void doFinish() {
    }

    public void doHelp() {
    }

    public void doPrepare() {
	stack.removeAllElements();
    }

    /**
     * Pushes pages 0 to index-1, so starting at page index leaves the earlier pages reachable
     * through Previous.
     */
    public void doPrepare(int index) {
	doPrepare();

	// Put the first index pages on to the stack
	for (int i=0; i < index; ++i)
	    stack.addElement(wizard.getComponentAt(i));
    }

    /** Get the status of whether the controller is ignoring
    * the design time status of the WizardInterface object.
    */
    public boolean getIgnoreDesignTime() {
	return ignoreDesignTime;
    }

    /**
     * At run time the order is: explicit page, explicit index, the following page, then page 0
     * when nothing is selected. With 3 pages and current 2 the result is null. At design time only
     * the following page counts, and the overrides are ignored.
     */
    public Component getNextPage() {
        int current = wizard.getSelectedIndex();
	int count = wizard.getPageCount();

	// Check to see if we should ignore the design-time status
	if (getIgnoreDesignTime() || !Beans.isDesignTime()) {
	    // if no next page is set and there is no current page,
	    // assume the next page is the first one
	    return (nextPage != null)        ? nextPage  :
		   (nextPageIndex != -1)     ? wizard.getComponentAt(nextPageIndex) :
		   (count > 0 && current != -1 && current != count - 1)
					     ? wizard.getComponentAt(current+1) :
		   (count > 0 && current == -1) ? wizard.getComponentAt(0) : null;
	}
	return (count > 0 && current != -1 && current != count - 1) ?
	    wizard.getComponentAt(current+1) : null;
    }

    public Component getPreviousPage() {
	// Check to see if we should ignore the design-time status
	if (getIgnoreDesignTime() || !Beans.isDesignTime()) {
	    return (previousPage != null)    ? previousPage  :
		   (previousPageIndex != -1) ? wizard.getComponentAt(previousPageIndex) :
		   (stack.size() > 1)        ? (Component)stack.elementAt(stack.size()-2) : null;
	} else {
	    // At design time the previous page is positional and the stack is not consulted.
	    int current = wizard.getSelectedIndex();
	    int count = wizard.getPageCount();
	    return (count > 0 && current > 0) ? wizard.getComponentAt(current-1) : null;
	}
    }

    public boolean isCancelEnabled() {
	if (cancelEnabled == 0)
	    return false;
	else if (cancelEnabled == 1)
	    return true;
	else		
	    // Check to see if we should ignore the design-time status
	    return getIgnoreDesignTime() || !Beans.isDesignTime();
    }

    public boolean isFinishEnabled() {
	if (finishEnabled == 0)
	    return false;
	else if (finishEnabled == 1)
	    return true;
	else {
	    int current = wizard.getSelectedIndex();
	    int count = wizard.getPageCount();
	
	    // Check to see if we should ignore the design-time status
	    return !getIgnoreDesignTime() && Beans.isDesignTime() ? false :
		(count > 0 && current != -1) ? current == count -1 : false;
	}
    }

    public boolean isHelpEnabled() {
	if (helpEnabled == 0)
	    return false;
	else if (helpEnabled == 1)
	    return true;
	else
	    // Check to see if we should ignore the design-time status
	    return getIgnoreDesignTime() || !Beans.isDesignTime();
    }

    public boolean isNextEnabled() {
	if (nextEnabled == 0)
	    return false;
	else if (nextEnabled == 1)
	    return true;
	else
	    return getNextPage() != null;
    }

    public boolean isPreviousEnabled() {
	if (previousEnabled == 0)
	    return false;
	else if (previousEnabled == 1)
	    return true;
	else
	    return getPreviousPage() != null;
    }

    public void pageHidden(Component p) {
    }

    public void pageShown(Component p) {
    }

    /**
     * Skipped at design time so the stack stays empty while editing. Direction values other than 0
     * and 1 leave the stack unchanged, and popping an empty stack does nothing.
     */
    public void preparePage(Component comp, int direction) {

	// Check to see if we should ignore the design-time status
	if (!getIgnoreDesignTime() && Beans.isDesignTime()) {
	    return;
	}

	// 1 moves forward, 0 moves back
	if (direction == 1) {
	    stack.addElement(comp);
	} else
	if (direction == 0) {
	    if (stack.size() > 0)
		stack.removeElementAt(stack.size()-1);
	}
    }

    /**
     * Clears the overrides only; the visited-page stack is kept.
     */
    public void resetChainInfo() {
	previousPage = null;
	previousPageIndex = -1;
	nextPage = null;
	nextPageIndex = -1;

	previousEnabled = -1;
	nextEnabled = -1;
	finishEnabled = -1;
	cancelEnabled = -1;
	helpEnabled = -1;
    }

    /**
     * Each setter refreshes the wizard's buttons right after storing the value, so the change
     * shows at once.
     */
    public void setCancelEnabled(boolean status) {
	cancelEnabled = (status) ? 1 : 0;
	wizard.updateButtonsState();
    }

    public void setFinishEnabled(boolean status) {
	finishEnabled = (status) ? 1 : 0;
	wizard.updateButtonsState();
    }

    public void setHelpEnabled(boolean status) {
	helpEnabled = (status) ? 1 : 0;
	wizard.updateButtonsState();
    }

    /** Call this method to force WizardController to ignore design-time status
     * (as controlled by the Beans.isDesignTime() method) of the WizardInterface object.
     */
    public void setIgnoreDesignTime(boolean ignore) {
	ignoreDesignTime = ignore;
    }

    public void setNextEnabled(boolean status) {
	nextEnabled = (status) ? 1 : 0;
	wizard.updateButtonsState();
    }

    public void setNextPage(Component c) {
	nextPage = c;
	wizard.updateButtonsState();
    }

    public void setNextPageIndex(int index) {
	nextPageIndex = index;
	wizard.updateButtonsState();
    }

    public void setPreviousEnabled(boolean status) {
	previousEnabled = (status) ? 1 : 0;
	wizard.updateButtonsState();
    }

    public void setPreviousPage(Component c) {
	previousPage = c;
	wizard.updateButtonsState();
    }

    public void setPreviousPageIndex(int index) {
	previousPageIndex = index;
	wizard.updateButtonsState();
    }

    /** called just before the actual link chain operation (previous/next/finish/cancel/help)
    * is launched. Implementors can use this to check data validity and
    * control the flow.
    * @param current Current (validatable) component--page--being shown
    * @param nextPage target page of the operation
    * @param operation Operation that is about to execute.
    * @return true if it's ok to proceed with the controlled operation, false to stop wizard's action
    * <br>
    * The method returns a value which specifies general validation result (true - validated, false-not)
    * as well as defines a subsequent behaviour. <br>
    * true-  - means "proceed".
    * false - means "prevent an action from being executed". This may be because the data has not sufficient
    * completeness, has wrong values, or an attempt to cancel is denied for some reason, whatever.
    * Wizard will not leave current page.<br>
    */
    public boolean validatePage(Component current, Component nextPage, int operation) {

	// check hints first: 0 previous, 1 next, 2 finish, 3 cancel, 4 help
	switch (operation) {
	    case 0:
		return isPreviousEnabled();
	    case 1:
		return isNextEnabled();
	    case 2:
		return isFinishEnabled();
	    case 3:
		return isCancelEnabled();
	    case 4:
		return isHelpEnabled();
	}

	// Unknown operation codes block the action.
	return false;
    }

}
