// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// a port that holds dockables in the regions NORTH, SOUTH, EAST, WEST and CENTER of a BorderLayout.
package de.javasoft.swing;

import de.javasoft.swing.jydocking.IDockingPort;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JPanel;

public class JYDockingPort extends JPanel implements IDockingPort {

    private static final String[] REGIONS = {BorderLayout.NORTH, BorderLayout.SOUTH, BorderLayout.EAST, BorderLayout.WEST, BorderLayout.CENTER};

    public JYDockingPort() {
        super(new BorderLayout());
    }

    /**
     * True where the region already holds a component or is no region at all.
     */
    public boolean isRegionBlocked(String region) {
        String constraint = toConstraint(region);
        return constraint == null || ((BorderLayout) getLayout()).getLayoutComponent(constraint) != null;
    }

    public void dock(Component component, String region) {
        add(component, toConstraint(region));
    }

    private static String toConstraint(String region) {
        for (String constraint : REGIONS) {
            if (constraint.equalsIgnoreCase(region)) {
                return constraint;
            }
        }
        return null;
    }
}
