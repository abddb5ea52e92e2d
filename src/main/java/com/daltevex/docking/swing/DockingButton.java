/*
 * Builds a toggle button for docking controls that keeps a fixed DockingAnchor and picks its UI
 * delegate by look and feel: a delegate registered under DockingButtonUI wins, otherwise a Synth
 * or Metal delegate is used.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.plaf.DockingButtonUI;
import com.daltevex.docking.swing.plaf.metal.MetalDockingButtonUI;
import com.daltevex.docking.swing.plaf.synth.SynthDockingButtonUI;
import com.daltevex.helper.LookAndFeelHelper;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JToggleButton;
import javax.swing.UIManager;

public class DockingButton extends JToggleButton {

    public static final String uiClassID = "DockingButtonUI";

    private final DockingAnchor orientation;
    private final int MNEMONIC = 0;

    /**
     * Made unfocusable and transparent, with rollover tracking; the explicit updateUI runs only
     * after these are set.
     */
    public DockingButton(final DockingAnchor orientation) {
        this.orientation = orientation;

        setFocusable(false);
        setBackground(BACKGROUND_COLOR);
        setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
        setRolloverEnabled(true);
        setOpaque(false);

        updateUI();
    }

    public void setUI(DockingButtonUI ui) {
        super.setUI(ui);
    }

    @Override
    public void updateUI() {
        if (UIManager.get(getUIClassID()) != null) {
            // The registered delegate must be a DockingButtonUI, or the cast throws
            // ClassCastException.
            setUI((DockingButtonUI) UIManager.getUI(this));
        } else if (LookAndFeelHelper.isSynth()) {
            setUI(new SynthDockingButtonUI());
        } else {
            setUI(new MetalDockingButtonUI());
        }
    }

    @Override
    public DockingButtonUI getUI() {
        return (DockingButtonUI) ui;
    }

    @Override
    public String getUIClassID() {
        return uiClassID;
    }

    public DockingAnchor getOrientation() {
        return orientation;
    }

    public int getPaintedMnemonic() {
        return MNEMONIC;
    }

    /**
     * Instance field initializers run before the constructor body, so this color is ready when the
     * constructor uses it.
     */
    private final Color BACKGROUND_COLOR = new Color(247, 243, 239);

}
