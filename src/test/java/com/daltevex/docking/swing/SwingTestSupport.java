/*
 * Helpers for tests that drive Swing as a user would. settle blocks the calling thread until the
 * event queue has run what was pending. find walks the component tree, and button and frame pick
 * single components out of it by text or by title. disposeWindows closes every window between
 * tests. All of these must be called from outside the event thread, since settle uses
 * invokeAndWait.
 */
package com.daltevex.docking.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Finds components and lets the event queue run, for tests that drive the Swing code as a user.
 */
final class SwingTestSupport {

    private SwingTestSupport() {
    }

    /** Lets pending events, layouts and paints run. */
    static void settle() throws Exception {
        // Each empty invokeAndWait returns only after everything queued before it has run. Three
        // passes also let work queued by that work run, such as layouts after a revalidate, and
        // repaints.
        for (int i = 0; i < 3; i++) {
            SwingUtilities.invokeAndWait(() -> { });
        }
    }

    /**
     * Searches depth first and returns matches in tree order; the root itself is never included.
     */
    static <T extends Component> List<T> find(final Container root, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * Returns the first match in tree order, so buttons with only an icon can still be found by
     * their tool tip.
     */
    static AbstractButton button(final Container root, final String textOrTip) {
        for (AbstractButton button : find(root, AbstractButton.class)) {
            if (textOrTip.equals(button.getText()) || textOrTip.equals(button.getToolTipText())) {
                return button;
            }
        }
        throw new AssertionError("no button " + textOrTip);
    }

    static Frame frame(final String title) {
        for (Frame frame : Frame.getFrames()) {
            // Only showing frames count, so disposed or hidden frames that Frame.getFrames still
            // lists are skipped.
            if (frame.isShowing() && title.equals(frame.getTitle())) {
                return frame;
            }
        }
        return null;
    }

    static void disposeWindows() throws Exception {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
        // Lets the events caused by disposing run before the next test starts.
        settle();
    }
}
