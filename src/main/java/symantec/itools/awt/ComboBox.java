package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.lang.OS;
import symantec.itools.util.GeneralUtils;
import symantec.itools.util.ZOrderUtils;

/**
Simple combo box component similar in functionality to a standard pulldown menu.
@see symantec.itools.awt.ImageListBox
*/

public class ComboBox extends Panel {

	protected String	actionCommand;

	protected ActionListener   actionListener;

	protected TextField	      editBox;

	protected DirectionButton arrow;

	protected ImageListBox	  list;

	protected int		      maxNumChars;

	protected transient boolean bOverList = false;

	protected transient boolean bDown = false; // list dropped down

	protected transient String sLastText;	//last text in editbox to check if changed

	protected boolean bEditable;
	protected boolean bSearchable;
	protected boolean bCaseSensitive;

	/**
	 * These hold the last position and width passed to reshape.
	 */
	protected int     ix;
	protected int     iy;
	protected int     iwidth;
	/**
	 * This is the height of the dropped list, 0 while the list is up.
	 */
	protected int	 lheight;
	/**
	 * This is the side of the square arrow and the height of the closed box.
	 */
	protected int     arrowDim;
    protected int	 hPad;	// padding between box and arrow
    protected int	 vPad;	// padding between box and list

    protected boolean showHScroll = false;
	protected boolean showVScroll = true;

	// true on platforms other than Windows and Macintosh
	protected static transient boolean bOsFlag = !(OS.isWindows() || OS.isMacintosh());
	/**
	 * These hold the working state of the latest verify call.
	 */
	protected String	sSearchText;
	protected String	sSearchItem;
	protected String	sSearchOrig;
	protected int	searchIndex;
	protected int	searchLen;
	protected int	searchI;

	private Mouse   mouse;
	private KeyList keyList;
	private KeyBox  keyBox;
	private Action  action;
	private Focus   focus;
	private Item    item;

	private VetoableChangeSupport vetos
		= new VetoableChangeSupport(this);

    private PropertyChangeSupport changes
		= new PropertyChangeSupport(this);

public ComboBox() {
	this(false, false);
}

public ComboBox(boolean editable, boolean searchable) {
	vPad = 0;
	hPad = 1;
	// The overridden setLayout ignores its argument, so the null layout is set on the superclass,
	// and reshapeInternals places every part.
	super.setLayout(null);

	editBox = new TextField("");
	editBox.setEditable(false);
	editBox.setBackground(Color.white);

	arrow = new DirectionButton(3); // downward-pointing arrow
	try {
		arrow.setShowFocus(false);
	} catch (PropertyVetoException e) {}
	// The arrow stays disabled until an item exists. addItem enables it, and the delete methods
	// disable it when the list empties.
	arrow.setEnabled(false);

	list = new ImageListBox("ILB");
	list.hide();
	try {
		list.setComboMode(true);
		list.setShowHorizontalScroll(false);
		list.setShowVerticalScroll(true);
	} catch (PropertyVetoException e) {}

	add(list);
	add(editBox);
	add(arrow);
	lheight=0;

	// The flags start false, so these calls fire events only for true arguments. They run after
	// editBox exists because they change its editability.
	try {
		setEditable(editable);
		setSearchable(searchable);
	} catch (PropertyVetoException e) {}

	bCaseSensitive = true;
}


/**
Listen for the arrow being pushed
@param l  ActionListener to fire
*/

public synchronized void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener,l);
}


/** 
	Does this graphical OS add the first item to the top of the list
	with new items added below it? Or does it add the first item to
	the list's bottom with new items added above it? 
	@return the opposite of addLastBottomUp()
	@see	    #addLastBottomUp
*/

public static boolean addFirstTopDown() {
	return !addLastBottomUp();
}


/**
Add an item to the list.
@param image Image object for item in list
@param item String object for item in list
@exception PropertyVetoException	
*/

public synchronized void addItem(Image image,String item) throws PropertyVetoException {
	addItem(image, item, true);
}


/**
Add an item to the list.
@param image Image object for item in list
@param item String object for item in list
@param bEnabled Boolean specifying whether item enabled
@exception PropertyVetoException   
*/

public synchronized void addItem(Image image, String item, boolean bEnabled) throws PropertyVetoException {
	list.addItem(image,item,bEnabled);
	arrow.setEnabled(true);
	updateMaxNumChars();
}


/**
Add a String object to the list.
@param item String object to add (enabled by default, no image)
@exception PropertyVetoException	
*/

public synchronized void addItem(String item) throws PropertyVetoException {
	addItem(null, item, true);
}


