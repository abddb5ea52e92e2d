/*
 * Shows a view's title as a label plus one button per Action. The buttons are kept in an
 * insertion-ordered map keyed by action, so each action gets exactly one button and that button
 * can be found again to remove it. The label chooses between two stored foreground colours on
 * every paint query, depending on whether the view set through setView reports active, and it
 * always uses the bar's font. Look and layout come from a DockingViewTitleBarUI delegate fetched
 * through LookAndFeelAddons, which updateUI installs.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.plaf.DockingViewTitleBarUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.util.LinkedHashMap;

import javax.swing.Action;
import javax.swing.Box;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * A panel containing an horizontal bar (with tools)
 */
public class DockingViewTitleBar extends JComponent {

    private static final long serialVersionUID = -8936591064762821423L;

    public static final String uiClassID = "DockingViewTitleBarUI";


    /**
     * Shows the title text and icon.
     */
    private JLabel titleLabel = new TitleLabel();

    /**
     * The foreground color of the title when the view is not active
     */
    private Color titleForeground;

    /**
     * The foreground color of the title when the view is active
     */
    private Color activeTitleForeground;

    /**
     * A hash map of all the buttons representing actions
     */
    private LinkedHashMap<Action, DockingButton> actionButtons = new LinkedHashMap<Action, DockingButton>(4);

    /**
     * The view whose active state is reflected by the title
     */
    private DockingView view;


    /**
     * With a null title and null actions, the bar starts with an empty title and no buttons.
     */
    public DockingViewTitleBar() {
        this(null, null);
    }


    /**
     * setActions runs before the label and glue are added, so buttons given here come first in
     * child order. Buttons added later through addAction are appended after the glue.
     */
    public DockingViewTitleBar(String title, Action[] actions) {
        this.setTitleText(title);
        this.setActions(actions);

        add(titleLabel);
        add(Box.createHorizontalGlue());

        // The UI delegate is installed last, once all initial children exist.
        updateUI();
    }


    public String getUIClassID() {
        return uiClassID;
    }


    public void updateUI() {
        setUI(LookAndFeelAddons.getUI(this, DockingViewTitleBarUI.class));
    }


    public DockingViewTitleBarUI getUI() {
        return (DockingViewTitleBarUI) ui;
    }


    /**
     * The old buttons are removed first. A null array then stands for no actions and starts a
     * fresh, empty button map.
     */
    protected void setActions(Action[] actions) {
        removeActions();

        if (actions == null) {
            actions = new Action[0];
            actionButtons = new LinkedHashMap<Action, DockingButton>(4);
        }

        for (int i = 0; i < actions.length; i++) {
            addAction(actions[i]);
        }
    }


    protected void removeActions() {
        // getActions returns a fresh array, so removing entries from the map during this loop does
        // not disturb the iteration.
        final Action[] actions = getActions();
        for (Action action : actions) {
            removeAction(action);
        }
    }


    public Action[] getActions() {
        return actionButtons.keySet().toArray(new Action[0]);
    }


    public void addAction(Action action) {
        // An action that is already present is ignored, so adding it twice still yields one
        // button.
        if (!actionButtons.keySet().contains(action)) {
            final DockingButton button = createActionButton(action);

            actionButtons.put(action, button);

            super.add(button);
        }
    }


    public void removeAction(Action action) {
        if (actionButtons.keySet().contains(action)) {
            remove(actionButtons.get(action));
            actionButtons.remove(action);
        }
    }


    /**
     * This reads the view stored by setView, not the ancestor that getView finds. With no view
     * set, it reports false.
     */
    public boolean isActive() {
        return view == null ? false : view.isActive();
    }


    public void setView(DockingView view) {
        this.view = view;
    }


    public DockingView getView() {
        return (DockingView) SwingUtilities.getAncestorOfClass(DockingView.class, this);
    }


    private DockingButton createActionButton(Action action) {
        final DockingButton button = new DockingButton(DockingAnchor.TOP);
        // A plain button model: pressing runs the action and leaves no selected state behind.
        button.setModel(new DefaultButtonModel());
        button.setIcon(getIcon(action));
        button.setToolTipText((String) action.getValue(Action.NAME));
        // An Action is itself an ActionListener, so a click calls the action's actionPerformed
        // directly.
        button.addActionListener(action);
        return button;
    }


    public void setTitleText(String text) {
        titleLabel.setText(text == null ? "" : text);
    }


    public String getTitleText() {
        return titleLabel.getText();
    }


    public Icon getTitleIcon() {
        return titleLabel.getIcon();
    }


    public void setTitleIcon(Icon icon) {
        titleLabel.setIcon(icon);
    }


    public void setTitleForeground(Color titleForeground) {
        this.titleForeground = titleForeground;
    }


    public Color getTitleForeground() {
        return titleForeground;
    }


    public void setActiveTitleForeground(Color activeTitleForeground) {
        this.activeTitleForeground = activeTitleForeground;
    }


    public Color getActiveTitleForeground() {
        return activeTitleForeground;
    }


    /**
     * The result is null when the action is null or when its SMALL_ICON value is not an Icon.
     */
    protected Icon getIcon(Action action) {
        final Object icon = action == null ? null : action.getValue(Action.SMALL_ICON);
        return icon instanceof Icon ? (Icon) icon : null;
    }


    private class TitleLabel extends JLabel {

        private static final long serialVersionUID = -1108225465058579891L;


        @Override
        public Dimension getMinimumSize() {
            // The minimum width is just the icon width (0 without an icon), so the text can shrink
            // away in a narrow bar. The height stays the label's normal minimum.
            final int width = getIcon() == null ? 0 : getIcon().getIconWidth();
            return new Dimension(width, super.getMinimumSize().height);
        }


        @Override
        public Color getForeground() {
            // The colour is resolved on each call, so it follows the view's active state without
            // the label being notified. It is null if the matching colour was never set.
            return DockingViewTitleBar.this.isActive() ? DockingViewTitleBar.this.getActiveTitleForeground()
                    : DockingViewTitleBar.this.getTitleForeground();
        }


        @Override
        public Font getFont() {
            return DockingViewTitleBar.this.getFont();
        }


        @Override
        public boolean isFocusable() {
            return false;
        }
    }
}
