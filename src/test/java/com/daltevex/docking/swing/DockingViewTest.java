/*
 * JUnit tests of DockingView and its title bar. They cover how content is routed to the user
 * content pane, the active state with its lock and property events, and the fallbacks for tab text
 * and icons. They also cover dragging, the stacked layout, title bar action buttons, and docking
 * into a port. Each test gets a fresh view and fresh lists, one for property events and one for
 * the names of actions run. Window tests run dock on the event thread and settle before reading
 * positions, and windows are disposed after every test.
 */
package com.daltevex.docking.swing;

import static com.daltevex.docking.swing.SwingTestSupport.find;
import static com.daltevex.docking.swing.SwingTestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.javasoft.swing.JYDockingPort;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Jobs 7 to 9: the DockingView's own rules, its title bar actions and docking through the manager.
 */
public class DockingViewTest {

    /**
     * JUnit creates a new test object for each test method, so no state carries over.
     */
    private final DockingView view = new DockingView("id", "Title", "Tab");
    /**
     * Filled by the listeners that tests register. names() turns it into property names in firing
     * order.
     */
    private final List<PropertyChangeEvent> events = new ArrayList<>();

    @After
    public void closeWindows() throws Exception {
        SwingTestSupport.disposeWindows();
    }

    /**
     * Records, in order, the names of actions run by the buttons the tests click.
     */
    private final List<String> performed = new ArrayList<>();

    private Action action(final String name) {
        // Each action gets an 8 by 8 image icon, so a test can check that the button shows the
        // action's small icon.
        final Action action = new AbstractAction(name, new ImageIcon(new java.awt.image.BufferedImage(8, 8, 2))) {
            public void actionPerformed(final ActionEvent event) {
                performed.add(name);
            }
        };
        return action;
    }

    @Test
    public void contentIsRoutedToTheUserContentPane() {
        final JLabel label = new JLabel("x");
        // add on the view goes into the content pane. setLayout likewise changes the content
        // pane's layout, while the view keeps its own ViewLayout.
        view.add(label);
        assertSame(view.getContentPane(), label.getParent());
        final GridLayout layout = new GridLayout();
        view.setLayout(layout);
        assertSame(layout, view.getContentPane().getLayout());
        assertTrue(view.getLayout() instanceof DockingView.ViewLayout);

        final JPanel user = new JPanel();
        // The inner pane is the content pane's parent. After the content pane is replaced, the
        // inner pane must hold exactly one child, the new pane.
        final Component inner = view.getContentPane().getParent();
        view.setContentPane(user);
        assertEquals(1, ((JPanel) inner).getComponentCount());
        assertSame(inner, user.getParent());
        // Adding and removing through the view reach the new content pane, which ends up empty.
        view.add(label);
        view.remove(label);
        assertEquals(0, user.getComponentCount());
    }

    @Test
    public void activeStateFollowsItsLockAndFiresEvents() {
        view.addPropertyChangeListener(events::add);
        // The repeated setActive(true) changes nothing and fires nothing. setActive(false) is
        // ignored while the lock is on. That leaves four events: active, lock on, lock off,
        // active.
        view.setActive(true);
        view.setActive(true);
        view.setActiveStateLocked(true);
        view.setActive(false);
        assertTrue(view.isActive());
        view.setActiveStateLocked(false);
        view.setActive(false);
        assertFalse(view.isActive());
        assertEquals(List.of("active", "activeStateLocked", "activeStateLocked", "active"), names());
        // The title is drawn in the colour of the active state.
        final DockingViewTitleBar titlebar = view.getTitlebar();
        // With gray and red set, the title label takes the colour of the view's current active
        // state.
        titlebar.setTitleForeground(java.awt.Color.gray);
        titlebar.setActiveTitleForeground(java.awt.Color.red);
        final JLabel title = find(titlebar, JLabel.class).get(0);
        assertEquals(java.awt.Color.gray, title.getForeground());
        view.setActive(true);
        assertEquals(java.awt.Color.red, title.getForeground());
    }

    private List<String> names() {
        final List<String> names = new ArrayList<>();
        for (PropertyChangeEvent event : events) {
            names.add(event.getPropertyName());
        }
        return names;
    }

    @Test
    public void tabTextAndIconsFallBackAndFireEvents() {
        // Without texts, the tab text falls back to a row of dashes and the title to an empty
        // string.
        assertEquals("Tab", view.getTabText());
        assertEquals("-------", new DockingView("other", null, null).getTabText());
        assertEquals("", new DockingView("other", null, null).getTitle());
        final Icon icon = new ImageIcon();
        final Icon tabIcon = new ImageIcon();
        // An icon set with setIcon also serves as the tab and dock bar icon until those are set
        // separately.
        view.setIcon(icon);
        assertSame(icon, view.getTabIcon());
        assertSame(icon, view.getDockbarIcon());

        view.addPropertyChangeListener(events::add);
        view.setTabIcon(tabIcon);
        view.setDockbarIcon(tabIcon);
        view.setTabText("New");
        assertSame(tabIcon, view.getTabIcon());
        assertEquals(List.of("tabIcon", "dockbarIcon", "tabText"), names());
        // The tab icon event carries the icon it fell back to as its old value, and the text event
        // carries the previous tab text.
        assertSame(icon, events.get(0).getOldValue());
        assertEquals("Tab", events.get(2).getOldValue());
    }

