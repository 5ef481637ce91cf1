package symantec.itools.awt;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.ItemSelectable;
import java.awt.MediaTracker;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Scrollbar;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ResourceBundle;
import java.util.Vector;

import symantec.itools.awt.util.ColorUtils;
import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.lang.OS;
import symantec.itools.util.GeneralUtils;

/**
 * ImageListBox is an AWT Component which can show an image
 * next to each line of text.
 *
 * <p>Bound properties (see PropertyChangeListener) are as follows:
 * 
 *   <ul>
 *   <li>BorderType -- the type of border drawn around the component
 *   <li>CellBorder[X] -- if a cell border should be drawn around element X
 *   <li>CellBorders -- if cell borders should be drawn around all elements
 *   <li>ComboMode -- if the component should act like a combo box dropdown
 *   <li>Enabled[X] -- if element X should be enabled or not
 *   <li>EnabledTextColor -- the text color to use for enabled elements
 *   <li>Image -- the image associated with an element
 *   <li>ImageURL -- the image URL associated with an element
 *   <li>SelectedIndexes -- the indexes of the selected elements
 *   <li>SelectedItems -- the texts of the selected elements
 *   <li>RowsToShow -- the minimum number of rows to show for the component
 *       (if -1 then the number of rows to show is based on the number of
 *       actual elements in the list)
 *   </ul>
 *
 * @see PropertyChangeListener#propertyChange
 */
public class ImageListBox extends Panel implements ItemSelectable 
{

	/** ImageListBox select-object event */
	public static final int EVT_IMAGE_SELECT = 0x4004;

	/**
	 * <p>Indicates a regular type border</p>
	 *
	 * @see #getBorderType
	 * @see #setBorderType
	 */
	public static final int BORDER_REGULAR = 0;

	/**
	 * <p>Indicates no border</p>
	 *
	 * @see #getBorderType
	 * @see #setBorderType
	 */
	public static final int BORDER_NONE = 1;

	/** Width in pixels of an item's image. */
	public static final int IMAGE_WIDTH = 19;

	/** Index of the top visible row. */
	protected int nTopRow;
	/** Used to draw the border. */
	protected int borderWidth = 4;
	/** Used to draw the border. */
	protected int halfBorderWidth = borderWidth / 2;
	/** Used to hold the active Component's scrollable width. */
	protected int lWidth;
	/** Used to calculate the height of each cell. */
	protected int cellHt;
	/** Used to adjust painting. */
	protected int yAdj;
	ActionListener actionListener;
	ItemListener itemListener;
	protected final int LINE_SLOP = 6;
	protected String ilbLabel;
	protected Scrollbar VBar;
	protected Scrollbar HBar;
	protected Vector items;
	protected Font font;
	protected transient FontMetrics fm;
	protected transient boolean bAllDirty = true;

	/** Indicates if multiple selections are allowed. */
	protected boolean bMultipleSelections = false;
	/** Indicates if painting is blocked. */
	protected boolean bBlockPaint = false;
	/** Indicates if the vertical scroll bar is visible. */
	protected boolean bVBarVisible = false;
	/** Indicates if the horizontal scroll bar is visible. */
	protected boolean bHBarVisible = false;
	/** Indicates if paint is currently blocked internally. */
	protected transient boolean bInternalBlockPaint = false;
	/** The minimum number of rows to show for the component.  The default is -1 which
	is calculated based on the actual number of elements in the list. */
	protected int rowsToShow = -1;
	/** The minimum number of columns to show for the component.
	This value is used to compute the component's width.
	The default is 10. */
	protected int colsToShow = 10;
	/** The actual or calculated number of rows on which data elements may be painted. */
	protected transient int visibleRows = -1;
	/** The actual number of character columns on which data elements may be painted. */
	protected transient int visibleCols = -1;
	/** The index last made visible, -1 if none. */
	protected int visibleIndex = -1;
	/** The height of the font in pixels. */
	protected transient int fontHeight;
	/** The font's descent. */
	protected transient int fontDescent;
	/** Modifier keys of the last mouse-down, -1 if none. */
	protected transient int lastDownModifiers = -1;
	/** The last selected item, -1 if none. */
	protected transient int lastSelected = -1;
	/** The current index used for keyboard and mouse navigation, -1 if none. */
	protected transient int lastIndex = -1;
	/** The index pressed with the mouse in single selection mode, -1 otherwise. */
	protected transient int lastTempIndex = -1;
	/** The number of selected elements. */
	protected transient int countSelected;
	/** Indicates the type of border to draw. */
	protected int borderType;
	/** The longest line in the component, by text width. */
	protected int longestLineValue;
	/** The size of the scrollbars. */
	protected transient int barSize;
	/** The horizontal scroll offset of the text, always zero or negative. */
	protected int xCoord;
	/** The timestamp of the last select-row attempt. */
	protected transient long prevSelectTime = -1;
	/** The last selected row (used when calculating a double-click selection). */
	protected transient long prevSelectRow = -1;
	/** Indicates combo box formatting and mode. */
	protected boolean bComboMode = false;
	/** Indicates straight list box formatting and cell border mode. */
	protected boolean bCellBorders = false;
	/** Indicates if the vertical scrollbar can be shown (it will only actually display if there are enough elements to warrant it). */
	protected boolean bAllowShowVBar = true;
	/** Indicates if the horizontal scrollbar can be shown (it will only actually display if there are enough elements to warrant it). */
	protected boolean bAllowShowHBar = true;
	/** Used to draw the border. */
	protected Color borderLighterColor;
	/** Used to draw the border. */
	protected Color borderDarkerColor;
	/** Used to draw the border. */
	protected Color borderLightColor;
	/** Used to draw the border. */
	protected Color borderDarkColor;
	/** The background the border colors were calculated from. */
	protected Color cachedBackground;
	/** Used to paint the highlighted background. */
	protected Color textHighlight = OS.isMacintosh() ? new Color(0, 0, 128) : SystemColor.textHighlight;
	/** Used to paint the highlighted text. */
	protected Color textHighlightText = OS.isMacintosh() ? Color.white : SystemColor.textHighlightText;
	/** Used to paint the enabled text. */
	protected Color enabledColor = OS.isMacintosh() ? Color.black : SystemColor.textText;
	/** Used to paint the disabled text. */
	protected Color disabledColor = OS.isMacintosh() ? Color.gray : SystemColor.textInactiveText;
	/** A temporary field that counts the number of consecutive mouse-down keys. */
	protected int fastDownCount;
	protected boolean bMouseDrawHandled = false;
	protected transient ResourceBundle errors;
	private Mouse mouse;
	private MouseMotion mouseMotion;
	private Key key;
	private Adjustment adjustment;
	private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
	private PropertyChangeSupport changes = new PropertyChangeSupport(this);

/**
 * Constructs an ImageListBox object.
 */
public ImageListBox()
{
	this("", -1, false);
}

/**
 * Constructs an ImageListBox object.
 * @param parent java.awt.Component
 * @param label java.lang.String
 */
public ImageListBox(Component parent, String label)
{
	this(label);
}

/**
 * Constructs an ImageListBox with the given label, row count and selection mode.
 * @param parent java.awt.Component
 * @param slabel java.lang.String
 * @param rows int
 * @param bMultipleSelections boolean
 */
public ImageListBox(Component parent, String slabel, int rows, boolean bMultipleSelections) {
	this(slabel, rows, bMultipleSelections);
}

/**
 * Constructs an ImageListBox with the specified label.
 * @param label String
 */
public ImageListBox(String label) {

	this(label, -1, false);
}

/**
 * Constructs an ImageListBox with the given label, row count and selection mode.
 * @param slabel java.lang.String
 * @param rows int
 * @param bMultipleSelections boolean
 */
public ImageListBox(String slabel, int rows, boolean bMultipleSelections) {

	items = new Vector();
	ilbLabel = slabel;
	rowsToShow = rows;
	this.bMultipleSelections = bMultipleSelections;
	// There is no layout manager. paint positions the scroll bars itself.
	setLayout(null);
	VBar = new Scrollbar();
	VBar.setBackground(SystemColor.control);
	// Both bars start hidden. paint shows them only when the content overflows.
	VBar.hide();
	add(VBar);
	HBar = new Scrollbar(Scrollbar.HORIZONTAL);
	HBar.setBackground(SystemColor.control);
	HBar.hide();
	add(HBar);
	cachedBackground = getBackground();
}

/**
 * Constructs an ImageListBox with the given label and selection mode.
 * @param label java.lang.String
 * @param bMultipleSelections boolean
 */
public ImageListBox(String label, boolean bMultipleSelections) {
	this(label, -1, bMultipleSelections);
}

/**
 * Adds the specified action listener to receive action events
 * from this image list box.
 * @param l the action listener
 */
public synchronized void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
}

/**
 * Adds an enabled item with an image.
 * @param image java.awt.Image
 * @param item java.lang.String
 */
public synchronized void addItem(Image image, String item) throws PropertyVetoException {
	
	addItem(new ListItem(image, item, true, fm, bCellBorders));
}

/**
 * Adds an item with an image.
 * @param image java.awt.Image
 * @param item java.lang.String
 * @param bEnabled boolean
 */
public synchronized void addItem(Image image, String item, boolean bEnabled) throws PropertyVetoException {
	
	addItem(new ListItem(image, item, bEnabled, fm, bCellBorders));
}

/**
 * Adds an item with an image and a text color.
 * @param image Image
 * @param item String
 * @param bEnabled boolean
 * @param color Color
 */
public synchronized void addItem(Image image, String item, boolean bEnabled, Color color) throws PropertyVetoException {
	ListItem li = new ListItem(image, item, bEnabled, fm, bCellBorders);
	li.color = color;
	addItem(li);
}

/**
 * Adds an enabled item without an image.
 * @param item java.lang.String
 */
public synchronized void addItem(String item) throws PropertyVetoException {
	
	addItem(new ListItem(null, item, true, fm, bCellBorders));
}

/**
 * Adds an item without an image.
 * @param item java.lang.String
 * @param bEnabled boolean
 */
public synchronized void addItem(String item, boolean bEnabled) throws PropertyVetoException {
	
	addItem(new ListItem(null, item, bEnabled, fm, bCellBorders));
}

/**
 * Appends the given item to the list.
 * @param li the item to add
 */
protected void addItem(ListItem li) throws PropertyVetoException {

	if (li != null) {
		String[] oldValue = getListItems();
		String[] newValue = new String[oldValue.length + 1];
		for (int count = 0; count < oldValue.length; count++) {
			newValue[count] = new String(oldValue[count]);
		}
		newValue[oldValue.length] = new String(li.sText);
		// Listeners may veto before the list changes. On a veto the exception propagates and
		// nothing is added.
		vetos.fireVetoableChange("ListItems", oldValue, newValue);
		// This restores a valid top row before the first item arrives.
		if (nTopRow < 0) {
			nTopRow = 0;
		}
		items.addElement(li);
		// Adding can only lengthen the longest line, so an incremental update is enough here.
		updateWidth(li);
		if (!(bInternalBlockPaint)) {
			repaint();
		}
		changes.firePropertyChange("ListItems", oldValue, getListItems());
	} else {
		return;
	}
}

