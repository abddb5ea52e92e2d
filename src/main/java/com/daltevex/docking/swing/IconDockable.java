/*
 * Adds the icon that a docking bar shows for this dockable.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;

import javax.swing.Icon;

/**
 * A dockable whose icon is shown on its docking bar button.
 */
public interface IconDockable<T> extends Dockable<T> {

    Icon getIcon();
}
