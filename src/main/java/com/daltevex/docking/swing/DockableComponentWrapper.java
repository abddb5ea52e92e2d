/*
 * Holds the docking state of one Swing component on its behalf so that the component can act as a
 * dockable: identity, drag sources, listeners, active and enabled flags, tab text and icons, and
 * per-region settings. The constructor stores the id and tab text, runs initialize to fill in
 * defaults, then may register the component as its own drag source. Setters for the flags and
 * numeric settings announce changes through the wrapped component's property-change support, so
 * listeners attach to the component rather than to the wrapper. The default acceptor combines the
 * per-region blocked flags with the docking port's own blocked regions.
 */
package com.daltevex.docking.swing;

import de.javasoft.swing.JYDockingPort;
import de.javasoft.swing.jydocking.DockingEvent;
import de.javasoft.swing.jydocking.DockingManager;
import de.javasoft.swing.jydocking.IDockable;
import de.javasoft.swing.jydocking.IDockableAcceptor;
import de.javasoft.swing.jydocking.IDockingConstants;
import de.javasoft.swing.jydocking.IDockingEventListener;
import de.javasoft.swing.jydocking.IDockingPort;
import de.javasoft.swing.jydocking.Perspective;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

public class DockableComponentWrapper implements IDockable, IDockingConstants {

    /**
     * Every property-change event below is fired on this component, so a null component makes
     * those setters throw NullPointerException.
     */
    private JComponent component;
    private String id;

    /**
     * The getters hand out these lists themselves, and callers change them in place; DockingView
     * adds and removes its titlebar here.
     */
    protected ArrayList<JComponent> dragSources;
    protected ArrayList<IDockingEventListener> dockingListeners;
    private boolean dockingEnabled;
    private boolean active;
    private boolean activeStateLocked;

    private String tabText;
    private Icon dockbarIcon;
    private Icon tabIcon;

    /**
     * Float settings keyed by region name; any string is accepted as a key, and unknown keys read
     * back as 0.
     */
    private HashMap<String, Float> regionInsets;
    private HashMap<String, Float> siblingSizes;

    /**
     * Per-region flags read by the default acceptor; a missing key reads as not blocked.
     */
    private HashMap<String, Boolean> territoryBlocked;
    private IDockableAcceptor dockableAcceptor;
    private float dragThreshold;
    private float previewSize;
    private boolean mouseMotionListenersBlockedWhileDragging;

    public DockableComponentWrapper(JComponent component,
                                    String id,
                                    String tabText,
                                    boolean draggable) {
        // Only the id is checked; the component is not, though the property setters need it.
        if (id == null) {
            throw new IllegalArgumentException("The 'id' parameter cannot be null.");
        }
        this.component = component;
        this.id = id;

        // Stored before initialize, which swaps a null tab text for a placeholder; in the reverse
        // order a null argument here would overwrite that placeholder.
        setTabText(tabText);

        dragSources = new ArrayList<JComponent>(1);
        dockingListeners = new ArrayList<IDockingEventListener>(1);

        initialize();

        // The wrapped component becomes a drag source only on request; DockingView passes false
        // and registers its titlebar instead.
        if (draggable) {
            getDragSources().add(component);
        }
    }

    private void initialize() {
        dockingEnabled = true;
        if (tabText == null) {
            tabText = "-------";
        }

        dragThreshold = 4f;
        previewSize = 0.3f;
        mouseMotionListenersBlockedWhileDragging = true;

        // Only the four edge regions get an inset, so CENTER reads back as 0 through
        // getRegionInset.
        regionInsets = new HashMap<String, Float>();
        regionInsets.put("NORTH", 0.25f);
        regionInsets.put("SOUTH", 0.25f);
        regionInsets.put("EAST", 0.25f);
        regionInsets.put("WEST", 0.25f);

        siblingSizes = new HashMap<String, Float>();

        territoryBlocked = new HashMap<String, Boolean>();
        territoryBlocked.put("NORTH", Boolean.FALSE);
        territoryBlocked.put("SOUTH", Boolean.FALSE);
        territoryBlocked.put("EAST", Boolean.FALSE);
        territoryBlocked.put("WEST", Boolean.FALSE);
        territoryBlocked.put("CENTER", Boolean.FALSE);

        // Refuses a dockable when the current port is a JYDockingPort with that region blocked, or
        // when this wrapper blocks the region itself. Example: after setTerritoryBlocked("EAST",
        // true), acceptDockable(d, "EAST") returns false while "WEST" still returns true.
        dockableAcceptor = new IDockableAcceptor() {
            public boolean acceptDockable(IDockable dockable, String region) {
                // Looked up on each call; if the lookup yields null, instanceof is false and only
                // the local flags decide.
                IDockingPort port = getDockingPort();
                if (port instanceof JYDockingPort) {
                    if (((JYDockingPort) port).isRegionBlocked(region)) {
                        return false;
                    }
                }
                return !(isTerritoryBlocked(region));
            }
        };

    }

    public JComponent getComponent() {
        return component;
    }

    public String getID() {
        return id;
    }

    public IDockingPort getDockingPort() {
        // Not cached: the manager is asked on each call, with this wrapper as the key.
        return DockingManager.getDockingPort(this);
    }

    public List<JComponent> getDragSources() {
        return dragSources;
    }

