// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// keeps the current perspective.
package de.javasoft.swing.jydocking;

public class PerspectiveManager {

    private final Perspective currentPerspective = new Perspective();

    public Perspective getCurrentPerspective() {
        return currentPerspective;
    }
}
