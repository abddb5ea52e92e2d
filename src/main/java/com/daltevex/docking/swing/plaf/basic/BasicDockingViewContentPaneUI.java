/*
 * Configures and paints the content pane of a docking view, with one shared delegate serving every
 * component. Installation sets opacity and a padding border from Synthetica settings. Painting
 * fills the background only when the parent docking view asks for it.
 */
package com.daltevex.docking.swing.plaf.basic;

import com.daltevex.docking.swing.DockingView;
import com.daltevex.docking.swing.plaf.DockingViewContentPaneUI;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.swing.plaf.basic.BasicDockingPainter;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.BorderUIResource;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.UIResource;

public class BasicDockingViewContentPaneUI extends DockingViewContentPaneUI{

    /**
     * The same delegate is returned for every component, which works because the class keeps no
     * per-component fields.
     */
    private static BasicDockingViewContentPaneUI instance = new BasicDockingViewContentPaneUI();

    public static ComponentUI createUI(JComponent e) {
        return instance;
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        installDefaults(c);
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    protected void installDefaults(JComponent c){
        c.setOpaque(SyntheticaLookAndFeel.getBoolean("JYDocking.contentPane.opaque", c, false));
        Border b = c.getBorder();
        // Only a missing or look-and-feel-supplied border is replaced, so a border set by
        // application code survives a reinstall.
        if(b == null || b instanceof UIResource){
            Insets i = SyntheticaLookAndFeel.getInsets("JYDocking.contentPane.insets", c);
            if(i == null)
                i = new Insets(1, 1, 1, 1);
            c.setBorder(new BorderUIResource(new EmptyBorder(i)));
        }
    }

    public void paint(Graphics g, JComponent c) {
        super.paint(g, c);
        // Both conditions must hold, so a content pane inside some other container, or inside a
        // docking view with the flag off, gets no background here.
        if(c.getParent() instanceof DockingView && ((DockingView)c.getParent()).getPaintContentPaneBackground()) {
            paintBackground(c, g, 0, 0, c.getWidth(), c.getHeight());
        }
    }

    protected void paintBackground(JComponent c, Graphics g, int x, int y, int width, int height){
        BasicDockingPainter.getInstance().paintDockingContentPaneBackground(c, new SyntheticaState(0), g, x, y, width, height);
    }

}
