package symantec.itools.awt;

import java.io.Serializable;

/**
 * One tick mark of a slider's ruler and the place of the thumb at that tick.
 */
class SliderTick implements Serializable {

  /** The left x (vertical slider) or the x (horizontal slider) of the tick. */
  int a;
  /** The right x of the tick (vertical slider). */
  int b;
  /** The y of the tick. */
  int c;
  /** The distance of the tick from the first one. */
  int d;

  SliderTick(int a, int b, int c, int d) {
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
  }
}
