// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// a place that holds dockables.
package de.javasoft.swing.jydocking;

public interface IDockingPort {
}
