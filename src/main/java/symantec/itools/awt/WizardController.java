/*
 * Declares what a wizard container calls on its page wrapper: preparing, validating, showing and
 * hiding pages, the prepare, finish, cancel and help actions, enable flags for five buttons, and
 * choosing the next or previous page by component or by index.
 */
package symantec.itools.awt;

import java.awt.Component;

/** 
  Internal interface making the interaction between the wizard container
  and the graphical wrapper pages easier
 */ 
public interface WizardController
{
  public abstract void resetChainInfo();
  
  public abstract void preparePage(Component page, int operation);
  
  /**
   * Receives both the current page and the candidate next page along with an int operation, and
   * answers with a boolean.
   */
  public abstract boolean validatePage(Component page, Component nextPage, int operation);
  
  public abstract Component getPreviousPage();
  
  public abstract Component getNextPage();
  
  public abstract void pageShown(Component page);
  
  public abstract void pageHidden(Component page);
  
  public abstract void doPrepare();
  
  public abstract void doHelp();
  
  public abstract void doCancel();
  
  public abstract void doFinish();
  
  public abstract void setNextEnabled(boolean enabled);
  
  public abstract void setPreviousEnabled(boolean enabled);
  
  public abstract void setFinishEnabled(boolean enabled);
  
  public abstract void setCancelEnabled(boolean enabled);
  
  public abstract void setHelpEnabled(boolean enabled);
  
  public abstract void setPreviousPage(Component previousPage);
  
  public abstract void setNextPage(Component nextPage);
  
  public abstract void setNextPageIndex(int index);
  
  public abstract void setPreviousPageIndex(int index);
  
  public abstract boolean isNextEnabled();
  
  public abstract boolean isPreviousEnabled();
  
  public abstract boolean isFinishEnabled();
  
  public abstract boolean isCancelEnabled();
  
  public abstract boolean isHelpEnabled();
  
  /**
   * Codes 0 to 4, one for each button that has an enable flag above. As plain ints they fit the
   * int operation parameters of preparePage and validatePage.
   */
  public static final int PREVIOUS = 0;
  
  public static final int NEXT = 1;
  
  public static final int FINISH = 2;
  
  public static final int CANCEL = 3;
  
  public static final int HELP = 4;
}