    public boolean dock(IDockable dockable, Perspective perspective, String region, float previewSize) {
        // The perspective argument is not used, and this wrapper, not the wrapped component, is
        // passed as the dock target.
        return DockingManager.dock(dockable, this, region, previewSize);
    }

    public void addDockingListener(IDockingEventListener listener) {
        dockingListeners.add(listener);
    }

    public void removeDockingListener(IDockingEventListener listener) {
        dockingListeners.remove(listener);
    }

    public List<IDockingEventListener> getDockingListeners() {
        return dockingListeners;
    }

    public void setDockingEnabled(boolean dockingEnabled) {
        boolean oldValue = isDockingEnabled();
        this.dockingEnabled = dockingEnabled;
        // Component.firePropertyChange sends nothing when the old and new values are equal, so
        // repeating the same value stays silent.
        component.firePropertyChange("dockingEnabled", oldValue, dockingEnabled);
    }

    public boolean isDockingEnabled() {
        return dockingEnabled;
    }

    public void setActive(boolean active) {
        // Changes are dropped while the active state is locked or when the value is unchanged;
        // only a real change fires "active" and repaints the component.
        if (!isActiveStateLocked() && active != isActive()) {
            boolean oldValue = isActive();
            this.active = active;
            component.firePropertyChange("active", oldValue, active);
            component.repaint();
        }
    }

    public boolean isActive() {
        return active;
    }

    public void setActiveStateLocked(boolean activeStateLocked) {
        boolean oldValue = isActiveStateLocked();
        this.activeStateLocked = activeStateLocked;
        component.firePropertyChange("activeStateLocked", oldValue, activeStateLocked);
    }

    public boolean isActiveStateLocked() {
        return activeStateLocked;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public String getTabText() {
        return tabText;
    }

    public void setDockbarIcon(Icon dockbarIcon) {
        this.dockbarIcon = dockbarIcon;
    }

    public Icon getDockbarIcon() {
        return dockbarIcon;
    }

    public void setTabIcon(Icon tabIcon) {
        this.tabIcon = tabIcon;
    }

    public Icon getTabIcon() {
        return tabIcon;
    }

    public void setRegionInset(String region, float inset) {
        regionInsets.put(region, inset);
    }

    /**
     * Example: "NORTH" gives 0.25 by default, while "CENTER" or any unknown region gives 0 because
     * the map has no entry.
     */
    public float getRegionInset(String region) {
        Float inset = regionInsets.get(region);
        return inset == null ? 0 : inset;
    }

    public void setSiblingSize(String region, float size) {
        siblingSizes.put(region, size);
    }

    /**
     * No sizes are preset, so every region reads 0 until a size is stored.
     */
    public float getSiblingSize(String region) {
        Float size = siblingSizes.get(region);
        return size == null ? 0 : size;
    }

    public void setTerritoryBlocked(String region, boolean blocked) {
        territoryBlocked.put(region, blocked);
    }

    public boolean isTerritoryBlocked(String region) {
        Boolean territoryBlocked = this.territoryBlocked.get(region);
        return territoryBlocked == null ? false : territoryBlocked;
    }

    /**
     * Fires under the property name "dragThreshold".
     */
    public void setDragTheshold(float dragThreshold) {
        float oldValue = getDragThreshold();
        this.dragThreshold = dragThreshold;
        component.firePropertyChange("dragThreshold", oldValue, dragThreshold);
    }

    public float getDragThreshold() {
        return dragThreshold;
    }

    public void setPreviewSize(float previewSize) {
        float oldValue = getPreviewSize();
        this.previewSize = previewSize;
        component.firePropertyChange("previewSize", oldValue, previewSize);
    }

    public float getPreviewSize() {
        return previewSize;
    }

    public void setMouseMotionListenersBlockedWhileDragging(boolean mouseMotionListenersBlockedWhileDragging) {
        boolean oldValue = isMouseMotionListenersBlockedWhileDragging();
        this.mouseMotionListenersBlockedWhileDragging = mouseMotionListenersBlockedWhileDragging;
        component.firePropertyChange("mouseMotionListenersBlockedWhileDragging", oldValue, mouseMotionListenersBlockedWhileDragging);
    }

    public boolean isMouseMotionListenersBlockedWhileDragging() {
        return mouseMotionListenersBlockedWhileDragging;
    }

    /**
     * Fires no event here, and replacing the acceptor drops the default region checks built in
     * initialize; DockingView fires "dockableAcceptor" itself.
     */
    public void setDockableAcceptor(IDockableAcceptor newValue) {
        dockableAcceptor = newValue;
    }

    public IDockableAcceptor getDockableAcceptor() {
        return dockableAcceptor;
    }

    /**
     * The docking callbacks do nothing here; DockingView forwards to them and adds its own steps
     * after some of them.
     */
    public void dockableRegistered(DockingEvent event) {
    }

    public void dockableUnregistered(DockingEvent event) {
    }

    public void dockingCanceled(DockingEvent event) {
    }

    public void dockingCompleted(DockingEvent event) {
    }

    public void dragStarted(DockingEvent event) {
    }

    public void dropStarted(DockingEvent event) {
    }

    public void undockingStarted(DockingEvent event) {
    }

    public void undockingCompleted(DockingEvent event) {
    }
}
