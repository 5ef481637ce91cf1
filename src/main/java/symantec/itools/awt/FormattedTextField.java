package symantec.itools.awt;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.Beans;
import java.io.Serializable;

import symantec.itools.util.GeneralUtils;

public class FormattedTextField extends java.awt.TextField {
    /**
     *  Special mask characters.  
     */
    public final char ESCAPE = '/';
    public final char DIGIT = '9';
    public final char SIGN = '+';
    public final char DIGIT_OR_SIGN = '-';
    public final char ALPHA_UPPER = 'A';
    public final char ALPHA_LOWER = 'a';
    public final char ALPHA_TO_UPPER = 'U';
    public final char ALPHA_TO_LOWER = 'L';
    public final char ALPHANUMERIC_UPPER = 'X';
    public final char ALPHANUMERIC_LOWER = 'x';
    public final char ALPHANUMERIC_TO_UPPER = 'N';
    public final char ALPHANUMERIC_TO_LOWER = 'n';
    public final char ANY = '*';


    /**
     *  To ensure the TextField looks the same at design time, the value
     *  set in its setText method is cached and returned by getText.  
     */
    protected String designTimeText;

    /**
     * BACKSPACE and DEL are the typed character codes processChar compares against.
     */
    protected final int BACKSPACE = 8;
    protected final int ENTER = 10;
    protected final int DEL = 127;
    protected int caret = 0;                  // index of the location of the caret 
    protected String mask;                    // mask definition
    protected String unformattedCurrent = ""; // holds the unmasked chars entered by the user 
    protected String maskStripEscapes;        // mask with each escaped pair collapsed to an escape char
    protected int maskStripEscapesLen;        // strip escape length


    public FormattedTextField() {
	this(256);
    } 
	
    public FormattedTextField(int columnLength) {
	this("", columnLength);
    } 

    public FormattedTextField(String text) {
	this(text, 256);
    } 
    
    public FormattedTextField(String text, int columnLength) {
	super(text, columnLength);
        // Mask is still null here, so setText stores the text unformatted.
        designTimeText = "";
        setText(text);
    } 
    
    /*
     * Key listener that tracks caret movement and routes typed
     * characters through the mask.
     */
    static class Key extends KeyAdapter implements Serializable {
        private FormattedTextField owner;
        Key(FormattedTextField owner) {this.owner = owner;}
        public void keyPressed(KeyEvent e) {
            int key = e.getKeyCode();
            switch (key) {
            case (KeyEvent.VK_HOME):
                owner.caret = 0;
                break;
            case (KeyEvent.VK_END):
                owner.caret = owner.maskStripEscapesLen;
                break;
            case (KeyEvent.VK_LEFT):
                if (--owner.caret < 0) {
                    owner.caret = 0;
                }
                break;
            case (KeyEvent.VK_RIGHT):
                if (++owner.caret >= owner.maskStripEscapesLen) {
                    owner.caret = owner.maskStripEscapesLen;
                }
                break;
            case (KeyEvent.VK_DELETE):
                // processChar treats the typed character 127 as a delete.
                e.consume();
                break;
            case (KeyEvent.VK_TAB):
            case (KeyEvent.VK_ENTER):
            case (KeyEvent.VK_SHIFT):
                break;
            default:
                // Consuming other keys keeps the native field from editing the text itself;
                // changes arrive only through keyTyped and processChar.
                e.consume();
                break;
            }
        }
        
        public void keyTyped(KeyEvent e) {
            // Newline and escape are left unconsumed so they keep their normal effect.
            if (e.getKeyChar() == '\n' || e.getKeyChar() == KeyEvent.VK_ESCAPE) {
                return;
            }
            e.consume();
            owner.processChar(e.getKeyChar());
        }
    }


