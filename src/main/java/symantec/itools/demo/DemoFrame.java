package symantec.itools.demo;

import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window a Demo shows its components in. Its menus hand the
 * Restart, Exit, Help and About actions on to the Demo, and closing
 * the window exits the Demo.
 */
public class DemoFrame extends Frame
{
	protected Demo demo;

	public DemoFrame(Demo demo, String title)
	{
		super(title);
		this.demo = demo;

		MenuBar bar = new MenuBar();
		Menu file = new Menu("File");
		file.add(item("Restart"));
		file.addSeparator();
		file.add(item("Exit"));
		bar.add(file);
		Menu help = new Menu("Help");
		help.add(item("Help"));
		help.add(item("About"));
		bar.setHelpMenu(help);
		setMenuBar(bar);

		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				DemoFrame.this.demo.doExit();
			}
		});
	}

	private MenuItem item(String label)
	{
		MenuItem item = new MenuItem(label);
		item.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				String command = e.getActionCommand();
				if (command.equals("Restart"))
					demo.doRestart();
				else if (command.equals("Exit"))
					demo.doExit();
				else if (command.equals("Help"))
					demo.doHelp();
				else if (command.equals("About"))
					demo.doAbout();
			}
		});
		return item;
	}
}
