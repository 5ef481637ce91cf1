package symantec.itools.awt;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Image;
import java.io.Serializable;
import java.net.URL;

/**
 *  Support class for List and TreeView.<br>
 *  Holds the data of one item: image, text, state, color and border settings.
 */
class ListItem implements Serializable {

	// URL associated with the item, set by the TreeView constructor
	URL url;

	// Image drawn for this item; may be null
	transient Image image;

	// This is the String to be drawn alongside the image in the List and TV
	String sText;

	// The state of the item.
	boolean bEnabled;

	// Whether the item is currently selected
	boolean bSelected;

	// Marks the item as needing attention; set when the item is created
	transient boolean bDirty;

	// Color of the item; null until set
	Color color;

	// Calculated by updateWidth
	int lineWidth;

	// Set to true if the user wants to have a box around each cell
	boolean bCellBorder;

	// Stores the border color if the user has a box around each cell
	Color cellBorderColor;

	// used for editing
	boolean bEdited = false;

	/**
	 * This is used by the List to store elements to its internal matrix.
	 * @param		I	Image for the item; may be null in which case only a text label is displayed
	 * @param		sText		Text String to go beside the image
	 * @param		bEnabled	Item state to be stored
	 * @param		fm		Font metrics used to calculate the width
	 * @param		bDrawBox	True if the user wants a box around the cells
	 */
	public ListItem (Image I, String sText, boolean bEnabled, FontMetrics fm, boolean bDrawBox) {
		// Only sText has to be set before updateWidth below, since the width is measured from it.
		this.image = I;
		this.sText = sText;
		this.bEnabled = bEnabled;

		bSelected = false;
		bDirty = true;
		color = null;
		bCellBorder = bDrawBox;
		// The border color defaults to black even when bDrawBox is false, so turning the border on
		// later draws black.
		cellBorderColor = Color.black;

		// With null metrics lineWidth is 0; it is not recomputed when sText changes unless
		// updateWidth is called again.
		updateWidth(fm);
	}

	/**
	 * This is used by the TreeView to store elements in its internal matrix, as it needs to keep some extra information.
	 */
	public ListItem (Image I, URL url, String sText, boolean bEnabled, FontMetrics fm, boolean bDrawBox) {
		// The url is assigned after delegating because this(...) must be the first statement; all
		// other fields are set as in the List case.
		this(I, sText, bEnabled, fm, bDrawBox);
		this.url = url;
	}

	public String toString() {
		String s = "ListItem " + sText;
		if (image != null) {s += " [Image]";}
		if (color != null) {s += " [Colored]";}
		if (bEnabled) {s += " [Enabled]";} else {s += " [Disabled]";}
		if (bSelected) {s += " [Selected]";} else {s += " [Not Selected]";}
		if (bDirty) {s += " [Dirty]";}
		return s;
	}

	/**
	 * Recalculates the width of the text with the given font metrics;
	 * the width is 0 when no metrics are given.
	 */ 
	public void updateWidth(FontMetrics fm) {
		if (fm != null)
			lineWidth = fm.stringWidth(sText);
		else lineWidth = 0;
	}
}
