/*
 * Lays out components in nested two-way splits separated by gaps that the pointer can drag. A
 * public constructor builds an outer panel holding one inner panel inside a border. Each split
 * gives a leaf panel two child SplitterPanels, so the panels form a binary tree, and every node
 * reaches the outer panel through outerSP. Sizing runs reshape, then layout, then placeComponents,
 * which divides space between the children with optSize; setters for gaps, borders and flags push
 * their values down the tree with propagateChanges. Listeners attached in addNotify set the outer
 * panel's cursor over a gap, record a press, and call moveSplit on release or, when dynamic moving
 * is on, on each drag.
 */
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.io.Serializable;
import java.util.ResourceBundle;

import symantec.itools.beans.PropertyChangeSupport;
import symantec.itools.beans.VetoableChangeSupport;
import symantec.itools.util.GeneralUtils;

public class SplitterPanel extends Panel {
    // SplitType values
    public static final int SPLIT_VERTICAL          = 1;
    /**
     * A horizontal split stacks sub1 above sub2 across the full width; a vertical split places
     * sub1 left of sub2 across the full height.
     */
    public static final int SPLIT_HORIZONTAL        = 2;
    
    // Split specifications for the constructors
    public static final int SPLIT_VER               = 1;  // two panels side by side
    /**
     * SPLIT_VER and SPLIT_HOR equal SPLIT_VERTICAL and SPLIT_HORIZONTAL, so split and getSubPanel
     * accept either name.
     */
    public static final int SPLIT_HOR               = 2;  // two panels stacked
    /**
     * Codes 3 to 8 are read only by the five-argument constructor; split and isValidSplitType
     * reject them.
     */
    public static final int SPLIT_BOTH              = 3;  // 2x2 grid, split horizontally first
    public static final int SPLIT_BOTH_V            = 4;  // 2x2 grid, split vertically first

    // other split configurations
    public static final int SPLIT3_LEFT             = 5;  // left side split into top and bottom
    public static final int SPLIT3_RIGHT            = 6;  // right side split into top and bottom
    public static final int SPLIT3_TOP              = 7;  // top split into left and right
    public static final int SPLIT3_BOTTOM           = 8;  // bottom split into left and right

    // border types
    protected boolean use3dBdr = true;
    
    /**
     * Shown over a gap and while a split is dragged; propagateChanges copies it to subpanels.
     */
    protected Cursor moveSplitCursor = new Cursor(Cursor.MOVE_CURSOR);

    /**
     * Lower bound that minimumSize applies through maxDimOf; set by setMinimumSize.
     */
    protected Dimension minDim;
    protected Dimension prefDim;
    /**
     * curDim and curLoc hold the bounds recorded by reshape; placeComponents sizes children from
     * curDim, and inGap and moveSplit read the children's curLoc and curDim.
     */
    protected Dimension curDim;

    /**
     * Inner gaps separate sub1 from sub2; outer gaps are the margin between the outer panel's
     * border and innerSP.
     */
    protected int iGapWidth;   // width
    protected int iGapHeight;  // height
    protected int oGapWidth;   // width
    protected int oGapHeight;  // height
    /**
     * iBdrSize is the border drawn around each leaf and the inset of its component; oBdrSize is
     * the outer panel's border.
     */
    protected int iBdrSize;    // size in pixels
    protected int oBdrSize;    // size in pixels

    /**
     * Stays SPLIT_NONE on the outer panel, whose split is kept on innerSP; getSplitType redirects
     * there.
     */
    protected int splitType;

    /**
     * moveFromX and moveFromY hold the press point in this panel's coordinates; the difference to
     * the release or last drag point is the split movement.
     */
    protected int moveFromX;
    protected int moveFromY;

    // Private values (used internally)
    protected static final int SPLIT_NONE = 0;  // split type
    
    protected transient boolean bOsFlag;

    // Resize adjustment
    protected boolean enforceMinDim = false;
    
    // Change a resized component's reshape()
    protected boolean propResize = true;

    /**
     * True only for a panel built by a public constructor; it holds only innerSP, and most calls
     * forward to it.
     */
    protected boolean isOuter;

    /**
     * Set by reshapeHeight or reshapeWidth and cleared by the next placeComponents, which then
     * reshapes only that dimension of the children.
     */
    protected boolean heightOnly;
    protected boolean widthOnly;

    /**
     * True from a press while the move cursor is showing until the matching release.
     */
    protected transient boolean doMoveSplit = false;
    /**
     * Read through outerSP by every node; true while the outer panel shows a cursor set through
     * setCursor.
     */
    protected transient boolean cursorChanged = false;
    
    // Allow pointer-driven dynamic panel resizing
    protected boolean allowDynamicMoving;

    /**
     * Null until split; sub1 is the top or left child, sub2 the bottom or right one.
     */
    protected SplitterPanel sub1;
    protected SplitterPanel sub2;
    /**
     * innerSP is set only on the outer panel; outerSP points to the outer panel on every node,
     * including the outer panel itself.
     */
    protected SplitterPanel innerSP;  // for outer panel only
    protected SplitterPanel outerSP;  // for all panels (point to self on outer)

    /**
     * Static, so shared by every instance: inGap1 records the last panel whose gap held the point,
     * and a forwarded press uses it as the event source.
     */
    protected static SplitterPanel cursorCh = null;
    protected Point curLoc;

    /**
     * The single user component of a leaf; add replaces it rather than adding a second one.
     */
    protected Component spComponent;

    protected Color gapColor;
    
    /**
     * Created in addNotify only when null and cleared in removeNotify, so repeated notifications
     * never register a listener twice.
     */
    private Mouse mouse;
    private MouseMtn mouseMotion;
    private STVeto stVeto;

    private VetoableChangeSupport vetos;
    private PropertyChangeSupport changes;

    /**
     * Loaded in addNotify; STVeto reads its messages.
     */
    protected transient ResourceBundle errors;
    


    /**
     * Builds an outer panel whose inner panel is an unsplit leaf.
     */
    public SplitterPanel() {
        this(true);
    }

    public SplitterPanel(int splitSpec) {
        this(splitSpec, null, null, null, null);
    }

    /**
     * Builds the default outer panel and then sets its size.
     */
    public SplitterPanel(int spWidth, int spHeight) {
        this(true);

        if (this == null)
            return;

        resize(spWidth, spHeight);
    }

    public SplitterPanel(int spWidth, int spHeight, int splitSpec) {
        this(splitSpec);

        if (this == null)
            return;

        resize(spWidth, spHeight);
    }
    