    private Key keyListener;

    
    /**
     *  Essentially the same as TextField's except it registers a
     *  KeyEvent listener to handle the masking.  
     */
    public synchronized void addNotify (){
        // Keeps repeated addNotify calls from adding a second listener; removeNotify clears it.
        if (keyListener == null) {
            keyListener = new Key(this);
            addKeyListener(keyListener);
        }
	String formatted = getFormattedText(); // the peer starts from getText()
	super.addNotify();
	// Puts back the placeholders and literals, because the peer was created from the unformatted
	// getText value.
	super.setText(formatted);
    }


    /**
     *  Returns text based on the mask.  
     */
    protected String applyMask (String text) {
        if (mask == null) {
            unformattedCurrent = text;
            return text;
        }
        unformattedCurrent = "";
        int maskLength = mask.length();
        int stringLength = (text == null) ? 0 : text.length();
        String newString = "";
        boolean isMatch = false;
        // Input characters that fit no slot are skipped rather than rejected, and escaped literals
        // are emitted without consuming input. Example: mask "/(999/)" with "a12" gives "(12 )"
        // and unformattedCurrent "12".
        for (int maskIndex = 0, stringIndex = 0; 
             stringIndex < stringLength && maskIndex < maskLength;) {
            char maskChar = mask.charAt(maskIndex);
            if (maskChar == ESCAPE) {
                // If the current mask char is an escape, add the next mask char 
                // to the result and increase the index into the mask by 2.
                if (++maskIndex < maskLength) {
                    newString += mask.charAt(maskIndex);
                }
                maskIndex++;
            } else {
                // Otherwise, apply the string's character to this  
                // position in the mask iff the masks match.  
                char stringChar = text.charAt(stringIndex);
                isMatch = (validChar(String.valueOf(stringChar), 0, maskChar) != -1);
                if (isMatch) {
                    stringChar = filterChar(stringChar, maskChar);
                    newString += stringChar;
                    unformattedCurrent += stringChar;
                    maskIndex++;
                }
                stringIndex++;
            }
        }

        // Now append any remaining mask chars as place holders iff there     
        // is still room left in the text display area.
        int newLength = newString.length();
        // Trailing placeholders and literals come from the template, whose length equals
        // maskStripEscapesLen.
        if (newLength < maskStripEscapesLen) {
            String maskTemplate = getMaskTemplateString();
            newString += maskTemplate.substring(newLength);
        }
        return newString;
    }


    /**
     *  Applies a mask to the given character and returns the result as a
     *  string.  If the character is invalid, returns an empty string.  
     */
    protected String applyMaskToChar (char targetChar, int index) {
        if (mask == null) {
            return String.valueOf(targetChar);
        }
        if (isEscape(index)) {
            return ""; // can't replace an escape char!
        }
        int numEscapes = 0;
        for (int i=0; i<index; i++) {
            if (isEscape(i)) {
                numEscapes++;
            }
        }
        // The index counts display columns, and each earlier escape pair takes two mask
        // characters, so adding the escapes before it maps it into the mask. Example: with
        // "/(999/)", column 2 maps to mask index 3.
        char maskChar = mask.charAt(index + numEscapes);
        boolean isMatch = (validChar(String.valueOf(targetChar), 0, maskChar) != -1);
        if (isMatch) {
            targetChar = filterChar(targetChar, maskChar);
            return String.valueOf(targetChar);
        }
        return "";
    }

    
    /**
     *  Given a range of a string between the given start and end 
     *  parameters (beginIndex inclusive, endIndex exclusive), returns 
     *  the number of non-escape characters in the range.  
     */
    protected int countNonEscapeChars (int start, int beforeIndex) {
        int numChars = 0;
        for (int i = start; i < beforeIndex; i++) {
            if (!isEscape(i)) {
                numChars++;
            }
        }
        return numChars;
    }


