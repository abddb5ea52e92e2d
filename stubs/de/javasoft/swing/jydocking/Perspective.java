// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// a docking layout; the stand-in keeps only one.
package de.javasoft.swing.jydocking;

public class Perspective {
}