/**
 * Adds the specified item listener.
 * @param l the item listener
 */
public synchronized void addItemListener(ItemListener l) {
	itemListener = AWTEventMulticaster.add(itemListener, l);
}

/**
 * Installs the listeners and initializes the font metrics.
 */
public synchronized void addNotify() {
	super.addNotify();
	errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
	// The bar thickness is taken from the scroll bar's preferred width once it can be measured.
	barSize = VBar.getPreferredSize().width;

	// Create the mouse listeners
	if (mouse == null) {
		mouse = new ImageListBox.Mouse(this);
		addMouseListener(mouse);
	}
	if (mouseMotion == null) {
		mouseMotion = new ImageListBox.MouseMotion();
		addMouseMotionListener(mouseMotion);
	}

	// Create the keyboard listener
	if (key == null) {
		key = new ImageListBox.Key(this);
		addKeyListener(key);
	}

	// Create the scroll-bar listeners
	if (adjustment == null) {
		adjustment = new ImageListBox.Adjustment();
		VBar.addAdjustmentListener(adjustment);
		HBar.addAdjustmentListener(adjustment);
	}
	font = getFont();
	fm = getFontMetrics(font);
	fontHeight = fm.getHeight();
	// Widths computed before the real font metrics were available are redone with them.
	updateWidths(fm);
}

/**
 * Adds a property change listener.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
	changes.addPropertyChangeListener(listener);
}

/**
 * Adds a vetoable change listener.
 * @param listener java.beans.VetoableChangeListener
 */
public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
	vetos.addVetoableChangeListener(listener);
}

/**
 * Returns true if all items are selected, false otherwise.
 * @return
 */
public boolean allSelected() {
	return isAllSelected();
}

/**
 * Indicates if multiple selections are allowed.  Identical to "isMultipleSelections()".
 *
 * @return <code>true</code> if multiple selections are allowed, <code>false</code> otherwise
 * @see #setMultipleSelections
 * @see #isMultipleSelections
 */
public boolean allowsMultipleSelections() {
	return isMultipleSelections();
}

/**
 * Blocks or unblocks painting.
 * @param cond boolean
 */
public synchronized void blockPaint(boolean cond) {
	bBlockPaint = cond;
	if (!(bBlockPaint))
		repaint();
}

/**
 * Calculates the border colors from the given background color.
 */
protected void calculateBorderColors(Color c) {

	// Four shades are used: the outer edge with the lighter and darker colors, and the inner edge
	// with each one darkened by 20 percent.
	borderLighterColor = ColorUtils.calculateHilightColor(c);
	borderDarkerColor = ColorUtils.calculateShadowColor(c);
	borderLightColor = ColorUtils.darken(borderLighterColor, 0.2);
	borderDarkColor = ColorUtils.darken(borderDarkerColor, 0.2);
}

/**
 * Same as setImage.
 * @param index int
 * @param image java.awt.Image
 */
public void changeImage(int index, Image image) throws PropertyVetoException {
	setImage(index, image);
}

/**
 * Same as setText.
 * @param index int
 * @param text java.lang.String
 */
public void changeText(int index, String text) throws PropertyVetoException {
	setText(index, text);
}

/**
 * Removes all items and resets the component.
 */
public synchronized void clear() {

	items = new Vector();
	nTopRow = 0;
	visibleIndex = -1;
	lastDownModifiers = -1;
	lastSelected = -1;
	lastIndex = -1;
	lastTempIndex = -1;
	countSelected = 0;
	prevSelectTime = -1;
	prevSelectRow = -1;

	VBar.setValues(1, 1, 0, 2);
	VBar.hide();
	bVBarVisible = false;
	HBar.setValues(1, 1, 0, 2);
	HBar.hide();
	bHBarVisible = false;
	bAllDirty = true;
	bInternalBlockPaint = false;
	bBlockPaint = false;
	longestLineValue = 0;
	xCoord = 0;
	repaint();
}

/**
 * Returns the number of items.
 * @return int
 */
public int countItems() {
	return(items.size());
}

/**
 * Toggles the selection of the item at the given index.
 * @param index int
 */
protected void ctrlSelect(int index) {

	ListItem listItem = (ListItem) items.elementAt(index);
	// Disabled rows cannot be toggled, and countSelected is left alone for them.
	if (!(listItem.bEnabled)) {
		return;
	}
	// Toggling a row off drops the anchor to -1, so a later shift action behaves as a plain
	// selection.
	if (listItem.bSelected) {
		listItem.bSelected = false;
		countSelected--;
		lastSelected = -1;
	} else {
		listItem.bSelected = true;
		countSelected++;
		lastSelected = index;
	}
	listItem.bDirty = true;
	if (!(bInternalBlockPaint)) {
		repaint();
	}
}

/**
 * Deletes the item at the given index.
 * @param index int
 */
public synchronized void delItem(int index) throws PropertyVetoException {

	if (validIndex(index)) {
		String[] oldValue = getListItems();
		String[] newValue = new String[oldValue.length - 1];
		Vector tempVect = new Vector(oldValue.length);		
		for (int count = 0; count < oldValue.length; count++) {
			tempVect.insertElementAt(new String(oldValue[count]), count);
		}
		tempVect.removeElementAt(index);
		for (int count = 0; count < tempVect.size(); count++) {
			newValue[count] = new String((String)tempVect.elementAt(count));
		}
		vetos.fireVetoableChange("ListItems", oldValue, newValue);
		// The row is deselected before it is removed so countSelected and the anchor are updated
		// while the index is still valid.
		setSelectedIndex(index, false);
		if (!(bInternalBlockPaint)) {
				repaint();
		}
		items.removeElementAt(index);
		// Rows after the removed one shift down by one, so an anchor above it follows.
		if (lastSelected > index) {
			lastSelected--;
		}
		bAllDirty = true;
		// Re-clamping the top row keeps the last page full after the list shrinks.
		scrollVertical(nTopRow, true);
		// The removed row may have been the longest, so every width is rescanned rather than
		// adjusted.
		updateWidths(fm);
		if (!(bInternalBlockPaint)) {
			repaint();
		}
		changes.firePropertyChange("ListItems", oldValue, getListItems());
	}
}

/**
 * Deletes the items from start to end, inclusive.
 * @param start int
 * @param end int
 */
public synchronized void delItems(int start, int end) throws PropertyVetoException {

	int s = items.size();
	if (s > 0) {
		// The range is clamped to the list. A start past the end, or an end below the start,
		// removes nothing.
		if (end >= s) {
			end = s - 1;
		}
		if (start < 0) {
			start = 0;
		}
		if (start <= end) {
			String[] oldValue = getListItems();
			// Remaining count after an inclusive range. For example, 10 items with rows 2 to 4
			// removed leave 10 - 2 - 1 = 7.
			String[] newValue = new String[oldValue.length - (end - start) - 1];
			Vector tempVect = new Vector(newValue.length);
			for (int count = 0; count < start; count++) {
				tempVect.insertElementAt(new String(oldValue[count]), count);
			}
			for (int count = end + 1; count < oldValue.length; count++) {
				tempVect.insertElementAt(new String(oldValue[count]), start + (count - (end + 1)));
			}
			for (int count = 0; count < tempVect.size(); count++) {
				newValue[count] = new String((String)tempVect.elementAt(count));
			}
			vetos.fireVetoableChange("ListItems", oldValue, newValue);
			bInternalBlockPaint = true;
			// Rows are removed from the end of the range backward, so the lower indexes still to
			// be removed do not shift.
			for (int i = end; i >= start; i--) {
				this.setSelectedIndex(i, false);
				items.removeElementAt(i);
			}
			// An anchor above the removed range moves down by the range size. For example, anchor
			// 8 with rows 2 to 4 removed becomes 5.
			if (lastSelected > end) {
				lastSelected -= end - start + 1;
			}
			bInternalBlockPaint = false;
			bAllDirty = true;
			scrollVertical(nTopRow, true);
			updateWidths(fm);
			repaint();
			changes.firePropertyChange("ListItems", oldValue, getListItems());
		}
	}
}

/**
 * Description:  Delete currently selected items from the component.
 */
public synchronized void delSelectedItems() throws PropertyVetoException {

	int s = items.size();
	bInternalBlockPaint = true;
	// x advances only when nothing is removed, because deleting row x shifts the next row into x.
	for (int x = 0; x < s;) {
		ListItem tempItem = (ListItem) items.elementAt(x);
		if (tempItem.bSelected) {
			delItem(x);
			s--;
		} else {
			x++;
		}
	}
	bAllDirty = true;
	scrollVertical(nTopRow, true);
	updateWidths(fm);
	bInternalBlockPaint = false;
	repaint();
}

/**
 * Deselects the item at the given index.
 * @param index int
 */
public synchronized void deselect(int index) throws PropertyVetoException {
	if (validIndex(index)) {
		setSelectedIndex(index, false);
		if (!(bInternalBlockPaint)) {
			repaint();
		}
	}
}

/**
 * Deselects all items.
 */
public synchronized void deselectAll() throws PropertyVetoException {

	int[] oldValue = getSelectedIndexes();
	int[] newValue = new int[0];
	vetos.fireVetoableChange("SelectedIndexes", oldValue, newValue);
	if (bMultipleSelections) {
		int s = items.size();
		for (int i = 0; i < s; i++) {
			ListItem li = (ListItem) items.elementAt(i);
			if (li.bSelected) {
				li.bSelected = false;
				li.bDirty = true;
			}
		}
	} else {
		// In single mode at most one row is selected and it is lastSelected, so only that row is
		// cleared.
		if (lastSelected != -1) {
			ListItem li = (ListItem) items.elementAt(lastSelected);
			li.bSelected = false;
			li.bDirty = true;
		}
	}
	lastSelected = -1;
	countSelected = 0;
	repaint();
	changes.firePropertyChange("SelectedIndexes", oldValue, getSelectedIndexes());
}

/**
 * Disables the item at the given index.
 * @param index int
 */
public void disable(int index) throws PropertyVetoException {
	setEnabled(index, false);
}

/**
 * Enables the item at the given index.
 * @param index int
 */
public void enable(int index) throws PropertyVetoException {
	setEnabled(index, true);
}

/**
 * Enables or disables the item at the given index.
 * @param index int
 * @param cond boolean
 */
