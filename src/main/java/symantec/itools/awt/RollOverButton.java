/*
 * A component that paints one of three images according to mouse state, and acts as a link or
 * action button when clicked. Images can be set directly, by URL, or by a URL string. A string is
 * parsed into a URL, the URL is loaded through the toolkit, and the load is waited on before the
 * image is stored. Every setter first fires a vetoable-change event, then assigns the field, then
 * fires a property-change event. Mouse listeners added in addNotify update the shared hover and
 * pressed flags and repaint. A release over the button opens the link through the applet context
 * found by validate, then notifies the action listeners.
 */
package symantec.itools.awt;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

public class RollOverButton
extends Component
{
  /**
   * Transient, so readObject rebuilds these images from the stored URLs; a null image means
   * nothing is drawn for that state.
   */
  protected transient Image standardImage;
  protected transient Image overImage;
  protected transient Image downImage;

  /**
   * Kept in step with the URL fields: each file-name setter parses the string with new URL and
   * passes the result to the matching URL setter.
   */
  protected String standardFileName;
  protected String overFileName;
  protected String downFileName;
  /**
   * Target frame name for showDocument; null or an empty string opens the link with the
   * single-argument form instead.
   */
  protected String frame;

  /**
   * Not transient, so these survive serialization and are the only source used to reload the
   * images.
   */
  protected URL standardURL;
  protected URL overURL;
  protected URL downURL;
  /**
   * Link opened on a click, and shown in the applet status line while the pointer is over the
   * button.
   */
  protected URL linkURL;

  /**
   * When true, paint centres the image in the component; when false, it draws the image at the
   * top-left corner.
   */
  protected boolean isCenterMode;
  protected transient boolean isMouseOver;
  /**
   * Selects whether update clears the background before painting; read only by update.
   */
  protected boolean isClearFrame;
  /**
   * True from a press until a release or a plain mouse move; paint uses it to choose the down
   * image.
   */
  protected transient boolean isPressed;
  protected transient boolean isMouseDrag;
  /**
   * Filled in by validate from the nearest enclosing Applet; it stays null outside an applet, and
   * the link features then do nothing.
   */
  protected transient AppletContext context;

String actionCommand;
/**
 * Head of an AWTEventMulticaster chain; null while no listener is registered.
 */
ActionListener actionListener;
/**
 * Created in addNotify and nulled in removeNotify, so the listeners are only attached while the
 * component is displayable.
 */
private Mouse mouse;
private MouseMtn mouseMotion;
/**
 * The property names passed to these supports match the setter names without the set prefix.
 */
private VetoableChangeSupport vetos = new VetoableChangeSupport(this);
private PropertyChangeSupport changes = new PropertyChangeSupport(this);


/**
 * Initializes the internal variables, including a flag to
 * indicate that images are centered.
 */

public RollOverButton()
{
  standardImage = null;
  overImage = null;
  downImage = null;
  standardFileName = null;
  overFileName = null;
  downFileName = null;
  frame = null;
  standardURL = null;
  overURL = null;
  downURL = null;
  linkURL = null;
  isMouseOver = false;
  isClearFrame = false;
  isPressed = false;
  isMouseDrag = false;
  isCenterMode = true;
}



/**
 * Creates a button from three AWT Image objects in which
 * they represent the button icons at each mouse interaction
 * point: standard state (image 1), mouse over state
 * (image 2), and mouse down state (image 3). These images
 * are automatically loaded and can have any or the same
 * graphics file format.
 * @param standard  the default Image to display
 * @param over  the Image to display when the mouse is over
 * the roll-over button
 * @param down  the Image to display when the mouse button
 * is pressed down over the roll-over button
 */

public RollOverButton(Image standard, Image over, Image down)
{
  // this() runs first so that the flags hold their defaults before the setters run; a veto leaves
  // that image and each later image unset.
  this();
  try {
    setStandardImage(standard);
    setOverImage(over);
    setDownImage(down);
  } catch (PropertyVetoException e) {
  }
}

  
  
/**
 * Creates a button from three graphic file names representing
 * each button state: standard state (File1), mouse over
 * state (File2), and mouse down state (File3). These filenames
 * must be given as full URLs.
 * @param standard  the name of the graphics file
 * that represents the standard Image to display
 * @param over  the name of the file that
 * represents the Image to display when the mouse is over
 * the roll-over button
 * @param down  the name of the file that
 * represents the Image to display when the mouse button
 * is pressed down over the roll-over button
 * @exception MalformedURLException if any of the filenames
 * do not contain a proper URL format
 */

public RollOverButton(String standard,
                      String over, String down)
throws MalformedURLException
{
  // A malformed string stops construction at that point, so images set by earlier calls are not
  // reached by the caller.
  this();
  try {
    setStandardFileName(standard);
    setOverFileName(over);
    setDownFileName(down);
  } catch (PropertyVetoException e) {
  }
}



/**
 * Creates a button from three URL objects in which they
 * represent the button icons at each mouse-interaction
 * point: standard state (URL1), mouse over state (URL2),
 * and mouse down state (URL3). These images are automatically
 * loaded and can have any or the same graphics file format.
 * @param standard  one URL object that represents the Image to
 * display as the default button state
 * @param over  one URL object that represents the Image to
 * display when the mouse is over the roll-over button
 * @param down  one URL object that represents the Image to
 * display when the mouse button is pressed down over the
 * roll-over button
 */

public RollOverButton(URL standard, URL over, URL down)
{
  // The URL setters declare MalformedURLException but never parse a string, so the empty catch
  // only satisfies the compiler.
  this();
  try {
    setStandardURL(standard);
    setOverURL(over);
    setDownURL(down);
  }
  catch (PropertyVetoException e) {
  }
  catch (MalformedURLException e) {
  }
}



public synchronized void addActionListener(ActionListener l)
{
  actionListener = AWTEventMulticaster.add(actionListener, l);
}



public synchronized void addNotify()
{
  super.addNotify();
  // The null checks keep repeated addNotify calls from registering the same listeners twice. Mouse
  // is static and gets the button passed in, while MouseMtn is an inner class and reaches the
  // button implicitly.
  if(mouse == null) addMouseListener(mouse = new Mouse(this));
  if(mouseMotion == null) addMouseMotionListener(mouseMotion = new MouseMtn());
}



public synchronized void addPropertyChangeListener(PropertyChangeListener listener)
{
  changes.addPropertyChangeListener(listener);
}



public synchronized void addVetoableChangeListener(VetoableChangeListener listener)
{
  vetos.addVetoableChangeListener(listener);
}



public String getActionCommand()
{
  return actionCommand;
}



public boolean getCenterMode() { return isCenterMode(); }



public boolean getClearFrame() { return isClearFrame(); }



public String getDownFileName() { return downFileName; }



public Image getDownImage() { return downImage; }



public URL getDownURL() { return downURL; }



public String getFrame() { return frame; }



/**
 * The minimum equals the preferred size, so layouts will not shrink the button below its largest
 * image.
 */
public Dimension getMinimumSize()
{
  return getPreferredSize();
}



public String getOverFileName() { return overFileName; }



public Image getOverImage() { return overImage; }



public URL getOverURL() {  return overURL; }



public Dimension getPreferredSize()
{
  // The size is the largest width and the largest height over the three images, taken separately.
  // For example, a 40x20 standard image, a 48x16 over image and no down image give 48x20. With no
  // images at all, the result is 10x10.
  int iWidth  = (standardImage == null) ? 0 : standardImage.getWidth(this);
  int oWidth  = (overImage == null)     ? 0 : overImage.getWidth(this);
  int dWidth  = (downImage == null)     ? 0 : downImage.getWidth(this);
  int iHeight = (standardImage == null) ? 0 : standardImage.getHeight(this);
  int oHeight = (overImage == null)     ? 0 : overImage.getHeight(this);
  int dHeight = (downImage == null)     ? 0 : downImage.getHeight(this);
  int maxWidth  = (iWidth >= oWidth) ? iWidth : oWidth;
     maxWidth   = (maxWidth >= dWidth)  ? maxWidth : dWidth;
  int maxHeight = (iHeight >= oHeight) ? iHeight : oHeight;
     maxHeight  = (maxHeight >= dHeight) ? maxHeight : dHeight;
  int modWidth  = (maxWidth  == 0) ?  10 : maxWidth;
  int modHeight = (maxHeight == 0) ?  10 : maxHeight;
  return(new Dimension(modWidth, modHeight));
}



public String getStandardFileName() { return standardFileName; }



public Image getStandardImage() { return standardImage; }



public URL getStandardURL() { return standardURL; }



public URL getURL() { return linkURL; }



public boolean isCenterMode() { return isCenterMode; }



public boolean isClearFrame() { return isClearFrame; }



public void paint(Graphics g)
{
  // In centre mode the offset is half the spare space. A 100x40 component with a 60x20 image gives
  // x=20 and y=10. An image larger than the component gets negative offsets and is clipped evenly
  // on both sides.
  Dimension dim = size();
  int y = 0;
  int x = 0;
  // While pressed, the down image shows only if the pointer is still over the button; if the
  // pointer has left, the over image shows. A missing image draws nothing rather than falling back
  // to the standard image.
  if (isPressed) {
    if (isMouseOver) {
      if (downImage != null) {
        if (isCenterMode == true) {
          x += (dim.width - downImage.getWidth(this))/2;
          y += (dim.height - downImage.getHeight(this))/2;
        }
        g.drawImage(downImage, x, y, this);
      }
    }
    else {
      if (overImage != null) {
        if (isCenterMode == true) {
          x += (dim.width - overImage.getWidth(this))/2;
          y += (dim.height - overImage.getHeight(this))/2;
        }
        g.drawImage(overImage, x, y, this);
      }
    }
  }
  else if (isMouseOver && overImage != null) {
    if (isCenterMode == true) {
      x += (dim.width - overImage.getWidth(this))/2;
      y += (dim.height - overImage.getHeight(this))/2;
    }
    g.drawImage(overImage, x, y, this);
  }
  else if (standardImage != null) {
    if (isCenterMode == true) {
      x += (dim.width - standardImage.getWidth(this))/2;
      y += (dim.height - standardImage.getHeight(this))/2;
    }
    g.drawImage(standardImage, x, y, this);
  }
}



/**
 * @deprecated Now implemented as <code>getPreferredSize()</code>.
 */
public Dimension preferredSize() { return getPreferredSize(); }



/**
 * defaultReadObject restores the names and URLs; the transient images are then reloaded from the
 * URLs, with each reload waiting in setImageHelper before the repaint.
 */
private void readObject(ObjectInputStream in)
throws IOException, ClassNotFoundException
{
  in.defaultReadObject();
  if (standardURL != null) {
    standardImage = getToolkit().getImage(standardURL);
    if (standardImage != null) {
      setImageHelper(standardImage);
      repaint();
    }
  }

  if (overURL != null) {
    overImage = getToolkit().getImage(overURL);
    if (overImage != null) {
      setImageHelper(overImage);
      repaint();
    }
  }

  if (downURL != null) {
    downImage = getToolkit().getImage(downURL);
    if (downImage != null) {
      setImageHelper(downImage);
      repaint();
    }
  }
}



public synchronized void removeActionListener(ActionListener l)
{
  actionListener = AWTEventMulticaster.remove(actionListener, l);
}



/**
 * Removing the listeners and clearing the fields lets a later addNotify attach fresh ones.
 */
public synchronized void removeNotify()
{
  if(mouse != null) {
    removeMouseListener(mouse);
    mouse = null;
  }
  if(mouseMotion != null) {
    removeMouseMotionListener(mouseMotion);
    mouseMotion = null;
  }
  super.removeNotify();
}



public synchronized void removePropertyChangeListener(PropertyChangeListener listener)
{
  changes.removePropertyChangeListener(listener);
}



public synchronized void removeVetoableChangeListener(VetoableChangeListener listener)
{
  vetos.removeVetoableChangeListener(listener);
}



/**
 * Unlike the image and URL setters, this has no equality check, so the events fire on every call;
 * a veto leaves the command unchanged.
 */
public void setActionCommand(String command) throws PropertyVetoException
{
  String oldValue = actionCommand;
  vetos.fireVetoableChange("ActionCommand", oldValue, command);
  actionCommand = command;
  changes.firePropertyChange("ActionCommand", oldValue, command);
}



protected void setAppletContext(AppletContext c)
{
  context = c;
}



public void setCenterMode(boolean b) throws PropertyVetoException
{
  // Events fire only on an actual change. invalidate marks the layout as stale because centring
  // alters the drawn position.
  if (isCenterMode != b) {
    Boolean oldValue = new Boolean(isCenterMode);
    Boolean newValue = new Boolean(b);
    vetos.fireVetoableChange("CenterMode", oldValue, newValue);
    isCenterMode = b;
    invalidate();
    changes.firePropertyChange("CenterMode", oldValue, newValue);
  }
}

  
  
/**
 * No equality check here, so both events fire even when the value is unchanged.
 */
public void setClearFrame(boolean b) throws PropertyVetoException
{
  Boolean oldValue = new Boolean(isClearFrame);
  Boolean newValue = new Boolean(b);
  vetos.fireVetoableChange("ClearFrame", oldValue, newValue);
  isClearFrame = b;
  changes.firePropertyChange("ClearFrame", oldValue, newValue);
}



public void setDownFileName(String str)
throws MalformedURLException, PropertyVetoException
{
  // The identity test covers two nulls and the same instance, and equals covers equal strings;
  // setting the current name again does nothing. The name is assigned before parsing, so a
  // malformed string throws after downFileName has changed but before the URL, the image or the
  // change event.
  if((downFileName != str) && 
     ((downFileName == null) || !downFileName.equals(str))) {
    String oldValue = downFileName;
    vetos.fireVetoableChange("DownFileName", oldValue, str);
    downFileName = str;
    if (downFileName == null) {
      setDownURL(null);
    }
    else {
      setDownURL(new URL(downFileName));
    }
    changes.firePropertyChange("DownFileName", oldValue, str);
  }
}



public void setDownImage(Image img) throws PropertyVetoException
{
  // Image.equals is inherited from Object here, so only a different instance counts as a change.
  // When the current image is null, the block runs even if img is also null.
  if((downImage == null) || !downImage.equals(img)) {
    Image oldValue = downImage;
    vetos.fireVetoableChange("DownImage", oldValue, img);
    downImage = img;
    // Blocks until the image has loaded, so later size and paint calls see real dimensions.
    setImageHelper(downImage);
    changes.firePropertyChange("DownImage", oldValue, img);
  }
}



public void setDownURL(URL aUrl)
throws MalformedURLException, PropertyVetoException
{
  // Toolkit.getImage returns at once; setDownImage then waits for the load. A null URL clears the
  // image. The DownImage events fire between the DownURL veto and the DownURL change event.
  if((downURL == null) || !downURL.equals(aUrl)) {
    URL oldValue = downURL;
    vetos.fireVetoableChange("DownURL", oldValue, aUrl);
    downURL = aUrl;
    Image loadedImage = null;
    if(aUrl != null) {
      loadedImage = getToolkit().getImage(aUrl);
    }
    setDownImage(loadedImage);
    repaint();
    changes.firePropertyChange("DownURL", oldValue, aUrl);
  }
}



public void setFrame(String f) throws PropertyVetoException
{
  String oldValue = frame;
  vetos.fireVetoableChange("Frame", oldValue, f);
  frame = f;
  changes.firePropertyChange("Frame", oldValue, f);
}



/**
 * Waits on MediaTracker ID 0 until the image finishes loading or fails, blocking the calling
 * thread. An interrupt ends the wait silently. A null image only triggers a repaint.
 */
protected void setImageHelper(Image img)
{
  if (img != null) {
    try {
      MediaTracker tracker = new MediaTracker(this);
      tracker.addImage(img, 0);
      tracker.waitForID(0);
    }
    catch (InterruptedException e) {
    }
  }
  else {
    repaint();
  }
}

  

public void setOverFileName(String str)
throws MalformedURLException, PropertyVetoException
{
  // Same flow as setDownFileName, applied to the over image.
  if ((overFileName != str) &&
     ((overFileName == null) || !overFileName.equals(str))) {
    String oldValue = overFileName;
    vetos.fireVetoableChange("OverFileName", oldValue, str);
    overFileName = str;
    if (overFileName == null) {
      setOverURL(null);
    }
    else {
      setOverURL(new URL(overFileName));
    }
    changes.firePropertyChange("OverFileName", oldValue, str);
  }
}



public void setOverImage(Image img) throws PropertyVetoException
{
  // Same rules as setDownImage, applied to the image shown on hover and on a press that has left
  // the button.
  if((overImage == null) || !overImage.equals(img)) {
    Image oldValue = overImage;
    vetos.fireVetoableChange("OverImage", oldValue, img);
    overImage = img;
    setImageHelper(overImage);
    changes.firePropertyChange("OverImage", oldValue, img);
  }
}



public void setOverURL(URL aUrl)
throws MalformedURLException, PropertyVetoException
{
  // Same flow as setDownURL, ending in setOverImage.
  if((overURL == null) || !overURL.equals(aUrl)) {
    URL oldValue = overURL;
    vetos.fireVetoableChange("OverURL", oldValue, aUrl);
    overURL = aUrl;
    Image loadedImage = null;
    if(aUrl != null) {
      loadedImage = getToolkit().getImage(aUrl);
    }
    setOverImage(loadedImage);
    repaint();
    changes.firePropertyChange("OverURL", oldValue, aUrl);
  }
}



public void setStandardFileName(String str)
throws MalformedURLException, PropertyVetoException
{
  // Same flow as setDownFileName, applied to the standard image.
  if((standardFileName != str) && 
     ((standardFileName == null) || !standardFileName.equals(str))) {
    String oldValue = standardFileName;
    vetos.fireVetoableChange("StandardFileName", oldValue, str);
    standardFileName = str;
    if (standardFileName == null) {
      setStandardURL(null);
    }
    else {
      setStandardURL(new URL(standardFileName));
    }
    changes.firePropertyChange("StandardFileName", oldValue, str);
  }
}



public void setStandardImage(Image img) throws PropertyVetoException
{
  // Same rules as setDownImage; this image also drives the preferred size together with the other
  // two.
  if((standardImage == null) || !standardImage.equals(img)) {
    Image oldValue = standardImage;
    vetos.fireVetoableChange("StandardImage", oldValue, img);
    standardImage = img;
    
    setImageHelper(standardImage);
    changes.firePropertyChange("StandardImage", oldValue, img);
  }
}



public void setStandardURL(URL aUrl)
throws MalformedURLException, PropertyVetoException
{
  // Same flow as setDownURL, ending in setStandardImage.
  if((standardURL == null) || !standardURL.equals(aUrl)) {
    URL oldValue = standardURL;
    vetos.fireVetoableChange("StandardURL", oldValue, aUrl);
    standardURL = aUrl;
    Image loadedImage = null;
    if(aUrl != null) {
      loadedImage = getToolkit().getImage(aUrl);
    }
    setStandardImage(loadedImage);
    repaint();
    changes.firePropertyChange("StandardURL", oldValue, aUrl);
  }
}



public void setURL(URL aUrl) throws PropertyVetoException
{
  if((linkURL == null) || !linkURL.equals(aUrl)) {
    URL oldValue = linkURL;
    vetos.fireVetoableChange("URL", oldValue, aUrl);
    linkURL = aUrl;
    // Calls validate so that the applet context is looked up as soon as a link is set.
    validate();
    changes.firePropertyChange("URL", oldValue, aUrl);
  }
}



public void sourceActionEvent()
{
  // Delivers the event synchronously on the caller's thread; the command string may be null.
  if (actionListener != null)
    actionListener.actionPerformed(new ActionEvent(this,ActionEvent.ACTION_PERFORMED, actionCommand));
}



public void update(Graphics g)
{
  // The default Component.update clears the area before painting; calling paint directly avoids
  // the clear, but leaves old pixels wherever the new image is smaller or transparent.
  if (isClearFrame)
    super.update(g);
  else
    paint(g);
}



public void validate()
{
  // Walks up the parent chain and stops at the first Applet. If there is none, the previous
  // context is kept.
  Container c = getParent();
  while(c != null) {
    if (c instanceof Applet) {
      setAppletContext(((Applet)c).getAppletContext());
      break;
    }
    c = c.getParent();
  }
}



/**
 * Holds the button explicitly and is Serializable, so it can be written out along with the
 * component it listens to.
 */
static class Mouse extends MouseAdapter
implements java.io.Serializable
{
private RollOverButton button;

  Mouse(RollOverButton button)
{
  this.button = button;
  this.button = button;
}



public void mouseEntered(MouseEvent e)
{
  button.isMouseOver = true;
  // The status line shows the link only when both a context and a link exist; the hover repaint
  // happens regardless.
  if (button.context != null && button.linkURL != null) {
    button.context.showStatus(button.linkURL.toString());
  }
  button.repaint();
}



public void mouseExited(MouseEvent e)
{
  button.isMouseOver = false;
  // Clears the status line under the same conditions that set it on entry.
  if (button.context != null && button.linkURL != null) {
    button.context.showStatus("");
  }
  button.repaint();
}



public void mousePressed(MouseEvent e)
{
  button.isPressed = true;
  button.repaint();
}



public void mouseReleased(MouseEvent e)
{
  // Acts only when a press was recorded and the pointer is still over the button. In that case it
  // opens the link, in the named frame if one is set, and then fires the action event even when
  // there is no link.
  if (button.isPressed == true) {
    button.isPressed = false;
    button.repaint();
    if (button.isMouseOver) {
    if ((button.context != null) & (button.linkURL != null)) {
      if ((button.frame == null) || (button.frame.length() == 0))
        button.context.showDocument(button.linkURL);
      else
        button.context.showDocument(button.linkURL,button.frame);
    }
    button.sourceActionEvent();
    }
  }
}
}



class MouseMtn
implements MouseMotionListener, java.io.Serializable
{
public void mouseDragged(MouseEvent e)
{
  // Records that a drag is in progress.
  RollOverButton.this.isMouseDrag = true;
}



public void mouseMoved(MouseEvent e)
{
  // A move with no button held clears isPressed, so a stale pressed state cannot make paint show
  // the down image on the next hover.
  RollOverButton.this.isMouseDrag = false;
  RollOverButton.this.isPressed = false;
}
}
}
