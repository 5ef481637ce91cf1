package symantec.itools.multimedia;

import java.awt.Image;
import java.awt.MediaTracker;
import java.beans.Beans;
import java.beans.PropertyChangeListener;
import java.beans.VetoableChangeListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;

/**
A Bean that will display a series of images, like in a slideshow.  The
same images can be repeated several times, or indefinitely, by setting the
number of loops, if necessary.

Explanation of "Repeat Mode"

When Loops is set to a given value, Animator will go through the
list of images that number of times.  If "repeatForever" is set to true,
then we will restart the images when we reach the end whether or not
we've reached the value of "Loops".  If "repeatForever" is false, then
the number of animations will be determined by "Loops".
*/

public class Animator extends java.awt.Canvas implements java.lang.Runnable, java.beans.PropertyChangeListener {
    /**
     *  Amount of time to wait between images
     */

    protected int delay = 500;

    /**
     *  Number of times to repeat the sequence
     */

    protected int numLoops = 1;

    /**
     *  Repeat animation forever
     */

    protected boolean forever = true;

    /**
     *  The images we animate between
     */

    protected java.util.Vector images = new java.util.Vector();

    /**
     *  The current image being drawn
     */

    protected transient Image currentImage = null;

    /**
     *  The thread to use for animation
     */

    protected transient volatile Thread displayThread;

    /**
     *  Information on the dimensions
     */

    protected int maxWidth = 0, maxHeight = 0;

    /**
     *  Does the graphic need a clear canvas to appear properly?
     */

    protected boolean clearFrame = false;

    /**
     *  Do we animate at design time?
     */

    protected boolean previewMode = false;

    // Event dispatching machinery
    private VetoableChangeSupport vetos;
    private PropertyChangeSupport changes;

    /**
     * Registers itself with its own change support, so every property change it fires also reaches
     * propertyChange. That is how RepeatMode changes restart a previewing animation.
     */
    public Animator() {
        vetos = new VetoableChangeSupport(this);
        changes = new PropertyChangeSupport(this);

        // we want notification whenever the RepeatMode property is
        // changed so that we can act accordingly
        changes.addPropertyChangeListener(this);
    }

    /**
     *  Add an image to the list of images to animate
     *  <p>
     *  Implementation note:
     *  <ul>
     *  <li>You may not fire property changes or veto events
     *      here
     *  </ul>
     *
     *  @param newImage the URL of the image to add
     */

    public synchronized void addImage(URL newImage) {
        // getImage returns at once while loading continues in the background.
        Image img = getToolkit().getImage(newImage);

        // Wait for images?
        boolean wait = (images.size() == 0) || previewMode || !Beans.isDesignTime();

        // If this is the first image, go ahead and wait for it to load
        // so we'll have an initial size, otherwise wait for all.
        if (wait)
            imageLoadWait(img);

        // The third argument records whether the image was waited for, and run loads any entry
        // whose loaded flag is false before showing it. The first image is always loaded so the
        // canvas has a size; later ones are deferred only at design time without preview.
        images.addElement(new AnimatorImage(newImage, img, wait, this));
    }