/**
Add a String object to the list.
@param item String object to add (no image)
@param bEnabled Boolean specifying whether item enabled
@exception PropertyVetoException   
*/

public synchronized void addItem(String item, boolean bEnabled) throws PropertyVetoException {
	addItem(null,item,bEnabled);
}


/** 
	Does this graphical OS add the first image to the bottom of the list
	with new images added above it? Or does it add the first image to
	the list's top with new images added below it? 
	@return true if the first drawn component is drawn over the second
	@see	    #addFirstTopDown
*/

public static boolean addLastBottomUp() {
	return ZOrderUtils.isFirstDrawnOverSecond();
}


public synchronized void addNotify() {
	super.addNotify();

	// Each listener is created once and guarded by null, so repeated addNotify calls never
	// register twice. removeNotify removes and nulls them so the next addNotify registers them
	// afresh.
	if (mouse==null) {
		mouse = new Mouse(this);
		list.addMouseListener(mouse);
		editBox.addMouseListener(mouse);
	}

	if (keyList == null) {
		keyList = new KeyList(this);
		list.addKeyListener(keyList);
	}
	if (keyBox == null) {
		keyBox = new KeyBox(this);
		editBox.addKeyListener(keyBox);
	}
	if (item == null) {
		item = new Item();
		list.addItemListener(item);
	}
	if (action == null) {
		action = new Action();
		arrow.addActionListener(action);
		list.addActionListener(action);
	}
	if (focus == null) {
		focus = new Focus();
		addFocusListener(focus);
		arrow.addFocusListener(focus);
		editBox.addFocusListener(focus);
	}
}

/**
Listen for bound property changes
*/
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
}


/**
Listen for constrained property changes
*/
public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
    vetos.addVetoableChangeListener(listener);
}


/**
Change the image of an item in the list. 
@param index Index of item in list
@param image New Image object for item
@exception PropertyVetoException   
*/

public void changeImage(int index, Image image) throws PropertyVetoException {
	setImage(index,image);
}


/**
Change the text of an item in the list.
@param index Index of item in list
@param text New text for item
@exception PropertyVetoException	
*/

public void changeText(int index, String text) throws PropertyVetoException {
	setListText(index,text);
}


/**
Remove all lines or items.
*/

public void clear() {
	list.clear();
	editBox.setText("");
	arrow.setEnabled(false);
	try {
		setListDown(false);
	} catch (PropertyVetoException e) {}
	updateMaxNumChars();
}


/**
Return total number of items in list.
@return Number of items in list
*/

public int countItems() {
	return list.countItems();
}


/**
Delete one item designated by position. 
@param position Which item to delete
@exception PropertyVetoException	
*/

public synchronized void delItem(int position) throws PropertyVetoException {
	list.delItem(position);
	// When the list empties, the arrow is disabled and the list pulled up, so no empty dropdown
	// stays open.
	if (list.countItems() == 0) {
		arrow.setEnabled(false);
		dropList(false);
	}
	updateMaxNumChars();
}


/**
Delete a range of items designated by start and end range.
@param start Start index
@param end End index 
@exception PropertyVetoException
*/

public synchronized void delItems(int start, int end) throws PropertyVetoException {
	list.delItems(start,end);
	if (list.countItems() == 0) {
		arrow.setEnabled(false);
		dropList(false);
	}
	updateMaxNumChars();
}


/**
Delete currently selected item
@exception PropertyVetoException	
*/
	
public synchronized void delSelectedItem() throws PropertyVetoException {
	list.delSelectedItems();
	if (list.countItems() == 0) {
		arrow.setEnabled(false);
		dropList(false);
	}
	updateMaxNumChars();
}


/**
De-select an item in the list
@param index Number of item to de-select 
@exception PropertyVetoException	
*/
	
public synchronized void deselect(int index) throws PropertyVetoException {
	list.setSelectedIndex(index,false);
	editBox.setText("");
}


/**
Disable an item specified by index
@param index Number of item to disable
@exception PropertyVetoException	
@deprecated does not support 1.1 delegation model - use setEnabled()
*/

public void disable(int index) throws PropertyVetoException {
	setEnabled(index, false);
}


/**
Drop the list down or pull it up.
@param bDown indicates whether list is down or not
@exception PropertyVetoException	
@deprecated does not appear to support 1.1 delegation model - use setListDown()
*/

public void dropList(boolean bDown) throws PropertyVetoException {
	setListDown(bDown);
}


/**
Enable an item specified by index
@param index Number of item to enable
@exception PropertyVetoException	
*/

