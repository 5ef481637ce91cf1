/*
 * Builds a window with a tool bar on top, three color checkboxes in a radio group and a vertical
 * slider in the center, and a status bar below. Every listener routes its message through show,
 * which writes it to the status bar; main hands control to driver.
 */
package symantec.itools.demo;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyVetoException;

import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.StatusBar;
import symantec.itools.awt.VerticalSlider;
import symantec.itools.awt.util.ToolBarPanel;
import symantec.itools.awt.util.ToolBarSpacer;

/**
 * The library's short example: a tool bar, a radio button group and a
 * slider, whose changes show in a status bar.
 */
public class ComponentsDemo extends Demo
{
	protected StatusBar status;

	public ComponentsDemo()
	{
		super("symantec.itools components", 50, 50, 420, 320);
	}

	protected void setup()
	{
		super.setup();
		setLayout(new BorderLayout());
		status = new StatusBar();

		ToolBarPanel tools = new ToolBarPanel();
		tools.add(new Button("New"));
		tools.add(new Button("Open"));
		tools.add(new ToolBarSpacer());
		tools.add(new Button("About"));
		((Button)tools.getComponent(3)).addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { doAbout(); }
		});
		add("North", tools);

		RadioButtonGroupPanel colors = new RadioButtonGroupPanel();
		colors.setLayout(new GridLayout(3, 1));
		colors.add(new Checkbox("Red"));
		colors.add(new Checkbox("Green"));
		colors.add(new Checkbox("Blue"));
		colors.addItemListener(new ItemListener() {
			// Shows the label of the checkbox the event names.
			public void itemStateChanged(ItemEvent e) { show(((Checkbox)e.getItem()).getLabel()); }
		});

		// Final so the listener below can read the slider's value when it fires.
		final VerticalSlider slider = new VerticalSlider();
		slider.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) { show("Value " + slider.getValue()); }
		});
		Panel center = new Panel(new GridLayout(1, 2));
		center.add(colors);
		center.add(slider);
		add("Center", center);
		add("South", status);
	}

	public void doAbout()
	{
		show("symantec.itools AWT components");
	}

	protected void show(String text)
	{
		// A vetoed status change is ignored and leaves the previous status text.
		try {
			status.setStatusText(text);
		} catch (PropertyVetoException e) {
		}
	}

	public static void main(String[] args)
	{
		new ComponentsDemo().driver();
	}
}
