// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// the docking view look under Synthetica, the same as the basic one.
package de.javasoft.swing.plaf.synthetica;

import de.javasoft.swing.plaf.basic.BasicDockingViewUI;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class SyntheticaDockingViewUI extends BasicDockingViewUI {

    public static ComponentUI createUI(JComponent c) {
        return new SyntheticaDockingViewUI();
    }
}
