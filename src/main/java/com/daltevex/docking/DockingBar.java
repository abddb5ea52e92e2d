/*
 * Declares how callers attach and detach dockables and switch each one active or inactive and
 * floating or docked.
 */
package com.daltevex.docking;

/**
 * A bar at a border of the docking container that shows, hides and floats its dockables.
 */
public interface DockingBar<T> {

    void attach(Dockable<T> dockable);

    void detach(Dockable<T> dockable);

    void setActive(Dockable<T> dockable, boolean active);

    void setFloating(Dockable<T> dockable, boolean floating);

    T getNativeComponent();
}
