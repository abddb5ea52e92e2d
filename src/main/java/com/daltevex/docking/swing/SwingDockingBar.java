/*
 * Hosts dockables along one edge of a DockingContainer, keeping one DockingButton and one
 * DockingState per dockable. Buttons are laid out in attach order. Activating a docked dockable
 * first deactivates every active one and removes its component from the shared container, so
 * docked content appears one at a time. setFloating moves a dockable's content into its own JFrame
 * and docks it back when that frame is closed. setSliding moves the content into a small
 * undecorated frame. The methods that take a dockable look up its state in the map, so they work
 * only for dockables attached to this bar.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.DockingBar;
import com.daltevex.docking.DockingState;
import com.daltevex.docking.DockingType;
import com.daltevex.util.swing.ComponentCleaner;
import com.daltevex.util.swing.Disposable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.OverlayLayout;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * A bar displayed at a border of the docking container to host swing dockables
 */
public class SwingDockingBar extends JPanel implements DockingBar<JComponent>, Disposable {

    /**
     * The list order is the button order. The two maps hold the button and the state for each
     * entry in this list.
     */
    private final List<Dockable<JComponent>> dockables;
    private final Map<Dockable, DockingButton> buttons;
    private final Map<Dockable, DockingState> states;
    private final DockingAnchor anchor;
    private final DockingContainer container;
    private Timer hoverTimer;
    private DockableHoverListener hoverListener;

    public SwingDockingBar(DockingContainer container, DockingAnchor anchor) {
        this.container = container;
        this.anchor = anchor;

        dockables = new ArrayList<Dockable<JComponent>>();
        buttons = new HashMap<Dockable, DockingButton>();
        states = new HashMap<Dockable, DockingState>();

        hoverListener = new DockableHoverListener();
        // A single-shot 750 ms timer is started when the pointer enters a button and stopped when
        // it leaves.
        hoverTimer = new Timer(750, hoverListener);
        hoverTimer.setRepeats(false);

        setLayout(new GridBagLayout());
        setOpaque(false);
    }

