/*
 * Names the four borders a docking bar can sit on.
 */
package com.daltevex.docking;

/**
 * The border of the docking container that a docking bar sits on.
 */
public enum DockingAnchor {
    TOP, BOTTOM, LEFT, RIGHT
}
