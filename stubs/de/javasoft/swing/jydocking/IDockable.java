// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// something that can be docked.
package de.javasoft.swing.jydocking;

import java.util.List;

import javax.swing.JComponent;

public interface IDockable extends IDockingEventListener {

    JComponent getComponent();

    List<IDockingEventListener> getDockingListeners();

    IDockableAcceptor getDockableAcceptor();
}
