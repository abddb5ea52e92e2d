// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// decides whether a dockable may be docked at a region.
package de.javasoft.swing.jydocking;

public interface IDockableAcceptor {

    boolean acceptDockable(IDockable dockable, String region);
}