public void enable(int index, boolean cond) throws PropertyVetoException {
	setEnabled(index, cond);
}

/**
 * This method may be overridden by subclasses in order to
 * provide additional painting after this component has been
 * rendered.  This method is called from the paint() method by default.
 * @param g java.awt.Graphics
 * @param rect java.awt.Rectangle
 */
public void extraPaint(Graphics g, Rectangle rect) {}

/**
 * Retrieves the type of border used by the component.
 *
 * @return
 * @see #setBorderType
 */
public int getBorderType() {

	return(borderType);
}

/**
 * Gets the border width in pixels (readonly).
 */
public int getBorderWidth() {
	return borderWidth;
}

/**
 * Retrieves a flag which is true if cell borders are used, false otherwise.
 */
public boolean getCellBorders() {
	return isCellBorders();
}

/**
 * Gets the height of each cell (readonly).
 */
public int getCellHeight() {
	return cellHt;
}

/**
 * Description:  returns the minimum number of character columns to show for this component.
 * @return the minimum number of columns in character cells for this component
 */
public synchronized int getColumns() {
	return(colsToShow);
}

/**
 * Indicates whether the component is in combo mode.
 *
 * @return <code>true</code> if in combo mode, <code>false</code> if not
 * @see #setComboMode
 */
public boolean getComboMode() {
	return isComboMode();
}

/**
 * Same as isEdited.
 * @param index int
 */
public boolean getEdited(int index) {
	return isEdited(index);
}

/**
 * Returns the text color of the item at the given index.
 * @param index int
 * @return java.awt.Color
 */
public Color getEnabledTextColor(int index) {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		return(tempItem.color);
	} else {
		return(null);
	}
}

/**
 * Returns the image of the item at the given index.
 * @return The image property value.
 */
public Image getImage(int index) {

	return(validIndex(index) ? ((ListItem) items.elementAt(index)).image : null);
}

/**
 * Returns the image URL of the item at the given index.
 * @param index int
 * @return java.net.URL
 */
public URL getImageURL(int index) {

	return(validIndex(index) ? ((ListItem) items.elementAt(index)).url : null);
}

/**
 * Retrieves the text at the specified index.  Same as {@link #getText(int)}.
 *
 * @return the text at the specified index
 * @param index the index of the requested text
 */
public String getItem(int index) {
	return getText(index);
}

/**
 * Retrieves a copy of this component's label string.  The result may safely be
 * modified without fear of modifying the contents of the component itself.
 *
 * @return a new String object which contains a copy of the text for this component
 */
public synchronized String getLabel() {

	return(new String(ilbLabel));
}

/**
 * Returns the texts of all items.
 * @return java.lang.String[]
 */
public String[] getListItems() {
	int len = countItems();
	String[] items = new String[len];
	for (int i = 0; i < len; i++) {
		items[i] = getItem(i);
	}
	return(items);
}

/**
 * Returns the minimum size for this component.
 *
 * @return
 */
public Dimension getMinimumSize() {
	
	// A row count of 0 or less sizes the list by its current items. An empty list then has a
	// height of just the border.
	if (rowsToShow > 0) {
		return getMinimumSize(rowsToShow);
	} else {
		return getMinimumSize(items.size());
	}
}

/**
 * Retrieves the minimum size for this component, containing at least the specified
 * number of rows.
 *
 * @param rows the minimum number of rows
 * @return the minimum size in pixels
 */
public Dimension getMinimumSize(int rows) {

	font = getFont();
	if (font != null) {
		fm = getFontMetrics(font);
		if (fm != null) {
			fontHeight = fm.getHeight();
			if (bCellBorders) {
				// Cell borders add 4 pixels of padding per row. For example, a 15 pixel font gives
				// 20 instead of 16.
				cellHt = fontHeight + 5;
			} else {
				cellHt = fontHeight + 1;
			}
			// Width allows colsToShow average characters, taking half of "WN" as one character.
			// For example, 20 pixels and 10 columns give 100 + 6 = 106. Height is whole cells plus
			// the border.
			return new Dimension(fm.stringWidth("WN") * colsToShow / 2 + 6, rows * cellHt + borderWidth);
		}
	} 

	// With no font metrics yet, only the border and a small interior are reserved.
	return new Dimension(borderWidth + 6, // Border + small listbox
		borderWidth);
}

/**
 * Returns the preferred size for this component.
 *
 * @return
 */
public Dimension getPreferredSize() {
	
	if (rowsToShow > 0) {
		return getPreferredSize(rowsToShow);
	} else {
		return getPreferredSize(items.size());
	}
}

/**
 * Retrieves the preferred size for this component, containing at least the
 * specified number of rows if possible.
 *
 * @param rows the minimum number of rows
 * @return the preferred size in pixels
 */
public Dimension getPreferredSize(int rows) {
	
	Dimension d = getMinimumSize(rows);
	Dimension s = size();
	// The preferred size never falls below the current size, so the component does not shrink on
	// relayout.
	return new Dimension(Math.max(d.width, s.width), Math.max(d.height, s.height));
}

/**
 * Returns the number of rows that can be painted on. (readonly)
 */
public int getRows() {
	return visibleRows;
}

/**
 * Retrieves the minimum number of rows to show for this component.
 * If the value returned is -1, then the component was neither constructed with
 * nor had the value explicitly set to anything other than -1.  In
 * this case one should call <code>countItems()</code> to calculate
 * the number of rows needed.
 * 
 * @return the minimum number of rows in this component
 */
public int getRowsToShow() {
	return(rowsToShow);
}

/**
 * Retrieves the selected row
 *
 * @return
 */
public synchronized int getSelectedIndex() {

	// If multiple selections then use getSelectedIndexes()
	return(lastSelected);
}

/**
 * Retrieves the indexes of all selected items.
 *
 * @return the selected indexes of all selected elements
 */
public synchronized int[] getSelectedIndexes() {

	int[] sel = new int[countSelected];
	// Fast path: with one selected row that is also the anchor, no scan is needed.
	if (countSelected == 1 && lastSelected != -1) {
		sel[0] = lastSelected;
	} else if (countSelected > 0) {
		int x = 0;
		int s = items.size();
		for (int i = 0; i < s; i++) {
			ListItem tempItem = (ListItem) items.elementAt(i);
			if (tempItem.bSelected) {
				sel[x++] = i;
				// The scan stops once countSelected rows are found.
				if (x == countSelected) {
					return(sel);
				}
			}
		}
		return(sel);
	}
	return(sel);
}

/**
 * Returns the text of the last selected item, or null if none.
 * @return java.lang.String
 */
public synchronized String getSelectedItem() {

	return(lastSelected < 0 ? null : getItem(lastSelected));
}

/**
 * Returns the texts of the selected items.
 * @return java.lang.String[]
 */
public synchronized String[] getSelectedItems() {

	// The array has at least one slot. In single mode with nothing selected, the result is a
	// one-element array holding null.
	String[] str = new String[Math.max(1, countSelected)];
	if (!(bMultipleSelections)) {
		if (lastSelected != -1) {
			ListItem tempItem = (ListItem) items.elementAt(lastSelected);
			str[0] = tempItem.sText;
		}
		return(str);
	} else if (countSelected > 0) {
		int x = 0;
		int s = items.size();
		for (int i = 0; i < s; i++) {
			ListItem tempItem = (ListItem) items.elementAt(i);
			if (tempItem.bSelected) {
				str[x] = tempItem.sText;
				x++;
				if (x == countSelected) {
					return(str);
				}
			}
		}
		return(str);
	}
	return(str);
}

/**
 * Get all selected objects.  Currently identical to getSelectedItems.
 *
 * @return
 */
public Object[] getSelectedObjects() {

	return(getSelectedItems());
}

/**
 * Retrieves a flag indicating whether or not the horizontal scroll bar is shown
 * when it is appropriate to do so.
 *
 * @return <code>true</code> if the horizontal scroll bar is shown when needed, <code>false</code> otherwise
 * @see #setShowHorizontalScroll
 */
public boolean getShowHorizontalScroll() {
	return isShowHorizontalScroll();
}

/**
 * Retrieves a flag indicating whether or not the vertical scroll bar is shown
 * when it is appropriate to do so.
 *
 * @return <code>true</code> if the vertical scroll bar is shown when needed, <code>false</code> otherwise
 * @see #setShowVerticalScroll
 */
public boolean getShowVerticalScroll() {
	return isShowVerticalScroll();
}

/**
 * Returns the text of the item at the given index.
 * @param index int
 * @return java.lang.String
 */
public String getText(int index) {

	return(validIndex(index) ? ((ListItem) items.elementAt(index)).sText : null);
}

/**
 * Returns the index of the top visible row.
 * @return int
 */
public synchronized int getTopRow() {
	return(nTopRow);
}

/**
 * Retrieves the index last made visible.
 * 
 * @return the index last made visible, -1 if none
 */
public int getVisibleIndex() {

	return(visibleIndex);
}

/**
 * Inserts an item at the given index, or appends it if the index is invalid.
 * @param index int
 * @param image java.awt.Image
 * @param item java.lang.String
 * @param bEnabled boolean
 */
public synchronized void insertItem(int index, Image image, String item, boolean bEnabled) {

	ListItem li = null;
	if (validIndex(index)) {
		items.insertElementAt(li = new ListItem(image, item, bEnabled, fm, bCellBorders), index);
		bAllDirty = true;
		// An anchor at or after the insertion point moves down one row with the item it refers to.
		if (lastSelected >= index) {
			lastSelected++;
		}
	} else {
		items.addElement(li = new ListItem(image, item, bEnabled, fm, bCellBorders));
	}
	updateWidth(li);
	if (!(bInternalBlockPaint)) {
		repaint();
	}
}

/**
 * Inserts multiple items into the list.
 * @param itemVector list of items (handled as a Vector of Strings) to be added to the list.
 */
public synchronized void insertItems(int index, Vector itemVector, Image image, boolean bEnabled) throws PropertyVetoException {

	int s = itemVector.size();
	int x = 0, idx = index;

	if (validIndex(index)) {
		for (x = 0; x < s; x++) {
			// index++ keeps the inserted strings in their vector order.
			items.insertElementAt(new ListItem(image, (String) itemVector.elementAt(x), bEnabled, fm, bCellBorders), index++);
		}
	} else {
		for (x = 0; x < s; x++) {
			items.addElement(new ListItem(image, (String) itemVector.elementAt(x), bEnabled, fm, bCellBorders));
		}
	}
	// Inserting a block clears any selection, so stale indexes cannot point at shifted rows.
	deselectAll();
	bAllDirty = true;
	updateWidths(fm);
	if (!(bInternalBlockPaint)) {
		repaint();
	}
}

/**
 * Description:  Indicates whether all items in the component are currently selected.
 * @return a boolean flag indicating whether all items are currently selected or not
 */
