/*
 * Tests the FormattedTextField mask: a phone mask typed into and edited by keys, setText filling a
 * mask template, and text given to the constructor.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import org.junit.Test;
import symantec.itools.Ui;

public class FormattedTextFieldTest
{
	@Test
	public void maskShapesTypedAndSetText()
	{
		FormattedTextField f = new FormattedTextField();
		f.setMask("/(999/)/ 999/-9999");
		Frame frame = Ui.show(f, 300, 80);
		try {
			// Each /-prefixed character shows as a literal and each 9 as a digit slot, so the
			// empty field shows the literals with a space in each of the ten slots.
			assertEquals("(   )    -    ", f.getFormattedText());
			f.requestFocus();
			f.select(0, 0);
			// The x does not fit a digit slot, so the ten digits fill the mask; getText returns
			// only the slot characters.
			Ui.type(f, "55x51234567");
			assertEquals("(555) 123-4567", f.getFormattedText());
			assertEquals("5551234567", f.getText());
			Ui.key(f, KeyEvent.VK_HOME, KeyEvent.CHAR_UNDEFINED);
			// Delete at the start removes the first digit and shifts the rest left, leaving the
			// last slot blank.
			Ui.key(f, KeyEvent.VK_DELETE, (char)KeyEvent.VK_DELETE);
			assertEquals("(551) 234-567 ", f.getFormattedText());
			final int[] actions = {0};
			f.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { actions[0]++; }
			});
			Ui.key(f, KeyEvent.VK_ENTER, '\n');
			// Enter fires the one action; Escape afterwards leaves the text as the delete left it.
			Ui.key(f, KeyEvent.VK_ESCAPE, (char)KeyEvent.VK_ESCAPE);
			assertEquals("551234567", f.getText());
			Ui.idle();
			assertEquals(1, actions[0]);
		} finally {
			frame.dispose();
		}
	}

	@Test
	public void setTextFillsTheMaskTemplate()
	{
		FormattedTextField f = new FormattedTextField();
		f.setMask("/(999/)");
		f.setText("12");
		assertEquals("(12 )", f.getFormattedText());
		assertEquals("12", f.getText());
		// Changing the mask clears the text, and a U slot turns letters to upper case.
		f.setMask("UUU");
		assertEquals("", f.getText());
		f.setText("abc");
		assertEquals("ABC", f.getText());
	}

	@Test
	public void constructorTextIsTheText()
	{
		assertEquals("hello", new FormattedTextField("hello").getText());
	}
}
