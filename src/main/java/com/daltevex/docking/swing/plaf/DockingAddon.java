/*
 * Registers the class names of the docking view, title bar and content pane UI delegates, plus a
 * docking resource bundle, as basic defaults for the SwingX look-and-feel addon mechanism. It
 * picks the Synthetica delegates when the look and feel installed at registration is Synthetica,
 * and the basic ones otherwise.
 */
package com.daltevex.docking.swing.plaf;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.swing.WidgetUtils;

import javax.swing.UIManager;

import org.jdesktop.swingx.plaf.AbstractComponentAddon;
import org.jdesktop.swingx.plaf.DefaultsList;
import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class DockingAddon extends AbstractComponentAddon {
    public DockingAddon() {
        super("Docking");
    }

    @Override
	public void uninitialize(LookAndFeelAddons support) {
        super.uninitialize(support);
    }

    @Override
    protected void addBasicDefaults(LookAndFeelAddons support,
            DefaultsList defaults) {
        super.addBasicDefaults(support, defaults);

        // The check reads whichever look and feel is installed at the moment these defaults are
        // built.
        if (UIManager.getLookAndFeel() instanceof SyntheticaLookAndFeel) {			
        	defaults.add("DockingViewUI", "de.javasoft.swing.plaf.synthetica.SyntheticaDockingViewUI");
			defaults.add("DockingViewTitleBarUI", "com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewTitleBarUI");
			defaults.add("DockingViewContentPaneUI", "com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewContentPaneUI");		
        } else {
			defaults.add("DockingViewUI", "de.javasoft.swing.plaf.basic.BasicDockingViewUI");
			defaults.add("DockingViewTitleBarUI",
					"com.daltevex.docking.swing.plaf.basic.BasicDockingViewTitleBarUI");
			defaults.add("DockingViewContentPaneUI",
					"com.daltevex.docking.swing.plaf.basic.BasicDockingViewContentPaneUI");
        }
        // Runs after either branch, so the docking strings are registered whichever delegate set
        // was chosen.
        WidgetUtils.addResourceBundleToDefaults("de.javasoft.swing.plaf.resources.docking", defaults);
    }

}
