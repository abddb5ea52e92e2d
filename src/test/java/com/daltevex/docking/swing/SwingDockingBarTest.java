/*
 * JUnit tests of a bottom SwingDockingBar with its area and two SwingDockables. The first dockable
 * wraps a panel that the tests keep as content. The tests cover attaching, switching the active
 * dockable, detaching and clearing, floating and sliding into other windows, detaching the
 * container, and disposing. show() puts the bar and area in a frame for tests that need windows.
 * Those tests run bar calls on the event thread, and windows are disposed after each test.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.find;
import static com.daltevex.docking.swing.SwingTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daltevex.docking.DockingAnchor;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs 10 and 11: SwingDockingBar and SwingDockable as a program uses them.
 */
public class SwingDockingBarTest {

    /**
     * Each test builds a fresh bar, which shows its active dockable in this area.
     */
    private final DockingContainer area = new DockingContainer();
    private final SwingDockingBar bar = new SwingDockingBar(area, DockingAnchor.BOTTOM);
    private final JPanel content = new JPanel();
    private final SwingDockable first = new SwingDockable(content, "First", null);
    private final SwingDockable second = new SwingDockable(new JPanel(), "Second", null);

    @After
    public void closeWindows() throws Exception {
        SwingTestSupport.disposeWindows();
    }

    private void show() throws Exception {
        final JFrame frame = new JFrame();
        frame.add(bar, BorderLayout.SOUTH);
        frame.add(area);
        frame.setSize(400, 300);
        frame.setVisible(true);
        settle();
    }

    @Test
    public void theFirstAttachedDockableIsShownAndOnlyOneIsActive() {
        // The Float button in the dockable's component stays hidden until the dockable is attached
        // to a bar.
        assertFalse(button(first.getComponent(), "Float").isVisible());
        // The first dockable attached becomes active and the second is added inactive. Each gets a
        // button labelled with its title.
        bar.attach(first);
        bar.attach(second);
        assertSame(bar, first.getDockingBar());
        assertTrue(button(first.getComponent(), "Float").isVisible());
        assertEquals(List.of(first, second), bar.getDockables());
        assertTrue(bar.isActive(first));
        assertFalse(bar.isActive(second));
        assertEquals(List.of("First", "Second"), List.of(button(bar, "First").getText(), button(bar, "Second").getText()));

        // Activating second deactivates first and deselects its button. The area then holds only
        // second's component.
        bar.setActive(second, true);
        assertFalse(bar.isActive(first));
        assertFalse(button(bar, "First").isSelected());
        assertTrue(button(bar, "Second").isSelected());
        assertEquals(1, area.getComponentCount());
        assertSame(second.getComponent(), area.getComponent(0));
    }

    @Test
    public void detachAndRemoveAllTakeDockablesAndButtonsOff() {
        bar.attach(first);
        bar.attach(second);
        // Detaching the active dockable empties the area and removes its button without activating
        // second.
        bar.detach(first);
        assertEquals(List.of(second), bar.getDockables());
        assertEquals(0, area.getComponentCount());
        assertEquals(1, find(bar, DockingButton.class).size());

        bar.attach(first);
        // removeAll drops all dockables and buttons and hides the area.
        bar.removeAll();
        assertTrue(bar.getDockables().isEmpty());
        assertTrue(find(bar, DockingButton.class).isEmpty());
        assertFalse(area.isVisible());
    }

    @Test
    public void aFloatingDockableIsBroughtToFrontByItsButtonAndDocksBack() throws Exception {
        bar.attach(first);
        show();
        // Floating moves the content into a separate frame titled after the dockable.
        SwingUtilities.invokeAndWait(() -> bar.setFloating(first, true));
        final Window window = SwingUtilities.getWindowAncestor(content);
        assertEquals("First", ((JFrame) window).getTitle());
        assertNotSame(SwingUtilities.getWindowAncestor(bar), window);

        // Clicking the button of a floating dockable neither selects the button nor activates the
        // dockable.
        SwingUtilities.invokeAndWait(() -> button(bar, "First").doClick());
        assertFalse(button(bar, "First").isSelected());
        assertFalse(bar.isActive(first));

        // Docking back makes the dockable active again and returns its content to the bar's
        // window.
        SwingUtilities.invokeAndWait(() -> bar.setFloating(first, false));
        assertTrue(bar.isActive(first));
        assertSame(SwingUtilities.getWindowAncestor(bar), SwingUtilities.getWindowAncestor(content));
    }

    @Test
    public void slidingMovesTheContentIntoAnUndecoratedWindowAndBack() throws Exception {
        bar.attach(first);
        // Sliding puts the content in an undecorated frame 50 pixels wide.
        SwingUtilities.invokeAndWait(() -> bar.setSliding(first, true));
        final JFrame window = (JFrame) SwingUtilities.getWindowAncestor(content);
        assertTrue(window.isUndecorated());
        assertEquals(50, window.getWidth());

        // Ending the slide disposes that frame and puts the content back inside the DockingView
        // within the dockable's component.
        SwingUtilities.invokeAndWait(() -> bar.setSliding(first, false));
        assertFalse(window.isDisplayable());
        assertSame(first.getComponent(), SwingUtilities.getAncestorOfClass(JPanel.class, SwingUtilities.getAncestorOfClass(DockingView.class, content)));
    }

    @Test
    public void detachContainerLeavesAPlaceholderUntilAttached() {
        // The dockable's component contains a DockingView whose content pane is the given panel.
        final DockingView view = find(first.getComponent(), DockingView.class).get(0);
        // detachContainer hands back the panel and leaves another pane in its place until
        // attachContainer restores it.
        assertSame(content, first.detachContainer());
        assertNotSame(content, view.getContentPane());
        first.attachContainer();
        assertSame(content, view.getContentPane());

        bar.attach(first);
        // dispose clears both the link to the bar and the component.
        first.dispose();
        assertNull(first.getDockingBar());
        assertNull(first.getComponent());
    }

    @Test
    public void disposeReleasesButtonsAndArea() {
        bar.attach(first);
        final DockingButton button = find(bar, DockingButton.class).get(0);
        // Disposing the bar strips each button of its action listeners and popup menu, empties the
        // area and forgets every dockable.
        bar.dispose();
        assertEquals(0, button.getActionListeners().length);
        assertNull(button.getComponentPopupMenu());
        assertEquals(0, area.getComponentCount());
        assertTrue(bar.getDockables().isEmpty());
    }
}