public boolean isAllSelected() {

	return(countSelected == items.size());
}

/**
 * Indicates if cell borders are used.
 * @return boolean
 */
public boolean isCellBorders() {
	return bCellBorders;
}

/**
 * Indicates if the component is in combo mode.
 * @return boolean
 */
public boolean isComboMode() {
	return bComboMode;
}

/**
 * Indicates if the whole component needs repainting.
 * @return boolean
 */
public synchronized boolean isDirty() {
	return(bAllDirty);
}

/**
 * Indicates if the item at the given index is marked as edited.
 * @param index int
 */
public boolean isEdited(int index) {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		return(tempItem.bEdited);
	} else {
		return(false);
	}
}

/**
 * Indicates if the item at the given index is enabled.
 * @return boolean
 * @param index int
 */
public boolean isEnabled(int index) {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		return(tempItem.bEnabled);
	} else {
		return(false);
	}
}

/**
 * The component can receive the focus.
 * @return boolean
 */
public boolean isFocusTraversable() {
	return true;
}

/**
 * Indicates if multiple selections are allowed.
 * @return boolean
 */
public boolean isMultipleSelections() {
	return bMultipleSelections;
}

/**
 * Indicates whether the specified index is selected or not.
 *
 * @return <code>true</code> if the specified index is selected, <code>false</code> otherwise
 * @param index the index
 */
public synchronized boolean isSelected(int index) {
	if (validIndex(index)) {
		ListItem listItem = (ListItem) items.elementAt(index);
		return listItem.bSelected;
	} else {
		return(false);
	}
}

/**
 * Indicates if the horizontal scroll bar may be shown.
 * @return boolean
 */
public boolean isShowHorizontalScroll() {
	return bAllowShowHBar;
}

/**
 * Indicates if the vertical scroll bar may be shown.
 * @return boolean
 */
public boolean isShowVerticalScroll() {
	return bAllowShowVBar;
}

/**
 * Indicates if the given index is within the visible rows.
 * @return boolean
 * @param index int
 */
protected boolean isVisibleIndex(int index) {

	// Visible means from the top row through the last whole row that fits.
	if (index >= nTopRow && index < nTopRow + visibleRows) {
		return(true);
	} else {
		return(false);
	}
}

/**
 * Moves the navigation index by an offset or to an absolute position.
 * @return the new navigation index
 * @param offset int
 * @param bAbsolute boolean
 */
protected int keyCalcIndex(int offset, boolean bAbsolute) {

	if (bAbsolute) {
		lastIndex = offset;
	} else {
		lastIndex += offset;
	}

	// The upper clamp is checked first, so positions are kept between 0 and the last item.
	if (lastIndex >= items.size()) {
		lastIndex = items.size() - 1;
	} else if (lastIndex < 0) {
		lastIndex = 0;
	}
	return(lastIndex);
}

/**
 * Scrolls so the given element is visible.
 * This is typically called by the developer after the List has been
 * completely populated.
 * @param index int
 */
public synchronized void makeVisible(int index) throws PropertyVetoException {
	setVisibleIndex(index);
}

/**
 * Returns the minimum size for this component.
 *
 * @return
 * @see #getMinimumSize
 */
public Dimension minimumSize() {
	return getMinimumSize();
}

/**
 * Retrieves the minimum size for this component, containing at least the specified
 * number of rows.
 *
 * @param rows the minimum number of rows
 * @return the minimum size in pixels
 * @see #getMinimumSize
 */
public Dimension minimumSize(int rows) {
	return getMinimumSize(rows);
}

/**
 * Calculates the item index at the given y coordinate, -1 if below the last item.
 * @return int
 */
protected int mouseCalcIndex(int y) {

	int mci;
	if (y < yAdj) {
		mci = nTopRow - 1;
	} else {
		// Rows are counted from yAdj. For example, yAdj 2, cellHt 16, y 40 and top row 3 give (40
		// - 2) / 16 + 3 = 5. A y above yAdj aims at the row just above the top.
		mci = (y - yAdj) / cellHt + nTopRow;
	}

	// -1 means the point is below the last item. Callers treat it as "no item", while any negative
	// row is clamped to 0.
	if (mci >= items.size()) {
		mci = -1;
	} else if (mci < 0) {
		mci = 0;
	}
	return(mci);
}

/**
 *	Notifies any listeners of the double-click event and/or image selection
 */
protected void notifyHelper(int x, int y, int index, boolean bDoubleClick) {

	if (bDoubleClick) {
		sourceActionEvent("DoubleClicked");
	} else {
		// x - xCoord is the position within the unscrolled line, so the first 19 pixels hit the
		// image. Callers pass -1 for x to skip this test and send only the item event.
		if (x >= 0 && x - xCoord < IMAGE_WIDTH) {
			ListItem listItem = (ListItem) items.elementAt(index);
			if (listItem.image != null) {
				sourceActionEvent("ImageSelected");
			}
		}
		sourceItemEvent();
	}
}

/**
 * Paints the border, scroll bars and visible items.
 * @param g java.awt.Graphics
 */
public synchronized void paint(Graphics g) {

	int vWid = 0;
	int hHt = 0;
	int gridAdj = 0;
	int yLoc = 0;
	int ySLoc = 0;
	boolean bShowV = false;
	boolean bShowH = false;

	Color curBackground = getBackground();
	// Border shades are derived from the background. They are recomputed only when the background
	// actually changes, not on every paint.
	if (!(GeneralUtils.objectsEqual(curBackground, cachedBackground))) {
		cachedBackground = curBackground;
		calculateBorderColors(curBackground);
	}
	Rectangle rect = bounds();

	font = g.getFont();
	fm = g.getFontMetrics(font);
	fontHeight = fm.getHeight();
	fontDescent = fm.getDescent();

	int nItems = items.size();
	if (bCellBorders) {
		cellHt = fontHeight + 5;
	} else {
		cellHt = fontHeight + 1;
	}

	// Calculate if horizontal and vertical scrollbars should be displayed
	if (nItems == 0) {
		nTopRow = 0;
		visibleRows = 0;
		bShowH = false;
		bShowV = false;
		xCoord = 0;
	} else {
		if (bAllowShowHBar && longestLineValue > (rect.width - borderWidth)) {
			bShowH = true;
			hHt = barSize;
		} else {
			bShowH = false;
			hHt = 0;
		}

		// Whole rows that fit between the border and any horizontal bar. For example, height 100,
		// no bar, borderWidth 4 and cellHt 16 give (100 - 0 - 4) / 16 = 6 rows. The remainder is
		// left blank.
		int rows = (rect.height - hHt - borderWidth) / cellHt;
		if (bAllowShowVBar && nItems > rows) {
			bShowV = true;
			vWid = barSize;
			// Showing the vertical bar narrows the text area by barSize. A line that fit before
			// may no longer fit, so the horizontal bar is checked again. Rows are then recomputed
			// because the new bar takes barSize pixels of height.
			if (!bShowH && bAllowShowHBar && longestLineValue > (rect.width - borderWidth - vWid)) {
				bShowH = true;
				hHt = barSize;
				rows = (rect.height - hHt - borderWidth) / cellHt;
			}
		} else {
			bShowV = false;
			vWid = 0;
		}
		// A change in the visible row count shifts every row's position, so the whole interior
		// must be repainted, not just the dirty items.
		if (visibleRows != rows) {
			visibleRows = rows;
			bAllDirty = true;
		}
		if (bShowV) {
			VBar.reshape(rect.width - barSize - halfBorderWidth, halfBorderWidth, barSize, rect.height - borderWidth - hHt);
			VBar.setValues(nTopRow, visibleRows, 0, nItems);
			VBar.setPageIncrement(visibleRows);
			lWidth = rect.width - vWid - borderWidth;
			if (!bVBarVisible) {
				bVBarVisible = true;
				VBar.show();
			}
		} else {
			lWidth = rect.width - borderWidth;
			if (bVBarVisible) {
				bVBarVisible = false;
				VBar.hide();
			}
		}

		if (bShowH) {
			HBar.reshape(halfBorderWidth, rect.height - barSize - halfBorderWidth, rect.width - borderWidth - vWid, barSize);
			// xCoord is zero or negative, so its negation is the scroll value. The visible amount
			// is lWidth and the range runs to the longest line in pixels.
			HBar.setValues(-xCoord, lWidth, 0, longestLineValue);
			HBar.setPageIncrement(lWidth);
			if (!bHBarVisible) {
				bHBarVisible = true;
				HBar.show();
			}
		} else {
			if (bHBarVisible) {
				bHBarVisible = false;
				HBar.hide();
			}
		}
	}
	// The whole interior is cleared only when everything is dirty or the list is empty. Otherwise
	// only dirty rows are cleared below, which avoids flicker.
	if (nItems == 0 || bAllDirty) {
		g.clearRect(halfBorderWidth, halfBorderWidth, rect.width - borderWidth - 1, rect.height - borderWidth - 1);
	}

	if (borderType == BORDER_REGULAR) {
		// Outer 3D border
		g.setColor(borderDarkerColor);
		g.drawLine(0, 0, rect.width - 1, 0);
		g.drawLine(0, 0, 0, rect.height - 1);
		g.setColor(borderDarkColor);
		g.drawLine(1, 1, rect.width - 2, 1);
		g.drawLine(1, 1, 1, rect.height - 2);
		g.setColor(borderLightColor);
		g.drawLine(1, rect.height - 2, rect.width - 2, rect.height - 2);
		g.drawLine(rect.width - 2, 1, rect.width - 2, rect.height - 2);
		g.setColor(borderLighterColor);
		g.drawLine(0, rect.height - 1, rect.width - 1, rect.height - 1);
		g.drawLine(rect.width - 1, 0, rect.width - 1, rect.height - 1);
	}

	// The clip keeps item painting off the border on the left and top and off the vertical scroll
	// bar on the right, since lWidth already excludes the bar.
	g.clipRect(halfBorderWidth, halfBorderWidth, lWidth, rect.height - borderWidth);
	// Items may have been removed since the last paint, leaving the top row past the end. It is
	// pulled back so the last page stays full where possible, and it never goes below 0.
	if (nTopRow >= nItems) {
		nTopRow = Math.max(0, nItems - visibleRows);
	}
	// The loop stops at the last visible row or the last item, whichever comes first. dp counts
	// painted rows from the top of the viewport, independent of the item index.
	for (int i = nTopRow, j = Math.min(nTopRow + visibleRows, nItems), dp = 0; i < j && items.size() > 0; i++, dp++) {
		// Clear appropriate rows so dirty rows are fixed
		yLoc = dp * cellHt + halfBorderWidth;
		ySLoc = (dp + 1) * cellHt + halfBorderWidth;
		ListItem item = (ListItem) items.elementAt(i);
		// Each row clears only its own cell. Rows that are neither dirty nor covered by a full
		// repaint are drawn over their old pixels.
		if (item.bDirty || bAllDirty) {
			item.bDirty = false;
			g.clearRect(halfBorderWidth, yLoc, lWidth, cellHt);
		}

		// Compute the starting location of this item's text
		int xSelectStartLoc;
		if (item.image != null) {
			// Text moves right past the image. With the regular border this is 2 + 19 + 6 / 3 = 23
			// pixels, before the xCoord scroll offset is added.
			xSelectStartLoc = halfBorderWidth + IMAGE_WIDTH + LINE_SLOP / 3;
		} else {
			xSelectStartLoc = halfBorderWidth;
		}
		
		// Offset for the cell border
		if (item.bCellBorder) {
			gridAdj = 2;
		} else {
			gridAdj = 0;
		}
		if (item.bSelected) {
			// Selected color
			g.setColor(textHighlight);
			// The highlight starts where the text starts, so the image column keeps the normal
			// background. Its width is widened by -xCoord so it still reaches the right edge when
			// scrolled.
			g.fillRect(xCoord + xSelectStartLoc + gridAdj, yLoc, lWidth - xCoord, cellHt);
			g.setColor(textHighlightText);
		} else if (item.bEnabled) {
			// Item's own text color, or the default enabled color
			if (item.color == null) {
				g.setColor(enabledColor);
			} else {
				g.setColor(item.color);
			}
		} else {
			// Gray text if disabled
			g.setColor(disabledColor);
		}

		// Paint the item and image
		g.drawString(item.sText, xCoord + xSelectStartLoc + gridAdj + LINE_SLOP / 3, ySLoc - fontDescent);
		if (item.image != null) {
			// The image is stretched to IMAGE_WIDTH and to cellHt - 3 pixels high (LINE_SLOP / 2 =
			// 3). It is offset 2 pixels (LINE_SLOP / 3) from the cell edge and scrolls with the
			// text.
			g.drawImage(item.image, xCoord + halfBorderWidth + gridAdj + LINE_SLOP / 3, yLoc + LINE_SLOP / 3, IMAGE_WIDTH, cellHt - (LINE_SLOP / 2), this);
		}

		// Draw a cell border if appropriate
		if (item.bCellBorder) {
			g.setColor(item.cellBorderColor);
			g.drawRect(halfBorderWidth, yLoc, lWidth, cellHt);
		}
	}
	extraPaint(g, rect);
	// A full repaint has now covered every visible row, so later paints may clear row by row
	// again.
	bAllDirty = false;
}

