/*
 * Static queries about the installed look and feel.
 */
package com.daltevex.helper;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

/**
 * Questions about the current look and feel.
 */
public final class LookAndFeelHelper {

    /**
     * Private, so the helper is never instantiated.
     */
    private LookAndFeelHelper() {
    }

    /**
     * True under any Synth based look and feel, Nimbus included.
     */
    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SynthLookAndFeel;
    }
}
