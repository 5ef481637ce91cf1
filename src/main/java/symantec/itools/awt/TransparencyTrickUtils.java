package symantec.itools.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

import symantec.itools.lang.OS;

/**
 * An immutable bag of utilities used to implement the <code>TransparencyTrick</code> utility.
 *
 * @see TransparencyTrick
 */

public class TransparencyTrickUtils {

  /**
   * Paints intersectingComponent into drawingComponent's graphics context where it overlaps
   * drawingComponent's bounds. Components that are themselves a TransparencyTrick are skipped.
   *
   * @param drawingComponent that is painting itself into graphicsContext.
   * @param intersectingComponent that may occupy a portion of drawingComponent's rectangle.
   * @param drawingComponentBounds is drawingComponent.bounds().
   * @param graphicsContext that drawingComponent is painting into.
   */

  public static void paintComponent(Component drawingComponent,
                                    Component intersectingComponent,
                                    Rectangle drawingComponentBounds,
                                    Graphics graphicsContext) {
    // Other TransparencyTrick components are never painted into the backdrop. Only opaque parents
    // and siblings are.
    if (intersectingComponent instanceof TransparencyTrick)
      return;
    // The parent is painted from its own origin. drawingComponentBounds and sibling bounds are
    // both in the parent's coordinates, so they can be compared directly.
    Rectangle r = intersectingComponent == drawingComponent.getParent() ? new Rectangle(intersectingComponent.size()) : intersectingComponent.bounds();
    if (r.intersects(drawingComponentBounds)) {
      Image img = drawingComponent.createImage(r.width, r.height);
      if (img!=null) {
        Graphics m = img.getGraphics();
        if (m.getClip() == null)
          m.clipRect(0, 0, r.width, r.height);
        if (m!=null) {
          intersectingComponent.update(m);
          // Shift from parent coordinates into drawingComponent's coordinates. Example: a sibling
          // at (10,20) behind a component at (5,5) is drawn at (5,15). The parent, with r at
          // (0,0), is drawn at (-5,-5).
          graphicsContext.drawImage(img, r.x - drawingComponentBounds.x,
                                         r.y - drawingComponentBounds.y, null);
          m.dispose();
        }
        img.flush();
        // On Macintosh, collection and finalization are forced after every offscreen image is
        // flushed.
        if (OS.isMacintosh())
          { System.gc(); System.runFinalization(); }
      }
    }
  }

  /**
   * Paints drawingComponent's parent container and every sibling component that overlaps
   * drawingComponent into drawingComponent's graphics context.
   *
   * @param drawingComponent that is painting itself into graphicsContext.
   * @param graphicsContext that drawingComponent is painting into.
   */

  public static void paintComponentsBehind(Component drawingComponent, Graphics graphicsContext) {
    // bounds() is in the parent's coordinate space, the same space as each sibling's bounds.
    Rectangle r1 = drawingComponent.bounds();
    Container container = drawingComponent.getParent();
    // The parent is painted first so siblings end up over it. drawingComponent must already have a
    // parent; with none, this call and getComponents fail on null.
    TransparencyTrickUtils.paintComponent(drawingComponent, container, r1, graphicsContext);
    Component[] comps = container.getComponents();
    // Siblings are painted in getComponents order, so later ones cover earlier ones.
    for (int i=0; i<comps.length; i++) {
      Component c = comps[i];
      if (c != drawingComponent)
        TransparencyTrickUtils.paintComponent(drawingComponent, c, r1, graphicsContext);
    }
  }

  /**
   * Only static members, so there is no instance to create.
   */
  private TransparencyTrickUtils() {}

}