/**
 * Returns the parameter string including the selected item.
 * @return java.lang.String
 */
protected String paramString()
{
	return new StringBuffer(String.valueOf(super.paramString())).append(", selected=").append(getSelectedItem()).toString();
}

/**
 * returns the perfered size
 *
 * @return
 * @see #getPreferredSize
 */
public Dimension preferredSize() {
	return getPreferredSize();
}

/**
 * Retrieves the preferred size for this component, containing at least the
 * specified number of rows if possible.
 *
 * @param rows the minimum number of rows
 * @return the preferred size in pixels
 * @see #getPreferredSize
 */
public Dimension preferredSize(int rows) {
	
	return getPreferredSize(rows);
}

/**
 * Reloads the item images from their URLs after deserialization.
 * @param in java.io.ObjectInputStream
 */
private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {

	// Transient state is rebuilt: the cursors reset to -1, and countSelected and lastSelected are
	// recomputed from the stored flags. lastSelected ends at the highest selected row.
	in.defaultReadObject();
	// The error bundle is transient, so it is loaded again for the message below.
	errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");
	bAllDirty = true;
	visibleRows = visibleCols = lastDownModifiers = lastSelected = lastIndex = lastTempIndex = -1;
	prevSelectTime = prevSelectRow = -1;

	ListItem li = null;
	for (int i = 0; i < items.size(); i++) {
		li = (ListItem)items.elementAt(i);
		if (li.bSelected) {
			countSelected++;
			lastSelected = i;
		}
		// Images are reloaded from their URLs and waited on one at a time, so deserialization
		// blocks until each image is loaded. An interrupt becomes an IOException naming the URL.
		if (li.url != null) {
			li.image = getToolkit().getImage(li.url);
			MediaTracker tracker = new MediaTracker(this);
			tracker.addImage(li.image, 0);
			try {
				tracker.waitForAll();
			} catch (InterruptedException e) {
				Object[] args = new Object[1];
				args[0] = li.url;
				throw new IOException(MessageFormat.format(errors.getString("ErrorLoadingImageForURL"), args));
			}
		}
	}
}

/**
 * Removes the specified action listener so it no longer receives
 * action events from this image list box.
 * @param l the action listener
 */
public synchronized void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
}

/**
 * Removes the specified item listener.
 * @param l the item listener
 */
public synchronized void removeItemListener(ItemListener l) {
	itemListener = AWTEventMulticaster.remove(itemListener, l);
}

/**
 * Removes the listeners installed by addNotify.
 */
public synchronized void removeNotify() {
	// Remove the mouse listeners
	if (mouse != null) {
		removeMouseListener(mouse);
		mouse = null;
	}
	if (mouseMotion != null) {
		removeMouseMotionListener(mouseMotion);
		mouseMotion = null;
	}

	// Remove the keyboard listener
	if (key != null) {
		removeKeyListener(key);
		key = null;
	}

	// Remove the scroll-bar listeners
	if (adjustment != null) {
		VBar.removeAdjustmentListener(adjustment);
		HBar.removeAdjustmentListener(adjustment);
		adjustment = null;
	}
	super.removeNotify();
}

/**
 * Removes a property change listener.
 * @param listener java.beans.PropertyChangeListener
 */
public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
	changes.removePropertyChangeListener(listener);
}

/**
 * Removes a vetoable change listener.
 * @param listener java.beans.VetoableChangeListener
 */
public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
	vetos.removeVetoableChangeListener(listener);
}

/**
 * Marks the component dirty and reshapes it.
 * @param x int
 * @param y int
 * @param width int
 * @param height int
 */
public synchronized void reshape(int x, int y, int width, int height) {

	// New bounds change the row count and bar placement, so the next paint redraws everything.
	bAllDirty = true;
	super.reshape(x, y, width, height);
}

/**
 * Scrolls horizontally to an absolute position or by an adjustment type.
 */
public synchronized void scrollHorizontal(int info, boolean bAbsolute)
{
	int temp = xCoord;
	if (bAbsolute) {
		temp = -info;
	} else {
		switch (info) {
			// Scrolling right moves the text left, so an increment lowers xCoord by one pixel and
			// a decrement raises it.
			case AdjustmentEvent.UNIT_INCREMENT:
				temp--;
				break;

			case AdjustmentEvent.UNIT_DECREMENT:
				temp++;
				break;

			case AdjustmentEvent.BLOCK_DECREMENT:
				temp += lWidth;
				break;

			case AdjustmentEvent.BLOCK_INCREMENT:
				temp -= lWidth;
				break;

			default:
				break;
		}
	}

	// The scroll offset is kept between 0 and -(HBar maximum - lWidth). For example, a 300 pixel
	// longest line in a 200 pixel area allows xCoord from -100 to 0.
	if (temp > 0) {
		temp = 0;
	} else if (-temp > (HBar.getMaximum() - lWidth)) {
		temp = -(HBar.getMaximum() - lWidth);
	}
	if (xCoord != temp) {
		xCoord = temp;
		HBar.setValue(-temp);
		bAllDirty = true;
		if (!(bInternalBlockPaint)) {
			repaint();
		}
	}
}

/**
 * Scrolls vertically to an absolute row or by an adjustment type.
 */
public synchronized void scrollVertical(int info, boolean bAbsolute)
{
	int temp = nTopRow;
	// Before the first paint, or with no room for a row, visibleRows is 0. The top row is then
	// forced to 0 whatever was asked.
	if (visibleRows == 0) {
		temp = 0;
	} else {
		if (bAbsolute) {
			temp = info;
		} else {
			switch (info) {
				case AdjustmentEvent.UNIT_INCREMENT:
					temp++;
					break;

				case AdjustmentEvent.UNIT_DECREMENT:
					temp--;
					break;

				case AdjustmentEvent.BLOCK_DECREMENT:
					temp -= visibleRows;
					break;

				case AdjustmentEvent.BLOCK_INCREMENT:
					temp += visibleRows;
					break;

				default:
					break;
			}
		}

		// The top row is clamped so the last page is full. For example, 10 items and 4 visible
		// rows allow tops 0 to 6. With fewer items than rows, the top stays 0.
		if (temp < 0) {
			temp = 0;
		} else if (temp > items.size() - visibleRows) {
			temp = items.size() - visibleRows;
			if (temp < 0) {
				temp = 0;
			}
		}
	}
	if (nTopRow != temp) {
		nTopRow = temp;
		// The bar is moved to match only when the row really changes. This also covers changes
		// that did not come from the bar itself.
		VBar.setValue(temp);
		bAllDirty = true;
		if (!(bInternalBlockPaint)) {
			repaint();
		}
	}
}

/**
 * Selects the item at the given index.
 * @param index int
 */
public synchronized void select(int index) throws PropertyVetoException {
	setSelectedIndex(index, true);
}

/**
 * Selects the given item.  If the item is not in the list nothing happens.
 */
public synchronized void select(String str) throws PropertyVetoException {
	
	setSelectedItem(str, true);
}

/**
 * Description:  Selects all enabled elements in the component.
 */
public synchronized void selectAll() {

	// Only allow select all if the ImageListBox supports selecting multiple elements
	if (!(bMultipleSelections)) {
		return;
	}
	int s = items.size();
	countSelected = 0;
	for (int i = 0; i < s; i++) {
		ListItem li = (ListItem) items.elementAt(i);
		if (li.bEnabled) {
			li.bSelected = true;
			countSelected++;
		}
	}
	// On an empty list this leaves lastSelected at -1.
	lastSelected = s - 1;
	repaint();
}

/**
 * Selects the given index as a shift, control or plain selection.
 * @param index int
 * @param bShift boolean
 * @param bControl boolean
 */
public synchronized void selectMultiple(int index, boolean bShift, boolean bControl) throws PropertyVetoException {

	if (!(bMultipleSelections)) {
		bShift = false;
		bControl = false;
	}

	if (bShift) {
		shiftSelect(index, bControl);
	} else if (bControl) {
		ctrlSelect(index);
	} else {
		setSelectedIndex(index, true);
	}
}

/**
 * Sets the type of border to be drawn for this component.  Use the
 * constants defined for this class.
 *
 * @see #BORDER_REGULAR
 * @see #BORDER_NONE
 * @see #getBorderType
 */