    @Override
    public void attach(final Dockable dockable) {
        // The bar registers itself on the dockable first; in SwingDockable this makes the float
        // and hide buttons visible.
        dockable.setDockingBar(this);

        // This is captured before the add, so only the first dockable attached to an empty bar is
        // shown at once.
        final boolean empty = dockables.isEmpty();

        dockables.add(dockable);

        final DockingButton button = new DockingButton(anchor);
        button.setText(dockable.getShortTitle());
        if (dockable instanceof IconDockable) {
            button.setIcon(((IconDockable) dockable).getIcon());
        }
        button.setToolTipText(dockable.getDescription());

        final JPopupMenu menu = new JPopupMenu();
        final Action floatAction = new AbstractAction("Float") {
            public void actionPerformed(final ActionEvent event) {
                setFloating(dockable, true);
            }
        };
        menu.add(new JMenuItem(floatAction));
        button.setComponentPopupMenu(menu);

        buttons.put(dockable, button);

        final DockingState state = new DockingState();
        states.put(dockable, state);

        button.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                // The button's selected state after the click decides the action: selected shows
                // the dockable, unselected hides it.
                setActive(dockable, button.isSelected());
            }
        });

        button.addMouseListener(new MouseAdapter() {
            public void mouseEntered(final MouseEvent event) {
                hoverListener.hover(dockable);
                hoverTimer.start();
            }

            public void mouseExited(final MouseEvent event) {
                hoverTimer.stop();
            }
        });

        // Each attach sets an OverlayLayout on the container, which stacks its children in the
        // same area.
        container.setLayout(new OverlayLayout(container));

        if (empty) {
            setActive(dockable, true);
        }
        layoutButtons();
    }

    @Override
    public void detach(final Dockable dockable) {
        // setActive needs the dockable's state, so it runs while the maps still hold it.
        // layoutButtons then rebuilds the children from the dockables that remain, which drops the
        // old button.
        setActive(dockable, false);

        dockables.remove(dockable);
        buttons.remove(dockable);
        states.remove(dockable);

        layoutButtons();
    }

    /**
     * Overrides JPanel's removeAll; layoutButtons still clears the child components through
     * super.removeAll. The maps are cleared after the loop, since each setActive reads every
     * dockable's state.
     */
    public void removeAll() {
        // Overrides JPanel's removeAll; layoutButtons still clears the child components through
        // super.removeAll.
        // The maps are cleared after the loop, since each setActive reads every dockable's state.
        for (Dockable dockable : dockables) {
            setActive(dockable, false);
        }
        buttons.clear();
        states.clear();
        dockables.clear();

        layoutButtons();
    }

    public boolean isActive(final Dockable dockable) {
        return states.get(dockable).isActive();
    }

    public void setActive(final Dockable<JComponent> dockable, final boolean active) {
        final DockingState state = states.get(dockable);

        if (!state.isFloating()) {
            // The loop also covers the target itself, so activating an already active dockable
            // removes its component and adds it again.
            for (Dockable otherDockable : dockables) {
                final DockingState otherState = states.get(otherDockable);
                if (otherState.isActive()) {
                    otherState.setActive(false);

                    final DockingButton button = buttons.get(otherDockable);
                    button.setSelected(false);

                    container.remove((Component) otherDockable.getComponent());
                }
            }

            if (active) {
                state.setActive(true);

                container.add(dockable.getComponent());
                container.validate();
                container.setVisible(true);

                final DockingButton button = buttons.get(dockable);
                button.setSelected(true);
                container.repaint();
            } else {
                // Deactivating hides the whole container, because after the loop no docked
                // dockable is left in it.
                container.setVisible(false);
                container.revalidate();
                container.repaint();
            }
        } else {
            // A floating dockable lives in its own window. That window is raised instead, and the
            // bar button stays unselected.
            SwingUtilities.windowForComponent(dockable.getContainer()).toFront();

            final DockingButton button = buttons.get(dockable);
            button.setSelected(false);
        }
    }

    public void setFloating(final Dockable<JComponent> dockable, final boolean floating) {
        final DockingState state = states.get(dockable);

        if (floating) {
            if (!state.isFloating()) {
                // A dockable that is not shown is shown first, so that it floats from its area.
                if (!dockable.getComponent().isShowing()) {
                    setActive(dockable, true);
                    SwingUtilities.getWindowAncestor(this).validate();
                }
                final Container component = dockable.getComponent();
                // getLocationOnScreen works only for a showing component, which is why a hidden
                // dockable is activated and validated first. The new frame then opens at the same
                // screen position and size as the docked area.
                final Point locationOnScreen = component.getLocationOnScreen();
                final Dimension size = component.getSize();

                // The dockable is deactivated before its content is detached, so its component is
                // no longer in the shared container.
                setActive(dockable, false);

                final JFrame frame = new JFrame();
                frame.setLocation(locationOnScreen);
                frame.setSize(size);
                frame.setTitle(dockable.getTitle());

                final Container content = dockable.detachContainer();

                frame.getContentPane().add(content);
                frame.validate();
                frame.setVisible(true);

                // Closing the frame docks the content again through the non-floating branch below.
                frame.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(final WindowEvent event) {
                        setFloating(dockable, false);
                    }
                });

                // The type changes only after the frame exists, so the setActive calls earlier in
                // this branch still took the docked path.
                state.setType(DockingType.FLOATING);
            }
        } else {
            if (state.isFloating()) {
                // The content's parent is the floating frame's content pane. Disposing that frame
                // does not fire windowClosing, so this branch does not run again.
                final JComponent container = dockable.getContainer();
                final Container parent = container.getParent();
                parent.remove(container);
                SwingUtilities.getWindowAncestor(parent).dispose();

                dockable.attachContainer();

                state.setType(DockingType.DOCKED);
                // Once docked again, the dockable is shown in the bar's area and its button is
                // selected.
                setActive(dockable, true);
            }
        }
    }

    /**
     * Unlike setFloating, the frame gets a fixed 50 by 50 size, no decorations and no closing
     * listener, and neither branch calls setActive.
     */
    public void setSliding(final Dockable<JComponent> dockable, final boolean sliding) {
        final DockingState state = states.get(dockable);

        if (sliding) {
            if (!state.isSliding()) {
                final JFrame frame = new JFrame();
                frame.setSize(50, 50);
                frame.setUndecorated(true);
                frame.setTitle(dockable.getTitle());

                final JComponent content = dockable.detachContainer();

                frame.getContentPane().add(content);
                frame.validate();
                frame.setVisible(true);

                state.setType(DockingType.SLIDING);
            }
        } else {
            if (state.isSliding()) {
                final JComponent container = dockable.getContainer();
                final Container parent = container.getParent();
                parent.remove(container);
                SwingUtilities.getWindowAncestor(parent).dispose();

                dockable.attachContainer();

                state.setType(DockingType.DOCKED);
            }
        }
    }

    public List<Dockable<JComponent>> getDockables() {
        // This returns the live list, not a copy.
        return dockables;
    }

    private void layoutButtons() {
        // super.removeAll clears only the children; this class's own removeAll would also
        // deactivate and forget every dockable.
        super.removeAll();

        if (anchor == DockingAnchor.TOP || anchor == DockingAnchor.BOTTOM) {
            // Example with two dockables: the buttons go to columns 1 and 2 with weightx 0, and
            // the glue goes to column 3 with weightx 1. The glue takes all spare width, so the
            // buttons pack to the left.
            int i = 1;
            for (Dockable dockable : dockables) {
                add(buttons.get(dockable), new GridBagConstraints(i, 0, 1, 1, 0, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
                i++;
            }
            add(Box.createGlue(), new GridBagConstraints(i, 0, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        } else if (anchor == DockingAnchor.LEFT || anchor == DockingAnchor.RIGHT) {
            // Buttons take rows 0 to n-1 and fill the width. The glue sits in row n with weighty
            // 1, which pushes the buttons to the top.
            int i = 0;
            for (Dockable dockable : dockables) {
                add(buttons.get(dockable), new GridBagConstraints(0, i, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
                i++;
            }
            GridBagConstraints constraints = new GridBagConstraints();
            constraints.gridy = dockables.size();
            constraints.weighty = 1;
            constraints.anchor = GridBagConstraints.NORTH;

            add(Box.createGlue(), constraints);
        } else {
            // Any anchor other than the four edges is rejected.
            throw new UnknownError();
        }
    }

    private class DockableHoverListener implements ActionListener {
        public void hover(final Dockable dockable) {

        }

        public void actionPerformed(final ActionEvent event) {

        }
    }

    /**
     * Unlike removeAll, this neither deactivates dockables nor lays out again. It stops the timer,
     * empties the collections and passes each button and the shared container to ComponentCleaner.
     */
    public void dispose() {
        if (this.hoverTimer != null) {
            this.hoverTimer.stop();
            this.hoverTimer = null;
        }
        this.hoverListener = null;
        this.dockables.clear();

        for (DockingButton button : this.buttons.values()) {
            ComponentCleaner.cleanComponent(button);
        }
        this.buttons.clear();
        states.clear();

        ComponentCleaner.cleanComponent(container);
    }

    @Override
    public JComponent getNativeComponent() {
        // The bar is its own Swing component.
        return this;
    }

}
