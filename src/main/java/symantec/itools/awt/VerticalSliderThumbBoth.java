package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The rectangular thumb of a VerticalSlider with ticks on both sides or none.
 */
class VerticalSliderThumbBoth extends VerticalSliderThumb {

  void draw(Graphics g, SliderTick t) {
    initDraw(g, t);
    int top = -y, bottom = height-y-1;

    draw(1, top, x-1, top);
    draw(1, top, 1, bottom-1);

    g.setColor(Color.black);
    draw(1, bottom, x, bottom);
    draw(x, top, x, bottom);

    g.setColor(Color.gray);
    draw(2, bottom-1, x-1, bottom-1);
    draw(x-1, top+1, x-1, bottom-1);
  }
}