public void setBorderType(int type) throws PropertyVetoException {

	if (borderType != type) {
		Integer oldValue = new Integer(borderType);
		Integer newValue = new Integer(type);
		vetos.fireVetoableChange("BorderType", oldValue, newValue);
		borderType = type;
		if (type == BORDER_REGULAR) {
			// A regular border reserves 2 pixels on each side. BORDER_NONE reserves nothing, and
			// all layout offsets follow halfBorderWidth.
			borderWidth = 4;
			halfBorderWidth = borderWidth / 2;
		} else {
			borderWidth = 0;
			halfBorderWidth = 0;
		}
		invalidate();
		changes.firePropertyChange("BorderType", oldValue, newValue);
	}
}

/**
 * Turns the cell border of the item at the given index on or off.
 * @param index int
 * @param bOn boolean
 */
public void setCellBorder(int index, boolean bOn) throws PropertyVetoException {
	if (validIndex(index)) {
		ListItem li = (ListItem) items.elementAt(index);
		if (li.bCellBorder != bOn) {
			Boolean oldValue = new Boolean(li.bCellBorder);
			Boolean newValue = new Boolean(bOn);
			vetos.fireVetoableChange("CellBorder", oldValue, newValue);
			li.bCellBorder = bOn;
			li.bDirty = true;
			invalidate();
			changes.firePropertyChange("CellBorder", oldValue, newValue);
		}
	}
}

/**
 * Turns the cell borders of all items on or off.
 * @param bOn boolean
 */
public void setCellBorders(boolean bOn) throws PropertyVetoException {
	if (bCellBorders != bOn) {
		Boolean oldValue = new Boolean(bCellBorders);
		Boolean newValue = new Boolean(bOn);
		vetos.fireVetoableChange("CellBorders", oldValue, newValue);
		bCellBorders = bOn;
		int s = items.size();
		ListItem li = null;
		for (int x = 0; x < s; x++) {
			li = (ListItem) items.elementAt(x);
			li.bCellBorder = bOn;
		}
		bAllDirty = true;
		invalidate();
		changes.firePropertyChange("CellBorders", oldValue, newValue);
	}
}

/**
 * Description:  sets the minimum number of columns to show for this component.
 * @param columns the minimum number of columns to show
 */
public synchronized void setColumns(int columns) throws PropertyVetoException {
	if (colsToShow != columns) {
		Integer oldValue = new Integer(colsToShow);
		Integer newValue = new Integer(columns);
		vetos.fireVetoableChange("Columns", oldValue, newValue);
		colsToShow = columns;
		invalidate();
		changes.firePropertyChange("Columns", oldValue, newValue);
	}
}

/**
 * Determines whether the component acts as a combo box dropdown.
 *
 * Set this when ImageListBox is to be used in a comboBox implementation.
 *
 * @param cond
 */
public void setComboMode(boolean cond) throws PropertyVetoException
{
	if (bComboMode != cond) {
		Boolean oldValue = new Boolean(bComboMode);
		Boolean newValue = new Boolean(cond);
		vetos.fireVetoableChange("ComboMode", oldValue, newValue);
		bComboMode = cond;
		// Combo mode shifts the row hit-test down by yAdj pixels.
		yAdj = 3;
		invalidate();
		changes.firePropertyChange("ComboMode", oldValue, newValue);
	}
}

/**
 * Marks the whole component dirty.
 */
public synchronized void setDirty() throws PropertyVetoException {
	setDirty(true);
}

/**
 * Sets whether the whole component needs repainting.
 * @param isDirty boolean
 */
public synchronized void setDirty(boolean isDirty) throws PropertyVetoException {
	Boolean oldValue = new Boolean(bAllDirty);
	Boolean newValue = new Boolean(isDirty);
	vetos.fireVetoableChange("Dirty", oldValue, newValue);
	bAllDirty = isDirty;
	changes.firePropertyChange("Dirty", oldValue, newValue);
}

/**
 * Marks the item at the given index as edited or not.
 * @param index int
 * @param bCond boolean
 */
public void setEdited(int index, boolean bCond) throws PropertyVetoException {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		if (tempItem.bEdited != bCond) {
			Boolean oldValue = new Boolean(tempItem.bEdited);
			Boolean newValue = new Boolean(bCond);
			vetos.fireVetoableChange("Edited", oldValue, newValue);
			tempItem.bEdited = bCond;
			changes.firePropertyChange("Edited", oldValue, newValue);
		}
	}
}

/**
 * Enables or disables the item at the given index.
 * @param index int
 * @param cond boolean
 */
public void setEnabled(int index, boolean cond) throws PropertyVetoException {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		if (tempItem.bEnabled != cond) {
			Boolean oldValue = new Boolean(tempItem.bEnabled);
			Boolean newValue = new Boolean(cond);
			vetos.fireVetoableChange("Enabled", oldValue, newValue);
			tempItem.bEnabled = cond;
			if (!(cond)) {
				deselect(index);
			}
			tempItem.bDirty = true;
			if (!(bInternalBlockPaint)) {
				repaint();
			}
			changes.firePropertyChange("Enabled", oldValue, newValue);
		}
	}
}

/**
 * Sets the text color of the item at the given index.
 * @param index int
 * @param color java.awt.Color
 */
public void setEnabledTextColor(int index, Color color) throws PropertyVetoException {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		if (!(GeneralUtils.objectsEqual(tempItem.color, color))) {
			Color oldValue = tempItem.color;
			vetos.fireVetoableChange("EnabledTextColor", oldValue, color);
			tempItem.color = color;
			changes.firePropertyChange("EnabledTextColor", oldValue, color);
		}
	}
}

/**
 * Sets the font and recalculates the item widths.
 * @param f java.awt.Font
 */
public synchronized void setFont(Font f) {

	super.setFont(f);
	f = getFont();
	if (f != null) {
		fm = getFontMetrics(f);
		updateWidths(fm);
		// Widths change with the font, so the horizontal scroll returns to the left edge.
		xCoord = 0;
		bAllDirty = true;
		invalidate();
	}
}

/**
 * Sets the image of the item at the given index.
 * @param index int
 * @param image java.awt.Image
 */
public void setImage(int index, Image image) throws PropertyVetoException {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		if (!(GeneralUtils.objectsEqual(tempItem.image, image))) {
			Image oldValue = tempItem.image;
			vetos.fireVetoableChange("Image", oldValue, image);
			tempItem.image = image;
			tempItem.bDirty = true;
			if (!(bInternalBlockPaint)) {
				repaint();
			}
			changes.firePropertyChange("Image", oldValue, image);
		}
	}
}

/**
 * Sets the image URL of the item at the given index and loads its image.
 * @param index int
 * @param aUrl java.net.URL
 */
public void setImageURL(int index, URL aUrl) throws MalformedURLException, PropertyVetoException {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		URL oldValue = tempItem.url;
		// The image comes from Toolkit.getImage and may still be loading. drawImage with this
		// component as observer repaints as it arrives.
		Image image = getToolkit().getImage(aUrl);
		if (image != null) {
			setImage(index, image);
		}
		tempItem.url = aUrl;
		changes.firePropertyChange("ImageURL", oldValue, aUrl);
	}
}

/**
 * Sets the label.
 * @param label java.lang.String
 */
public synchronized void setLabel(String label) throws PropertyVetoException {
	if (!(GeneralUtils.objectsEqual(ilbLabel, label))) {
		String oldValue = ilbLabel;
		vetos.fireVetoableChange("Label", oldValue, label);
		ilbLabel = label;
		changes.firePropertyChange("Label", oldValue, label);
	}
}

/**
 * Replaces all items with the given texts.
 * @param items java.lang.String[]
 */
public void setListItems(String[] items) throws PropertyVetoException {
	String[] oldValue = getListItems();
	vetos.fireVetoableChange("ListItems", oldValue, items);
	// The list is rebuilt item by item. The per-item ListItems events fire in addition to the
	// overall change below.
	clear();
	for (int i = 0; i < items.length; i++) {
		addItem(items[i]);
	}
	changes.firePropertyChange("ListItems", oldValue, items);
}

/**
 * Shortcut to calling several setXXX items to have a good multi-column mode.
 * @param bCellBorders boolean
 */
public synchronized void setMultiColumnMode(boolean bCellBorders) throws PropertyVetoException {

	if (isCellBorders() != bCellBorders) {
		setComboMode(false);
		setBorderType(BORDER_NONE);
		setCellBorders(bCellBorders);
		// Multi-column mode uses its own yAdj for the row hit-test.
		yAdj = 2;
	}
}

/**
 * Determines whether multiple selections should be allowed or not.
 *
 * @param cond <code>true</code> to enable multiple selections, <code>false</code> otherwise
 * @see #allowsMultipleSelections
 * @see #setSelectedIndex
 */
public void setMultipleSelections(boolean cond) throws PropertyVetoException
{
	if (bMultipleSelections != cond) {
		Boolean oldValue = new Boolean(bMultipleSelections);
		Boolean newValue = new Boolean(cond);
		vetos.fireVetoableChange("MultipleSelections", oldValue, newValue);
		// Deselection runs while multiple mode is still on, so every selected row is cleared by a
		// full scan. Only then can single mode rely on lastSelected alone.
		if (!cond) {
			deselectAll();
		}
		bMultipleSelections = cond;									
		changes.firePropertyChange("MultipleSelections", oldValue, newValue);
	}
}

/**
 * Description:  sets the minimum number of rows to show for this component.  Can be
 * set to -1 to size by the number of items.
 * @param rows the minimum number of rows to show or -1 to show all items
 */
public void setRowsToShow(int rows) throws PropertyVetoException {
	if (rowsToShow != rows) {
		Integer oldValue = new Integer(rowsToShow);
		Integer newValue = new Integer(rows);
		vetos.fireVetoableChange("RowsToShow", oldValue, newValue);
		rowsToShow = rows;
		invalidate();
		changes.firePropertyChange("RowsToShow", oldValue, newValue);
	}
}

/**
 * Description:  Selects or deselects an item based on its index
 * @param index the index of the item
 * @param isSelected boolean True -> Tags the specified item as being selected, FALSE otherwise
 */
