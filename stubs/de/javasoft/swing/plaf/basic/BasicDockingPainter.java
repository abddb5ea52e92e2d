// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// fills docking title bars and content panes in colours of the UI defaults.
package de.javasoft.swing.plaf.basic;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

public class BasicDockingPainter {

    private static final BasicDockingPainter instance = new BasicDockingPainter();

    public static BasicDockingPainter getInstance() {
        return instance;
    }

    public void paintDockingTitleBarBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        boolean active = state.isSet(SyntheticaState.State.SELECTED) || state.isSet(SyntheticaState.State.ACTIVE);
        fill(c, active ? "controlDkShadow" : "controlShadow", g, x, y, w, h);
    }

    public void paintDockingContentPaneBackground(JComponent c, SyntheticaState state, Graphics g, int x, int y, int w, int h) {
        fill(c, "controlShadow", g, x, y, w, h);
    }

    private void fill(JComponent c, String key, Graphics g, int x, int y, int w, int h) {
        g.setColor(SyntheticaLookAndFeel.getColor(key, c, Color.LIGHT_GRAY));
        g.fillRect(x, y, w, h);
    }
}
