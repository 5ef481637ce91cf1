/*
 * Animates rockets and sparks on a thread that addNotify starts and removeNotify stops; run calls
 * moveRockets and repaint every DELAY milliseconds unless frozen. moveRockets and paint are
 * synchronized, so the sparks list is not drawn mid-change, and paint draws into an off-screen
 * image sized to the canvas.
 */
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.util.Random;
import java.util.Vector;

/**
 * An animated fireworks display: rockets rise from the bottom of the
 * canvas and burst into sparks that fall and fade.
 */
public class Firework extends Canvas implements Runnable
{
	public Firework()
	{
		setBackground(Color.black);
	}

	/**
	 * Stops the rockets where they are.
	 */
	public void freezeRockets()
	{
		frozen = true;
	}

	/**
	 * Lets the rockets move on.
	 */
	public void unfreezeRockets()
	{
		frozen = false;
	}

	public synchronized void addNotify()
	{
		super.addNotify();
		if (thread == null) {
			thread = new Thread(this, "Firework");
			thread.setDaemon(true);
			thread.start();
		}
	}

	public synchronized void removeNotify()
	{
		// Clearing thread ends the run loop after its current sleep; a later addNotify starts a
		// new one.
		thread = null;
		super.removeNotify();
	}

	public void run()
	{
		while (thread == Thread.currentThread()) {
			if (!frozen) {
				moveRockets();
				repaint();
			}
			try {
				Thread.sleep(DELAY);
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Moves every rocket and spark one step: rockets burst at the top of
	 * their rise, sparks fade out, and now and then a new rocket starts.
	 */
	protected synchronized void moveRockets()
	{
		Dimension d = getSize();
		// && binds tighter than ||: an empty list always gets a rocket, otherwise there is a 1 in
		// 8 chance while under MAX_SPARKS. Speed sqrt(2*GRAVITY*height*f), with f from 0.5 to 1,
		// lifts a rocket about f of the height: height 200 and f 0.5 give about 5.5, rising about
		// 100.
		if (d.width > 0 && (sparks.size() < MAX_SPARKS && random.nextInt(8) == 0 || sparks.isEmpty()))
			sparks.addElement(new Spark(random.nextInt(d.width), d.height, (random.nextFloat() - 0.5f) * 2,
				-(float)Math.sqrt(2 * GRAVITY * d.height * (0.5f + random.nextFloat() / 2)), 0,
				Color.getHSBColor(random.nextFloat(), 0.8f, 1f)));
		// Walks backwards so removing element i skips nothing; sparks appended by a burst lie past
		// i and first move next step.
		for (int i = sparks.size() - 1; i >= 0; i--) {
			Spark s = (Spark)sparks.elementAt(i);
			s.x += s.dx;
			s.y += s.dy;
			s.dy += GRAVITY;
			// A rocket bursts once it stops rising, into BURST sparks at even angles, speed 3 and
			// its color; a spark is removed when its life reaches 0.
			if (s.life == 0 && s.dy >= 0) {
				sparks.removeElementAt(i);
				for (int j = 0; j < BURST; j++) {
					double a = 2 * Math.PI * j / BURST;
					sparks.addElement(new Spark(s.x, s.y, (float)Math.cos(a) * 3, (float)Math.sin(a) * 3, SPARK_LIFE, s.color));
				}
			} else if (s.life > 0 && --s.life == 0)
				sparks.removeElementAt(i);
		}
	}

	public void update(Graphics g)
	{
		// Paints without clearing first, since paint covers the whole area with the buffer.
		paint(g);
	}

	public synchronized void paint(Graphics g)
	{
		Dimension d = getSize();
		if (d.width <= 0 || d.height <= 0)
			return;
		if (buffer == null || buffer.getWidth(null) != d.width || buffer.getHeight(null) != d.height)
			buffer = createImage(d.width, d.height);
		Graphics b = buffer.getGraphics();
		b.setColor(getBackground());
		b.fillRect(0, 0, d.width, d.height);
		for (int i = 0; i < sparks.size(); i++) {
			Spark s = (Spark)sparks.elementAt(i);
			// Life 20 of 40 draws at half brightness.
			b.setColor(s.life == 0 ? s.color : fade(s.color, (float)s.life / SPARK_LIFE));
			b.fillRect((int)s.x - 1, (int)s.y - 1, s.life == 0 ? 2 : 3, s.life == 0 ? 4 : 3);
		}
		b.dispose();
		g.drawImage(buffer, 0, 0, this);
	}

	private Color fade(Color c, float f)
	{
		return new Color((int)(c.getRed() * f), (int)(c.getGreen() * f), (int)(c.getBlue() * f));
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(200, 200);
	}

	/**
	 * A rocket (life 0) or a spark of a burst (counting down its life).
	 */
	static class Spark implements java.io.Serializable
	{
		float x, y, dx, dy;
		int life;
		Color color;

		Spark(float x, float y, float dx, float dy, int life, Color color)
		{
			this.x = x;
			this.y = y;
			this.dx = dx;
			this.dy = dy;
			this.life = life;
			this.color = color;
		}
	}

	protected static final int DELAY = 40;
	protected static final float GRAVITY = 0.15f;
	protected static final int BURST = 16;
	protected static final int SPARK_LIFE = 40;
	protected static final int MAX_SPARKS = 200;

	protected Vector sparks = new Vector();
	protected boolean frozen;
	protected transient Thread thread;
	protected transient Image buffer;
	protected Random random = new Random();
}