public void enable(int index) throws PropertyVetoException {
	setEnabled(index);
}


/**
Enable an item specified by index
@param index Number of item to enable
@param bEnable boolean indicating whether item should be enabled
@exception PropertyVetoException
*/

public void enable(int index, boolean bEnable) throws PropertyVetoException {
	setEnabled(index, bEnable);
}


/**
Get the action command. Deprecated see ActionEvent.getActionCommand(). 
@return Action command setting.
@deprecated does not appear to support 1.1 delegation model
*/

public String getActionCommand() {
	return actionCommand;
}


/**
Are matches in the editBox character-case sensitive with the list? 	
@deprecated does not appear to support 1.1 delegation model - use isCaseSensitive()
@return T if case sensitive
*/

public boolean getCaseSensitive() {
	return isCaseSensitive();
}


/**
Allow the user to type in the editBox (not just the list)? 	
@deprecated does not appear to support 1.1 delegation model - use isEditable()
@return T if user is able to type in EditBox
*/

public boolean  getEditable() {
	return isEditable();
}

	
/**
Return the String representation of an item within the list component.
@param index Number of item to return
@return Return value of item
@deprecated does not appear to support 1.1 delegation model use getListText()
*/

public String getItem(int index) {
	return getListText(index);
}


/**
Implementation of an accessor method returning a String array. Return the components in the list.
*/

public String[] getListItems() {
	int len = countItems();
	String[] items = new String[len];

	for (int i=0; i<len;i++)
		items[i] = getItem(i);

	return items;
}


/**
Return the String representation of an item within the list component.
@param index Number of item to return
@return Return value of item
*/

public String getListText(int index) {
	return list.getText(index);
}


/**
The smallest width and height that works for ComboBox.
@return Size object with minimum width and height
*/

public Dimension getMinimumSize() {
	  // This equals the preferred size, so a layout cannot shrink the box below its longest item
	  // or clip a dropped list.
	  return getPreferredSize();
}


/**
Return 'preferred' dimensions of ComboBox. The width fits the longest item in the list
plus the arrow; the height includes the list when it is dropped down.
@return Size object with width and height of ComboBox
*/

public Dimension getPreferredSize() {
	// This refreshes arrowDim and lheight before use. The width fits maxNumChars columns in the
	// edit box plus the arrow and hPad.
	reshapeInternals();
  	int editBoxPreferredWidth = editBox.getPreferredSize(maxNumChars).width;
	return bDown ? new Dimension(editBoxPreferredWidth + arrowDim + hPad, arrowDim + vPad + lheight) :
 					new Dimension(editBoxPreferredWidth + arrowDim + hPad, arrowDim);
}


/**
Can the value of the string in editBox be matched to a string in the list and display that match? 	
@deprecated does not appear to support 1.1 delegation model - use isSearchable()
@return T if search-n-match mode is on
*/

public boolean getSearchable() {
	return isSearchable();
}


/**
Implementation of an accessor method returning a int. Returns the currently selected item number. 
Simple combo boxes allow only one item to be selected, thus only one item number to be returned. 
However extended combo boxes could have multiple selected items.
*/

public int getSelectedIndex() {
	return list.getSelectedIndex();
}


/**
Implementation of an accessor method returning a String. Return the currently selected item.
Simple combo boxes allow only one item to be selected, thus only one item to be returned. 
However extended combo boxes could have multiple selected items.
*/

public String getSelectedItem() {
	return list.getSelectedItem();
}


/**
Does the list show a horizontal scrollbar? 		
@deprecated does not appear to support 1.1 delegation model - use isShowHorizontalScroll()
@return true if the horizontal scrollbar is shown
*/

public boolean getShowHorizontalScroll() {
	return isShowHorizontalScroll();
}


/**
Does the list show vertical scrollbar?
@deprecated does not appear to support 1.1 delegation model - use isShowVerticalScroll()
@return true if the vertical scrollbar is shown
*/

public boolean getShowVerticalScroll() {
	return isShowVerticalScroll();
}


/**
Get text string contained in the EditBox, after matching it against the list.	
@return String object contained in the EditBox.
*/

public String getText() {
	// Reading the text runs the search first. In searchable, non-editable mode this call can
	// rewrite the edit box before returning it.
	verify();
	return editBox.getText();
}


/**
Are matches in the editBox character-case sensitive with the list? 	
@return T if case sensitive
*/

public boolean isCaseSensitive() {
	return bCaseSensitive;
}


/**
Allow the user to type in the editBox (not just the list)? 	
@return T if user is able to type in EditBox
*/

