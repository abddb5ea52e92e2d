/*
 * Builds a dockable panel: a titlebar stacked above an inner pane that holds a replaceable user
 * content pane, with all IDockable state kept in a DockableComponentWrapper built around this
 * component. Because the wrapper fires its property events on this view, listeners on the view
 * receive both the wrapper's events and the ones the view fires itself for tab text, icons and the
 * acceptor. Components that callers add or remove are redirected into the user content pane, and
 * setLayout goes there too, so the view's own layout stays ViewLayout. Loading the class registers
 * look-and-feel addons and installs a strategy whose docking ports are JYDockingPorts.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.swing.plaf.DockingAddon;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.jydocking.DockingEvent;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.DockingStrategy;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.IDockingConstants;
import de.javasoft.swing.jydocking.IDockingEventListener;
import de.javasoft.swing.jydocking.IDockingPort;
import de.javasoft.swing.jydocking.IDockingStrategy;
import de.javasoft.swing.jydocking.Perspective;
import de.javasoft.swing.plaf.DockingViewUI;
import de.javasoft.swing.plaf.addons.JYDockingAddon;
import de.javasoft.synthetica.addons.SyntheticaAddons;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;
import java.io.Serializable;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DockingView extends JComponent implements IDockable, IDockingConstants {

    private static final long serialVersionUID = 1910286791529421496L;

    public static final String uiClassID = "DockingViewUI";

    /**
     * The titlebar and the inner pane are the only direct children that ViewLayout positions;
     * userContentPane lives inside contentPane.
     */
    protected DockingViewTitleBar titlebar;
    protected JPanel contentPane;
    protected Container userContentPane;

    /**
     * Owns all docking state; most IDockable methods below only forward to it.
     */
    private DockableComponentWrapper wrapper;

    /**
     * Shared by every view, and set as the manager's strategy once, when the class is initialized.
     */
    static final IDockingStrategy strategy;

    static {
        // Runs once when the class is initialized, before the first view is built and before
        // updateUI looks up its delegate.
        SyntheticaAddons.contribute(new JYDockingAddon());
        LookAndFeelAddons.contribute(new DockingAddon());

        strategy = createStrategy();
        DockingManager.setDockingStrategy(strategy);
    }

    public DockingView(String id, String title, String tabText) {
        // Created first, because setTitlebar below registers the titlebar in the wrapper's
        // drag-source list; passing false keeps the view itself out of that list.
        wrapper = new DockableComponentWrapper(this, id, tabText, false);

        // Assigned before add so that addImpl recognizes it as the inner pane; otherwise it would
        // be routed to the user content pane, which is still null.
        contentPane = new DockingViewContentPane();
        add(contentPane);
        setTitlebar(new DockingViewTitleBar());

        paintContentPaneBackground = true;

        setContentPane(createContentPane());
        // The superclass setter is needed because this class's setLayout forwards to the content
        // pane.
        super.setLayout(createLayout());
        // A null title becomes an empty string before it reaches the titlebar.
        setTitle(title == null ? "" : title);

        // Any hierarchy change, such as moving the view to another container, resets the rollover
        // of the titlebar buttons so that no button keeps a hover look.
        addHierarchyListener(new HierarchyListener() {
            public void hierarchyChanged(HierarchyEvent e) {
                clearButtonRollovers();
            }
        });

        // Installed last, once the titlebar and both panes exist.
        updateUI();
    }

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public void updateUI() {
        // LookAndFeelAddons picks the delegate for DockingViewUI under the current look and feel.
        setUI(LookAndFeelAddons.getUI(this, DockingViewUI.class));
    }

    public DockingViewUI getUI() {
        return (DockingViewUI) ui;
    }

    @Override
    protected void addImpl(Component comp, Object constraints, int index) {
        // Routes children: a titlebar is bound to this view and becomes a direct child, the inner
        // pane becomes a direct child, and everything else goes into the user content pane with
        // its constraints and index.
        if (comp instanceof DockingViewTitleBar) {
            ((DockingViewTitleBar) comp).setView(this);
            super.addImpl(comp, constraints, index);
        } else if (comp == contentPane) {
            super.addImpl(comp, constraints, index);
        } else {
            getContentPane().add(comp, constraints, index);
        }
    }

    @Override
    public void remove(Component comp) {
        // The user content pane sits inside the inner pane, so it is removed from there. Titlebars
        // are direct children, as addImpl makes them. Any other component is looked for inside the
        // user content pane.
        if (comp == userContentPane) {
            contentPane.remove(comp);
        } else if (comp instanceof DockingViewTitleBar) {
            super.remove(comp);
        } else {
            getContentPane().remove(comp);
        }
    }

    /**
     * Factory hooks called from the constructor, so an override runs before a subclass's own
     * fields are initialized.
     */
    protected Container createContentPane() {
        return new JPanel();
    }

    protected LayoutManager createLayout() {
        return new ViewLayout();
    }

    public void setContentPane(Container contentPane) throws IllegalArgumentException {
        // The old pane goes through remove, which takes it out of the inner pane.
        if (this.userContentPane != null) {
            remove(this.userContentPane);
        }
        this.userContentPane = contentPane;
        // The user pane is added to the inner pane, not to this view, so it does not pass through
        // addImpl.
        this.contentPane.add(this.userContentPane);
    }

    public Container getContentPane() {
        return userContentPane;
    }

    public void setTitle(String text) {
        if (titlebar != null) {
            titlebar.setTitleText(text);
        }
    }

    public String getTitle() {
        DockingViewTitleBar titlebar = getTitlebar();
        return titlebar == null ? null : titlebar.getTitleText();
    }

    /**
     * The drag-source list accepts duplicates and remove drops one entry, so enabling twice and
     * then disabling once leaves isDraggingEnabled true.
     */
    public void setDraggingEnabled(boolean draggingEnabled) {
        if (draggingEnabled) {
            getDragSources().add(getTitlebar());
        } else {
            getDragSources().remove(getTitlebar());
        }
    }

    public boolean isDraggingEnabled() {
        return getDragSources().contains(getTitlebar());
    }

    public void setTitlebar(DockingViewTitleBar titlebar) {
        // Stops one component from taking both roles.
        if (titlebar != null) {
            if (titlebar == userContentPane) {
                throw new IllegalArgumentException("Cannot use the same component as both content pane and titlebar.");
            }
        }

        // The old titlebar is fully detached: taken out of the hierarchy, unbound from the view,
        // dropped as a drag source, and stripped of the manager's drag listeners.
        if (this.titlebar != null) {
            remove(this.titlebar);
            this.titlebar.setView(null);
            getDragSources().remove(this.titlebar);
            DockingManager.removeDragListeners(this.titlebar);
        }
        this.titlebar = titlebar;

        if (titlebar != null) {
            // add goes through addImpl, which binds the titlebar to this view, and dragging is
            // then enabled for it; a null titlebar leaves the view with no drag source.
            add(titlebar);
            setDraggingEnabled(true);
        }
    }

    public DockingViewTitleBar getTitlebar() {
        return titlebar;
    }

    /**
     * Action, title and icon calls are silently ignored while there is no titlebar.
     */
    public void addAction(Action action) {
        if (titlebar != null) {
            titlebar.addAction(action);
        }
    }

    public void removeAction(Action action) {
        if (titlebar != null) {
            titlebar.removeAction(action);
        }
    }

    public void setIcon(Icon icon) {
        if (titlebar != null) {
            titlebar.setTitleIcon(icon);
        }
    }

    public Icon getIcon() {
        return titlebar == null ? null : titlebar.getTitleIcon();
    }

    @Override
    public void setLayout(LayoutManager layout) {
        // Redirected so that callers lay out their own content, while ViewLayout stays on the
        // view.
        getContentPane().setLayout(layout);
    }

    @Override
    protected String paramString() {
        return "id=" + getID() + "," + super.paramString();
    }

    private static IDockingStrategy createStrategy() {
        return new DockingStrategy() {
            @Override
            protected IDockingPort createDockingPortImpl(IDockingPort dockingPort) {
                // Every port this strategy creates is a JYDockingPort, whatever port is passed in,
                // which lets the wrapper's acceptor consult the port's blocked regions.
                return new JYDockingPort();
            }
        };
    }

    private void clearButtonRollovers() {
        if (titlebar == null) return;

        // Only direct children of the titlebar are checked; buttons nested in inner panels keep
        // their rollover state.
        Component[] components = titlebar.getComponents();
        for (int i = 0; i < components.length; i++) {
            DockingButton button = components[i] instanceof DockingButton ? (DockingButton) components[i] : null;
            if (button != null) {
                button.getModel().setRollover(false);
            }
        }
    }

    public boolean dock(IDockable dockable, String region, float previewSize) {
        // Supplies the manager's current perspective to the four-argument form.
        return wrapper.dock(dockable, DockingManager.getPerspectiveManager().getCurrentPerspective(), region, previewSize);
    }

    public JComponent getComponent() {
        return wrapper.getComponent();
    }

    public String getID() {
        return wrapper.getID();
    }

    public IDockingPort getDockingPort() {
        return wrapper.getDockingPort();
    }

    public List<JComponent> getDragSources() {
        return wrapper.getDragSources();
    }

    public boolean dock(IDockable dockable, Perspective perspective, String region, float previewSize) {
        return wrapper.dock(dockable, perspective, region, previewSize);
    }

    public void addDockingListener(IDockingEventListener l) {
        wrapper.addDockingListener(l);
    }

    public void removeDockingListener(IDockingEventListener l) {
        wrapper.removeDockingListener(l);
    }

    public List<IDockingEventListener> getDockingListeners() {
        return wrapper.getDockingListeners();
    }

    /**
     * These forwarded setters still fire their events on this view, because the wrapper's
     * component is this view.
     */
    public void setDockingEnabled(boolean b) {
        wrapper.setDockingEnabled(b);
    }

    public boolean isDockingEnabled() {
        return wrapper.isDockingEnabled();
    }

    public void setActive(boolean active) {
        wrapper.setActive(active);
    }

    public boolean isActive() {
        return wrapper.isActive();
    }

    public void setActiveStateLocked(boolean activeStateLocked) {
        wrapper.setActiveStateLocked(activeStateLocked);
    }

    public boolean isActiveStateLocked() {
        return wrapper.isActiveStateLocked();
    }

    public void setTabText(String text) {
        // The wrapper fires nothing for tab text, icons or the acceptor, so the view fires these
        // events itself.
        String oldValue = getTabText();
        wrapper.setTabText(text);
        firePropertyChange("tabText", oldValue, text);
    }

    public String getTabText() {
        return wrapper.getTabText();
    }

    public void setDockbarIcon(Icon icon) {
        Icon oldValue = getDockbarIcon();
        wrapper.setDockbarIcon(icon);
        firePropertyChange("dockbarIcon", oldValue, icon);
    }

    public Icon getDockbarIcon() {
        Icon icon = wrapper.getDockbarIcon();
        // Falls back to the titlebar icon when none is set, so the old value that setDockbarIcon
        // fires may be that fallback.
        return icon == null ? getIcon() : icon;
    }

    public void setTabIcon(Icon icon) {
        Icon oldValue = getTabIcon();
        wrapper.setTabIcon(icon);
        firePropertyChange("tabIcon", oldValue, icon);
    }

    public Icon getTabIcon() {
        // Uses the same titlebar-icon fallback as the dockbar icon.
        Icon icon = wrapper.getTabIcon();
        return icon == null ? getIcon() : icon;
    }

    public void setRegionInset(String region, float inset) {
        wrapper.setRegionInset(region, inset);
    }

    public float getRegionInset(String region) {
        return wrapper.getRegionInset(region);
    }

    public void setSiblingSize(String region, float size) {
        wrapper.setSiblingSize(region, size);
    }

    public float getSiblingSize(String region) {
        return wrapper.getSiblingSize(region);
    }

    public void setTerritoryBlocked(String region, boolean territoryBlocked) {
        wrapper.setTerritoryBlocked(region, territoryBlocked);
    }

    public boolean isTerritoryBlocked(String region) {
        return wrapper.isTerritoryBlocked(region);
    }

    public void setDockableAcceptor(IDockableAcceptor newValue) {
        IDockableAcceptor oldValue = getDockableAcceptor();
        wrapper.setDockableAcceptor(newValue);
        firePropertyChange("dockableAcceptor", oldValue, newValue);
    }

    public IDockableAcceptor getDockableAcceptor() {
        return wrapper.getDockableAcceptor();
    }

    public void setDragTheshold(float dragThreshold) {
        wrapper.setDragTheshold(dragThreshold);
    }

    public float getDragThreshold() {
        return wrapper.getDragThreshold();
    }

    public void setPreviewSize(float previewSize) {
        wrapper.setPreviewSize(previewSize);
    }

    public float getPreviewSize() {
        return wrapper.getPreviewSize();
    }

    public void setMouseMotionListenersBlockedWhileDragging(boolean mouseMotionListenersBlockedWhileDragging) {
        wrapper.setMouseMotionListenersBlockedWhileDragging(mouseMotionListenersBlockedWhileDragging);
    }

    public boolean isMouseMotionListenersBlockedWhileDragging() {
        return wrapper.isMouseMotionListenersBlockedWhileDragging();
    }

    /**
     * Set to true by the constructor; this class only stores it.
     */
    private boolean paintContentPaneBackground;

    public void setPaintContentPaneBackground(boolean paintContentPaneBackground) {
        this.paintContentPaneBackground = paintContentPaneBackground;
    }

    public boolean getPaintContentPaneBackground() {
        return paintContentPaneBackground;
    }

    public void dockableRegistered(DockingEvent dockingEvent) {
        wrapper.dockableRegistered(dockingEvent);
    }

    public void dockableUnregistered(DockingEvent dockingEvent) {
        wrapper.dockableUnregistered(dockingEvent);
    }

    public void dockingCanceled(DockingEvent dockingEvent) {
        wrapper.dockingCanceled(dockingEvent);
    }

    public void dockingCompleted(DockingEvent dockingEvent) {
        wrapper.dockingCompleted(dockingEvent);
        // Lays out the titlebar again once a dock completes.
        if (titlebar != null) titlebar.revalidate();
    }

    public void dragStarted(DockingEvent dockingEvent) {
        wrapper.dragStarted(dockingEvent);
    }

    public void dropStarted(DockingEvent dockingEvent) {
        wrapper.dropStarted(dockingEvent);
    }

    public void undockingStarted(DockingEvent dockingEvent) {
        wrapper.undockingStarted(dockingEvent);
    }

    public void undockingCompleted(DockingEvent dockingEvent) {
        wrapper.undockingCompleted(dockingEvent);
        // Clears the rollover of the titlebar buttons after undocking, just as the hierarchy
        // listener does on moves.
        clearButtonRollovers();
    }

    /**
     * Stacks the titlebar above the inner pane inside the view's insets. It reads the outer view's
     * titlebar, contentPane and insets directly, so it fits only this view and takes its insets
     * from the view, not from the container argument.
     */
    protected class ViewLayout implements LayoutManager2, Serializable {
        private static final long serialVersionUID = -785289772450064051L;

        /**
         * Registration calls do nothing; children other than the titlebar and the inner pane are
         * never positioned.
         */
        public void addLayoutComponent(String name, Component comp) {
        }

        public void removeLayoutComponent(Component comp) {
        }

        /**
         * Width is the wider of pane and titlebar and height is their sum, plus insets; a hidden
         * titlebar counts as 0x0. Example: pane 300x200, titlebar 150x20 and no insets give
         * 300x220.
         */
        public Dimension preferredLayoutSize(Container container) {
            Insets insets = getInsets();
            Dimension contentPaneSize;
            if (contentPane != null)
                contentPaneSize = contentPane.getPreferredSize();
            else
                contentPaneSize = container.getSize();
            Dimension titlebarSize;
            if (titlebar != null && titlebar.isVisible())
                titlebarSize = titlebar.getPreferredSize();
            else
                titlebarSize = new Dimension(0, 0);
            return new Dimension(
                    (Math.max(contentPaneSize.width, titlebarSize.width) + insets.left + insets.right),
                    (contentPaneSize.height + titlebarSize.height + insets.top + insets.bottom));
        }

        /**
         * Same rule with minimum sizes: a 100x50 pane and a 120x20 titlebar give 120x70 plus
         * insets.
         */
        public Dimension minimumLayoutSize(Container container) {
            Insets insets = getInsets();
            Dimension contentPaneSize;
            if (contentPane != null)
                contentPaneSize = contentPane.getMinimumSize();
            else
                contentPaneSize = container.getSize();
            Dimension titlebarSize;
            if (titlebar != null && titlebar.isVisible())
                titlebarSize = titlebar.getMinimumSize();
            else
                titlebarSize = new Dimension(0, 0);
            return new Dimension(
                    (Math.max(contentPaneSize.width, titlebarSize.width) + insets.left + insets.right),
                    (contentPaneSize.height + titlebarSize.height + insets.top + insets.bottom));
        }

        /**
         * Example: a pane maximum of Integer.MAX_VALUE in both axes and a 20-pixel titlebar give
         * Integer.MAX_VALUE both ways after clamping, instead of an int overflow to a negative
         * height.
         */
        public Dimension maximumLayoutSize(Container container) {
            Insets insets = getInsets();
            Dimension titlebarSize;
            if (titlebar != null && titlebar.isVisible())
                titlebarSize = titlebar.getMaximumSize();
            else
                titlebarSize = new Dimension(0, 0);
            Dimension contentPaneSize;
            if (contentPane != null)
                contentPaneSize = contentPane.getMaximumSize();
            else
                contentPaneSize = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE - insets.top - insets.bottom - titlebarSize.height - 1);
            // The sums are clamped, as a content pane's maximum is often Integer.MAX_VALUE.
            return new Dimension(
                    (int) Math.min(Integer.MAX_VALUE, (long) Math.max(contentPaneSize.width, titlebarSize.width) + insets.left + insets.right),
                    (int) Math.min(Integer.MAX_VALUE, (long) contentPaneSize.height + titlebarSize.height + insets.top + insets.bottom));
        }

        /**
         * Example: bounds 200x150, insets 2 on every side, titlebar preferred height 20. The
         * titlebar is set to (2,2,196,20), and the content pane to (2,22,196,126).
         */
        public void layoutContainer(Container container) {
            // Only the width and height of the bounds are used, since children are placed relative
            // to the view's own origin.
            Rectangle bounds = container.getBounds();
            Insets insets = getInsets();

            int contentXOffset = insets.left;
            int contentYOffset = insets.top;
            int contentWidth = bounds.width - insets.right - insets.left;
            int contentHeight = bounds.height - insets.top - insets.bottom;
            // The titlebar takes its preferred height and the full inner width, and the pane gets
            // the space left below it.
            if (titlebar != null && titlebar.isVisible()) {
                Dimension size = titlebar.getPreferredSize();
                titlebar.setBounds(contentXOffset, contentYOffset, contentWidth, size.height);
                contentYOffset += size.height;
                contentHeight -= size.height;
            }

            if (contentPane != null)
                contentPane.setBounds(contentXOffset, contentYOffset, contentWidth, contentHeight);
        }

        public void addLayoutComponent(Component comp, Object constraints) {
        }

        /**
         * Alignment is fixed at 0 on both axes.
         */
        public float getLayoutAlignmentX(Container target) {
            return 0.0f;
        }

        public float getLayoutAlignmentY(Container target) {
            return 0.0f;
        }

        /**
         * Nothing is cached, so there is nothing to reset.
         */
        public void invalidateLayout(Container target) {
        }
    }

}