    /**
     *  Add a property change listener to the current list of property
     *  listeners for this bean.
     *
     *  @param l a PropertyChangeListener
     */

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changes.addPropertyChangeListener(l);
    }

    /**
     *  Add a vetoable change listener to the current list of listeners for
     *  this bean
     *
     *  @param l an implementation of VetoableChangeListener
     */

    public void addVetoableChangeListener(VetoableChangeListener l) {
        vetos.addVetoableChangeListener(l);
    }

    /**
     *  Return whether or not this animation draws into a clear buffer
     *
     *  @return whether or not this animation draws into a clear buffer
     */

    public boolean getClearFrame() {
        return isClearFrame();
    }

    /**
     *  Retrieves the delay value (the amount of time to wait between images)
     *
     *  @return the delay as an int
     */

    public int getDelay() {
        return delay;
    }

    /**
     *  Retrieve the list of image URL's that have been loaded
     *
     */

    public synchronized java.net.URL[] getImageList() {
        // Synchronized so the array size and the enumeration see the same list. The URLs come back
        // in display order.
        java.net.URL[] list = new java.net.URL[images.size()];
        int i = 0;

        for (Enumeration e = images.elements(); e.hasMoreElements(); ) {
            AnimatorImage ai = (AnimatorImage)e.nextElement();

            list[i++] = ai.url;
        }

        return list;
    }

    /**
     *  Retrieve the maximum number of times the animation will loop (unless
     *  repeatForever is set).  Default is 1.
     *
     *  @return now many times to repeat
     */

    public int getNumLoops() {
        return numLoops;
    }

    /**
     *  Return whether we preview at design time.  We default to false, since
     *  this can be very CPU intensive.
     *
     *  @return whether or not the animation is showing at design time
     */

    public boolean getPreviewMode() {
        return isPreviewMode();
    }

    /**
     *  Retrieve the repeat mode.
     *
     *  @return whether or not the animation is continuous
     */

    public boolean getRepeatMode() {
        return isRepeatMode();
    }

    /**
     *  Used to force the Image into the MediaTracker and wait for it
     *  to be loaded.  This method will not return until the specified
     *  Image has done so.  This is also how we determine Width and Height
     *  for the canvas.
     */

    void imageLoadWait(Image img) {
        // Blocks the calling thread until the image has loaded or failed. An interrupt is
        // swallowed and simply ends the wait early.
        MediaTracker media = new MediaTracker(this);

        media.addImage(img, 0);

        try {
            media.waitForAll();
        } catch(InterruptedException e) {
        }

        // getWidth and getHeight return -1 while the size is unknown, which never raises the
        // maxima. The maxima only grow, and only setImageList resets them.
        int width, height;

        // check width
        if((width = img.getWidth(this)) > maxWidth)
            maxWidth = width;

        // check height
        if((height = img.getHeight(this)) > maxHeight)
            maxHeight = height;
    }

    /**
     *  Return whether or not this animation draws into a clear buffer
     *
     *  @return whether or not this animation draws into a clear buffer
     */

    public boolean isClearFrame() {
        return clearFrame;
    }

    /**
     *  Return whether we preview at design time.  We default to false, since
     *  this can be very CPU intensive.
     *
     *  @return whether or not the animation is showing at design time
     */

    public boolean isPreviewMode() {
        return previewMode;
    }

    /**
     *  Retrieve the repeat mode.
     *
     *  @return whether or not the animation is continuous
     */

    public boolean isRepeatMode() {
        return forever;
    }

    /**
     *  Minimum size at which we can display ourself
     *
     *  @return the smallest size we can display our image at
     */

    public java.awt.Dimension minimumSize() {
        // The canvas never asks to be smaller than its largest image.
        return preferredSize();
    }

    /**
     *  Draw the current image
     *
     *  @param g the Graphics object.
     */

    public synchronized void paint(java.awt.Graphics g) {
        if(currentImage != null) {
            g.drawImage(currentImage, 0, 0, this);
        }
    }

    /**
     *  Preferred size of the animation.  We set this to be the maximum width
     *  and height we encountered when loading.
     *
     *  @return the width and height of the image
     */

    public java.awt.Dimension preferredSize() {
        // With no images the canvas still claims a 10 by 10 area.
        if(images == null || images.size() == 0)
            return new java.awt.Dimension(10, 10);
        else
            return new java.awt.Dimension(maxWidth, maxHeight);
    }

    /**
     * A property has changed.  Here we're monitoring for RepeatMode changes
     * so that we can start the animation as necessary
     *
     * @param evt the PropertyChangeEvent we are reacting to
     */

    public void propertyChange(java.beans.PropertyChangeEvent evt) {
        // Only RepeatMode is acted on, matched case-insensitively. startAnimation also restarts a
        // thread that is already running.
        String property = evt.getPropertyName();

        // restart the animation when previewing
        if(property != null && property.equalsIgnoreCase("RepeatMode")) {
            if(previewMode)
                startAnimation();
        }
    }

    /**
     *  Remove a property change listener to the current list of property
     *  listeners for this bean.
     *
     *  @param l a PropertyChangeListener
     */

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changes.removePropertyChangeListener(l);
    }

    /**
     *  Remove a vetoable change listener to the current list of listeners for
     *  this bean
     *
     *  @param l an implementation of VetoableChangeListener
     */

    public void removeVetoableChangeListener(java.beans.VetoableChangeListener l) {
        vetos.removeVetoableChangeListener(l);
    }

    /**
     *  Runs the animation loop
     *
     */

    public synchronized void run() {
        int j;

        // Each pass of the outer loop shows every image once. With numLoops 3 and forever false
        // the images run three times; with numLoops 0 or less and forever false, nothing is shown.
        // A thread that is no longer displayThread leaves the loop.
        for(int i = 0; (i < numLoops || forever) && displayThread == Thread.currentThread(); i++) {
            if(images.size() != 0) {
                for(j = 0; j < images.size(); j++) {
                    // The method already holds this monitor. wait releases it during the delay,
                    // which is when paint, addImage and setImageList can run.
                    synchronized(this) {
                        try {
                            // wait(0) has no timeout, so a delay of 0 holds each image until the
                            // thread is interrupted. A negative delay throws
                            // IllegalArgumentException.
                            wait(delay);
                        } catch(InterruptedException e) {}
                        // This check must come before elementAt. setImageList stops this thread
                        // and replaces the list while it waits, so the old index may no longer be
                        // valid.
                        if(displayThread != Thread.currentThread())
                            return; // stopped

                        AnimatorImage ai = (AnimatorImage)(images.elementAt(j));

                        // Very important.  If the image hasn't been loaded
                        // yet, we will load it now
                        if(ai.loaded == false) {
                            imageLoadWait(ai.image);
                            // The entry is replaced with one marked loaded, so each image is
                            // waited for at most once.
                            images.setElementAt(new AnimatorImage(ai.url, ai.image, true, this), j);
                        }

                        currentImage = ai.image;
                    }

                    // repaint only schedules paint, which needs this monitor and so runs during
                    // the next wait.
                    repaint();
                }
            } else {
                // An empty list still costs one delay per pass, so an animation that repeats
                // forever keeps polling until images are added.
                try {
                    wait(delay);
                } catch(InterruptedException e) {}
            }
        }
    }

    /**
     *  Sets whether or not this animation draws into a clear buffer
     *
     *  @param newClearFrame whether to clear the canvas before painting
     */

    public void setClearFrame(boolean newClearFrame) throws java.beans.PropertyVetoException {
        Boolean oldClearFrameBool = new Boolean(clearFrame);
        Boolean newClearFrameBool = new Boolean(newClearFrame);

        // a change either way is vetoable and fired
        if(clearFrame != newClearFrame) {

            // The veto fires before the field changes, so a PropertyVetoException leaves the old
            // value in place. Listeners hear of the change only after it is made.
            vetos.fireVetoableChange("ClearFrame", oldClearFrameBool, newClearFrameBool);
            clearFrame = newClearFrame;
            changes.firePropertyChange("ClearFrame", oldClearFrameBool, newClearFrameBool);
        }
    }

    /**
     *  Set the delay (amount of time to wait between images)
     *
     *  @param newDelay the amount of time to wait between iamges
     */

    public void setDelay(int newDelay) throws java.beans.PropertyVetoException {
        if(delay != newDelay) {
            Integer oldDelayInt = new Integer(delay);
            Integer newDelayInt = new Integer(newDelay);

            vetos.fireVetoableChange("Delay", oldDelayInt, newDelayInt);
            delay = newDelay;
            changes.firePropertyChange("Delay", oldDelayInt, newDelayInt);
        }
    }

    /**
     *  Replace the list of images with the given image URL's.
     *
     *  @param newList the list of image URL's to load
     */

    public synchronized void setImageList(java.net.URL[] newList) throws java.beans.PropertyVetoException {
        // keep track if we're animating, needed to figure out whether we should
        // be animating at the end depending on whether the user has set the
        // preview mode
        boolean animating = (displayThread != null);

        // Captured before any change so vetoers and listeners get the old URLs.
        URL[] oldList = getImageList();

        vetos.fireVetoableChange("ImageList", oldList, newList);

        // Stopping first clears displayThread, so the old thread returns at its next wake without
        // touching the new list.
        if(animating)
            stopAnimation();

        // We must wipe out the existing list, the current image and the size
        currentImage = null;
        images = new Vector();
        // The preferred size is then recomputed from the new images alone.
        maxWidth = maxHeight = 0;

        // add the new list
        for(int i = 0; i < newList.length; i++)
            addImage(newList[i]);

        changes.firePropertyChange("ImageList", oldList, newList);

        // show the first image at design time or start the animation as may
        // be required
        if(animating || previewMode || !Beans.isDesignTime()) {
            // displayThread is always null here, so startAnimation starts a thread without
            // joining. A join while this method holds the monitor would block, since the old
            // thread needs the monitor to return from wait.
            startAnimation();
        } else if(newList.length > 0)
            currentImage = ((AnimatorImage)images.elementAt(0)).image;

        repaint();
    }

    /**
     *  Set the number of times to repeate the sequence (unless repeatForever is
     *  set)
     *
     *  @param newNumLoops how many times to repeat
     */

    public void setNumLoops(int newNumLoops) throws java.beans.PropertyVetoException {
        if(numLoops != newNumLoops) {
            Integer oldNumLoopsInt = new Integer(numLoops);
            Integer newNumLoopsInt = new Integer(newNumLoops);

            vetos.fireVetoableChange("NumLoops", oldNumLoopsInt, newNumLoopsInt);
            numLoops = newNumLoops;
            changes.firePropertyChange("NumLoops", oldNumLoopsInt, newNumLoopsInt);
        }
    }

    /**
     *  Set whether we preview at design time.  Only takes effect at design
     *  time.
     *
     *  @param newPreviewMode whether to show the animation at design time
     */

    public void setPreviewMode(boolean newPreviewMode) {
        // Has no effect outside design time and fires no veto or change events.
        if(previewMode != newPreviewMode && Beans.isDesignTime()) {
            previewMode = newPreviewMode;

            // Turning preview on with no images stops the animation instead of starting it.
            if(previewMode && images.size() > 0)
                startAnimation();
            else
                stopAnimation();
        }
    }

    /**
     *  Sets the repeat mode.
     *
     *  @param newRepeatForever loops the animation continuously
     */

    public void setRepeatMode(boolean newRepeatForever) throws java.beans.PropertyVetoException {
        if(forever != newRepeatForever) {
            Boolean oldRepeatForeverBool = new Boolean(forever);
            Boolean newRepeatForeverLoopsBool = new Boolean(newRepeatForever);

            vetos.fireVetoableChange("RepeatMode", oldRepeatForeverBool, newRepeatForeverLoopsBool);
            forever = newRepeatForever;
            changes.firePropertyChange("RepeatMode", oldRepeatForeverBool, newRepeatForeverLoopsBool);
        }
    }

    /**
     *  Here we create a new thread and run the images
     */

    public void startAnimation() {
        if(displayThread == null) {
            displayThread = new Thread(this);
            displayThread.start();
        } else {
            // stop the current animation and wait for it to finish
            Thread current = displayThread;
            stopAnimation();
            try {
                // Waiting for the old thread to finish means two threads never animate at once.
                // The caller must not hold this object's monitor, because the old thread needs it
                // to leave wait.
                current.join();
            } catch(InterruptedException e) {}

            // re-start the animation
            displayThread = new Thread(this);
            displayThread.start();
        }
    }

    /**
     *  Stop the animation
     *
     */

    public void stopAnimation() {
        if(displayThread != null) {
            Thread stopping = displayThread;
            // Cleared before the interrupt so the woken thread already sees it is no longer the
            // display thread.
            displayThread = null;
            stopping.interrupt(); // run() returns when it is no longer the display thread
        }
    }

    /**
     *  Update the screen with a new image.  Since this is an animation, we'll
     *  want to make sure that updates are made properly so that the background
     *  image doesn't show through.  Therefore, when clearFrame is set, the
     *  canvas is erased before painting.
     *
     *  @param g the Graphics object.
     */

    public void update(java.awt.Graphics g) {
        // clear the frame?
        if(clearFrame)
            super.update(g);
        else
            paint(g);
    }
}