public boolean  isEditable() {
	return bEditable;
}


/**
Is the list currently displayed?
@return whether list is down or not
*/

public boolean isListDown() {
	return bDown;
}


/**
Can the value of the string in editBox be matched to a string in the list and display that match? 	
@return T if search-n-match mode is on
*/

public boolean isSearchable() {
	return bSearchable;
}


/**
Returns true if the item at the specified index is currently selected in 
this object.
*/
public synchronized boolean isSelected(int index) {
	return	list.isSelected(index);
}


/**
Does the list show a horizontal scrollbar? 		
@return true if the horizontal scrollbar is shown
*/

public boolean isShowHorizontalScroll() {
	return showHScroll;
}


/**
Does the list show vertical scrollbar?
@return true if the vertical scrollbar is shown
*/

public boolean isShowVerticalScroll() {
	return showVScroll;
}


/**
Is this a platform other than Windows or Macintosh, where extra repainting is needed?
@return true if neither Windows nor Macintosh
*/

public static boolean needsPlatformHelp() {
	return bOsFlag;
}


/**
Paint the component and lay out its internal parts
@param g Graphics object to draw in
*/

public void paint(Graphics g) {
	super.paint(g);
		// Layout is redone after every paint, so the parts follow size changes made without
		// reshape.
		reshapeInternals();
}


/**
Remove an action listener that are listening for the arrow being pushed
@param l  ActionListener to remove
*/

public synchronized void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
}


/**
Remove any listeners to events local to this component and call super.removeNotify()
*/

public synchronized void removeNotify() {
	if (mouse != null) {
		list.removeMouseListener(mouse);
		editBox.removeMouseListener(mouse);
		mouse = null;
	}

	if (keyList != null) {
		list.removeKeyListener(keyList);
		keyList = null;                          
	}
	if (keyBox != null) {
		editBox.removeKeyListener(keyBox);
		keyBox = null;
	}
	if (item != null) {
		list.removeItemListener(item);
		item = null;
	}
	if (action != null) {
		arrow.removeActionListener(action);
		list.removeActionListener(action);
		action = null;
	}
	if (focus !=null) {
		removeFocusListener(focus);
		arrow.removeFocusListener(focus);
		editBox.removeFocusListener(focus);
		focus = null;
	}
	super.removeNotify();
}

/**
Remove a property change listener
@param listener  PropertyChangeListener to remove
*/
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
    changes.removePropertyChangeListener(listener);
}

/**
Remove a vetoable change listener
@param listener  VetoableChangeListener to remove
*/
public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
    vetos.removeVetoableChangeListener(listener);
}
/**
Save away the reshape stuff
@param x	Horizontal position
@param y	Vertical position
@param width	Width of component
@param height   Height of component
*/

public synchronized void reshape(int x, int y, int width, int height) {
	super.reshape(x, y, width, height);
	// These are saved so setListDown can change only the height. iy also bounds how far the list
	// may drop within the parent.
	ix = x;
	iy = y;
	iwidth = width;
	reshapeInternals();
}


/**
Update the internal members and variables of component.
*/

protected void reshapeInternals() {
	// This runs from paint, validate, reshape, getPreferredSize and setListDown, and each call
	// recomputes lheight from scratch.
	Dimension s = size();
	Dimension arrowSize = arrow.getPreferredSize();
	Dimension editBoxPreferredSize = editBox.getPreferredSize();
	// The arrow is kept square, with a side at least the edit box's preferred height, so arrowDim
	// is also the height of the closed combo box.
	arrowDim = Math.max(arrowSize.width,arrowSize.height);
   
    if (editBoxPreferredSize.height > arrowDim)
    	arrowDim = editBoxPreferredSize.height;

	// The edit box takes the width left after the arrow, hPad and one more pixel. Example: width
	// 120, arrowDim 22 and hPad 1 give a 96-pixel box, with the arrow at x 98.
	editBox.reshape(0, 0, s.width-1-arrowDim-hPad, editBoxPreferredSize.height);
	arrow.setBounds(s.width - arrowDim, 0, arrowDim, arrowDim);

	arrow.shrinkTriangle(1,1,4,3);
		
	if (bDown) {
		if (getParent() != null) {
		  // This is the room below the closed box inside the parent, using the iy saved by
		  // reshape. If the list's minimum height does not fit, the list is cut to whole rows.
		  // Example: parent height 200, iy 120, arrowDim 22 and vPad 1 leave 57. With a 2-pixel
		  // border and 16-pixel cells that gives 55 / 16 = 3 rows.
		  int availableHeight = getParent().bounds().height - iy - arrowDim - vPad;
		  int preferredHeight = list.getMinimumSize().height;
		  if (availableHeight<preferredHeight) {
		    lheight = list.getMinimumSize(
		      (availableHeight - list.getBorderWidth())
		      /list.getCellHeight()).height;
		  } else {
		    lheight = preferredHeight;
		  }
		} else {
		  // Without a parent there is no space limit to check, so the list gets its minimum
		  // height.
		  lheight = list.getMinimumSize().height;
		}
		list.reshape(0, arrowDim + vPad, s.width, lheight);
	} else {
		// lheight is 0 whenever the list is up; getPreferredSize and setListDown rely on this.
		lheight = 0;
	}
}


