/*
 * Builds a docking layout from four split panes, chained one inside the next. Each split pane
 * holds one bar's area on one side, and on the other side either the next split pane or, at the
 * end of the chain, the inner component. The constructor puts the four bars on the panel's borders
 * and calls setOrientation. That method orders the chain by the vertical flag and puts the
 * outermost pane in the panel's centre. setInnerComponent must follow the same order: it gives the
 * component to the innermost pane of the current chain. While an area is hidden its divider is
 * zero wide.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingAnchor;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * A panel whose inner component is ringed by four docking bars. Each bar shows its active dockable
 * in an area of its own between the bar and the inner component. Split panes join the areas and
 * the inner component; an area with nothing shown takes no room.
 */
public class SwingDockingPanel extends JPanel {

    /**
     * The second argument says whether the area is the right or bottom component. The west and
     * north areas come first, and the east and south areas come last.
     */
    private final AreaSplitPane westSplitPane = new AreaSplitPane(JSplitPane.HORIZONTAL_SPLIT, false);
    private final AreaSplitPane eastSplitPane = new AreaSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
    private final AreaSplitPane northSplitPane = new AreaSplitPane(JSplitPane.VERTICAL_SPLIT, false);
    private final AreaSplitPane southSplitPane = new AreaSplitPane(JSplitPane.VERTICAL_SPLIT, true);

    /**
     * Each bar shows its active dockable in the area of the split pane on its own side.
     */
    private final SwingDockingBar northDockingBar = new SwingDockingBar(northSplitPane.area, DockingAnchor.TOP);
    private final SwingDockingBar southDockingBar = new SwingDockingBar(southSplitPane.area, DockingAnchor.BOTTOM);
    private final SwingDockingBar westDockingBar = new SwingDockingBar(westSplitPane.area, DockingAnchor.LEFT);
    private final SwingDockingBar eastDockingBar = new SwingDockingBar(eastSplitPane.area, DockingAnchor.RIGHT);

    /**
     * Kept so that setOrientation can put it back at the end of a rebuilt chain. It is null until
     * it is set.
     */
    private JComponent innerComponent;
    /**
     * Tells setInnerComponent which split pane is innermost in the current chain.
     */
    private boolean vertical;

    public SwingDockingPanel() {
        super(new BorderLayout());
        add(northDockingBar, BorderLayout.NORTH);
        add(southDockingBar, BorderLayout.SOUTH);
        add(westDockingBar, BorderLayout.WEST);
        add(eastDockingBar, BorderLayout.EAST);
        // Builds the vertical chain at once, so the centre is filled before any inner component is
        // given.
        setOrientation(true);
    }

    public Dockable<JComponent> createDecoratedDockable(final JComponent component, final String title, final Icon icon) {
        return new SwingDockable(component, title, icon);
    }

    public void setInnerComponent(final JComponent innerComponent) {
        // The innermost pane is east for the vertical chain and south otherwise, matching the last
        // entry of each array in setOrientation.
        this.innerComponent = innerComponent;
        (vertical ? eastSplitPane : southSplitPane).setInner(innerComponent);
    }

    /**
     * Vertical: the north and south areas run the full width of the panel. Otherwise the west and
     * east areas run its full height. The areas keep their dockables and sizes.
     */
    public void setOrientation(final boolean vertical) {
        this.vertical = vertical;
        // Example: vertical gives north, south, west, east. North is outermost, so its area spans
        // the full width, and east sits directly beside the inner component.
        final AreaSplitPane[] splitPanes = vertical
                ? new AreaSplitPane[] {northSplitPane, southSplitPane, westSplitPane, eastSplitPane}
                : new AreaSplitPane[] {westSplitPane, eastSplitPane, northSplitPane, southSplitPane};

        // Every link is cut first, so no split pane is put inside one that it still contains.
        for (AreaSplitPane splitPane : splitPanes) {
            // Stores each area's current on-screen size as its preferred size before the chain is
            // rebuilt. Without this, resetToPreferredSizes below would move the dividers back to
            // older sizes.
            splitPane.keepAreaSize();
            splitPane.setInner(null);
        }
        // Only west or north can be outermost, so removing both clears the old centre whichever
        // chain was in place.
        remove(westSplitPane);
        remove(northSplitPane);

        // The outermost split pane fills the middle of the panel and each holds the next one.
        for (int i = 0; i < splitPanes.length - 1; i++) {
            splitPanes[i].setInner(splitPanes[i + 1]);
        }
        // A null inner component leaves the inner side of the innermost pane empty.
        splitPanes[splitPanes.length - 1].setInner(innerComponent);
        add(splitPanes[0], BorderLayout.CENTER);

        for (AreaSplitPane splitPane : splitPanes) {
            // Puts every divider at its area's preferred size, which keepAreaSize has just brought
            // up to date.
            splitPane.resetToPreferredSizes();
        }
        // Laid out at once: a split pane laid out on its own would be reset at its old size.
        validate();
        repaint();
    }

