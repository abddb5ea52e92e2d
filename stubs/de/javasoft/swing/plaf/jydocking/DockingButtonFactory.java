// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// the default title bar button factory, of which this project calls no method.
package de.javasoft.swing.plaf.jydocking;

public class DockingButtonFactory implements IDockingButtonFactory {
}