    /**
     *  Returns the character filtered according to the given mask 
     *  character.  
     */
    protected char filterChar (char targetChar, char maskChar) {
        // Only the converting masks change case; for all other mask characters the input comes
        // back unchanged.
        char returnChar = targetChar;
        switch (maskChar) {
        case (ALPHA_TO_LOWER):
        case (ALPHANUMERIC_TO_LOWER):
            if (Character.isUpperCase(targetChar)) {
                returnChar = Character.toLowerCase(targetChar);
            }
            break;
        case (ALPHA_TO_UPPER):
        case (ALPHANUMERIC_TO_UPPER):
            if (Character.isLowerCase(targetChar)) {
                returnChar = Character.toUpperCase(targetChar);
            }
            break;
        default:
            break;
        }
        return returnChar;
    }


    /**
     *  Returns the font used in the field; alias for method getFont().     
     */
    public java.awt.Font getEditFont() {
	return getFont();
    } 
    

    /**
     *  Returns the full string contained in the TextField 
     *  including the mask characters.  Use getText to get what the
     *  user has entered. 
     */
    public String getFormattedText () {
	return super.getText();
    }
    

    /**
     *  Returns the mask
     */
    public String getMask () {
	return mask;
    }


    /**
     *  Returns a template that can be used to fill the TextField's field
     *  with place holders.  
     */
    public String getMaskTemplateString () {
        // Each escape pair becomes its literal and every other mask character becomes a space, one
        // per display column: "/(999/)" yields "(   )".
        String newString = "";
        if (mask != null) {
            char maskChar;
            int ml = mask.length();
            for (int maskIndex = 0; maskIndex < ml; maskIndex++) { 
                maskChar = mask.charAt(maskIndex);
                newString += (maskChar == ESCAPE) ? mask.charAt(++maskIndex) : ' ';
            }
        }
        return newString;
    }

  
    /**
     *  Alias for minimumSize().  
     */
    public java.awt.Dimension getMinimumSize() {
	return minimumSize();
    }


    /**
     *  Alias for preferredSize().   
     */
    public java.awt.Dimension getPreferredSize() {
	return preferredSize();
    }


    /**
     *  A user-entered text string minus all mask characters.
     */
    public String getText () {
	// While select runs, returns the formatted text so the selection bounds are checked against
	// the displayed length, not the shorter entered text.
	if (selecting) {
	    return getFormattedText();
	}
	return (Beans.isDesignTime()) ? designTimeText : unformattedCurrent;
    }


    private transient boolean selecting;

    /**
     *  Selects in the formatted text, which TextComponent bounds the
     *  selection by through getText.
     */
    public synchronized void select (int selectionStart, int selectionEnd) {
	selecting = true;
	try {
	    super.select(selectionStart, selectionEnd);
	} finally {
	    // Reset in finally so a failing select does not leave getText returning formatted text.
	    selecting = false;
	}
    }


    /**
     *  Returns true if the indicated character is an escape character.  
     */
    private boolean isEscape (int index) {
	// Out-of-range indices, and every index when there is no mask, count as non-escape.
	return (index >= 0 && index < maskStripEscapesLen) ? 
                    maskStripEscapes.charAt(index) == ESCAPE : false;
    }


    /**
     *  The minimum size is the same as the preferred size.   
     */
    public java.awt.Dimension minimumSize () {
	return preferredSize();
    }


    /**
     *  The preferred height is based on the component's font 
     *  metrics.  The preferred width is the width of the mask 
     *  or a default length if there is no mask.  
     */
    public java.awt.Dimension preferredSize () {
	java.awt.Font f = getFont();
	if (f != null) {
	    java.awt.FontMetrics fm = getFontMetrics(f);
	    if (mask != null) {
		// Allows one "W" width per display column plus a 4 pixel margin; 5 columns at 10 pixels
		// gives 54.
		int w = (fm.stringWidth("W") * maskStripEscapesLen) + 4;
		int h = fm.getHeight() + 4;
		return new java.awt.Dimension(w, h);
	    } else {
		return new java.awt.Dimension(fm.stringWidth("ABCDE") + 4, fm.getHeight() + 4);
	    }
	}
	// Without a font there are no metrics, so a fixed size is used.
	return new java.awt.Dimension(30,15);
    }