/**
Select the item at index and show it in the edit box
*/

public synchronized void select(int index) throws PropertyVetoException {
	// Out-of-range indexes are ignored without error or event.
	if (index < 0 || index >= list.countItems())
		return;

	list.setSelectedIndex(index,true);
	editBox.setText(list.getSelectedItem());
	if (bOsFlag)
	 	repaint();
}


/**
Select an item in the list
@param str Select an item defined by string parameter str
@exception PropertyVetoException	
*/

public void select(String str) throws PropertyVetoException {
	list.setSelectedItem(str, true);
	editBox.setText(list.getSelectedItem());
	if (bOsFlag)
	 	repaint();
}


/**
Set the action command. Deprecated see ActionEvent.getActionCommand(). 
@exception PropertyVetoException
@deprecated does not appear to support 1.1 delegation model
*/

public void setActionCommand(String cmd) throws PropertyVetoException {
	String oldValue = actionCommand;
	vetos.fireVetoableChange("actionCommand", oldValue, cmd);

	actionCommand = cmd; 
    changes.firePropertyChange("actionCommand", oldValue, cmd);
}


/**
For combo box matches, are searches in the editBox character-case sensitive with the list?
@exception PropertyVetoException	
*/

public void setCaseSensitive(boolean b) throws PropertyVetoException {
	boolean oldValueBool = bCaseSensitive;
	// Events fire only on a real change, and a veto throws before the field is written.
	if (oldValueBool != b) {
		Boolean oldVal = new Boolean(oldValueBool);
		Boolean newVal = new Boolean(b);
		vetos.fireVetoableChange("caseSensitive", oldVal, newVal);

		bCaseSensitive = b; 
		changes.firePropertyChange("caseSensitive", oldVal, newVal);
	}
}


/**
Allow the user to type in the editBox (not just the list)?
@exception PropertyVetoException	
*/

public void setEditable(boolean b) throws PropertyVetoException {
	boolean oldValueBool = bEditable;
	if (oldValueBool != b) {
		Boolean oldVal = new Boolean(oldValueBool);
		Boolean newVal = new Boolean(b);
		vetos.fireVetoableChange("editable", oldVal, newVal);

		bEditable = b;
		// Searching needs typing, so the box is editable when either flag is set.
		editBox.setEditable(bEditable || bSearchable);
		changes.firePropertyChange("editable", oldVal, newVal);
	}
}


/**
Enable an item in the list
@param index Index of item to enable
@exception PropertyVetoException	
*/

public void setEnabled(int index) throws PropertyVetoException {
	setEnabled(index, true);
}


/**
Enable an item in the list
@param index Index of item to enable
@param bEnable boolean indicating whether item should be enabled
@exception PropertyVetoException
*/

public void setEnabled(int index, boolean bEnable) throws PropertyVetoException {
	list.setEnabled(index, bEnable);
}


/**
Set the font used for the combo box's edit box and list.
*/

public synchronized void setFont(Font newFont) {
	super.setFont(newFont);
	editBox.setFont(newFont);
	list.setFont(newFont);
	repaint();
}


/**
Sets the image for the item designated by index
@exception PropertyVetoException
*/

public void setImage(int index, Image image)  throws PropertyVetoException {
	list.setImage(index, image);
}


/**
Set Layout Manager; ignored, the combo box lays out its own parts	
*/

public void setLayout(LayoutManager manager) {
}


/**
Show or hide the drop-down list
@param b true to drop the list down
@exception PropertyVetoException	
*/