    public SwingDockingBar getNorthDockingBar() {
        return northDockingBar;
    }

    public SwingDockingBar getSouthDockingBar() {
        return southDockingBar;
    }

    public SwingDockingBar getWestDockingBar() {
        return westDockingBar;
    }

    public SwingDockingBar getEastDockingBar() {
        return eastDockingBar;
    }

    /**
     * Sets the width in pixels of the west area.
     */
    public void setHorizontalFirstDividerSize(final int size) {
        // The size is stored as the area's preferred width, so later resets and orientation
        // changes keep it.
        westSplitPane.setAreaSize(size);
    }

    /**
     * Sets the width in pixels of the east area.
     */
    public void setHorizontalLastDividerSize(final int size) {
        eastSplitPane.setAreaSize(size);
    }

    /**
     * Sets the height in pixels of the north area.
     */
    public void setVerticalFirstDividerSize(final int size) {
        northSplitPane.setAreaSize(size);
    }

    /**
     * Sets the height in pixels of the south area.
     */
    public void setVerticalLastDividerSize(final int size) {
        southSplitPane.setAreaSize(size);
    }

    /**
     * Splits one docking area from the rest of the panel. The area is the left or top component,
     * or the right or bottom one when last is set. Its size is its preferred size along the split,
     * which the split pane gives it on every reset; resizing the panel changes only the rest.
     */
    private static final class AreaSplitPane extends JSplitPane {

        /**
         * Decides which side the area occupies.
         */
        private final boolean last;
        /**
         * Holds the look and feel's default divider width, so showing the area again restores the
         * divider after a hide has set it to 0.
         */
        private final int shownDividerSize;

        /**
         * setVisible is overridden so that hiding or showing the area also hides or shows its
         * divider and lays the split out again.
         */
        final DockingContainer area = new DockingContainer() {
            @Override
            public void setVisible(final boolean visible) {
                // The size the user gave the area by dragging survives closing and switching.
                keepAreaSize();
                super.setVisible(visible);
                // With a zero-wide divider a hidden area leaves all the room to the inner side.
                setDividerSize(visible ? shownDividerSize : 0);
                // Moves the divider to the area's preferred size as soon as the area reappears.
                resetToPreferredSizes();
            }
        };

        AreaSplitPane(final int orientation, final boolean last) {
            super(orientation);
            this.last = last;
            // Read right after super(orientation), while the divider still has its default width.
            shownDividerSize = getDividerSize();
            // Extra space always goes to the inner side. Weight 1 favours the left or top
            // component, which is the inner one when the area is last. Weight 0 favours the right
            // or bottom component otherwise.
            setResizeWeight(last ? 1 : 0);
            setBorder(null);
            if (last) {
                setRightComponent(area);
            } else {
                setLeftComponent(area);
            }
            // Nothing is shown until the bar activates a dockable.
            area.setVisible(false);
        }

        /**
         * The inner side is always the one opposite the area, and null empties it.
         */
        void setInner(final JComponent inner) {
            if (last) {
                setLeftComponent(inner);
            } else {
                setRightComponent(inner);
            }
        }

        void setAreaSize(final int size) {
            // The size across the split stays 0, so the area asks for no room there.
            area.setPreferredSize(getOrientation() == HORIZONTAL_SPLIT ? new Dimension(size, 0) : new Dimension(0, size));
            // Moves the divider at once so the area takes the new size without waiting for a later
            // layout.
            resetToPreferredSizes();
        }

        void keepAreaSize() {
            // Measures the size along the split: the width for a horizontal split, the height for
            // a vertical one.
            final int size = getOrientation() == HORIZONTAL_SPLIT ? area.getWidth() : area.getHeight();
            // A hidden or not yet laid out area keeps its stored size rather than having it
            // overwritten with 0. Example: after the user drags a showing west area to 180 pixels,
            // 180 becomes its preferred width.
            if (area.isShowing() && size > 0) {
                setAreaSize(size);
            }
        }
    }
}
