/*
 * Holds one dockable's active flag and its placement. The floating and sliding queries compare the
 * stored type, so DOCKED answers false to both.
 */
package com.daltevex.docking;

/**
 * The state of one dockable on its bar. A new state is docked and not active.
 */
public class DockingState {

    private boolean active;
    private DockingType type = DockingType.DOCKED;

    public boolean isActive() {
        return active;
    }

    public void setActive(final boolean active) {
        this.active = active;
    }

    public void setType(final DockingType type) {
        this.type = type;
    }

    public boolean isFloating() {
        return type == DockingType.FLOATING;
    }

    public boolean isSliding() {
        return type == DockingType.SLIDING;
    }
}
