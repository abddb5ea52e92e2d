/*
 * Drives the docking demo as a user would and checks what the user would see. Before each test,
 * the demo is started through its own main, the event queue is allowed to settle, and the frame
 * and docking panel are picked out of the live component tree. After each test, every window is
 * disposed. Each test acts through a button, a menu item or a window event, settles again, and
 * then reads the bars' dockables and the sizes of their areas. The sizes checked are those the
 * demo starts with: a frame 1000 by 700, a west area 250 wide, an east area 300 wide, a north area
 * 100 high and a south area 300 high.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.button;
import static com.daltevex.docking.swing.SwingTestSupport.find;
import static com.daltevex.docking.swing.SwingTestSupport.frame;
import static com.daltevex.docking.swing.SwingTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.daltevex.docking.Dockable;
import com.daltevex.util.swing.action.PrintJComponentAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Jobs 1 to 6, through the demo as a user drives it.
 */
public class SwingDockingDemoTest {

    /**
     * The demo's main frame, looked up by its title anew before each test.
     */
    private JFrame frame;
    /**
     * Taken as the first component of the frame's content pane; the cast fails if the demo puts
     * something else there.
     */
    private SwingDockingPanel panel;

    @Before
    public void startDemo() throws Exception {
        SwingDockingDemo.main(new String[0]);
        // Lets work that main queued on the event thread finish, so the frame is showing before
        // frame() searches, because frame() skips frames that are not showing.
        settle();
        // Gives null when no showing frame has this title, and the next line then fails with a
        // NullPointerException.
        frame = (JFrame) frame("Docking Demo");
        panel = (SwingDockingPanel) frame.getContentPane().getComponent(0);
    }

    @After
    public void closeDemo() throws Exception {
        // Also disposes windows that a test floated, so a later lookup by title cannot find a
        // window left over from this test.
        SwingTestSupport.disposeWindows();
    }

    /**
     * Returns the bar's titles in bar order, with "*" on the active one, such as [One*, Two,
     * Three, Four] at start; one comparison then checks both the order and which dockable is
     * active.
     */
    private static List<String> titles(final SwingDockingBar bar) {
        final List<String> titles = new ArrayList<>();
        for (Dockable<JComponent> dockable : bar.getDockables()) {
            titles.add(dockable.getTitle() + (bar.isActive(dockable) ? "*" : ""));
        }
        return titles;
    }

    /**
     * Returns the first dockable whose title matches exactly; when none matches, the
     * AssertionError carries the title, so the failure names what was missing.
     */
    private static Dockable<JComponent> dockable(final SwingDockingBar bar, final String title) {
        for (Dockable<JComponent> dockable : bar.getDockables()) {
            if (dockable.getTitle().equals(title)) {
                return dockable;
            }
        }
        throw new AssertionError(title);
    }

    /** The area of a bar: where its first dockable was shown at start. */
    private static Container area(final SwingDockingBar bar) {
        // The tests call this before they act on the bar, so the container found is the area as it
        // was at start; later assertions follow that same container.
        return bar.getDockables().get(0).getComponent().getParent();
    }

    @Test
    public void startShowsZeroInTheCentreAndOneFiveSevenNine() {
        // Fixes the 1000-pixel width on which the scale in the print test is based.
        assertEquals(new Dimension(1000, 700), frame.getSize());
        assertEquals(List.of("One*", "Two", "Three", "Four"), titles(panel.getWestDockingBar()));
        assertEquals(List.of("Five*", "Six"), titles(panel.getEastDockingBar()));
        assertEquals(List.of("Seven*", "Eight"), titles(panel.getSouthDockingBar()));
        assertEquals(List.of("Nine*", "Ten"), titles(panel.getNorthDockingBar()));
        final List<String> shown = new ArrayList<>();
        // find also returns hidden views, so only the showing ones are kept; they are sorted so
        // the check does not depend on tree order.
        for (DockingView view : find(panel, DockingView.class)) {
            if (view.isShowing()) {
                shown.add(view.getTitle());
            }
        }
        Collections.sort(shown);
        assertEquals(List.of("Five", "Nine", "One", "Seven", "Zero"), shown);
        // West and east areas are measured across their width, and north and south areas across
        // their height.
        assertEquals(250, area(panel.getWestDockingBar()).getWidth());
        assertEquals(300, area(panel.getEastDockingBar()).getWidth());
        assertEquals(100, area(panel.getNorthDockingBar()).getHeight());
        assertEquals(300, area(panel.getSouthDockingBar()).getHeight());
    }

