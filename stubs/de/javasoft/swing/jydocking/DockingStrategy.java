// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// a docking strategy whose subclasses create the ports.
package de.javasoft.swing.jydocking;

public abstract class DockingStrategy implements IDockingStrategy {

    public IDockingPort createDockingPort(IDockingPort base) {
        return createDockingPortImpl(base);
    }

    protected abstract IDockingPort createDockingPortImpl(IDockingPort dockingPort);
}