    /**
     * The component arguments name grid cells by row and column. SPLIT3_LEFT, for example, splits
     * vertically with compR1C2 on the right, then splits the left half into compR1C1 above
     * compR2C1, and compR2C2 is not used. A code outside 0 to 8 leaves the panel unsplit with no
     * components.
     */
    public SplitterPanel(int splitSpec, Component compR1C1, Component compR1C2, Component compR2C1, Component compR2C2) {
        this(true);

        if (this == null)
            return;

        switch(splitSpec) {
            // Unsplit: only compR1C1 is used.
            case SPLIT_NONE:
                if (compR1C1 != null)
                    add(compR1C1);
                break;
                
            case SPLIT_VER:
                split(SPLIT_VER, compR1C1, compR1C2);
                break;
                
            case SPLIT_HOR:
                split(SPLIT_HOR, compR1C1, compR2C1);
                break;
                
            case SPLIT_BOTH:
                // split on the outer panel forwards to innerSP, and getSubPanel also reads
                // innerSP, so the halves are reached here.
                split(SPLIT_HOR);
                getSubPanel(1).split(SPLIT_VER, compR1C1, compR1C2);
                getSubPanel(2).split(SPLIT_VER, compR2C1, compR2C2);
                break;
                
            case SPLIT_BOTH_V:
                split(SPLIT_VER);
                getSubPanel(1).split(SPLIT_HOR, compR1C1, compR2C1);
                getSubPanel(2).split(SPLIT_HOR, compR1C2, compR2C2);
                break;
                
            case SPLIT3_LEFT:
                split(SPLIT_VER, null, compR1C2);
                getSubPanel(1).split(SPLIT_HOR, compR1C1, compR2C1);
                break;
                
            case SPLIT3_RIGHT:
                split(SPLIT_VER, compR1C1, null);
                getSubPanel(2).split(SPLIT_HOR, compR1C2, compR2C2);
                break;
                
            case SPLIT3_TOP:
                split(SPLIT_HOR, null, compR2C1);
                getSubPanel(1).split(SPLIT_VER, compR1C1, compR1C2);
                break;
                
            case SPLIT3_BOTTOM:
                split(SPLIT_HOR, compR1C1, null);
                getSubPanel(2).split(SPLIT_VER, compR2C1, compR2C2);
                break;
        }
    }

    /**
     * The support objects are created first because setGapColor fires events through them. Only an
     * outer panel creates an inner panel, so the tree is at most one level deep at construction.
     */
    private SplitterPanel(boolean isOuter) {
        vetos = new VetoableChangeSupport(this);
        changes = new PropertyChangeSupport(this);

        this.isOuter = isOuter;
        heightOnly = false;
        widthOnly = false;
        allowDynamicMoving = false;
        splitType = SPLIT_NONE;
        minDim = new Dimension(0,0);
        curDim = new Dimension(0,0);
        curLoc = new Point(0,0);
        prefDim = new Dimension(0,0);
        // Goes through the setter, which stores an RGB copy; the catch absorbs a veto.
        try { setGapColor(Color.lightGray); } catch (java.beans.PropertyVetoException ex) { /* may happen if subclassed */ }

        iGapWidth = 3;
        iGapHeight = 3;
        iBdrSize = 2;

        oGapWidth = 3;
        oGapHeight = 3;
        oBdrSize = 2;

        if (isOuter) {
            innerSP = new SplitterPanel(false);
            // super.add is needed: this panel's own add would forward to innerSP because isOuter
            // is already set.
            super.add(innerSP, -1);  // should be sole component!
            outerSP = this;
            innerSP.outerSP = this;
            // Lays out innerSP from the still-zero curDim; real bounds come with the first
            // reshape.
            layout();
        }
    }

    /**
     * Adds a component to this SplitterPanel, replacing any component already there.
     *
     * @see     #add(Component, int)
     * @return  The added component.
     */
    public Component add(Component comp) {
        // -1 appends; the position argument is ignored by the overload below.
        return add(comp, -1);
    }

    /**
     * Adds a component to this SplitterPanel, replacing any component already there.
     *
     * @see     #add(Component)
     * @return  The added component.
     */
    public synchronized Component add(Component comp, int pos) {
        // A null component changes nothing and returns null.
        if (comp == null)
            return null;

        // The outer panel holds only innerSP, so user components go into the inner tree.
        if (isOuter)
            return innerSP.add(comp, pos);

        // if a lone component is added to an unsplit panel....
        if (spComponent != null)
            super.remove(spComponent);

        // Appended with super.add so the component becomes a direct child of this leaf, then
        // placed inside its border by layout.
        spComponent = super.add(comp, -1);

        layout();

        return spComponent;
    }

    /**
     * Runs when the panel gets a native peer; the bundle is reloaded on every call, but listeners
     * are attached only once.
     */
    public synchronized void addNotify() {
        super.addNotify();

        errors = ResourceBundle.getBundle("symantec.itools.resources.ErrorsBundle");

        if (mouse == null) {
            mouse = new Mouse(this);
            addMouseListener(mouse);
        }

        if (mouseMotion == null) {
            mouseMotion = new MouseMtn();
            addMouseMotionListener(mouseMotion);
        }

        if (stVeto == null) {
            stVeto = new STVeto();
            // Checks the new value of each SplitType vetoable change with isValidSplitType.
            addSplitTypeListener(stVeto);
        }
    }

    public synchronized void addPropertyChangeListener(PropertyChangeListener listener) {
        changes.addPropertyChangeListener(listener);
    }

    /**
     *  Add a PropertyChange listener for the SplitType property.
     */
    public synchronized void addSplitTypeListener(PropertyChangeListener listener) {
        // Registers only for SplitType events, unlike the general listener methods.
        changes.addPropertyChangeListener("SplitType", listener);
    }

    public synchronized void addSplitTypeListener(VetoableChangeListener listener) {
        vetos.addVetoableChangeListener("SplitType", listener);
    }

    public synchronized void addVetoableChangeListener(VetoableChangeListener listener) {
        vetos.addVetoableChangeListener(listener);
    }

    /**
     * Raises each outer gap to at least oBdrSize; for example oBdrSize 4 with oGapWidth 3 gives
     * oGapWidth 4. A negative border sets a smaller gap to 0.
     */
    protected void adjustOGapBdr() {
        if (oGapWidth < oBdrSize) oGapWidth = Math.max(0, oBdrSize);
        if (oGapHeight < oBdrSize) oGapHeight = Math.max(0, oBdrSize);
    }

    /**
     * Draws bdrSize nested rectangles, each inset one more pixel; bdrSize 2 at (0,0,99,49) draws
     * (0,0,99,49) and (1,1,97,47). Zero draws nothing; flat borders use a darker shade of c.
     */
    protected void draw3DBdr(Graphics g, int x, int y, int width, int height, int bdrSize, Color c, boolean raised) {
        if (bdrSize < 0) return;

        g.setColor(use3dBdr ? c : c.darker());
        for(int i=0; i<bdrSize; i++) {
            if (use3dBdr)
                g.draw3DRect(x+i, y+i, width - 2*i, height - 2*i, raised);
            else
                g.drawRect(x+i, y+i, width - 2*i, height - 2*i);
        }
    }

    public Color gapColor() { return getGapColor(); }
    
