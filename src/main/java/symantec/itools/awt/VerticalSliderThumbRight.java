package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The thumb of a VerticalSlider with its ticks on the right: it points right.
 */
class VerticalSliderThumbRight extends VerticalSliderThumb {

  void draw(Graphics g, SliderTick t) {
    initDraw(g, t);
    int top = -y, bottom = height-y-1, p = x-y;

    draw(1, top, p, top);
    draw(1, top, 1, bottom-1);
    draw(p, top, x, 0);

    g.setColor(Color.black);
    draw(1, bottom, p, bottom);
    draw(p, bottom, x, 0);

    g.setColor(Color.gray);
    draw(2, bottom-1, p, bottom-1);
  }
}
