/*
 * Strips one component of its mouse listeners, its action listeners if it is a button, its popup
 * menu and its children.
 */
package com.daltevex.util.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Lets a component that is no longer used be collected: it drops the listeners, popup menu and
 * children that still refer to other objects.
 */
public final class ComponentCleaner {

    private ComponentCleaner() {
    }

    /**
     * Works on the given component only. Its children are removed but not cleaned, so their own
     * listeners stay.
     */
    public static void cleanComponent(final Component component) {
        // getMouseListeners returns an array, so removing listeners inside the loop does not
        // disturb the iteration.
        for (MouseListener listener : component.getMouseListeners()) {
            component.removeMouseListener(listener);
        }
        if (component instanceof AbstractButton) {
            final AbstractButton button = (AbstractButton) component;
            for (ActionListener listener : button.getActionListeners()) {
                button.removeActionListener(listener);
            }
        }
        if (component instanceof JComponent) {
            ((JComponent) component).setComponentPopupMenu(null);
        }
        if (component instanceof Container) {
            ((Container) component).removeAll();
        }
    }
}
