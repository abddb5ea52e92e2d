// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// the basic docking view look, which leaves the painting to the view's title bar and content pane.
package de.javasoft.swing.plaf.basic;

import de.javasoft.swing.plaf.DockingViewUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class BasicDockingViewUI extends DockingViewUI {

    public static ComponentUI createUI(JComponent c) {
        return new BasicDockingViewUI();
    }
}