    /**
     * Handles either 2x2 build order: horizontal first takes bottom then left, otherwise left then
     * bottom. Returns null when the tree has another shape.
     */
    public SplitterPanel getBottomLeftPanel() {
        if (getSplitType() == SPLIT_HORIZONTAL)
            return getSub2Panel(2, SPLIT_HOR, 1, SPLIT_VER);
        else
            return getSub2Panel(1, SPLIT_VER, 2, SPLIT_HOR);
    }

    public SplitterPanel getBottomPanel() {
        return getSubPanel(2, SPLIT_HOR);
    }

    public SplitterPanel getBottomRightPanel() {
        if (getSplitType() == SPLIT_HORIZONTAL)
            return getSub2Panel(2, SPLIT_HOR, 2, SPLIT_VER);
        else
            return getSub2Panel(2, SPLIT_VER, 2, SPLIT_HOR);
    }

    /**
     * Returns the leaf component of the inner panel; for a split panel this is the field, not any
     * child panel.
     */
    public Component getComponent() {
        if (isOuter)
            return innerSP.getComponent();
        else
            return spComponent;
    }

    /**
     * Counts children of the inner panel, which for a split panel includes its two subpanels.
     */
    public int getComponentCount() {
        if (isOuter)
            return innerSP.getComponentCount();
        else
            return super.getComponentCount();
    }

    public Component[] getComponents() {
        if (isOuter)
            return innerSP.getComponents();
        else
            return super.getComponents();
    }

    public boolean getEnforceMinDim() { return isEnforceMinDim(); }

    public Color getGapColor() {
        return gapColor;
    }

    /**
     * @undocumented
     */
    public SplitterPanel getLeftPanel() {
        return getSubPanel(1, SPLIT_VER);
    }

    protected MouseListener getMouseListener() {
        return mouse;
    }

    public Cursor getMoveSplitCursor() {
        return moveSplitCursor;
    }

    public boolean getPropResize() {
        return isPropResize();
    }

    /**
     * @undocumented
     */
    public SplitterPanel getRightPanel() {
        return getSubPanel(2, SPLIT_VER);
    }

    /**
     * Outer panels report innerSP's split type.
     */
    public int getSplitType() {
        SplitterPanel targetSP = this;
        if (isOuter) targetSP = innerSP;

        return targetSP.splitType;
    }

    /**
     * Return the indicated panel of a second order array of panels, arranged in n1st x n2nd format.
     *
     * <br>Example Calls
     * <br> top right:	getSub2Panel(1, SPLIT_HOR, 2, SPLIT_VER);  (same as getTopRightPanel) 
     * <br> bot left:	getSub2Panel(1, SPLIT_VER, 2, SPLIT_HOR);  (same as getBottomLeftPanel) 
     *
     * @see     #getSubPanel
     * @see     #getTopLeftPanel, #getTopRightPanel, #getBottomLeftPanel, #getBottomRightPanel
     * @see     #getLeftPanel, #getRightPanel, #getTopPanel, #getBottomPanel
     * @return  The SplitterPanel in the specified panel (or null if the panel doesn't exist).
     */
    public SplitterPanel getSub2Panel(int n1, int theSplitType1, int n2, int theSplitType2) {
        // Returns null when either level does not match its expected split type.
        SplitterPanel theSP = getSubPanel(n1, theSplitType1);
        
        if (theSP != null)
            return theSP.getSubPanel(n2, theSplitType2);
        else
            return null;
    }

    /**
     * Return the indicated subpanel of a multi-part array of panels.
     *
     * @see     #getSub2Panel
     * @see     #getTopLeftPanel, #getTopRightPanel, #getBottomLeftPanel, #getBottomRightPanel
     * @see     #getLeftPanel, #getRightPanel, #getTopPanel, #getBottomPanel
     * @return  The SplitterPanel.
     */
    public SplitterPanel getSubPanel(int n) {
        // Any n other than 1 or 2 returns null; an unsplit panel returns null for both.
        SplitterPanel targetSP = this;
        if (isOuter) targetSP = innerSP;

        if (n == 1)
            return targetSP.sub1;
        else if (n == 2)
            return targetSP.sub2;
        else
            return null;
    }

    /**
     * returns null if specified splitType does not match current splitType
     *
     * @undocumented
     */
    public SplitterPanel getSubPanel(int n, int theSplitType) {
        if (getSplitType() == theSplitType)
            return getSubPanel(n);
        else
            return null;
    }

    /**
     * Top-left is sub1 of sub1 in either build order.
     */
    public SplitterPanel getTopLeftPanel() {
        if (getSplitType() == SPLIT_HORIZONTAL)
            return getSub2Panel(1, SPLIT_HOR, 1, SPLIT_VER);
        else
            return getSub2Panel(1, SPLIT_VER, 1, SPLIT_HOR);
    }
    
    public SplitterPanel getTopPanel() {
        return getSubPanel(1, SPLIT_HOR);
    }

    /**
     * Horizontal first takes top then right; vertical first takes right then top.
     */
    public SplitterPanel getTopRightPanel() {
        if (getSplitType() == SPLIT_HORIZONTAL)
            return getSub2Panel(1, SPLIT_HOR, 2, SPLIT_VER);
        else
            return getSub2Panel(2, SPLIT_VER, 1, SPLIT_HOR);
    }

    public int iBdrSize() { return iBdrSize; }
    public int iGapHeight() { return iGapHeight; }
    public int iGapWidth() { return iGapWidth; }

    /**
     * Shrinks comp's bounds by iBdrSize + 1 per side and tests with inclusive edges; bounds
     * (0,0,100,50) with iBdrSize 2 become (3,3,94,44), accepting x from 3 to 97.
     */
    protected boolean inComponent(Component comp, int x, int y) {
        Rectangle r = comp.bounds();
        r.grow(-iBdrSize-1, -iBdrSize-1);
        return (x-r.x >= 0 && x-r.x <= r.width && y-r.y >= 0 && y-r.y <= r.height);
    }

    /**
     * Searches the whole subtree: a point is moved into each child's coordinates by subtracting
     * the child's curLoc before the recursive test. A leaf fails the split check and returns
     * false.
     */
    protected boolean inGap(int evtX, int evtY) {
        if (inGap1(evtX, evtY))
            return true;

        if (isOuter)
            return innerSP.inGap(evtX - innerSP.curLoc.x, evtY - innerSP.curLoc.y);

        if (splitType != SPLIT_HOR && splitType != SPLIT_VER) 
            return false;

        // Each child is tested; a leaf child ends the recursion with false.
        return (sub1.inGap(evtX - sub1.curLoc.x, evtY - sub1.curLoc.y)
                 || sub2.inGap(evtX - sub2.curLoc.x, evtY - sub2.curLoc.y));
    }