public void setListDown(boolean b) throws PropertyVetoException {
	boolean oldValueBool = bDown;
	if (oldValueBool != b) {
		Boolean oldVal = new Boolean(oldValueBool);
		Boolean newVal = new Boolean(b);
		// The veto comes before any state change, so a vetoed call leaves bDown, the list's
		// visibility and the size untouched.
		vetos.fireVetoableChange("listDown", oldVal, newVal);
     
		bDown = b;

		if(bDown) {
			list.show();
			// vPad is the one-pixel gap between the edit box and the dropped list.
			// reshapeInternals reads it, so it must be set first.
			vPad = 1;
		} else {
			list.hide();
			vPad = 0;
		}

		// This must run after bDown and vPad are set, so lheight is current before the panel is
		// resized.
		reshapeInternals();

		// The inherited reshape keeps the saved ix, iy and iwidth and changes only the height. The
		// height is arrowDim when up and arrowDim + vPad + lheight when down.
		super.reshape(ix, iy, iwidth, lheight+arrowDim+vPad);
		invalidate();
        changes.firePropertyChange("listDown", oldVal, newVal);
	}
}


/**
Set the list items
@exception PropertyVetoException	
*/

public void setListItems(String[] listItems) throws PropertyVetoException {
	String[] oldValue = getListItems();
	// Nothing fires when the new items equal the current ones.
	if (! (GeneralUtils.objectsEqual(oldValue, listItems))) {
		vetos.fireVetoableChange("listItems", oldValue, listItems);
	
		list.clear();

		// Each addItem re-enables the arrow.
		for (int i = 0; i < listItems.length; i ++)
			addItem(listItems[i]);
	
		updateMaxNumChars();
        changes.firePropertyChange("listItems", oldValue, listItems);
	}
}


/**
Set the text of an item in the list. 
@exception PropertyVetoException	
*/

public void setListText(int index, String text)  throws PropertyVetoException {
	list.setText(index, text);
	updateMaxNumChars();
}


/**
Does the programmer want the ability for searches in the editBox to match with the list?	
@exception PropertyVetoException	
*/

public void setSearchable(boolean b) throws PropertyVetoException {
	boolean oldValueBool = bSearchable;
	if(oldValueBool != b) {
		Boolean oldVal = new Boolean(oldValueBool);
		Boolean newVal = new Boolean(b);
		vetos.fireVetoableChange("searchable", oldVal, newVal);
		
		bSearchable = b;
		editBox.setEditable(bEditable || bSearchable);
        changes.firePropertyChange("searchable", oldVal, newVal);
	}
}


/**
Does the list show a horizontal scrollbar? 		
@exception PropertyVetoException	
*/

public void setShowHorizontalScroll(boolean b) throws PropertyVetoException {
	boolean oldValueBool = showHScroll;
	if (oldValueBool != b) { 
		Boolean oldVal = new Boolean(oldValueBool);
		Boolean newVal = new Boolean(b);
		vetos.fireVetoableChange("showHorizontalScroll", oldVal, newVal);

		showHScroll = b;
		list.setShowHorizontalScroll(b);
        changes.firePropertyChange("showHorizontalScroll", oldVal, newVal);
	}
}


/**
Does the list show vertical scrollbar?
@exception PropertyVetoException	
*/

public void setShowVerticalScroll(boolean b) throws PropertyVetoException {
	boolean oldValueBool = showVScroll;
	if (oldValueBool != b) {
		Boolean oldVal = new Boolean(oldValueBool);
		Boolean newVal = new Boolean(b);
		vetos.fireVetoableChange("showVerticalScroll", oldVal, newVal);

		showVScroll = b;
		list.setShowVerticalScroll(b);
        changes.firePropertyChange("showVerticalScroll", oldVal, newVal);
	}
}


/**
Set the string to be put in the text component of the combo box display field.
@param newText Passed String object
@exception PropertyVetoException
*/

public void setText(String newText) throws PropertyVetoException {
	// oldText comes through getText, so the search has already run and both the comparison and the
	// events use the matched text.
	String oldText = getText();
	if (! (GeneralUtils.objectsEqual(oldText, newText))) {

		vetos.fireVetoableChange("text", oldText, newText);
	
		editBox.setText(newText);
	
        changes.firePropertyChange("text", oldText, newText);
	}
}

protected void sourceActionEvent() {
	sourceActionEvent(actionCommand);
}

protected void sourceActionEvent(String what){
	// Without listeners nothing is sent.
	if (actionListener != null)
		actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, what));
}

/**
Calculate the maximum number of characters of all the items in the list.
*/
	
protected void updateMaxNumChars() {
	// This is the longest item length in characters, 0 for an empty list. getPreferredSize uses it
	// as the edit box's column count.
	maxNumChars = 0;
	String[] listItems = getListItems();
	if (listItems != null) {
		int listLength = listItems.length;
		for (int i=0; i<listLength; i++) {
			maxNumChars = Math.max(listItems[i].length(), maxNumChars);
		}
	}
}


