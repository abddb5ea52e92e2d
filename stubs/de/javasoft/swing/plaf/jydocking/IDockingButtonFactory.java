// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// the type of a title bar's button factory, of which this project calls no method.
package de.javasoft.swing.plaf.jydocking;

public interface IDockingButtonFactory {
}