    @Test
    public void pressingABarButtonSwitchesThenClosesTheArea() throws Exception {
        final SwingDockingBar west = panel.getWestDockingBar();
        final Container area = area(west);
        // Pressing an inactive dockable's button makes that dockable active in place of the
        // current one.
        button(west, "Two").doClick();
        settle();
        assertEquals(List.of("One", "Two*", "Three", "Four"), titles(west));
        // The same area container is reused for the new dockable and holds only it, and it keeps
        // the 250 width.
        assertSame(area, dockable(west, "Two").getComponent().getParent());
        assertEquals(1, area.getComponentCount());
        assertFalse(button(west, "One").isSelected());
        assertEquals(250, area.getWidth());

        // Pressing the active dockable's button again closes the area instead of switching.
        button(west, "Two").doClick();
        settle();
        assertEquals(List.of("One", "Two", "Three", "Four"), titles(west));
        assertFalse(area.isVisible());
        assertFalse(button(west, "Two").isSelected());
        // The closed area takes no room: the inner component starts at the bar.
        DockingView zero = null;
        for (DockingView view : find(panel, DockingView.class)) {
            if (view.getTitle().equals("Zero")) {
                zero = view;
            }
        }
        // If the bar is, for example, 20 wide, Zero must start 20 pixels from the panel's left
        // edge, which shows that the hidden area takes no width.
        assertEquals(west.getWidth(), zero.getLocationOnScreen().x - panel.getLocationOnScreen().x);

        button(west, "Two").doClick();
        settle();
        // Reopening the area restores its 250 width, so the size survives closing.
        assertEquals(250, area.getWidth());
    }

    @Test
    public void theHideButtonClosesTheAreaAndDeselectsTheBarButton() throws Exception {
        final SwingDockingBar east = panel.getEastDockingBar();
        final Container area = area(east);
        // The Hide button is found inside Five's own component, by its text or its tool tip.
        button((Container) dockable(east, "Five").getComponent(), "Hide").doClick();
        settle();
        assertFalse(area.isVisible());
        // Hiding must update both the bar's active state and the selection of the bar's toggle
        // button.
        assertFalse(east.isActive(dockable(east, "Five")));
        assertFalse(button(east, "Five").isSelected());
    }

    @Test
    public void floatingMovesTheContentIntoAWindowAndClosingItDocksItBack() throws Exception {
        final SwingDockingBar west = panel.getWestDockingBar();
        final Dockable<JComponent> one = dockable(west, "One");
        final Container area = area(west);
        // After floating, the window is titled after the dockable; assertNotNull checks that it
        // opened and is showing.
        button((Container) one.getComponent(), "Float").doClick();
        settle();
        final JFrame window = (JFrame) frame("One");
        assertNotNull(window);
        // The dockable's container, not its component, is placed directly in the window's content
        // pane.
        assertSame(window.getContentPane(), one.getContainer().getParent());
        assertEquals(Color.red, one.getContainer().getBackground());
        // The west area hides because its only showing dockable has left it.
        assertFalse(area.isVisible());

        // This imitates the user closing the window from its title bar; closing it must dock One
        // back, active and showing, inside the main frame.
        window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
        settle();
        assertTrue(west.isActive(one));
        assertTrue(one.getContainer().isShowing());
        assertSame(frame, SwingUtilities.getWindowAncestor(one.getContainer()));
    }

    @Test
    public void floatFromTheMenuOfAHiddenDockableOpensItsWindowAtTheAreaSize() throws Exception {
        final SwingDockingBar west = panel.getWestDockingBar();
        // The first item of the bar button's popup menu is expected to be Float; Three was not
        // showing at start.
        final JMenuItem item = (JMenuItem) button(west, "Three").getComponentPopupMenu().getComponent(0);
        assertEquals("Float", item.getText());
        item.doClick();
        settle();
        final Frame window = frame("Three");
        assertNotNull(window);
        // The floating window takes the width of the area, 250.
        assertEquals(250, window.getWidth());
        assertSame(window, SwingUtilities.getWindowAncestor(dockable(west, "Three").getContainer()));
    }