    /**
     *  Processes incoming characters by applying the mask and
     *  setting the text in the TextField.  
     */
    protected void processChar (int key) {
	int selStart = getSelectionStart();
	int selEnd = getSelectionEnd();
	boolean isSelection = (selStart != selEnd);
	boolean isBackspace = (key == BACKSPACE);
	boolean isDelete    = (key == DEL);
	String  keyString   = (!isBackspace && !isDelete) ? 
                                String.valueOf((char) key) : "" ;
	String  currentString = getFormattedText();
	int     currentLength = currentString.length();
	String  leftOfSelection = (selStart > 0 ) ? 
                currentString.substring(0, selStart) : "";
	String  rightOfSelection = (selEnd < currentLength) ? 
                currentString.substring(selEnd) : "";
	String  finalString = "";
	// The caret starts at the selection start; each branch moves it from there, and the final
	// select applies it.
	caret = selStart;

	if (mask == null) {
	    // No masking, just insert the typed character or apply
	    // the backspace or delete.
	    if (!isBackspace && !isDelete) {
		// Character 0 comes from keys that type nothing and leaves the text unchanged.
		if (keyString.equals(String.valueOf((char) 0))) {
		    finalString = currentString; // must be a function key
		} else {
		    caret = leftOfSelection.length() + 1;
		    finalString = leftOfSelection + keyString + rightOfSelection;
		}
	    } else if (isSelection) {
		finalString = leftOfSelection + rightOfSelection;
	    } else if (isBackspace) {
		String tempLeft = "";
		int leftLength = leftOfSelection.length(); 
		if (leftLength > 0) {
		    tempLeft = leftOfSelection.substring(0, leftLength-1);
		    caret--;
		}
		finalString = tempLeft + rightOfSelection;
	    } else {
		String tempRight = "";
		int rightLength = rightOfSelection.length(); 
		if (rightLength > 0) {
		    tempRight = rightOfSelection.substring(1, rightLength);
		}
		finalString = leftOfSelection + tempRight;
	    }
	    unformattedCurrent = finalString;
	} else {

	    // ASSERT: mask != null 
	    boolean isBeep = false;
	    int unformattedLength = unformattedCurrent.length();
	    String newRight = "";
	    String tempString = "";
	    String newPartialUnformatted = "";
	    String maskTemplate = getMaskTemplateString();
	    // This counts mask slots, not entered characters, left of the selection start.
	    int numCharsBeforeSelStart = countNonEscapeChars(0, selStart);

	    //
	    //  Start by massaging the backing store (unformattedCurrent) to 
	    //  remove the characters in the selection, or the character 
            //  removed by a backspace or delete.  
	    // 
	    if (isSelection) {
		// If a selection, delete any text in the selected region.  
                
		// Test key for validity; if invalid, immediately return. 
		if (!isBackspace && !isDelete) {
		    int maskIndex;
		    // Tests the key against the first fillable slot at or after the selection start. An
		    // invalid key beeps and leaves the text and selection unchanged.
		    for (maskIndex = selStart; maskIndex < maskStripEscapesLen && isEscape(maskIndex); 
                             maskIndex++) {}
		    if (applyMaskToChar(keyString.charAt(0), maskIndex) == "") {
			java.awt.Toolkit.getDefaultToolkit().beep();
			return;
		    }
		}
		int numCharsInSelection = 0;
		// Walks entered characters and mask slots in step, since entered characters fill slots
		// from the left, and counts those whose slot lies inside the selection. Example: with mask
		// "/(999/)" showing "(12 )" and columns 1 to 3 selected this gives 2, leaving
		// unformattedCurrent empty.
		for (int i=0, maskIndex=0; i<unformattedLength && maskIndex < maskStripEscapesLen; maskIndex++) {
		    if (isEscape(maskIndex)) {
			continue;
		    }
		    i++;
		    if (maskIndex >= selStart && maskIndex < selEnd) {
			numCharsInSelection++;
		    }
		}
		if (numCharsInSelection > 0) {
		    String tempL = 
			(numCharsBeforeSelStart > 0) ? 
			    unformattedCurrent.substring(0, numCharsBeforeSelStart) : "";
		    int tempIndex = numCharsBeforeSelStart + numCharsInSelection;
		    String tempR = 
			(tempIndex < unformattedLength) ? 
			    unformattedCurrent.substring(tempIndex) : "";
		    unformattedCurrent = tempL + tempR;
		    unformattedLength = unformattedCurrent.length();
		} else {
		    // Beep if the selection contained escapes only
		    int numNonEscapeChars = countNonEscapeChars(selStart, selEnd);
		    // A selection of empty slots goes on to insertion; one covering only literals beeps.
		    if (numNonEscapeChars == 0) {
			java.awt.Toolkit.getDefaultToolkit().beep();
			return;
		    }
		}
	    } else if (isBackspace) {
		// If a backspace, count the entered characters before the caret.  
		int numCharsBeforeSelection = 0;
		// Counts entered characters in slots left of the caret. This can be fewer than
		// numCharsBeforeSelStart when the caret is past the entered text.
		for (int i=0, maskIndex=0; i < unformattedLength && maskIndex < maskStripEscapesLen; maskIndex++) {
		    if (isEscape(maskIndex)) {
			continue;
		    }
		    i++;
		    if (maskIndex < selStart) {
			numCharsBeforeSelection++;
		    } else {
			break;
		    }
		}
		// Move the caret back one place, skipping escapes, and remove 
		// the character before it from the backing store.
		while (caret >= 0 && isEscape(caret-1)) {
		    caret--;
                }
		caret--;
		// The caret sits beyond the last entered character, so nothing is removed and only the
		// caret moves back. Example: in "(12 )" a caret at 4 has 3 slots but only 2 entered
		// characters before it.
		if (numCharsBeforeSelection < numCharsBeforeSelStart) {
		    select(caret, caret);
		    return;
		}
		unformattedCurrent = GeneralUtils.removeCharAtIndex(unformattedCurrent, 
                                                            numCharsBeforeSelection - 1);
		unformattedLength = unformattedCurrent.length();
	    } else if (isDelete) {
		// If the key was a delete, remove the character at the caret 
                // and shift everything to the right left a char.  
		int numCharsAfterSelection = 0;
		for (int i=0, maskIndex=0; i<unformattedLength && maskIndex < maskStripEscapesLen; maskIndex++) {
		    if (isEscape(maskIndex)) {
			continue;
		    }
		    i++;
		    // Counts entered characters occupying slots at or after the selection end; none means
		    // there is nothing to delete.
		    if (maskIndex >= selEnd) {
			numCharsAfterSelection++;
		    }
		}
		if (numCharsAfterSelection <= 0) {
		    java.awt.Toolkit.getDefaultToolkit().beep();
		    return;
		}
                // Clamps to the last entered character when the slot count before the caret
                // exceeds the entered text.
                int tempStart = (numCharsBeforeSelStart < unformattedLength) ? 
                        numCharsBeforeSelStart : unformattedLength-1;
                unformattedCurrent = GeneralUtils.removeCharAtIndex(unformattedCurrent, tempStart);
                unformattedLength = unformattedCurrent.length();
	    }

	    // ASSERT: if isDelete, isBackspace, or isSelection is true, the 
            // backing store (unformattedCurrent) has been updated. 

	    //
	    //  Now paste in the keystroke iff the mask characters can be 
	    //  properly filled.
	    //
	    numCharsBeforeSelStart = countNonEscapeChars(0, caret); 
	    int maskIndex = 0;
	    // When the caret is past the entered text, the key goes into the first free slot after it
	    // instead of leaving a gap. Example: "(1  )" holding "1" with the caret at 3 gives
	    // maskIndex 2.
	    if (unformattedLength < numCharsBeforeSelStart) {
		for (int i=0; i<unformattedLength && maskIndex < maskStripEscapesLen; maskIndex++) {
		    if (isEscape(maskIndex)) {
			continue;
		    }
		    i++;
		}
		if (!isBackspace) {
		    caret = maskIndex;
		}
	    } else {
		maskIndex = caret;
	    }
	    // Everything left of the insertion slot is kept exactly as displayed.
	    String newLeft =  (maskIndex > 0) ? 
		currentString.substring(0, maskIndex) : "";
            String tempUnformatted = "";
            if (keyString.equals(String.valueOf((char) 0))) { 
                // null character, nothing to insert
		tempUnformatted = unformattedCurrent.substring((numCharsBeforeSelStart <= unformattedLength) ? numCharsBeforeSelStart : unformattedLength);
		caret--;
	    } else {
		// The typed key goes first and the entered characters from the insertion point follow, so
		// each shifts one slot right. After a backspace or delete keyString is empty, so they
		// shift left instead.
		tempUnformatted = keyString + unformattedCurrent.substring((numCharsBeforeSelStart <= unformattedLength) ? numCharsBeforeSelStart : unformattedLength);
            }

	    // Apply mask to each character of the string, starting at position 
	    // maskIndex in the mask; beep if any of conditions fail.
	    for (int i=0; i<tempUnformatted.length() && maskIndex < maskStripEscapesLen; maskIndex++) {
		if (isEscape(maskIndex)) {
		    newRight += maskTemplate.charAt(maskIndex);
		} else {
		    tempString = applyMaskToChar(tempUnformatted.charAt(i), maskIndex);
		    if (tempString == "") {
			isBeep = true;
		    } else {
			// The caret needs to be moved past any escapes prefixing or 
                        // postfixing the character paste.
			if (i == 0 && keyString != "") { 
			    while (caret < maskStripEscapesLen && isEscape(caret))
				caret++;
			    caret++;
			    while (caret < maskStripEscapesLen && isEscape(caret))
				caret++;
			}
		    }
		    newPartialUnformatted += tempString;
		    newRight += tempString;
		    i++;
		}
	    }

	    // Pads with the template from the end of the laid-out text so unfilled slots keep their
	    // placeholders.
	    finalString = newLeft + newRight + 
                          maskTemplate.substring(newLeft.length() + newRight.length());
	    // Entered characters before the insertion point are kept; the characters laid out above
	    // replace the rest.
	    unformattedCurrent = unformattedCurrent.substring(0, 
		    (numCharsBeforeSelStart <= unformattedLength) ? 
                        numCharsBeforeSelStart : unformattedLength) + newPartialUnformatted;

	    if (isBeep) {
                java.awt.Toolkit.getDefaultToolkit().beep();
            }
	}

	super.setText(finalString);
	select(caret, caret);
    } 


