/*
 * Lists the three placements a dockable's state can record.
 */
package com.daltevex.docking;

/**
 * Where a dockable lives: in its bar's area, in a window of its own, or in a sliding window.
 */
public enum DockingType {
    DOCKED, FLOATING, SLIDING
}