    @Test
    public void verticalSwitchesWhichAreasRunTheFullLength() throws Exception {
        // The component in the panel's centre at start, used as the reference for full-length
        // widths.
        final Component middle = ((BorderLayout) panel.getLayout()).getLayoutComponent("Center");
        // The first item of the second menu is the toggle that the test name calls vertical; it is
        // ticked at start.
        final JMenuItem vertical = frame.getJMenuBar().getMenu(1).getItem(0);
        // At start, the north area is as wide as the centre component, so the north and south
        // areas run the full width.
        assertEquals(middle.getWidth(), area(panel.getNorthDockingBar()).getWidth());

        vertical.doClick();
        settle();
        // Clicking the item unticks it; the panel's centre component changes, and the west and
        // east areas now take its full height.
        assertFalse(vertical.isSelected());
        final Component unticked = ((BorderLayout) panel.getLayout()).getLayoutComponent("Center");
        assertEquals(unticked.getHeight(), area(panel.getWestDockingBar()).getHeight());
        assertEquals(unticked.getHeight(), area(panel.getEastDockingBar()).getHeight());
        // The north area is now narrower than the centre component, because the west and east
        // areas run beside it.
        assertTrue(area(panel.getNorthDockingBar()).getWidth() < unticked.getWidth());
        // Toggling changes the arrangement only: the area sizes and the west bar's active dockable
        // stay as they were.
        assertEquals(250, area(panel.getWestDockingBar()).getWidth());
        assertEquals(300, area(panel.getEastDockingBar()).getWidth());
        assertEquals(100, area(panel.getNorthDockingBar()).getHeight());
        assertEquals(300, area(panel.getSouthDockingBar()).getHeight());
        assertEquals(List.of("One*", "Two", "Three", "Four"), titles(panel.getWestDockingBar()));

        vertical.doClick();
        settle();
        // Ticking the item again brings back the full-width south area, measured against the
        // centre component taken at start.
        assertEquals(middle.getWidth(), area(panel.getSouthDockingBar()).getWidth());
        assertEquals(250, area(panel.getWestDockingBar()).getWidth());
    }

    @Test
    public void printDrawsTheFrameScaledOntoOnePage() throws Exception {
        final JMenuItem print = frame.getJMenuBar().getMenu(0).getItem(0);
        assertEquals("Print", print.getText());
        // The cast fails if the Print item carries an action of any other type.
        final PrintJComponentAction action = (PrintJComponentAction) print.getAction();
        final PageFormat page = new PageFormat();
        // The default PageFormat is US Letter, 612 by 792 points, with 72-point margins; at one
        // pixel per point its imageable area starts at (72, 72) and is 468 wide. The new RGB image
        // starts out black.
        final BufferedImage image = new BufferedImage((int) page.getWidth(), (int) page.getHeight(), BufferedImage.TYPE_INT_RGB);
        // Printing runs on the event thread. An assertion failing there reaches the test as an
        // exception from invokeAndWait and fails the test.
        SwingUtilities.invokeAndWait(() -> {
            assertEquals(Printable.PAGE_EXISTS, action.print(image.createGraphics(), page, 0));
            // Page 1 does not exist, so the whole frame goes onto a single page.
            assertEquals(Printable.NO_SUCH_PAGE, action.print(image.createGraphics(), page, 1));
        });
        // The frame is 1000 wide; the page's printable area 468, from 72: the yellow south area,
        // around the frame's (500, 550), lands near (306, 329).
        final double scale = page.getImageableWidth() / 1000;
        final Component south = area(panel.getSouthDockingBar());
        // Turns the south area's centre into frame coordinates, because the frame is drawn with
        // its origin at the imageable origin.
        final Point centre = SwingUtilities.convertPoint(south, south.getWidth() / 2, south.getHeight() / 2, frame);
        final int rgb = image.getRGB((int) (72 + centre.x * scale), (int) (72 + centre.y * scale));
        assertEquals(Color.yellow.getRGB(), rgb);
        // 72 + 1000 × 0.468 = 540, so x = 542 lies just past the scaled frame; that pixel is still
        // black because nothing was drawn beyond the frame's scaled width.
        assertEquals(Color.black.getRGB(), image.getRGB((int) (72 + 1000 * scale) + 2, 100));
    }
}
