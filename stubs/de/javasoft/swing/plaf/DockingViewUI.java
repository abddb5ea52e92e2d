// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// the pluggable look of a docking view.
package de.javasoft.swing.plaf;

import javax.swing.plaf.ComponentUI;

public abstract class DockingViewUI extends ComponentUI {
}
