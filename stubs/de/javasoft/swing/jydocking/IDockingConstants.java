// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// its docking constants, of which this project uses none.
package de.javasoft.swing.jydocking;

public interface IDockingConstants {
}
