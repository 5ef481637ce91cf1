package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.beans.PropertyVetoException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * <code>VerticalSlider</code> is used for discrete, numeric, parameterized values.
 *
 */

public class VerticalSlider extends Slider {

  // class constants

  protected static final int TICK_WIDTH = 4;

  // instance variables

  private VerticalSliderThumb thumb = new VerticalSliderThumbBoth();
  private Mouse mouse;
  private MouseMtn mouseMotion;

  // constructors

  /**
   * Create a new <code>VerticalSlider</code>.
   */
  public VerticalSlider() {
    width = 175;
    actionCommand = "VSliderMoved";
  }

  // public methods

  /**
   * Registers the mouse listeners.
   */
  public synchronized void addNotify() {
    super.addNotify();

    // The null checks stop repeated addNotify calls from registering a second listener.
    if (mouse==null) {
      mouse = new Mouse(this);
      addMouseListener(mouse);
    }

    if (mouseMotion==null) {
      mouseMotion = new MouseMtn(this);
      addMouseMotionListener(mouseMotion);
    }
  }

  /**
   * Recomputes the tick marks and thumb size for the given size.
   */
  protected void do_reshape(int w, int h) {
    float hb = 15.0f; // horizontal border
    float vb = 10.0f; // vertical border

    // When the slider is smaller than a border, that border shrinks to a quarter of the size. The
    // division is integer, so w=3 gives hb=0.
    if (w<hb) hb = w/4;
    if (h<vb) vb = h/4;
    float x0 = hb;
    float x1 = w-hb;
    float y0 = vb;
    float y1 = h-vb;

    // Any edge that works out to zero is moved to 1.
    if (x0==0.0) x0 = 1.0f;
    if (x1==0.0) x1 = 1.0f;
    if (y0==0.0) y0 = 1.0f;
    if (y1==0.0) y1 = 1.0f;

    // Number of ticks is intervals plus one. Example: min 0, max 100, freq 10 gives 10 intervals
    // and 11 ticks.
    float n = (max-min) / freq; // the number of intervals
    n++;

    // allocate the tick array

    tick = new SliderTick[(int) n];

    // compute the vertical spacing

    float vs = (y1-y0) / (n-1);  // vertical spacing

    // define the tick marks

    for (int i = 0; i<n; i++) {
      // Tick i sits at y0 + i*vs, and the offset ch is stored in the tick too. Example: h=200
      // gives y0=10 and y1=190, so 11 ticks make vs=18 and the ticks fall at 10, 28, ..., 190.
      float ch = i*vs;
      tick[i] = new SliderTick((int) x0,
                               (int) x1,
                               (int) (y0+ch),
                               (int) ch);
    }

    // resize the thumb

    thumb.resize((int) (x1-x0-TICK_WIDTH-1), (int) (vs/2.0f));
  }

  /**
   * Paint the slider's surface.
   *
   * @param g the Graphics object on which to paint
   */
  public void paint(Graphics g) {
    super.paint(g);

    // tick must already be allocated by do_reshape. An empty array leaves nothing to draw.
    if (tick.length==0)
      return;

    thumb.draw(g, tick[curPos]);

    if (prevPos!=curPos)
      thumb.clip(g, tick[prevPos]);

    // paint the background

    g.setColor(getBackground());
    g.fillRect(0, 0, width, height);

    // paint the slider outline

    g.setColor(Color.black);
    int w = width-1;
    int h = height-1;

    if (showBorder)
      g.drawRect(0, 0, w, h);

    // paint the tick marks

    for (int i = 0; i<tick.length; i++) {
      boolean end = ((i==0)||(i==tick.length-1));
      SliderTick t = tick[i];
      if ((style==TICK_BOTTOM)||(style==TICK_BOTH))
        g.drawLine(t.a+(end? 0: 1), t.c, t.a+TICK_WIDTH, t.c);
      if ((style==TICK_TOP)||(style==TICK_BOTH))
        g.drawLine(t.b-TICK_WIDTH, t.c, t.b-(end? 0: 1), t.c);
    }

    // paint the track

    SliderTick t = tick[0];
    // The track runs midway between the tick ends and extends 5 pixels past the first and last
    // ticks.
    int x = (t.b+t.a)/2;
    int y0 = t.c-5;
    int y1 = tick[tick.length-1].c+5;
    g.drawLine(x, y0, x, y1);

    // Gray on the left and top, with light gray and white on the right and bottom, gives the track
    // a sunken bevel.
    g.setColor(Color.gray);
    g.drawLine(x-1, y1+1, x-1, y0-1);
    g.drawLine(x-1, y0-1, x+1, y0-1);

    g.setColor(Color.lightGray);
    g.drawLine(x+1, y0, x+1, y1+1);
    g.drawLine(x+1, y1+1, x, y1+1);

    g.setColor(Color.white);
    g.drawLine(x+2, y0-1, x+2, y1+2);
    g.drawLine(x+2, y1+2, x-1, y1+2);

    // paint the thumb

    g.clipRect(0, 0, width, height);
    // The thumb is drawn last so it sits over the tick marks and the track.
    thumb.draw(g, tick[curPos]);

    // Remembered so the next paint can clip to the thumb's old position.
    prevPos = curPos;
  }

  /**
   * After reading in the object, perform some initialization steps.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // Rebuilds tick from the restored width and height, so paint has an array to index.
    do_reshape(width, height); // allocate the tick array
  }

  /**
   * Unregisters the mouse listeners.
   */
  public synchronized void removeNotify() {
    // Mirrors addNotify. Nulling the fields lets a later addNotify register fresh listeners.
    if (mouse!=null) {
      removeMouseListener(mouse);
      mouse = null;
    }

    if (mouseMotion!=null) {
      removeMouseMotionListener(mouseMotion);
      mouseMotion = null;
    }

    super.removeNotify();
  }

  /**
   * Set the tick mark style.
   */
  public void setTickStyle(int style) throws PropertyVetoException {
    // Nothing happens unless the style changes. A veto from the superclass stops the thumb from
    // being replaced. TICK_BOTTOM gets a left thumb, TICK_TOP a right one, and every other value,
    // including TICK_NONE, gets the two-sided thumb.
    if (this.style!=style) {
      super.setTickStyle(style);
      switch (style) {
        case TICK_BOTTOM:
          thumb = new VerticalSliderThumbLeft();
          break;
        case TICK_TOP:
          thumb = new VerticalSliderThumbRight();
          break;
        default:
          thumb = new VerticalSliderThumbBoth();
      }
      repaint();
    }
  }

  // inner classes

  static class Mouse extends MouseAdapter implements Serializable {

    private VerticalSlider slider;

    Mouse(VerticalSlider slider) {
      this.slider = slider;
      this.slider = slider;
    }

    public void mousePressed(MouseEvent e) {
      // A press passes true to moveThumb and a drag passes false.
      slider.moveThumb(e.getY(), true);
    }
  }

  static class MouseMtn extends MouseMotionAdapter implements Serializable {

    private VerticalSlider slider;

    MouseMtn(VerticalSlider slider) {
      this.slider = slider;
      this.slider = slider;
    }

    public void mouseDragged(MouseEvent e) {
      slider.moveThumb(e.getY(), false);
    }
  }
}
