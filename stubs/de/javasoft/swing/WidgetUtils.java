// Stand-in for the JYDocking framework of the Synthetica look and feel, which no registry serves:
// puts the entries of a resource bundle into a look and feel addon's defaults.
package de.javasoft.swing;

import java.util.ResourceBundle;

import org.jdesktop.swingx.plaf.DefaultsList;

public final class WidgetUtils {

    private WidgetUtils() {
    }

    public static void addResourceBundleToDefaults(String bundleName, DefaultsList defaults) {
        ResourceBundle bundle = ResourceBundle.getBundle(bundleName);
        for (String key : bundle.keySet()) {
            defaults.add(key, bundle.getObject(key));
        }
    }
}
