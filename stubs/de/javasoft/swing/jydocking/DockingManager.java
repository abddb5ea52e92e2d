// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// docks a dockable beside another through the registered strategy. Plain: no mouse dragging.
package de.javasoft.swing.jydocking;

import de.javasoft.swing.JYDockingPort;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.SwingUtilities;

public final class DockingManager {

    private static IDockingStrategy dockingStrategy;
    private static final PerspectiveManager perspectiveManager = new PerspectiveManager();

    private DockingManager() {
    }

    public static void setDockingStrategy(IDockingStrategy strategy) {
        dockingStrategy = strategy;
    }

    /**
     * The port that holds the dockable's component, or null.
     */
    public static IDockingPort getDockingPort(IDockable dockable) {
        return (JYDockingPort) SwingUtilities.getAncestorOfClass(JYDockingPort.class, dockable.getComponent());
    }

    /**
     * The stand-in installs no drag listeners, so there are none to remove.
     */
    public static void removeDragListeners(Component dragSource) {
    }

    public static PerspectiveManager getPerspectiveManager() {
        return perspectiveManager;
    }

    /**
     * Puts the dockable at the region of the target's port, in a new port that takes previewSize of
     * the target port's size, when the target's acceptor accepts it. Answers whether it docked.
     */
    public static boolean dock(IDockable dockable, IDockable target, String region, float previewSize) {
        JYDockingPort targetPort = (JYDockingPort) getDockingPort(target);
        if (targetPort == null || !target.getDockableAcceptor().acceptDockable(dockable, region)) {
            return false;
        }
        JYDockingPort port = (JYDockingPort) dockingStrategy.createDockingPort(targetPort);
        port.add(dockable.getComponent());
        Dimension size = targetPort.getSize();
        port.setPreferredSize(new Dimension((int) (size.width * previewSize), (int) (size.height * previewSize)));
        targetPort.dock(port, region);
        targetPort.revalidate();
        targetPort.repaint();

        DockingEvent event = new DockingEvent(dockable);
        dockable.dockingCompleted(event);
        for (IDockingEventListener listener : dockable.getDockingListeners()) {
            listener.dockingCompleted(event);
        }
        return true;
    }
}