public synchronized void setSelectedIndex(int index, boolean isSelected) throws PropertyVetoException {

	ListItem listItem = null;

	if (bMultipleSelections) {
		listItem = (ListItem) items.elementAt(index);
		int[] oldValue = getSelectedIndexes();
		Vector tempVect = new Vector(oldValue.length);
		for (int count = 0; count < oldValue.length; count++) {
			tempVect.insertElementAt(new Integer(oldValue[count]), count);
		}
		if (isSelected) {
			tempVect.addElement(new Integer(index));
		} else {
			tempVect.removeElement(new Integer(index));
		}
		int[] newValue = new int[tempVect.size()];
		for (int count = 0; count < tempVect.size(); count++) {
			newValue[count] = ((Integer)tempVect.elementAt(count)).intValue();
		}
		vetos.fireVetoableChange("SelectedIndex", oldValue, newValue);
		if (isSelected) {
			try {
				deselectAll();
			} catch (PropertyVetoException pve) {
			}
		}
		// The count changes only on a real state change, so repeated select or deselect calls do
		// not drift it.
		if (listItem.bSelected != isSelected) {
			countSelected += isSelected ? 1 : -1;
		}
		listItem.bSelected = isSelected;
		listItem.bDirty = true;
		changes.firePropertyChange("SelectedIndex", oldValue, getSelectedIndexes());
	} else {
		int s = items.size();

		if (index < s && index > -1) {

			int[] oldValue = getSelectedIndexes();
			int[] newValue = new int[0];
			if (isSelected) {
				newValue = new int[1];
				newValue[0] = index;
			}
			vetos.fireVetoableChange("SelectedIndexes", oldValue, newValue);
			listItem = (ListItem) items.elementAt(index);
			boolean wasSelected = listItem.bSelected;
			// In single-selection mode every other selected row is cleared first. This keeps at
			// most one row selected.
			if (isSelected) {
				// Deselect all selected cells
				for (int i = 0; i < s; i++) {
					listItem = (ListItem) items.elementAt(i);
					if (listItem.bSelected) {
						listItem.bSelected = false;
						listItem.bDirty = true;
					}
				}
				listItem = (ListItem) items.elementAt(index);
				listItem.bSelected = true;
				// Reselecting the row already selected changes nothing on screen, so the dirty
				// flag the loop set is undone.
				if (wasSelected) {
					listItem.bDirty = false;
				}
				countSelected = 1;
			} else {
				listItem.bSelected = false;
				// countSelected drops only if the row really was selected, so deselecting an
				// unselected row is harmless.
				if (wasSelected) {
					listItem.bDirty = true;
					countSelected--;
				}
			}
			changes.firePropertyChange("SelectedIndexes", oldValue, getSelectedIndexes());
		}
	}
	// Selecting moves both the anchor and the navigation index. Deselecting the anchor row leaves
	// no anchor.
	if (isSelected && validIndex(index)) {
		lastSelected = lastIndex = index;
	} else if (index == lastSelected) {
		lastSelected = -1;
	}
	// Any valid index touched here is scrolled into view, whether it was selected or deselected.
	if (validIndex(index)) {
		setVisibleIndex(index);
	}
	if (!(bInternalBlockPaint)) {
		repaint();
	}
}

/**
 * Description:  Selects or deselects an item from the ImageListBox
 * @param str String representing the item to be selected
 * @param isSelected boolean True -> Tags the specified item as being selected, FALSE otherwise
 */
public synchronized void setSelectedItem(String str, boolean isSelected) throws PropertyVetoException {

	int z = items.size();
	for (int i = 0; i < z; i++) {
		ListItem li = (ListItem) items.elementAt(i);
		if (GeneralUtils.objectsEqual(li.sText, str)) {
			String[] oldValue = getSelectedItems();
			Vector tempVect = new Vector(oldValue.length);
			for (int count = 0; count < oldValue.length; count++) {
				tempVect.insertElementAt(oldValue[count], count);
			}
			if (isSelected) {
				tempVect.addElement(li.sText);
			} else {
				tempVect.removeElement(li.sText);
			}
			String[] newValue = new String[tempVect.size()];
			tempVect.copyInto(newValue);
			vetos.fireVetoableChange("SelectedItems", oldValue, newValue);
			setSelectedIndex(i, isSelected);
			if (!(bInternalBlockPaint)) {
				repaint();
			}
			changes.firePropertyChange("SelectedItems", oldValue, getSelectedItems());
			return;
		}
	}
}

/**
 * Sets whether the horizontal scroll bar may be shown.
 * @param cond boolean
 */
public void setShowHorizontalScroll(boolean cond) throws PropertyVetoException {
	if (bAllowShowHBar != cond) {
		Boolean oldValue = new Boolean(bAllowShowHBar);
		Boolean newValue = new Boolean(cond);
		vetos.fireVetoableChange("ShowHorizontalScroll", oldValue, newValue);
		bAllowShowHBar = cond;
		invalidate();
		changes.firePropertyChange("ShowHorizontalScroll", oldValue, newValue);
	}
}

/**
 * Sets whether the vertical scroll bar may be shown.
 * @param cond boolean
 */
public void setShowVerticalScroll(boolean cond) throws PropertyVetoException {
	if (bAllowShowVBar != cond) {
		Boolean oldValue = new Boolean(bAllowShowVBar);
		Boolean newValue = new Boolean(cond);
		vetos.fireVetoableChange("ShowVerticalScroll", oldValue, newValue);
		bAllowShowVBar = cond;
		invalidate();
		changes.firePropertyChange("ShowVerticalScroll", oldValue, newValue);
	}
}

/**
 * Sets the text of the item at the given index.
 * @param index int
 * @param text java.lang.String
 */
public void setText(int index, String text) throws PropertyVetoException {
	if (validIndex(index)) {
		ListItem tempItem = (ListItem) items.elementAt(index);
		if (!(GeneralUtils.objectsEqual(tempItem.sText, text))) {
			String oldValue = tempItem.sText;
			vetos.fireVetoableChange("Text", oldValue, text);
			tempItem.sText = text;
			tempItem.bDirty = true;
			// The item's own width is refreshed first so the longest-line check below uses the new
			// text.
			tempItem.updateWidth(fm);
			updateWidth(tempItem);
			if (!(bInternalBlockPaint)) {
				repaint();
			}
			changes.firePropertyChange("Text", oldValue, text);
		}
	}
}

/**
 * Sets the index of the top visible row.
 * @param index int
 */
public void setTopRow(int index) throws PropertyVetoException {
	int s = items.size();
	// The top row is clamped so the last page is full. For example, 20 items and 6 visible rows
	// allow a top of at most 14.
	if (s < visibleRows) {
		index = 0;
	} else if (index > s - visibleRows) {
		index = s - visibleRows;
	}
	if (nTopRow != index) {
		Integer oldValue = new Integer(nTopRow);
		Integer newValue = new Integer(index);
		vetos.fireVetoableChange("TopRow", oldValue, newValue);
		nTopRow = index;
		bAllDirty = true;
		invalidate();
		repaint();
		changes.firePropertyChange("TopRow", oldValue, newValue);
	}
}

/**
 * Description:  Makes the given index visible.
 */
public synchronized void setVisibleIndex(int index) throws PropertyVetoException {

	// Only do if there is a change
	if (visibleIndex != index) {
		Integer oldValue = new Integer(visibleIndex);
		Integer newValue = new Integer(index);
		vetos.fireVetoableChange("VisibleIndex", oldValue, newValue);
		visibleIndex = index;
		// Scrolling is minimal. An index above the window becomes the top row. An index below it
		// becomes the bottom row: with 5 visible rows, index 12 gives top row 8, showing rows 8 to
		// 12.
		if (nTopRow > index) {
			scrollVertical(index, true);
		} else if (index >= nTopRow + visibleRows) {
			scrollVertical(index - visibleRows + 1, true);
		}
		changes.firePropertyChange("VisibleIndex", oldValue, newValue);
	}
}

/**
 * Selects the range between the last selected item and the given index.
 * @param index int
 * @param bControl boolean
 */
protected void shiftSelect(int index, boolean bControl) throws PropertyVetoException {

	int i = 0;
	int s = 0;
	// lastSelected is the anchor. It is never moved here, so later shift actions measure from the
	// same row.
	if (lastSelected == -1) {

		// Nothing selected yet: plain selection
		setSelectedIndex(index, true);
	} else if (lastSelected == index) {

		// Same item: reselect it unless control is held
		if (!(bControl)) {
			// Painting is blocked around the reselect so the single repaint at the end covers it.
			bInternalBlockPaint = true;
			setSelectedIndex(index, true);
			bInternalBlockPaint = false;
		}
	} else if (lastSelected < index) {
		// A range that ends on a disabled row is refused entirely, and the selection is left
		// unchanged.
		if (!(isEnabled(index))) {
			return;
		}
		// With control held, only the rows between the anchor and the target are scanned, so
		// selections outside that span survive. Without control the whole list is scanned and
		// everything outside the range is cleared.
		if (bControl) {
			i = lastSelected + 1;
			s = Math.min(items.size(), index + 1);
		} else {
			i = 0;
			s = items.size();
		}
		for (; i < s; i++) {
			ListItem li = (ListItem) items.elementAt(i);
			// The range includes both ends. Disabled rows in it are skipped and stay unselected.
			if (i >= lastSelected && i <= index) {
				if (!(li.bSelected) && li.bEnabled) {
					li.bDirty = true;
					li.bSelected = true;
					countSelected++;
				}
			} else {
				if (li.bSelected) {
					li.bDirty = true;
					li.bSelected = false;
					countSelected--;
				}
			}
		}
	} else if (lastSelected > index) {
		if (!(isEnabled(index))) {
			return;
		}
		// The span scanned runs from the target up to just before the anchor, since the anchor row
		// is already selected.
		if (bControl) {
			i = index;
			s = Math.min(items.size(), lastSelected);
		} else {
			i = 0;
			s = items.size();
		}
		for (; i < s; i++) {
			ListItem li = (ListItem) items.elementAt(i);
			if (i >= index && i <= lastSelected) {
				if (!(li.bSelected) && li.bEnabled) {
					li.bDirty = true;
					li.bSelected = true;
					countSelected++;
				}
			} else {
				if (li.bSelected) {
					li.bDirty = true;
					li.bSelected = false;
					countSelected--;
				}
			}
		}
	}
	if (!(bInternalBlockPaint)) {
		repaint();
	}
}

/**
 * Marks the component dirty and shows it.
 */
public synchronized void show() {

	// A newly shown list repaints fully because rows may hold stale pixels.
	bAllDirty = true;
	super.show();
}

protected void sourceActionEvent(String command) {
	if (actionListener != null) {
		actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, command));
	}
}

protected void sourceItemEvent() {

	if (itemListener != null) {
		// The item event always reports SELECTED, with the list itself as the item.
		itemListener.itemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this, ItemEvent.SELECTED));
	}
}

/**
 * Paints unless painting is blocked.
 * @param g java.awt.Graphics
 */
public synchronized void update(Graphics g) {
	// Overriding update skips the default background clear. paint clears only what is dirty, and
	// nothing is drawn while painting is blocked.
	if (!(bBlockPaint) && !(bInternalBlockPaint)) {
		paint(g);
	}
}

/**
 * Updates the longest line width with the given item.
 * @param li the item
 */
