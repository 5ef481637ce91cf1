/*
 * Tests StateCheckBox clicks in three-state and two-state styles. Each click changes the state,
 * reports it to property change listeners and then fires an action. A vetoable change listener can
 * refuse the change and keep the old state.
 */
package symantec.itools.awt;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.util.Vector;
import org.junit.Test;
import symantec.itools.Ui;

public class StateCheckBoxTest
{
	@Test
	public void clicksCycleTheStatesAndFireEvents() throws Exception
	{
		StateCheckBox box = new StateCheckBox();
		box.setStyle(StateCheckBox.THREE_STATE);
		Panel p = new Panel();
		p.add(box);
		Frame frame = Ui.show(p, 120, 80);
		try {
			final Vector seen = new Vector();
			box.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { seen.addElement("action"); }
			});
			box.addPropertyChangeListener(new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent e) { seen.addElement(e.getPropertyName() + "=" + e.getNewValue()); }
			});
			// Three-state clicks cycle 0 to 1 to 2 and back to 0.
			int[] expected = {1, 2, 0};
			for (int i = 0; i < 3; i++) {
				Ui.click(box, 5, 5);
				assertEquals(expected[i], box.getState());
			}
			// For each click the State property change comes before the action.
			assertEquals("[State=1, action, State=2, action, State=0, action]", seen.toString());
			box.setStyle(StateCheckBox.TWO_STATE);
			Ui.click(box, 5, 5);
			// In two-state style two clicks from unchecked return to unchecked.
			Ui.click(box, 5, 5);
			assertEquals(StateCheckBox.STATE_UNCHECKED, box.getState());
			box.addVetoableChangeListener(new VetoableChangeListener() {
				public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException { throw new PropertyVetoException("no", e); }
			});
			// The veto must leave the state as it was.
			Ui.click(box, 5, 5);
			assertEquals(StateCheckBox.STATE_UNCHECKED, box.getState());
		} finally {
			frame.dispose();
		}
	}
}
