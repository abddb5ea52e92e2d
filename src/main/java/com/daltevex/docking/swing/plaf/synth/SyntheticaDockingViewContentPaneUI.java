/*
 * Hands every content pane one shared UI instance, whose background is filled by the imported
 * DockingPainter singleton over the given rectangle, using a SyntheticaState built from 0
 * regardless of the component's own condition.
 */
package com.daltevex.docking.swing.plaf.synth;

import com.daltevex.docking.swing.plaf.basic.BasicDockingViewContentPaneUI;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.DockingPainter;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SyntheticaDockingViewContentPaneUI extends BasicDockingViewContentPaneUI {
    private static SyntheticaDockingViewContentPaneUI instance = new SyntheticaDockingViewContentPaneUI();

    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    @Override
    protected void paintBackground(JComponent c, Graphics g, int x, int y, int w, int h) {
        DockingPainter.getInstance().paintDockingContentPaneBackground(c, new SyntheticaState(0), g, x, y, w, h);
    }

}
