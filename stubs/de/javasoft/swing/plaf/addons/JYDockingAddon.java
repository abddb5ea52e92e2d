// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// its look and feel addon, which adds no defaults of its own here.
package de.javasoft.swing.plaf.addons;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;

public class JYDockingAddon extends AbstractComponentAddon {

    public JYDockingAddon() {
        super("JYDocking");
    }
}
