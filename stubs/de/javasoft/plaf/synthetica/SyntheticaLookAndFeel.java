// Stand-in for the Synthetica look and feel, which no registry serves: a plain Synth based look
// and feel (Nimbus underneath) with the static getters this project calls.
package de.javasoft.plaf.synthetica;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

public class SyntheticaLookAndFeel extends NimbusLookAndFeel {

    public static boolean getBoolean(String key, Component c, boolean defaultValue) {
        Object value = UIManager.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static Insets getInsets(String key, Component c) {
        return UIManager.getInsets(key);
    }

    public static String getString(String key, Component c) {
        return UIManager.getString(key);
    }

    public static int getInt(String key, Component c, int defaultValue) {
        Object value = UIManager.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static Color getColor(String key, Component c, Color defaultValue) {
        Color value = UIManager.getColor(key);
        return value == null ? defaultValue : value;
    }

    /** The stand-in does not scale fonts: the size stays as it is. */
    public static int scaleFontSize(int size) {
        return size;
    }
}
