// Stand-in for the Synthetica look and feel, which no registry serves: its addon registry, which
// hands each addon on to SwingX.
package de.javasoft.synthetica.addons;

import org.jdesktop.swingx.plaf.ComponentAddon;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public final class SyntheticaAddons {

    private SyntheticaAddons() {
    }

    public static void contribute(ComponentAddon addon) {
        LookAndFeelAddons.contribute(addon);
    }
}
