// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// creates the ports that docked dockables are put in.
package de.javasoft.swing.jydocking;

public interface IDockingStrategy {

    IDockingPort createDockingPort(IDockingPort base);
}
