/*
 * Creates a separate UI for each title bar and paints the bar background with the imported
 * DockingPainter singleton.
 */
package com.daltevex.docking.swing.plaf.synth;

import com.daltevex.docking.swing.DockingViewTitleBar;
import com.daltevex.docking.swing.plaf.basic.BasicDockingViewTitleBarUI;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.DockingPainter;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SyntheticaDockingViewTitleBarUI extends BasicDockingViewTitleBarUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaDockingViewTitleBarUI();
    }

    @Override
    public void installUI(JComponent c) {
        super.installUI(c);
    }

    @Override
    protected void paintBackground(JComponent c, Graphics g, int x, int y, int w, int h) {
        // The cast requires c to be a DockingViewTitleBar, and its active flag is read on every
        // paint, so the SELECTED state as an int is passed while it is active and 0 otherwise.
        DockingPainter.getInstance().paintDockingTitleBarBackground(c, new SyntheticaState(((DockingViewTitleBar) c).isActive() ? SyntheticaState.State.SELECTED.toInt() : 0), g, x, y, w, h);
    }


}
