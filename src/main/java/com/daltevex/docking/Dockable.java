/*
 * Declares what a docking bar needs from each dockable: the component shown while docked, a
 * content container that can be taken out and put back, its titles, and a link back to the bar
 * that holds it.
 */
package com.daltevex.docking;

/**
 * Something that can be attached to a docking bar: a component, shown while docked, around a
 * container that holds the content and can be moved into another window.
 */
public interface Dockable<T> {

    T getComponent();

    T getContainer();

    /**
     * Takes the content out so it can be shown elsewhere; attachContainer puts it back.
     */
    T detachContainer();

    void attachContainer();

    String getShortTitle();

    String getTitle();

    String getDescription();

    DockingBar getDockingBar();

    void setDockingBar(DockingBar dockingBar);
}
