package symantec.itools.demo;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.LayoutManager;

import symantec.itools.awt.util.Util;

/**
 *  <code>Demo</code> provides the foundation of an application or
 *  applet.  Extend this class and add components to it.
 *  
 *  All components and layout calls are forwarded to the frame
 *  property, so the demo shows up in its own window whether it runs
 *  as an application or as an applet.
*/

public abstract class Demo extends java.applet.Applet {
    protected String title;
    protected boolean isApplet;
    protected DemoFrame frame;
    protected int xPos, yPos, width, height;

    /**
     *  Creates the demo
     *
     *  @param title the window title
     *  @param xPos the x location on the screen
     *  @param yPos the y location on the screen
     *  @param width the window width
     *  @param height the window height
     */

    public Demo(String title, int xPos, int yPos, int width, int height) {
        this.title = title;
        this.xPos = xPos;
        this.yPos = yPos;
        this.width = width;
        this.height = height;
    }

    /**
     * Adds the specified component to the end of this container
     *  <pre>
     *  frame.add(button);
     *  </pre>
     *  @param comp the component to be added
     */

    public Component add(Component comp) {
        // The frame exists only after setup has run from init or driver. Calling any add overload
        // or getGraphics before then throws NullPointerException.
        return frame.add(comp);
    }

    /**
     * Adds the specified component to this container at the given
     *  position.
     *  <pre>
     *  frame.add(button, 0);
     *  </pre>
     *  @param comp the component to be added
     *  @param index the position at which to insert the component
     */

    public synchronized Component add(Component comp, int index) {
        return frame.add(comp, index);
    }

    /**
     * Adds the specified component to the container, using the
     *  specified constraints.
     *  <pre>
     *  frame.add("Center", button);
     *  </pre>
     *  @param name the component name
     *  @param comp the component to be added
     */

    public synchronized Component add(String name, Component comp) {
        return frame.add(name, comp);
    }

    /**
     * Cleans up the demo by hiding and disposing of its frame.
     *
     *  @see #endDemo
     */

    public void cleanup() {
        // The frame field still refers to the disposed frame afterwards; only setup replaces it.
        frame.hide();
        frame.dispose();
    }

    /**
     * Handles the "About" action.  Does nothing by default.
     */

    public void doAbout() {
    }

    /**
     * Calls the cleanup function, then ends the demo.  A good way to
     *  shutdown the demo
     */

    public void doExit() {
        // Cleanup has to come first, because endDemo may call System.exit and never return.
        cleanup();
        endDemo();
    }

    /**
     * Handles the "Help" action.  Does nothing by default.
     */

    public void doHelp() {
    }

    /**
     * Calls the cleanup function, then runs setup.  A good way to
     *  restart the demo.
     */

    public void doRestart() {
        // Setup builds a brand-new frame with a FlowLayout, so components on the disposed frame
        // are not carried over to it.
        cleanup();
        setup();
        frame.show();
    }

    /**
     * Starts the demo when running in stand alone mode
     */

    protected void driver() {
        // Cleared before setup so that endDemo exits the VM instead of calling stop.
        isApplet = false;
        setup();
        frame.show();
    }

    /**
     * If running as an application, calls <code>exit</code>, otherwise
     *   calls <code>stop</code>
     *  
     *  @see #cleanup
     *  @see #doExit
     */

    public void endDemo() {
        if(isApplet)
            stop();
        else
            System.exit(0);
    }

    /**
     * Returns the font used by a demo.  This is the frame's font, or
     *  the default font if there is no frame or the frame has no font.
     *  
     *  @return java.awt.Font
     */

    public java.awt.Font getFont() {
        Font font;

        // The font may be asked for before setup has created the frame. So a missing frame and a
        // frame without a font both fall back to the default font.
        if (frame != null) {
            if ((font = frame.getFont()) == null)
                font = Util.getDefaultFont();
        } else
            font = Util.getDefaultFont();

        return font;
    }

    /**
     * Returns a generic graphics context for this component.
     */

    public java.awt.Graphics getGraphics() {
        return frame.getGraphics();
    }

    /**
     * The init function which gets called when ran as applet
     *  within a browser or viewer.
     */

    public void init() {
        isApplet = true;
        setup();
        frame.show();
    }

    /**
     * Sets the layout manager for this container.
     *
     *  @see #getLayout
     *  @param layout specifies the new layout manager
     */

    public void setLayout(LayoutManager layout) {
        // The Panel constructor calls setLayout before this class has a frame, so the null check
        // is needed; a layout set at that point is dropped.
        if(frame != null)
            frame.setLayout(layout);
    }

    /**
     * Creates and lays out the demo frame
     */

    protected void setup() {
        frame = new DemoFrame(this, title);
        // Applies the position and size given to the constructor.
        frame.reshape(xPos, yPos, width, height);
        frame.setLayout(new FlowLayout());
    }
}