    /**
     *  Unregister the private KeyListener.
     */
    public synchronized void removeNotify (){
        if (keyListener != null) {
            removeKeyListener(keyListener);
            keyListener = null;
        }
	super.removeNotify();
    }


    /**
     *  Set the font used in the field; alias for method setFont().
     *  @param f font
     */
    public void setEditFont (java.awt.Font f) {
	setFont(f);
    }
    
    
    /**
     *   This method invokes the TextComponent's setEditable method.  If set false, also
     *   disables the component.
     */
    public void setEditable (boolean t) {
	super.setEditable(t);
	setEnabled(t);
    }

    /**
     * Sets the content of the TextField to the mask template.
     */
    public void setFillMask () {
        String newString = getMaskTemplateString();
        // Clears the entered text so getText returns an empty string.
        unformattedCurrent = "";
        super.setText(newString);
    }



    /**
     *  Set the mask to a new set of rules.
     */
    public void setMask (String mask) {
        // An empty mask string means no mask.
        if (mask != null && mask.length() < 1) {
            this.mask = null;
        } else {
            this.mask = mask;
        }
        // The stripped mask must be rebuilt before setText, since applyMask reads its length.
        // Reapplying getText re-lays the entered characters under the new mask.
        maskStripEscapes = stripMaskEscapes();
        maskStripEscapesLen = maskStripEscapes.length();
        setText(getText());
    }


