package symantec.itools.awt;

import java.awt.Color;
import java.awt.Graphics;

/**
 * The thumb of a VerticalSlider with its ticks on the left: it points left.
 */
class VerticalSliderThumbLeft extends VerticalSliderThumb {

  void draw(Graphics g, SliderTick t) {
    initDraw(g, t);
    int top = -y, bottom = height-y-1, p = 1+y;

    draw(1, 0, p, top);
    draw(p, top, x-1, top);

    g.setColor(Color.black);
    draw(1, 0, p, bottom);
    draw(p, bottom, x, bottom);
    draw(x, top, x, bottom);

    g.setColor(Color.gray);
    draw(p, bottom-1, x-1, bottom-1);
    draw(x-1, top+1, x-1, bottom-1);
  }
}
