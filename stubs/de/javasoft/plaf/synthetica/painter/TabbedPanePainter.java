// Stand-in for the Synthetica look and feel, which no registry serves: paints a plain tab in
// colours of the UI defaults.
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

public class TabbedPanePainter {

    private static final TabbedPanePainter instance = new TabbedPanePainter();

    public static TabbedPanePainter getInstance() {
        return instance;
    }

    /**
     * The tab is w wide and h high before it is turned by rotate degrees (0, 90 or -90); turned,
     * it covers the same place at x, y.
     */
    public void paintTabbedPaneTab(JComponent c, SyntheticaState state, int tabIndex, int tabPlacement, int selectedIndex, int rotate, Graphics g, int x, int y, int w, int h) {
        Graphics2D g2 = (Graphics2D) g.create();
        g2.translate(x, y);
        if (rotate == 90) {
            g2.translate(h, 0);
        } else if (rotate == -90) {
            g2.translate(0, w);
        }
        g2.rotate(Math.toRadians(rotate));

        String key = "controlHighlight";
        if (state.isSet(SyntheticaState.State.SELECTED) || state.isSet(SyntheticaState.State.PRESSED)) {
            key = "nimbusFocus";
        } else if (state.isSet(SyntheticaState.State.HOVER)) {
            key = "controlShadow";
        }
        g2.setColor(SyntheticaLookAndFeel.getColor(key, c, Color.LIGHT_GRAY));
        g2.fillRoundRect(0, 0, w - 1, h - 1, 6, 6);
        g2.setColor(SyntheticaLookAndFeel.getColor("controlDkShadow", c, Color.GRAY));
        g2.drawRoundRect(0, 0, w - 1, h - 1, 6, 6);
        g2.dispose();
    }
}