    /**
     *  Use this method to change the text that appears in the 
     *  field.  In fact, it applies the mask correctly.  To get the true
     *  value of a user-edited field that has a mask, see getText(); 
     *  to get the current value of the TextField use the 
     *  getFormattedText() method.     
     */
    public void setText (String t) {
	// Caches t so getText at design time returns it unchanged.
	if (Beans.isDesignTime()) {
	    designTimeText = t;
	}
        String newString;
          
	if (mask == null) {
	    newString = t;
	    unformattedCurrent = newString;
	} else {
            newString = applyMask(t);
        }
	super.setText(newString);
    }


    /**
     *  Remove all characters at escape positions from the string.  
     */
    protected String stripMask (String text) {
        int sl = text.length(); 
        int i;
        String newString = "";
        // Characters past the mask's display length are dropped.
        for (i = 0; i < maskStripEscapesLen && i < sl; ) {
            if (isEscape(i)) {
                i++;
                continue;
            }
            newString += text.charAt(i++);
        }
        return newString;
    }


    /**
     *  Returns the mask with each escaped pair collapsed to a single 
     *  escape character.  
     */
    private String stripMaskEscapes () {
        if (mask == null) {
            return "";
        }
	int ml = mask.length();
	String nm = "";
	// Produces one character per display column, with '/' marking literal columns: "/(999/)"
	// yields "/999/". isEscape and all caret arithmetic index into this string.
	for (int maskIndex = 0; maskIndex < ml; ) {
	    char maskChar = mask.charAt(maskIndex++);
	    if (maskChar == ESCAPE) {
		maskIndex++; 
	    }
	    nm += maskChar;
	}
	return nm;
    }


