/*
 * A BorderLayout panel that takes its UI delegate from the SwingX look and feel addons, which find
 * it by its UI class ID.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.swing.plaf.DockingViewContentPaneUI;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

/**
 * The inner pane of a DockingView, below its titlebar. The user content pane fills it.
 */
public class DockingViewContentPane extends JPanel {

    /**
     * This is the key under which the delegate for this pane is registered, and getUIClassID
     * returns it.
     */
    public static final String uiClassID = "DockingViewContentPaneUI";

    public DockingViewContentPane() {
        super(new BorderLayout());
    }

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    @Override
    public void updateUI() {
        // The delegate is fetched again whenever the look and feel changes.
        setUI(LookAndFeelAddons.getUI(this, DockingViewContentPaneUI.class));
    }
}