    /**
     * Tests only the gap between this panel's own two children. The checks run in order: outside
     * this panel, outer panel, near the outer border, unsplit, or inside either child's inset
     * area; what remains is the gap plus the children's border strips.
     */
    protected boolean inGap1(int evtX, int evtY) {
        if ( !inside(evtX, evtY) )
            return false;
        else if (isOuter)
            return false;
        else if (inOutBoarder(evtX, evtY))
            return false;
        else if (splitType != SPLIT_HOR && splitType != SPLIT_VER) 
            return false;
        else if ( inComponent(sub1, evtX, evtY) || inComponent(sub2, evtX, evtY) )
            return false;
        else {
            // Side effect: cursorCh records this panel for a later forwarded press.
            if (inComponent(this, evtX, evtY))
                cursorCh = this;
            return true;
        }
    }

    // returns true if in irrelevant space between outer border and any inner panels
    // (including 'plain' panels without split components, which can't be resized--only the outer panel)
    protected boolean inOutBoarder(int evtX, int evtY) {
        // Adds the bounds offsets of each ancestor up to outerSP to place the point in the outer
        // panel's parent coordinates; after the loop r is the outer panel's bounds.
        Component sp = this;
        Rectangle r = sp.bounds();
        int x = r.x;
        int y = r.y;

        while(sp != outerSP) {
            sp = sp.getParent();
            r = sp.bounds();
            x += r.x;
            y += r.y;
        }

        // The band is cut off the outer bounds: with outer (0,0,200,100), iBdrSize 2, oBdrSize 2
        // and oGapWidth 3, each side loses 9, giving (9,9,182,82), then the shift makes it
        // (10,10,182,82).
        r.grow(-(outerSP.iBdrSize + outerSP.oBdrSize + outerSP.oGapWidth/2  + 4),
                -(outerSP.iBdrSize + outerSP.oBdrSize + outerSP.oGapHeight/2 + 4));
        r.move(r.x + outerSP.oGapWidth/2, r.y + outerSP.oGapHeight/2);

        return !r.inside(x + evtX, y + evtY);
    }

    public boolean isAllowDynamicMoving() { return allowDynamicMoving; }

    public boolean isEnforceMinDim() { return enforceMinDim; }

    public boolean isPropResize() { return propResize; }

    public boolean isUse3DBorder() { return use3dBdr; }

