package symantec.itools.awt;

import java.awt.Component;

/** 
 *  Public interface defining the methods that should be implemented by all
 * objects that want to contain wizard pages
 */ 
public interface WizardInterface
{
  /** 
   * Sets the page that follows the current one
   * @param page the next page
   */ 
  void setNextPage(Component page);
  
  /** 
   * Sets the page that precedes the current one
   * @param page the previous page
   */ 
  void setPreviousPage(Component page);
  
  /** 
   * Sets the next page by its index
   * @param index index of the next page
   */ 
  void setNextPageIndex(int index);
  
  /** 
   * Sets the previous page by its index
   * @param index index of the previous page
   */ 
  void setPreviousPageIndex(int index);
  
  /** 
   * Determines whether the Help button is enabled or not
   * @param enabled user selection
   */ 
  void setHelpEnabled(boolean enabled);
  
  /** 
   * Determines whether the Cancel button is enabled or not
   * @param enabled user selection
   */ 
  void setCancelEnabled(boolean enabled);
  
  /** 
   * Determines whether the Finish button is enabled or not
   * @param enabled user selection
   */ 
  void setFinishEnabled(boolean enabled);
  
  /** 
   * Determines whether the Next button is enabled or not
   * @param enabled user selection
   */ 
  void setNextEnabled(boolean enabled);
  
  /** 
   * Determines whether the Previous button is enabled or not
   * @param enabled user selection
   */ 
  void setPreviousEnabled(boolean enabled);
  
  /** 
   * Updates the state of the navigation buttons
   */ 
  void updateButtonsState();
  
  /** 
   * Advances the wizard to the next page
   */ 
  void goNext();
  
  /** 
   * Returns the wizard to the previous page
   */ 
  void goPrevious();
  
  /** 
   * Finishes the wizard
   * @see #doCancel
   */ 
  void doFinish();
  
  /** 
   * Cancels the wizard
   */ 
  void doCancel();
  
  /** 
   * Invokes help for the wizard
   */ 
  void doHelp();
  
  /** 
   * Returns component at the position specified by the index parameter
   * @param index index representing the position of the component we ask for
   */ 
  Component getComponentAt(int index);
  
  /** 
   * @return number of pages in the wizard
   */ 
  int getPageCount();
  
  /** 
   *  selectedIndex
   * @return index of the currently selected page
   */ 
  int getSelectedIndex();
}
