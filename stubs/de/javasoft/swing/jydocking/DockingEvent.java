// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// tells of a docking; its source is the dockable.
package de.javasoft.swing.jydocking;

import java.util.EventObject;

public class DockingEvent extends EventObject {

    public DockingEvent(IDockable source) {
        super(source);
    }
}