/**
Validate the combo box
*/

public void validate() {
	super.validate();
	reshapeInternals();
}


/**
Match the text in the edit box against the list when searchable
*/

protected void verify() {
	// The search key is the text before the caret. Text after it, such as a completion left
	// selected by an earlier pass, is ignored. Example: "Apr|icot" with the caret at 3 searches
	// for "Apr".
	if (bSearchable) {
		searchIndex = editBox.getSelectionStart();
		sSearchOrig = editBox.getText().substring(0,searchIndex);
		// Case-insensitive mode upper-cases both the key and each item, but matchItem keeps the
		// item's own spelling.
		if (bCaseSensitive)
			sSearchText = sSearchOrig;
		else
			sSearchText = sSearchOrig.toUpperCase();

		searchLen = list.countItems();
		searchI = 0;
		int stLength = sSearchText.length();

		int matchIndex = 0;
		int maxMatch=0;
		String matchItem = "";
	
		// look for a list entry that begins with the typed text
		if (stLength >0) {
			while (searchI < searchLen) {
				if (bCaseSensitive)
					sSearchItem = list.getText(searchI);
				else 
					sSearchItem = list.getText(searchI).toUpperCase();
				boolean isBreak = false;

				// Tries ever longer prefixes of the key against one item. The first prefix that
				// fails moves on to the next item. The outer loop stops only at an item that
				// starts with the whole key. Every item matching at least one character is
				// selected in the list as it is passed, so with no full match the selection ends
				// on the last partial match.
				for(matchIndex = 1; matchIndex <= stLength; matchIndex++) {
					String matchString = sSearchText.substring(0,matchIndex);
					if(sSearchItem.startsWith(matchString)) {
						try {
							list.setSelectedIndex(searchI, true);
						} catch (PropertyVetoException e){}

						isBreak = true;
						// The strict comparison keeps the first item with the longest partial
						// match. Example: with items "Apple" and "Apricot" and key "Apx", both
						// match 2 characters, so matchItem is "Apple" and maxMatch is 2.
						if(maxMatch<matchIndex) {
							maxMatch = matchIndex;
							matchItem = list.getText(searchI);
						}	

					} else {
						isBreak = false;
						searchI++;
						break;
					}
				}
				if(isBreak)
					break;
			}


			// Only a non-editable box is rewritten to the matched item. An editable one keeps what
			// was typed, and only the list selection moves.
			if(!bEditable) {
				editBox.setText(matchItem);
				// searchI reaches searchLen only when no item matched the whole key. The caret
				// then drops back to the matched length and the unmatched typed characters are
				// lost, so "Apx" becomes "Apple" with the caret at 2. On a full match the caret
				// stays where the user left it.
				if(searchI==searchLen)
					editBox.select(maxMatch,maxMatch);
				else
					editBox.select(searchIndex,searchIndex);
			
				// A caret at 0 here means nothing matched and matchItem was empty, so the box is
				// cleared.
				if (editBox.getSelectionStart()==0)
					editBox.setText("");
			}
		}
	}

	// This is recorded even when not searchable, so sLastText always holds the box text after the
	// latest check.
	sLastText = editBox.getText();
}

//-------------------------------------------------------------------------
//  				LISTENERS & ADAPTERS
//-------------------------------------------------------------------------

static class Mouse extends MouseAdapter implements Serializable {
	private ComboBox combo;
	boolean wasPressed;

	Mouse(ComboBox combo) {
		this.combo = combo;
		this.combo = combo;

		wasPressed=false;
	}

	public void mouseEntered(MouseEvent e) {
        Object source =e.getSource();
		if (source == combo.list) {
			combo.bOverList = true;
		}
	}

	public void mouseExited(MouseEvent e) {
		// This is cleared on leaving any watched component, the edit box included.
		combo.bOverList = false;
	}


	/**
	Mouse down
	@param e MouseEvent object
	*/

	public void mousePressed(MouseEvent e) {
      	Object source = e.getSource();
		// This remembers whether the press began on the edit box, so only a press and release both
		// on the box toggle the list.
		if (source==combo.editBox)
			wasPressed=true;
		else
			wasPressed=false;
	}

	/**
	Mouse up
	@param e MouseEvent object
	*/

	public void mouseReleased(MouseEvent e) {
        Object source = e.getSource();	
		if (source == combo.editBox && wasPressed) {
			// Only a box the user cannot type into acts as a button; otherwise a click just places
			// the caret.
			if (!(combo.bEditable || combo.bSearchable))
		 		try {
					combo.setListDown(!combo.bDown);
				} catch (PropertyVetoException x){}
		}
		wasPressed=false;
	}
}