    /**
     * Returns the first index in s at or after start that matches 
     * the mask character.
     * Returns -1 if no match.
     */
    protected int validChar (String s, int start, char maskChar) {
	int len = s.length();
	for (int i = start; i < len; i++) {
	    boolean isReturn = false;
	    char c = s.charAt(i);
	    // The converting masks accept either case because filterChar fixes it afterwards. A mask
	    // character not listed here accepts nothing.
	    switch (maskChar){
	    case (DIGIT):
		if (Character.isDigit(c)) { 
		    isReturn = true; 
		}
		break;
	    case (SIGN):
		if (c == '+' || c == '-') { 
		    isReturn = true; 
		}
		break;
	    case (DIGIT_OR_SIGN):
		if (Character.isDigit(c) || c == '+' || c == '-') { 
		    isReturn = true; 
		}
		break;
	    case (ALPHA_UPPER):
		if (Character.isUpperCase(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHA_LOWER):
		if (Character.isLowerCase(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHA_TO_LOWER):
		if (Character.isUpperCase(c) || Character.isLowerCase(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHA_TO_UPPER):
		if (Character.isUpperCase(c) || Character.isLowerCase(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHANUMERIC_UPPER):
		if (Character.isUpperCase(c) || Character.isDigit(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHANUMERIC_LOWER):
		if (Character.isLowerCase(c) || Character.isDigit(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHANUMERIC_TO_UPPER):
		if (Character.isUpperCase(c) || Character.isLowerCase(c) || Character.isDigit(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ALPHANUMERIC_TO_LOWER):
		if (Character.isUpperCase(c) || Character.isLowerCase(c) || Character.isDigit(c)) { 
		    isReturn = true; 
		}
		break;
	    case (ANY):
		isReturn = true; 
		break;
	    }
	    if (isReturn) { 
		return i; 
	    }
	}
	return -1;
    }
}
