package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;
import java.io.Serializable;

abstract class VerticalSliderThumb implements Serializable {

  protected int x;
  protected int y;
  protected int width;
  protected int height;

  /**
   * Not serialized. They are valid only after initDraw has run for the current draw.
   */
  protected transient Graphics g;
  protected transient SliderTick t;

  /**
   * Clip the area of the tick mark so that it will be redrawn.
   *
   * @param g the graphics object to use for drawing
   * @param t the tick mark
   */
  void clip(Graphics g, SliderTick t) {
    // The clip starts at the tick's left end, is centred on the tick line, and is one pixel larger
    // than the thumb in each direction.
    g.clipRect(t.a, t.c-height/2, width+1, height+1);
  }

  /**
   * Draw a line given in offsets relative to the current tick mark.
   *
   * @param x0 the starting x offset
   * @param y0 the starting y offset
   * @param x1 the ending x offset
   * @param y1 the ending y offset
   */
  protected void draw(int x0, int y0, int x1, int y1) {
    // Offsets are measured from a point TICK_WIDTH+1 to the right of the tick's left end. initDraw
    // must run first to set g and t.
    g.drawLine(t.a+x0+VerticalSlider.TICK_WIDTH+1, t.c+y0, t.a+x1+VerticalSlider.TICK_WIDTH+1, t.c+y1);
  }

  /**
   * Draw the thumb.
   *
   * @param g the graphics object to use for drawing
   * @param t the tick mark
   */
  abstract void draw(Graphics g, SliderTick t);

  /**
   * Initialize the draw variables.
   *
   * @param g the graphics object to use for drawing
   * @param t the tick mark
   */
  protected void initDraw(Graphics g, SliderTick t) {
    this.g = g;
    this.t = t;

    // fill the background

    g.setColor(Color.lightGray);
    // The fill is inset inside the thumb outline: 2 pixels from the left and 1 from the top.
    g.fillRect(t.a+2+VerticalSlider.TICK_WIDTH+1, t.c-y+1, x-2, height-2);

    // set the foreground color

    g.setColor(Color.white);
  }

  /**
   * Resize the thumb.
   *
   * @param width the new width
   * @param height the new height
   */
  void resize(int width, int height) {
    this.width = width;
    // Example: width 100 gives x = 100-4-2 = 94, and height 9 gives y = 4.
    x = width-VerticalSlider.TICK_WIDTH-1-1;
    this.height = height;
    y = height/2;
  }
}
