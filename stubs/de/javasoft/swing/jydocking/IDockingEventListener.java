// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// hears that a docking has completed.
package de.javasoft.swing.jydocking;

public interface IDockingEventListener {

    void dockingCompleted(DockingEvent event);
}