//-------------------------------------------------------------------------

class Action implements ActionListener,Serializable{
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// The arrow toggles the list. From the list, only the "ImageSelected" command is
		// forwarded, and it keeps that command rather than actionCommand.
		if (source instanceof DirectionButton) {
			try {
				setListDown(!bDown);
			} catch (PropertyVetoException x){}
		} else if (e.getActionCommand().equals("ImageSelected")){
			sourceActionEvent("ImageSelected"); 
		}
	}
}

//-------------------------------------------------------------------------

static class KeyBox extends KeyAdapter implements Serializable {
	private ComboBox combo;

	KeyBox(ComboBox combo) {
		this.combo = combo;
		this.combo = combo;
	}

	public void keyPressed(KeyEvent e) {
		// This records the text before the key changes it.
		combo.sLastText= combo.editBox.getText();
	}

	public void keyReleased(KeyEvent e) {
		// This runs after the edit box has applied the key.
		combo.verify();
	}
}

//-------------------------------------------------------------------------

static class KeyList extends KeyAdapter implements Serializable {

	private ComboBox combo;

	KeyList(ComboBox combo) {
		this.combo = combo;
		this.combo = combo;
	}

	public void keyPressed(KeyEvent e) {
		combo.sLastText = combo.editBox.getText();
	}

	public void keyReleased(KeyEvent e) {
		switch (e.getKeyCode()) {
		case KeyEvent.VK_DOWN:
		// The page keys move one item, just like the arrow keys.
		case KeyEvent.VK_PAGE_DOWN:
			try {
				combo.list.setSelectedIndex(combo.list.getSelectedIndex()+1,true);
			} catch (PropertyVetoException x){}
			break;

		case KeyEvent.VK_UP:
		case KeyEvent.VK_PAGE_UP:
			try {
				combo.list.setSelectedIndex(combo.list.getSelectedIndex()-1,true);
			} catch (PropertyVetoException x){}
			break;

		case KeyEvent.VK_HOME:
			try {
				combo.list.setSelectedIndex(0,true);
			} catch (PropertyVetoException x){}
			break;

		case KeyEvent.VK_END:
			try {
				combo.list.setSelectedIndex(combo.list.countItems()-1,true);
			} catch (PropertyVetoException x){}
			break;

		case KeyEvent.VK_ENTER:
			// Item ignores its event, so null is passed. The return skips the copy below, because
			// Item already copies the selection, fires the action and closes the list.
			combo.item.itemStateChanged(null);
			return;
		}

		// After a move, the edit box shows the new selection fully selected so the next keystroke
		// replaces it, and then the search runs on it.
		combo.editBox.setText(combo.list.getSelectedItem());
		combo.editBox.selectAll();
		combo.verify();
	}
}

//-------------------------------------------------------------------------

class Focus implements FocusListener,Serializable{

	/**
	Gain focus. If the combo box gains focus while the list is up, the edit box text is
	highlighted and focus passed to it. On platforms needing help the list is closed when
	the edit box gains focus.
	@param e FocusEvent object
	*/

	public void focusGained(FocusEvent e) {
	    Object source = e.getSource();
		// When the panel itself gains focus with the list up, focus is handed to the edit box with
		// its text selected.
		if ((source instanceof ComboBox)&&!bDown) {
			editBox.selectAll();
			editBox.requestFocus();
		}
		
		// On platforms other than Windows and Macintosh, the list is closed once the edit box
		// takes focus.
		if (bOsFlag && source==editBox) {
			try{
				setListDown(false);
			} catch (PropertyVetoException x){}
		}
	}

	/**
	Lost focus. If the button loses focus and the mouse is not over the list, hide the list
	@param e FocusEvent object
	*/

	public void focusLost(FocusEvent e) {
		// A click into the dropped list also takes focus from the arrow, so the list stays open
		// while the pointer is over it.
		if(e.getSource() == arrow) {
			if (!bOverList) {
				try {
					setListDown(false);
				}catch (PropertyVetoException x){}
			}
		}
	}
}

//--------------------------------------------------------------------

class Item implements ItemListener,Serializable{
	public void itemStateChanged(ItemEvent e) {
		// The text is set before listeners hear the action, so they read the chosen item; the list
		// closes afterwards.
		editBox.setText(list.getSelectedItem());
		sourceActionEvent();
		try {
			setListDown(false);
		}catch (PropertyVetoException x){}
	}
}
}
