// Stand-in for the Synthetica look and feel, which no registry serves: the Synthetica docking
// painter, which paints as the basic one does.
package de.javasoft.plaf.synthetica.painter;

import de.javasoft.swing.plaf.basic.BasicDockingPainter;

public class DockingPainter extends BasicDockingPainter {

    private static final DockingPainter instance = new DockingPainter();

    public static DockingPainter getInstance() {
        return instance;
    }
}
