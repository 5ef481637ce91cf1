/*
 * Orders two TextAndImageCell objects by their text, for use wherever a CompareCells is expected.
 */
package symantec.itools.awt.multiList;

import java.util.ResourceBundle;

import symantec.itools.awt.CompareCells;

/**
 * CompareTextAndImageCells
 *
 * This class extends CompareCells so that it compares TextAndImageCell's.
 *
 */
public class CompareTextAndImageCells extends CompareCells {

	protected transient ResourceBundle errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");


	public CompareTextAndImageCells() {}


	/**
	 * String.compareTo compares case-sensitively by character code: "Apple" sorts before "apple",
	 * and "a" before "b", giving a negative result.
	 */
	public int compareObjects(Object o1, Object o2) {

		// Refine our arguments
		TextAndImageCell c1 = null;
		TextAndImageCell c2 = null;

		// Any argument that is not a TextAndImageCell, including null, raises
		// IllegalArgumentException with a localized message.
		if (o1 instanceof TextAndImageCell)
			c1 = (TextAndImageCell)o1;
		else
			throw new IllegalArgumentException(errors.getString("NotCellObject"));
		if (o2 instanceof TextAndImageCell)
			c2 = (TextAndImageCell)o2;
		else
			throw new IllegalArgumentException(errors.getString("NotCellObject"));

		String o1Text = c1 != null ? c1.getText() : "";
		String o2Text = c2 != null ? c2.getText() : "";
		return o1Text.compareTo(o2Text);
	}

}
