/*
 * Traces a wizard controller's activity: every overridden callback first prints its own name to
 * standard error, and then hands the same arguments to SimpleWizardController. Return values come
 * back from the superclass unchanged, so swapping this class in for its parent changes only the
 * diagnostic output. Reading the trace shows the order in which the wizard asks about button
 * states, prepares, validates, shows and hides pages, and sets the next or previous page. Index
 * and direction arguments are printed with the method name, but page components and boolean
 * statuses are not.
 */
package symantec.itools.awt;

import java.awt.Component;

public class DebugWizardController extends SimpleWizardController {
    
    /**
     * Keeps no state of its own, so the wizard goes straight to the superclass, which does all the
     * real work.
     */
    public DebugWizardController(WizardInterface wizard) {
        super(wizard);
    }
    
    /**
     * Every trace line starts with the class name, which sets these lines apart from other output
     * on standard error.
     */
    private void debug(String message) {
        
        System.err.println("DebugWizardController:: " + message);
        
    }
    
    public void doCancel() {
        
        debug("doCancel");
        
        super.doCancel();
    }
    
    public void doFinish() {
        
        debug("doFinish");
        
        super.doFinish();
    }
    
    public void doHelp() {
        
        debug("doHelp");
        
        super.doHelp();
    }
    
    public void doPrepare() {
        
        debug("doPrepare");
        
        super.doPrepare();
    }
    
    /**
     * The log line is written before delegation, so it still shows up if the superclass call
     * throws.
     */
    public Component getNextPage() {
        
        debug("getNextPage");
        
        return super.getNextPage();
    }
    
    public Component getPreviousPage() {
        
        debug("getPreviousPage");
        
        return super.getPreviousPage();
    }
    
    public boolean isCancelEnabled() {
        
        debug("isCancelEnabled");
        
        return super.isCancelEnabled();
    }
    
    public boolean isFinishEnabled() {
        
        debug("isFinishEnabled");
        
        return super.isFinishEnabled();
    }
    
    public boolean isHelpEnabled() {
        
        debug("isHelpEnabled");
        
        return super.isHelpEnabled();
    }
    
    public boolean isNextEnabled() {
        
        debug("isNextEnabled");
        
        return super.isNextEnabled();
    }
    
    public boolean isPreviousEnabled() {
        
        debug("isPreviousEnabled");
        
        return super.isPreviousEnabled();
    }
    
    public void pageHidden(Component page) {
        
        debug("pageHidden");
        
        super.pageHidden(page);
    }
    
    public void pageShown(Component page) {
        
        debug("pageShown");
        
        super.pageShown(page);
    }
    
    public void preparePage(Component nextPage, int direction) {
        
        // Only the direction goes into the log; the page component is passed on without being
        // printed.
        debug("preparePage:" + direction);
        
        super.preparePage(nextPage, direction);
    }
    
    public void resetChainInfo() {
        
        debug("resetChainInfo");
        
        super.resetChainInfo();
    }
    
    public void setCancelEnabled(boolean status) {
        
        debug("setCancelEnabled");
        
        super.setCancelEnabled(status);
    }
    
    public void setFinishEnabled(boolean status) {
        
        debug("setFinishEnabled");
        
        super.setFinishEnabled(status);
    }
    
    public void setHelpEnabled(boolean status) {
        
        debug("setHelpEnabled");
        
        super.setHelpEnabled(status);
    }
    
    public void setNextEnabled(boolean status) {
        
        debug("setNextEnabled");
        
        super.setNextEnabled(status);
    }
    
    public void setNextPage(Component page) {
        
        debug("setNextPage");
        
        super.setNextPage(page);
    }
    
    public void setNextPageIndex(int index) {
        
        // The requested index is logged as given, before the superclass handles it.
        debug("setNextPageIndex: " + index);
        
        super.setNextPageIndex(index);
    }
    
    public void setPreviousEnabled(boolean status) {
        
        debug("setPreviousEnabled");
        
        super.setPreviousEnabled(status);
    }
    
    public void setPreviousPage(Component page) {
        
        debug("setPreviousPage");
        
        super.setPreviousPage(page);
    }
    
    public void setPreviousPageIndex(int index) {
        
        debug("setPreviousPageIndex: " + index);
        
        super.setPreviousPageIndex(index);
    }
    
    public boolean validatePage(Component currentPage, Component nextPage, int direction) {
        
        // The superclass's boolean result is returned unchanged, so tracing never changes the
        // validation outcome.
        debug("validatePage:" + direction);
        
        return super.validatePage(currentPage, nextPage, direction);
    }
    
}
