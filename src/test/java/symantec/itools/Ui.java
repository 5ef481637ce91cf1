package symantec.itools;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

/**
 * Test helper: shows components in a Frame and drives them with mouse and key events.
 */
public class Ui
{
	public static Frame show(Component c, int width, int height)
	{
		Frame f = new Frame("test");
		f.add(c);
		f.setSize(width, height);
		f.setVisible(true);
		// Waits so the frame is shown and laid out before the test goes on.
		idle();
		return f;
	}

	public static void idle()
	{
		try {
			// sync flushes drawing, each empty invokeAndWait drains the events queued before it,
			// and the sleep lets late ones arrive for the second drain.
			Toolkit.getDefaultToolkit().sync();
			EventQueue.invokeAndWait(new Runnable() { public void run() { } });
			Thread.sleep(100);
			EventQueue.invokeAndWait(new Runnable() { public void run() { } });
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public static void mouse(Component c, int id, int x, int y)
	{
		mouse(c, id, x, y, 0);
	}

	public static void mouse(Component c, int id, int x, int y, int modifiers)
	{
		// A drag carries the button-1 mask, as a real drag does with the button held.
		dispatch(c, new MouseEvent(c, id, System.currentTimeMillis(), modifiers | (id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0),
			x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** Dispatches an event on the event dispatch thread, as AWT does. */
	public static void dispatch(final Component c, final java.awt.AWTEvent e)
	{
		onEventThread(new Runnable() { public void run() { c.dispatchEvent(e); } });
	}

	private static void onEventThread(Runnable r)
	{
		try {
			EventQueue.invokeAndWait(r);
		} catch (java.lang.reflect.InvocationTargetException e) {
			// The cause is thrown unwrapped, so a failed assertion reaches JUnit as it was thrown.
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException)e.getCause();
			throw (Error)e.getCause();
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	public static void click(Component c, int x, int y)
	{
		mouse(c, MouseEvent.MOUSE_ENTERED, x, y);
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
	}

	public static void key(Component c, int code, char ch)
	{
		long now = System.currentTimeMillis();
		dispatch(c, new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, code, ch));
		// Only keys with a character get a KEY_TYPED, as AWT sends them.
		if (ch != KeyEvent.CHAR_UNDEFINED)
			dispatch(c, new KeyEvent(c, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
		dispatch(c, new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, code, ch));
	}

	public static void type(Component c, String s)
	{
		for (int i = 0; i < s.length(); i++)
			key(c, KeyEvent.VK_UNDEFINED, s.charAt(i));
	}

	/** Saves an object to bytes and reads it back, as a builder saves and opens a form. */
	public static Object copy(Object o)
	{
		try {
			java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes);
			out.writeObject(o);
			out.close();
			return new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())).readObject();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Writes a one-colour image file of the given size and returns its file: URL. */
	public static java.net.URL imageFile(java.awt.Color color, int width, int height)
	{
		try {
			BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(color);
			g.fillRect(0, 0, width, height);
			java.io.File f = java.io.File.createTempFile("img", ".png");
			f.deleteOnExit();
			javax.imageio.ImageIO.write(img, "png", f);
			// Waits until the toolkit has loaded the file, so later users of the URL need not
			// wait.
			java.awt.MediaTracker t = new java.awt.MediaTracker(new java.awt.Canvas());
			t.addImage(Toolkit.getDefaultToolkit().getImage(f.toURI().toURL()), 0);
			t.waitForAll();
			return f.toURI().toURL();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** The colour a component shows at (x, y) when painted. */
	public static java.awt.Color colorAt(Component c, int x, int y)
	{
		return new java.awt.Color(paint(c).getRGB(x, y));
	}

	/** Paints a component into an image of its size, as the screen would show it. */
	public static BufferedImage paint(final Component c)
	{
		final BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		onEventThread(new Runnable() {
			public void run() {
				Graphics g = img.getGraphics();
				// Filled first, since paint need not cover the whole area.
				g.setColor(c.getBackground() == null ? java.awt.Color.white : c.getBackground());
				g.fillRect(0, 0, c.getWidth(), c.getHeight());
				c.paint(g);
				g.dispose();
			}
		});
		return img;
	}
}