    @Test
    public void draggingIsSwitchedThroughTheTitlebarDragSource() {
        assertTrue(view.isDraggingEnabled());
        // Dragging is on by default and can be switched off.
        view.setDraggingEnabled(false);
        assertFalse(view.isDraggingEnabled());
        final DockingViewTitleBar old = view.getTitlebar();
        // Setting a null titlebar takes the old one out of the view. The title then reads null,
        // and no drag sources remain.
        view.setTitlebar(null);
        assertNull(old.getParent());
        assertNull(view.getTitle());
        assertTrue(view.getDragSources().isEmpty());
    }

    @Test
    public void viewLayoutStacksTheTitlebarOverTheContent() {
        view.getContentPane().setPreferredSize(new Dimension(300, 200));
        final int titleHeight = view.getTitlebar().getPreferredSize().height;
        final Dimension inner = view.getContentPane().getParent().getPreferredSize();
        // The preferred height is the inner pane's height plus the titlebar's; the width is the
        // inner pane's.
        assertEquals(new Dimension(inner.width, inner.height + titleHeight), view.getPreferredSize());

        view.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        // Example: a 200 by 150 view with a 2 pixel border leaves 196 by 146 inside. The titlebar
        // takes its preferred height at the top, and the inner pane takes the rest below it.
        view.setBounds(0, 0, 200, 150);
        view.doLayout();
        assertEquals(new Rectangle(2, 2, 196, titleHeight), view.getTitlebar().getBounds());
        assertEquals(new Rectangle(2, 2 + titleHeight, 196, 146 - titleHeight), view.getContentPane().getParent().getBounds());
        // The inner pane's maximum is Integer.MAX_VALUE both ways, whether the titlebar shows or not.
        final Dimension max = new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
        assertEquals(max, view.getMaximumSize());
        view.getTitlebar().setVisible(false);
        assertEquals(max, view.getMaximumSize());
    }

    @Test
    public void eachActionGetsOneButtonThatRunsIt() {
        final Action save = action("Save");
        final Action close = action("Close");
        view.addAction(save);
        view.addAction(close);
        // Adding the same action again adds no second button, so two actions give two buttons, in
        // the order added.
        view.addAction(save);
        final List<DockingButton> buttons = find(view.getTitlebar(), DockingButton.class);
        assertEquals(2, buttons.size());
        assertEquals("Save", buttons.get(0).getToolTipText());
        assertSame(save.getValue(Action.SMALL_ICON), buttons.get(0).getIcon());

        buttons.get(1).doClick();
        // A button that runs an action is not left selected after a click, and each click runs the
        // action again.
        assertFalse(buttons.get(1).isSelected());
        buttons.get(1).doClick();
        assertEquals(List.of("Close", "Close"), performed);

        // Removing an action removes only that action's button.
        view.removeAction(save);
        assertEquals(List.of(buttons.get(1)), find(view.getTitlebar(), DockingButton.class));
    }

    @Test
    public void theActionsConstructorBuildsOneButtonPerAction() {
        // The constructor that takes actions builds one button per action, and each button runs
        // its own action.
        final DockingViewTitleBar titlebar = new DockingViewTitleBar("Bar", new Action[] {action("A"), action("B")});
        assertEquals("Bar", titlebar.getTitleText());
        assertEquals(2, titlebar.getActions().length);
        final List<DockingButton> buttons = find(titlebar, DockingButton.class);
        assertEquals(2, buttons.size());
        buttons.get(0).doClick();
        assertEquals(List.of("A"), performed);
        // Putting this titlebar on a view links it back to the view and leaves dragging enabled.
        view.setTitlebar(titlebar);
        assertSame(view, titlebar.getView());
        assertTrue(view.isDraggingEnabled());
        // Setting null actions removes every button.
        titlebar.setActions(null);
        assertTrue(find(titlebar, DockingButton.class).isEmpty());
    }

    @Test
    public void dockPlacesTheOtherViewAtTheRegionThroughTheManager() throws Exception {
        // The view sits in a docking port inside a visible frame, so screen positions can be
        // compared after docking.
        final JYDockingPort port = new JYDockingPort();
        port.add(view);
        final JFrame frame = new JFrame();
        frame.add(port);
        frame.setSize(400, 300);
        frame.setVisible(true);
        settle();

        final DockingView second = new DockingView("second", "Second", null);
        final List<Object> completed = new ArrayList<>();
        second.addDockingListener(event -> completed.add(event.getSource()));
        // dock runs on the event thread, and settle lets the layout finish before positions are
        // read.
        SwingUtilities.invokeAndWait(() -> assertTrue(view.dock(second, "EAST", 0.3f)));
        settle();
        assertTrue(second.isShowing());
        assertEquals(List.of(second), completed);
        // EAST puts the new view to the right of the old one, and its parent is the port that it
        // reports.
        assertTrue(second.getLocationOnScreen().x >= view.getLocationOnScreen().x + view.getWidth());
        assertSame(second.getParent(), second.getDockingPort());

        final DockingView third = new DockingView("third", "Third", null);
        // EAST is already taken by second, so docking there again fails. A blocked WEST refuses
        // too and leaves third unshown, while NORTH is still free.
        assertFalse(view.dock(third, "EAST", 0.3f));
        view.setTerritoryBlocked("WEST", true);
        assertFalse(view.dock(third, "WEST", 0.3f));
        assertFalse(third.isShowing());
        assertTrue(view.dock(third, "NORTH", 0.3f));
    }
}