private void updateWidth(ListItem li) {

	// Line width is text plus 6 pixels of slop, plus 19 when there is an image. For example, 80
	// pixels of text with an image gives 105.
	int lineWidth = li.lineWidth + LINE_SLOP;
	if (li.image != null) {
		lineWidth += IMAGE_WIDTH;
	}
	if (lineWidth > longestLineValue) {
		longestLineValue = lineWidth;
	}
}

/**
 * Recalculates the widths of all items and the longest line width.
 * @param fm java.awt.FontMetrics
 */
private void updateWidths(FontMetrics fm) {

	// This is a full rescan. Shorter items can lower the longest line only here, never in
	// updateWidth.
	longestLineValue = 0;
	int s = items.size();
	int lineWidth = 0;
	for (int x = 0; x < s; x++) {
		ListItem li = (ListItem) items.elementAt(x);
		li.updateWidth(fm);
		lineWidth = li.lineWidth + LINE_SLOP;
		if (li.image != null) {
			lineWidth += IMAGE_WIDTH;
		}
		if (lineWidth > longestLineValue) {
			longestLineValue = lineWidth;
		}
	}
}

/**
 * Indicates if the given index is within the list.
 * @param index int
 */
protected boolean validIndex(int index) {
	if (index >= 0 && index < items.size()) {
		return(true);
	} else {
		return(false);
	}
}
	static class Mouse extends MouseAdapter implements Serializable
	{
		private ImageListBox owner;

		Mouse(ImageListBox owner) {
			this.owner = owner;
		}

		public void mouseExited(MouseEvent e) {

			// Clearing lastIndex when a single-selection combo list is left makes hovering back
			// over the same row select it again.
			if (!(owner.bMultipleSelections) && owner.bComboMode) {
				owner.lastIndex = -1;
			}
		}
		public void mousePressed(MouseEvent e) {

			int x = e.getX();
			int y = e.getY();
			int index = -1;

			// Every press takes the focus so the key listener receives the navigation keys that
			// follow.
			owner.requestFocus();
			owner.fastDownCount++;
			owner.bMouseDrawHandled = false;

			// It's set to true if the click was handled in the code below
			if (x > -1 && x < owner.lWidth) {
				index = owner.mouseCalcIndex(y);
				if (index == -1) {
					return;
				}
				if (owner.bMultipleSelections) {
					if (e.isShiftDown() && e.isControlDown()) {
						owner.bMouseDrawHandled = true;
						try {
							owner.shiftSelect(index, true);
						} catch (PropertyVetoException pve) {
						}
					} else if (e.isShiftDown()) {
						owner.bMouseDrawHandled = true;
						try {
							owner.shiftSelect(index, false);
						} catch (PropertyVetoException pve) {
						}
					} else if (e.isControlDown()) {
						owner.bMouseDrawHandled = true;
						owner.ctrlSelect(index);
					} else {
						try {
							owner.setSelectedIndex(index, true);
						} catch (PropertyVetoException pve) {
						}
					}
				} else {
					// The pressed row is remembered so a release outside the list still completes
					// the selection of this row.
					owner.lastTempIndex = index;
					try {
						owner.setSelectedIndex(index, true);
					} catch (PropertyVetoException pve) {
					}
				}
				owner.repaint();
			}
		}
		public void mouseReleased(MouseEvent e) {

			int x = e.getX();
			int y = e.getY();
			int index = -1;
			owner.fastDownCount--;

			// Shift and control presses already changed the selection on mouse-down. The release
			// only notifies. Passing x = -1 skips the image test, so index -1 is never read.
			if (owner.bMouseDrawHandled) {

				// Selection was handled by the mouse-down handler, but
				// listeners must still be notified
				owner.notifyHelper(-1, y, -1, false);
				return;
			}
			index = owner.mouseCalcIndex(y);
			// A release outside the rows or columns falls back to the row pressed in
			// single-selection mode. In multiple-selection mode lastTempIndex stays -1, so such a
			// release does nothing.
			if (index == -1 || x < 0 || x >= owner.lWidth) {
				owner.fastDownCount = 0;
				index = owner.lastTempIndex;
				if (index == -1) {
					return;
				}
			}
			boolean bDoubleClick;
			// In combo mode every release is a single click, and the press counter is reset so
			// stray counts cannot build up.
			if (owner.bComboMode) {
				owner.fastDownCount = 0;
				bDoubleClick = false;
			} else {
				// Press increments and release decrements the count. A value still above zero here
				// means another press arrived before this release, which is taken as a double
				// click.
				if (owner.fastDownCount > 0) {
					owner.fastDownCount = 0;
					bDoubleClick = true;
					owner.prevSelectTime = -1;
					owner.prevSelectRow = -1;
				} else {
					long selectTime = System.currentTimeMillis();
					// Otherwise a double click is two releases on the same row within 250 ms. Both
					// trackers are reset after a double click, so a third click starts a new pair.
					if (owner.prevSelectTime != -1 && owner.prevSelectRow == index && ((owner.prevSelectTime + 250) > selectTime)) {
						bDoubleClick = true;
						owner.prevSelectTime = -1;
						owner.prevSelectRow = -1;
					} else {
						bDoubleClick = false;
						owner.prevSelectTime = selectTime;
						owner.prevSelectRow = index;
					}
				}
			}
			// The release selects only if the press did not already select this row. Vetoes are
			// ignored, just as on mouse-down.
			if (owner.lastSelected != index) {
				try {
					owner.setSelectedIndex(index, true);
				} catch (PropertyVetoException pve) {
				}
				owner.repaint();
			}
			if (owner.bMultipleSelections) {
				owner.notifyHelper(x, y, owner.lastSelected, bDoubleClick);
				owner.lastIndex = owner.lastSelected;
			} else {
				owner.notifyHelper(x, y, index, bDoubleClick);
				owner.lastIndex = index;
			}
			// The pressed-row and modifier trackers last only from one press to its release.
			owner.lastTempIndex = -1;
			owner.lastDownModifiers = -1;
		}
	}
	class Adjustment implements AdjustmentListener, Serializable
	{
		public void adjustmentValueChanged(AdjustmentEvent e) {

			if (e.getSource() == ImageListBox.this.VBar) {
				if (e.getAdjustmentType() == AdjustmentEvent.TRACK) {
					ImageListBox.this.scrollVertical(e.getValue(), true);
				} else {
					ImageListBox.this.scrollVertical(e.getAdjustmentType(), false);
				}
			} else if (e.getSource() == ImageListBox.this.HBar) {
				if (e.getAdjustmentType() == AdjustmentEvent.TRACK) {
					ImageListBox.this.scrollHorizontal(e.getValue(), true);
				} else {
					ImageListBox.this.scrollHorizontal(e.getAdjustmentType(), false);
				}
			}
		}
	}
	static class Key extends KeyAdapter implements Serializable
	{
		private ImageListBox owner;

		Key(ImageListBox owner) {
			this.owner = owner;
		}

		public void keyPressed(KeyEvent e) {

			// a ComboBox moves its list's selection itself
			if (e.isControlDown() || e.isMetaDown() || e.isAltDown() || owner.bComboMode) {
				return;
			}
			int index = -1;
			switch (e.getKeyCode()) {
				case KeyEvent.VK_HOME:
					index = owner.keyCalcIndex(0, true);
					break;

				case KeyEvent.VK_END:
					index = owner.keyCalcIndex(owner.items.size() - 1, true);
					break;

				case KeyEvent.VK_PAGE_DOWN:
					index = owner.keyCalcIndex(owner.visibleRows, false);
					break;

				case KeyEvent.VK_PAGE_UP:
					index = owner.keyCalcIndex(-owner.visibleRows, false);
					break;

				case KeyEvent.VK_DOWN:
					index = owner.keyCalcIndex(1, false);
					break;

				case KeyEvent.VK_UP:
					index = owner.keyCalcIndex(-1, false);
					break;

				default:
					break;
			}
			if (index == -1) {
				return;
			}
			// Shift-navigation scrolls first and then extends the range from the anchor
			// (lastSelected). The anchor stays put so repeated presses grow or shrink one range.
			if (owner.bMultipleSelections && e.isShiftDown()) {
				try {
					owner.setVisibleIndex(index);
				} catch (PropertyVetoException pve) {
				}
				try {
					owner.shiftSelect(index, false);
				} catch (PropertyVetoException pve) {
				}
			} else {
				try {
					owner.setSelectedIndex(index, true);
				} catch (PropertyVetoException pve) {
				}
				owner.repaint();
				owner.notifyHelper(-1, -1, index, false);
				// A keyboard selection clears the click history, so a following mouse click cannot
				// pair with an earlier click into a double click.
				owner.prevSelectTime = -1;
				owner.prevSelectRow = -1;
			}
		}
	}
	class MouseMotion implements MouseMotionListener, Serializable
	{
		public void mouseDragged(MouseEvent e) {

			int x = e.getX();
			int y = e.getY();
			int index = -1;
			// Dragging in combo mode only tracks the row under the pointer. The lastIndex check
			// keeps selection events from repeating while the pointer stays on one row.
			if (x > -1 && x < lWidth) {
				if (bComboMode) {
					index = mouseCalcIndex(y);
					if (index == -1 || index == lastIndex) {
						return;
					}
					lastIndex = index;
					try {
						setSelectedIndex(index, true);
					} catch (PropertyVetoException pve) {
					}
					repaint();
				} else {
					index = mouseCalcIndex(y);
					if (index == -1 || index == lastIndex) {
						return;
					}
					if (bMultipleSelections) {
						if (e.getModifiers() != 0) {
							return;
						}
						// Scrolling during a drag is done with painting blocked. shiftSelect then
						// repaints once with the new range.
						bInternalBlockPaint = true;
						try {
							setVisibleIndex(index);
						} catch (PropertyVetoException pve) {
						}
						bInternalBlockPaint = false;
						try {
							shiftSelect(index, false);
						} catch (PropertyVetoException pve) {
						}
					} else {
						try {
							setSelectedIndex(index, true);
						} catch (PropertyVetoException pve) {
						}
					}
					lastIndex = index;
				}
			}
		}
		public void mouseMoved(MouseEvent e) {

			// Hover selection happens only in single-selection combo mode, making the list follow
			// the pointer like a dropdown.
			if (!(bMultipleSelections)) {
				int x = e.getX();
				int y = e.getY();
				int index = -1;
				if (x > -1 && x < lWidth) {
					if (bComboMode) {
						index = mouseCalcIndex(y);
						if (index == -1 || index == lastIndex) {
							return;
						}
						lastIndex = index;
						try {
							setSelectedIndex(index, true);
						} catch (PropertyVetoException pve) {
						}
						repaint();
					}
				}
			}
		}
	}
}