    /**
     * Accepts only 0, 1 and 2; the constructor's grid codes 3 to 8 fail.
     */
    public boolean isValidSplitType(int testSplitType) {
        switch(testSplitType) {
            case SPLIT_NONE:
            case SPLIT_HORIZONTAL:
            case SPLIT_VERTICAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * Replaces the AWT layout pass; setLayout is a no-op, so no LayoutManager is ever used.
     */
    public synchronized void layout() {
        placeComponents();
    }

    protected Dimension maxDimOf(Dimension dim1, Dimension dim2) {
        return new Dimension(Math.max(dim1.width, dim2.width),
                             Math.max(dim1.height, dim2.height));
    }

    /**
     * Outer panels add outer gap and border on both sides; leaves add the inner border on both
     * sides; a split panel sums its children along the split axis plus the inner gap and takes
     * sub1's size across it. Horizontal children of 50x20 and 60x30 with gap 3 give 50x53 before
     * minDim applies.
     */
    public Dimension minimumSize() {
        Dimension theDim;

        if (isOuter) {
            theDim = new Dimension(innerSP.minimumSize());
            theDim.width = theDim.width + 2*(oGapWidth + oBdrSize);
            theDim.height = theDim.height + 2*(oGapHeight + oBdrSize);
        }
        else if (splitType == SPLIT_NONE) {
            if (spComponent == null)
                theDim = new Dimension(0, 0);
            else
                theDim = new Dimension(spComponent.minimumSize());
            theDim.width = theDim.width + 2*iBdrSize;
            theDim.height = theDim.height + 2*iBdrSize;
        }
        else {
            Dimension theDim1 = sub1.minimumSize();
            Dimension theDim2 = sub2.minimumSize();

            if (splitType == SPLIT_HORIZONTAL) {
                theDim = new Dimension(theDim1.width, theDim1.height + theDim2.height);
                theDim.height = theDim.height + iGapHeight;
            } else {
                theDim = new Dimension(theDim1.width + theDim2.width, theDim1.height);
                theDim.width = theDim.width + iGapWidth;
            }
        }

        return maxDimOf(minDim, theDim);
    }

    /**
     * spX and spY are pointer displacement; a positive value moves the split right or down by
     * shrinking sub2. The shrinking child stops at its minimum when enforceMinDim is set,
     * otherwise at 2*iBdrSize, and the other child takes the rest so the total is unchanged.
     */
    public void moveSplit(int spX, int spY) {
        if (isOuter) {
            innerSP.moveSplit(spX, spY);
            return;
        }

        Dimension min1 = sub1.minimumSize();
        Dimension min2 = sub2.minimumSize();
        Rectangle cur1 = new Rectangle(sub1.curLoc.x, sub1.curLoc.y, sub1.curDim.width, sub1.curDim.height);
        Rectangle cur2 = new Rectangle(sub2.curLoc.x, sub2.curLoc.y, sub2.curDim.width, sub2.curDim.height);
        int newX1=cur1.x, newY1=cur1.y, newX2=0, newY2=0;
        int newWidth1=0, newWidth2=0, newHeight1=0, newHeight2=0;

        if (splitType == SPLIT_HORIZONTAL) {
            // Zero movement returns before any reshape or repaint.
            if (spY == 0)
                return;

            if (spY > 0) {
                if (enforceMinDim)
                    newHeight2 = Math.max(cur2.height - spY, min2.height);
                else
                    newHeight2 = Math.max(cur2.height - spY, 2*iBdrSize);
                // With heights 100 and 80, spY 30 and iBdrSize 2, newHeight2 is max(50, 4) = 50
                // and newHeight1 is 130.
                newHeight1 = cur1.height + cur2.height - newHeight2;
            } else {
                if (enforceMinDim)
                    newHeight1 = Math.max(cur1.height + spY, min1.height);
                else
                    newHeight1 = Math.max(cur1.height + spY, 2*iBdrSize);
                newHeight2 = cur2.height + cur1.height - newHeight1;
            }

            newWidth1 = cur1.width;
            newWidth2 = cur2.width;
            newX2 = cur2.x;
            // sub2 moves by the same amount that sub1 grew, so the gap keeps its width; in the
            // example it moves down 30.
            newY2 = cur2.y - cur1.height + newHeight1;

            // reshapeHeight keeps each child's x and width from its curLoc and curDim.
            sub1.reshapeHeight(newY1, newHeight1);
            sub2.reshapeHeight(newY2, newHeight2);
        }
        if (splitType == SPLIT_VERTICAL) {
            if (spX == 0)
                return;

            if (spX > 0) {
                if (enforceMinDim)
                    newWidth2 = Math.max(cur2.width - spX, min2.width);
                else
                    newWidth2 = Math.max(cur2.width - spX, 2*iBdrSize);
                newWidth1 = cur1.width + cur2.width - newWidth2;
            } else {
                if (enforceMinDim)
                    newWidth1 = Math.max(cur1.width + spX, min1.width);
                else
                    newWidth1 = Math.max(cur1.width + spX, 2*iBdrSize);
                newWidth2 = cur2.width + cur1.width - newWidth1;
            }

            newHeight1 = cur1.height;
            newHeight2 = cur2.height;
            newY2 = cur2.y;
            newX2 = cur2.x - cur1.width + newWidth1;

            sub1.reshapeWidth(newX1, newWidth1);
            sub2.reshapeWidth(newX2, newWidth2);
        }
        
        // Each child lays out and repaints its subtree at the new size.
        sub1.invalidate();
        sub1.validate();
        sub1.repaint();

        sub2.invalidate();
        sub2.validate();
        sub2.repaint();
    }

    public int oBdrSize() { return oBdrSize; }

    public int oGapHeight() { return oGapHeight; }

    /**
     * Resets the cursor when the point is outside any gap and no split is being moved.
     *
     * @undocumented
     */
    public void oGapThis(int x, int y) {
        // No reset while a drag is active, so the move cursor stays during a drag that leaves the
        // gap.
        if (!doMoveSplit && !inGap(x, y))
            resetCursor();
    }

    public boolean oGapThis(Event evt) {
        oGapThis(evt.x, evt.y);

        // Always true, marking the old-style event as handled.
        return true;
    }

    public int oGapWidth() { return oGapWidth; }

    /**
     * Returns sub1's length along the split axis; sub2 takes what is left after the gap. Space
     * beyond both preferred sizes is shared in the ratio of the preferred sizes. Total 200, gap 3,
     * preferred 60 and 40: surplus 97 times 0.6 gives 60 + 58 = 118, leaving 79 for sub2.
     */
    protected int optSize(int total, int _gap, int _min1, int _min2, int _pref1, int _pref2) {
        int gap  = Math.max(_gap, 0);
        int min1 = Math.max(_min1, 1);
        int min2 = Math.max(_min2, 1);
        int pref1 = Math.max(_pref1, min1);
        int pref2 = Math.max(_pref2, min2);
        float scale;

        int diff = total - (pref1 + pref2 + gap);
        
        if (diff >= 0) {
            scale = (float)pref1 / (float)(pref1 + pref2);
            return pref1 + (int) (diff * scale);
        } else {
            // Between the minimums and the preferred sizes, the surplus over the minimums is still
            // shared by the preferred ratio: total 80, minimums 30 and 20, preferred 60 and 40
            // give 30 + 16 = 46.
            diff = total - (min1 + min2 + gap);

            if (diff >= 0) {
                scale = (float)pref1 / (float)(pref1 + pref2);
                return min1 + (int) (diff * scale);
            } else {
                // Below both minimums, the shortfall is taken by the minimum ratio and the cast
                // truncates toward zero: total 40 gives 30 + (int)(-7.8) = 23. A total no larger
                // than the gap is returned whole.
                if (total > gap) {
                    scale = (float)min1 / (float)(min1 + min2);
                    return min1 + (int) (diff * scale);
                } else
                    return total;
            }
        }
    }

    /**
     * Outer panels fill with the gap color and draw a raised border; leaves fill with the
     * background and draw a sunken border in the gap color; split panels fill with the gap color,
     * which shows between the children.
     */
    public void paint(Graphics g) {
        Dimension d = size();
        Color bgColor = getBackground();

        g.setColor(bgColor);

        if (isOuter) {
            g.setColor(gapColor);
            g.fillRect(0, 0, d.width, d.height);

            draw3DBdr(g, 0, 0, d.width - 1, d.height - 1, oBdrSize, gapColor, true);
        }
        else if (splitType == SPLIT_NONE) {
            g.setColor(bgColor);
            g.fillRect(0, 0, d.width, d.height);

            draw3DBdr(g, 0, 0, d.width - 1, d.height - 1, iBdrSize, gapColor, false);
        }
        else {
            g.setColor(gapColor);
            g.fillRect(0, 0, d.width, d.height);
        }

        // Children are painted after the fill so they end up on top.
        super.paint(g);
    }

    /**
     * Children are placed relative to this panel, so rect's x and y are not used. An outer panel
     * insets innerSP by gap plus border: width 200, oGapWidth 3 and oBdrSize 2 give x 5 and width
     * 191.
     */
    protected void placeComponents() {
        Rectangle rect = new Rectangle(curLoc.x, curLoc.y, curDim.width, curDim.height);

        if (isOuter) {
            int sub1X = oGapWidth + oBdrSize;
            int sub1Y = oGapHeight + oBdrSize;
            int sub1Width = rect.width - (2*oGapWidth + oBdrSize + 1);
            int sub1Height = rect.height - (2*oGapHeight + oBdrSize + 1);

            innerSP.reshape(sub1X, sub1Y, sub1Width, sub1Height);
            return;
        }

        Dimension minDim1, minDim2, prefDim1, prefDim2;

        // Missing children count as 1x1, which lets a leaf reach the switch below.
        if (sub1 == null) {
            minDim1 = new Dimension(1,1);
            prefDim1 = new Dimension(1,1);
        } else {
            minDim1 = sub1.minimumSize();
            prefDim1 = sub1.preferredSize();
        }

        if (sub2 == null) {
            minDim2 = new Dimension(1,1);
            prefDim2 = new Dimension(1,1);
        } else {
            minDim2 = sub2.minimumSize();
            prefDim2 = sub2.preferredSize();
        }
        
        int sub1X, sub1Y, sub1Width, sub1Height;
        int sub2X, sub2Y, sub2Width, sub2Height;

        switch (splitType) {
            case SPLIT_NONE:
                // leave room for the 3D border
                if (spComponent != null) {
                    // The component is inset by iBdrSize on every side; a panel smaller than two
                    // borders gives it a size of zero, not a negative size.
                    int spCompX = iBdrSize;
                    int spCompY = iBdrSize;
                    int spCompWidth = rect.width - 2*iBdrSize;
                    int spCompHeight = rect.height - 2*iBdrSize;

                    if (spCompWidth < 0) spCompWidth = 0;
                    if (spCompHeight < 0) spCompHeight = 0;

                    // With propResize false the component keeps its own size and is only
                    // positioned.
                    if (propResize)
                        spComponent.reshape(spCompX, spCompY, spCompWidth, spCompHeight);
                    else
                        spComponent.move(spCompX, spCompY);

                    spComponent.layout();
                    spComponent.invalidate();
                    spComponent.validate();

                    // If the component's repaint throws, the whole leaf repaints.
                    try { spComponent.repaint(); }
                    catch (Exception e) { repaint(); }
                }
                return;

            case SPLIT_HORIZONTAL:
                sub1X = 0;
                sub1Y = 0; 
                sub1Width = rect.width;
                // preferredSize returns each child's current size at least, so a resize tends to
                // keep the children's current proportions.
                sub1Height = optSize(rect.height, iGapHeight, minDim1.height, minDim2.height, prefDim1.height, prefDim2.height);
                sub2X = 0;
                sub2Y = sub1Height + iGapHeight;
                sub2Width = rect.width;
                sub2Height = rect.height - sub2Y;
                break;

            case SPLIT_VERTICAL:
                sub1X = 0;
                sub1Y = 0;
                sub1Width = optSize(rect.width, iGapWidth, minDim1.width, minDim2.width, prefDim1.width,  prefDim2.width);
                sub1Height = rect.height;
                sub2X = sub1Width + iGapWidth;
                sub2Y = 0;
                sub2Width = rect.width - sub2X;
                sub2Height = rect.height;
                break;

            default:
                return;
        }

        // reshape only the dimension that changed, if only one did
        if (heightOnly) {
            // The flag is cleared before use so the next full layout reshapes both dimensions
            // again.
            heightOnly = false;
            sub1.reshapeHeight(sub1Y, sub1Height);
            sub2.reshapeHeight(sub2Y, sub2Height);
        }
        else if (widthOnly) {
            widthOnly = false;
            sub1.reshapeWidth(sub1X, sub1Width);
            sub2.reshapeWidth(sub2X, sub2Width);
        }
        else {
            sub1.reshape(sub1X, sub1Y, sub1Width, sub1Height);
            sub2.reshape(sub2X, sub2Y, sub2Width, sub2Height);
        }

        sub1.invalidate();
        sub1.validate();
        sub1.repaint();

        sub2.invalidate();
        sub2.validate();
        sub2.repaint();
    }

    /**
     * The current size raised to the minimum; prefDim is not read here.
     */
    public Dimension preferredSize() {
        Dimension p = size();
        Dimension m = getMinimumSize();

        return new Dimension(Math.max(p.width, m.width),
                             Math.max(p.height, m.height));
    }

    /**
     * Depth first: each direct child receives this panel's values before recursing, so the whole
     * subtree ends with them. Called on a subpanel, it changes only that subtree.
     */
    protected void propagateChanges() {
        if (innerSP != null) {
            propagateChangesSP(innerSP);
            innerSP.propagateChanges();
        }

        if (sub1 != null) {
            propagateChangesSP(sub1);
            sub1.propagateChanges();
        }

        if (sub2 != null) {
            propagateChangesSP(sub2);
            sub2.propagateChanges();
        }

    }
    
    // Change properties downward toward leaves (sub panels)
    protected void propagateChangesSP(SplitterPanel spTarget) {
        // Colors, flags and the cursor are copied every time; geometry triggers a relayout only
        // when some value differs.
        spTarget.gapColor = gapColor;
        spTarget.enforceMinDim = enforceMinDim;
        spTarget.moveSplitCursor = moveSplitCursor;
        spTarget.propResize = propResize;

        if (spTarget.oGapWidth != oGapWidth 
             || spTarget.iGapWidth != iGapWidth
             || spTarget.oGapHeight != oGapHeight 
             || spTarget.iGapHeight != iGapHeight
             || spTarget.iBdrSize != iBdrSize
             || spTarget.oBdrSize != oBdrSize
             || spTarget.use3dBdr != use3dBdr
             || spTarget.allowDynamicMoving != allowDynamicMoving)
        {
              spTarget.oGapWidth = oGapWidth;
              spTarget.iGapWidth = iGapWidth;
              spTarget.oGapHeight = oGapHeight;
              spTarget.iGapHeight = iGapHeight;
              spTarget.iBdrSize = iBdrSize;
              spTarget.oBdrSize = oBdrSize;
              spTarget.use3dBdr = use3dBdr;
              spTarget.allowDynamicMoving = allowDynamicMoving;
              // Both this panel and the target relayout so new gaps and borders take effect.
              layout();
              spTarget.layout();
        }
    }

    /**
     * Removes the specified component
     *
     */
    public synchronized void remove(Component comp) {
        // Searches the whole tree for the component; on a match the leaf becomes empty.
        if (isOuter)
            innerSP.remove(comp);
        else if (comp == spComponent) {
            spComponent = null;
            super.remove(comp);
        } else {
            if(sub1 != null)
                sub1.remove(comp);
            if(sub2 != null)
                sub2.remove(comp);
        }
    }

    public synchronized void removeAll() {
        if (isOuter)
            innerSP.removeAll();
        else {
            // super.removeAll also detaches the subpanels, so they are added back before being
            // cleared; the split structure stays and only user components go.
            super.removeAll();
            if (sub1 != null) {
                super.add(sub1, -1);
                sub1.removeAll();
            }
            if (sub2 != null) {
                super.add(sub2, -1);
                sub2.removeAll();
            }
        }

        spComponent = null;
    }
    
    /**
     * Mirrors addNotify so the next addNotify creates fresh listeners.
     */
    public synchronized void removeNotify() {
        if ( mouse != null ) {
            this.removeMouseListener(mouse);
            mouse = null;
        }
        
        if ( mouseMotion != null ) {
            this.removeMouseMotionListener(mouseMotion);
            mouseMotion = null;
        }
        
        if (stVeto != null) {
            removeSplitTypeListener(stVeto);
            stVeto = null;
        }
        
        super.removeNotify();
    }

    public synchronized void removePropertyChangeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener(listener);
    }

    public synchronized void removeSplitTypeListener(PropertyChangeListener listener) {
        changes.removePropertyChangeListener("SplitType", listener);
    }

    public synchronized void removeSplitTypeListener(VetoableChangeListener listener) {
        vetos.removeVetoableChangeListener("SplitType", listener);
    }

    public synchronized void removeVetoableChangeListener(VetoableChangeListener listener) {
        vetos.removeVetoableChangeListener(listener);
    }

    /**
     * @undocumented
     */
    protected void resetCursor() {
        // cursorChanged is cleared first because setCursor ignores calls while it is set;
        // setCursor then sets it again, so it is cleared a second time.
        if (!outerSP.cursorChanged) return;

        try {
            outerSP.cursorChanged = false;
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            outerSP.cursorChanged = false;
            cursorCh = null;
        } catch (IllegalArgumentException ex) {
        }
    }

    /**
     * Relays out only when the bounds actually change; layout runs before the new bounds are
     * recorded in curDim and curLoc.
     */
    public synchronized void reshape(int x, int y, int width, int height) {
        super.reshape(x, y, width, height);

        if (curDim.width != width || 
            curDim.height != height ||
            curLoc.x != x ||
            curLoc.y != y) {
            layout();
            curDim.width = width;
            curDim.height = height;
            curLoc.x = x;
            curLoc.y = y;
        }
    }

    /**
     * Keeps x and width from curLoc and curDim; the new height is recorded before reshape, so
     * layout there sees it together with heightOnly.
     */
    public synchronized void reshapeHeight(int y, int height) {
        Rectangle rect = new Rectangle(curLoc.x, curLoc.y, curDim.width, curDim.height);
        
        if (curDim.height != height) {
            heightOnly = true;
            curDim.height = height;
        }

        reshape(rect.x, y, rect.width, height);
    }

    /**
     * Same as reshapeHeight for the x axis, setting widthOnly.
     */
    public synchronized void reshapeWidth(int x, int width) {
        Rectangle rect = new Rectangle(curLoc.x, curLoc.y, curDim.width, curDim.height);

        if (curDim.width != width) {
            widthOnly = true;
            curDim.width = width;
        }
        
        reshape(x, rect.y, width, rect.height);
    }

    /**
     * A veto throws before any change, leaving the value as it was; otherwise the flag is set,
     * pushed to subpanels, and then announced.
     */
    public void setAllowDynamicMoving(boolean flag) throws java.beans.PropertyVetoException {
        if (allowDynamicMoving == flag)
            return;

        Boolean oldValue, newValue;
        oldValue = new Boolean(allowDynamicMoving);
        newValue = new Boolean(flag);

        vetos.fireVetoableChange("AllowDynamicMoving", oldValue, newValue);

        allowDynamicMoving = flag;

        propagateChanges();

        changes.firePropertyChange("AllowDynamicMoving", oldValue, newValue);
    }

    /**
     * One size for leaf and outer borders; adjustOGapBdr then keeps the outer gaps at least that
     * wide.
     */
    public void setBdrSizes(int bdrSize) {
        iBdrSize = bdrSize;
        oBdrSize = bdrSize;
        adjustOGapBdr();

        propagateChanges();
        repaint();
    }

    public void setBdrSizes(int iBdrSize, int oBdrSize) {
        this.iBdrSize = iBdrSize;
        this.oBdrSize = oBdrSize;
        adjustOGapBdr();

        propagateChanges();
        repaint();
    }

    /**
     * Sets the cursor of the outermost panel to the specified cursor.
     */
    public synchronized void setCursor(Cursor cursor) {
        if (outerSP.cursorChanged) 
            return;

        if (isOuter) {
            try {
                super.setCursor(cursor);
                cursorChanged = true;
            } catch (IllegalArgumentException ex) {
            }
        } else
            // always use cursor settings from outermost panel 
            outerSP.setCursor(cursor);
    }

    /**
     * Takes effect in moveSplit, where each child's minimum size limits dragging.
     */
    public void setEnforceMinDim(boolean theFlag) throws java.beans.PropertyVetoException {
        if (enforceMinDim == theFlag)
            return;

        Boolean oldValue, newValue;
        oldValue = new Boolean(enforceMinDim);
        newValue = new Boolean(theFlag);

        vetos.fireVetoableChange("EnforceMinDim", oldValue, newValue);

        enforceMinDim = theFlag;

        propagateChanges();
        
        changes.firePropertyChange("EnforceMinDim", oldValue, newValue);
    }

    public void setGapColor(Color c) throws java.beans.PropertyVetoException {
        if (GeneralUtils.objectsEqual(gapColor, c)) 
            return;

        Color oldValue = gapColor;

        vetos.fireVetoableChange("GapColor", oldValue, c);

        // Stores an RGB copy, so alpha is dropped; the events report the caller's object.
        gapColor = new Color(c.getRed(), c.getGreen(), c.getBlue());

        propagateChanges();

        changes.firePropertyChange("GapColor", oldValue, c);
    }

    /**
     * Inner and outer gaps get the same size; the outer ones are then raised to oBdrSize if
     * needed.
     */
    public void setGapSizes(int gapSize) {
        iGapWidth = gapSize;
        iGapHeight = gapSize;
        oGapWidth = gapSize;
        oGapHeight = gapSize;
        adjustOGapBdr();

        propagateChanges();
        repaint();
    }

    public void setGapSizes(int gapWidth, int gapHeight) {
        iGapWidth = gapWidth;
        iGapHeight = gapHeight;
        oGapWidth = gapWidth;
        oGapHeight = gapHeight;
        adjustOGapBdr();

        propagateChanges();
        repaint();
    }

    public void setGapSizes(int iGapWidth, int iGapHeight, int oGapWidth, int oGapHeight) {
        this.iGapWidth = iGapWidth;
        this.iGapHeight = iGapHeight;
        this.oGapWidth = oGapWidth;
        this.oGapHeight = oGapHeight;
        adjustOGapBdr();

        propagateChanges();
        repaint();
    }

    /**
     * Ignored so the custom layout in placeComponents is the only one applied.
     */
    public void setLayout(LayoutManager mgr) {
        // Do nothing -- layout is in SplitterPanel code
    }

    /**
     * Sets the minimum allowed size of the SplitterPanel.
     */
    public void setMinimumSize(Dimension theDim) {
        // minDim is raised through minimumSize; prefDim is raised to at least the new minimum.
        minDim.width = theDim.width;
        minDim.height = theDim.height;
        prefDim = maxDimOf(theDim, prefDim);

        layout();
    }

    /** 
     * Sets the SplitterPanel's MoveSplit cursor, indicated by cursor number
     *
     * @param newCursor The cursor id (from java.awt.Cursor)
     *
     * @see     #setMoveSplitCursor
     * @see     java.awt.Cursor
     */
    public void setMoveSplitCursor(int newCursor) throws java.beans.PropertyVetoException, IllegalArgumentException {
        // An unknown cursor id makes the Cursor constructor throw IllegalArgumentException.
        setMoveSplitCursor(new Cursor(newCursor));
    }

    public void setMoveSplitCursor(Cursor newCursor) throws java.beans.PropertyVetoException {
        if (GeneralUtils.objectsEqual(moveSplitCursor, newCursor)) 
            return;

        Cursor oldValue = moveSplitCursor;
        
        vetos.fireVetoableChange("MoveSplitCursor", oldValue, newCursor);

        // Not pushed to subpanels here; they receive it on the next propagateChanges call.
        moveSplitCursor = newCursor;

        changes.firePropertyChange("MoveSplitCursor", oldValue, newCursor);
    }

    public void setPreferredSize(Dimension theDim) {
        prefDim.width = theDim.width;
        prefDim.height = theDim.height;
        // prefDim already holds theDim, so the max leaves it unchanged.
        prefDim = maxDimOf(theDim, prefDim);

        layout();
    }

    /**
    * Resize the components in this Component  when a call from 
    * reshape is recieved. If so, resize the component's dimensions 
    * when individual panel sizes change.
    * <pre>
    * Default is true.
    * </pre>
    */

    public void setPropResize(boolean theFlag) throws java.beans.PropertyVetoException {
        if (propResize == theFlag)
            return;

        Boolean oldValue, newValue;
        oldValue = new Boolean(propResize);
        newValue = new Boolean(theFlag);

        vetos.fireVetoableChange("PropResize", oldValue, newValue);

        // When false, placeComponents only moves each leaf's component and keeps its size.
        propResize = theFlag;

        propagateChanges();

        changes.firePropertyChange("PropResize", oldValue, newValue);
    }

    public void setUse3DBorder(boolean flag) throws java.beans.PropertyVetoException {
        if (use3dBdr == flag)
            return;

        Boolean oldValue, newValue;
        oldValue = new Boolean(use3dBdr);
        newValue = new Boolean(flag);

        vetos.fireVetoableChange("Use3DBorder", oldValue, newValue);

        use3dBdr = flag;

        propagateChanges();
        // Repaints because paint chooses raised or flat borders from this flag.
        repaint();

        changes.firePropertyChange("Use3DBorder", oldValue, newValue);
    }

    /**
     * Splits without adding components; the halves are empty leaves.
     */
    public SplitterPanel split(int splitType) {
        return split(splitType, null, null);
    }

    /**
     * @undocumented
     */
    public synchronized SplitterPanel split(int splitType, Component theComp1, Component theComp2) {
        if (isOuter)
            return innerSP.split(splitType, theComp1, theComp2);

        // can't split if already split
        if (this.splitType != SPLIT_NONE)
            return null;

        if (splitType != SPLIT_HORIZONTAL && splitType != SPLIT_VERTICAL) {
            return null;
        }

        sub1 = new SplitterPanel(false);
        if (sub1 == null)
            return null;

        sub2 = new SplitterPanel(false);
        if (sub2 == null) {
            super.remove(sub1);
            return null;
        }

        // Recorded before the children are added so later lookups see the new shape.
        this.splitType = splitType;

        // point to outer container
        sub1.outerSP = this.outerSP;
        sub2.outerSP = this.outerSP;
        
        // super.add keeps the subpanels out of the spComponent slot that this class's add would
        // replace.
        super.add(sub1, -1);
        super.add(sub2, -1);

        if (theComp1 != null)
            sub1.add(theComp1);
        
        if (theComp2 != null)
            sub2.add(theComp2);

        // Gives the new children this panel's gaps, borders, colors and flags.
        propagateChanges();

        return sub1;
    }

   public String toString() {
        // Kept only when splitType matches none of the three known values.
        String typeString = "Bad Panel ";
        
        if (isOuter) {
            typeString = "Outer ";
        } else {
            if (splitType == SPLIT_NONE)
                typeString = "Unsplit ";

            if (splitType == SPLIT_VERTICAL)
                typeString = "Vertically split ";

            if (splitType == SPLIT_HORIZONTAL)
                typeString = "Horizontally split ";
        }

        Container theParent = getParent();
        String theParentString;
        if (theParent == null)
            theParentString = " with no parent (not added)";
        else
            theParentString = new StringBuffer(" with parent @").append(theParent.hashCode()).toString();

        return new StringBuffer(typeString).append(super.toString()).append(": @").append(hashCode()).append(theParentString).toString();
    }

    public void update(Graphics g) {
        // Skips the default background clear; paint fills the whole area itself.
        paint(g);
    }

    /**
     * Static, so it keeps its panel in a field and reads the panel's state through it.
     */
    static class Mouse extends MouseAdapter implements Serializable {
        private SplitterPanel panel;

        Mouse(SplitterPanel panel) {
            this.panel = panel;
        }
        
        public void mousePressed(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();

            // A press on the outer panel only refreshes the cursor.
            if (panel.isOuter)
                panel.oGapThis(x, y);
            else if (panel.splitType == SPLIT_HORIZONTAL && panel.outerSP.cursorChanged) {
                // A press on a split panel starts a drag only while the move cursor is showing,
                // that is, after mouseMoved found the gap.
                panel.doMoveSplit = true;
                panel.moveFromX = x;
                panel.moveFromY = y;
            }
            else if (panel.splitType == SPLIT_VERTICAL && panel.outerSP.cursorChanged) {
                panel.doMoveSplit = true;
                panel.moveFromX = x;
                panel.moveFromY = y;
            } else if (panel.outerSP.cursorChanged) {
                // Mouse is most likely over a component:
                // forward the press to the parent panel
                Point p = panel.location(); // get this panel's curpos

                // Presses on non-split panels are moved into the parent's coordinates by adding
                // this panel's location and handed to the parent's listener, so a press on a
                // child's border strip starts the parent's drag. The cast expects the parent to be
                // a SplitterPanel.
                SplitterPanel parent = (SplitterPanel)panel.getParent();
                
                if (parent != null) {
                    MouseListener parentListener = parent.mouse;
                    
                    if (parentListener != null)
                        parentListener.mousePressed(new MouseEvent(cursorCh, e.getID(), e.getWhen(), e.getModifiers(), p.x + x, p.y + y, e.getClickCount(), e.isPopupTrigger()));
                }
            } 
        }

        public void mouseReleased(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();

            if (panel.isOuter)
                panel.oGapThis(x, y);
            else if (panel.doMoveSplit) {
                // Applies the whole displacement from the press; after dynamic moving rebased
                // moveFrom, only the movement left since the last drag is applied.
                panel.moveSplit(x - panel.moveFromX, y - panel.moveFromY);
                panel.doMoveSplit = false;
            }
        }
    } /* end-class */


    /**
     * An inner class, so it works directly on the enclosing panel's fields.
     */
    class MouseMtn implements MouseMotionListener, Serializable {
        public void mouseDragged(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();
            
            if (isOuter)
                oGapThis(x, y);
            else if (doMoveSplit) {
                // Has no effect if the cursor is already changed, which is the usual case once the
                // drag began.
                setCursor(moveSplitCursor);
                
                if (allowDynamicMoving) {
                    // Moves by the step since the last event and then rebases, so the split
                    // follows the pointer during the drag.
                    moveSplit(x - moveFromX, y - moveFromY);
                    moveFromX = x;
                    moveFromY = y;
                }
            }
        }

        public void mouseMoved(MouseEvent e) {
            int x = e.getX();
            int y = e.getY();
            
            if (isOuter)
                oGapThis(x, y);
            else if (splitType == SPLIT_HORIZONTAL && inGap1(x, y))
                // operate on 'this' only...
                setCursor(moveSplitCursor);
            else if (splitType == SPLIT_VERTICAL && inGap1(x, y))
                setCursor(moveSplitCursor);
            else if (!doMoveSplit && !inGap(x, y))
                resetCursor();
        }
    } /* end-class */

    class STVeto implements VetoableChangeListener, Serializable {
        public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
            // The new value is expected to be an Integer; errors is set in addNotify, so the
            // message lookup needs that call to have happened.
            int i = ((Integer) e.getNewValue()).intValue();

            if ( !isValidSplitType(i) ) {
                throw new PropertyVetoException(errors.getString("InvalidSplitType")+ i, e);
            }
        }
    } /* end-class */
}
