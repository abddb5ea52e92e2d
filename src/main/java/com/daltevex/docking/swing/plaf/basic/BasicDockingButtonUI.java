package com.daltevex.docking.swing.plaf.basic;

import com.daltevex.docking.swing.plaf.DockingButtonUI;

/**
 * Basic look for DockingButton: the toggle button's defaults and behaviour, on which the Metal and
 * Synth docking button UIs paint.
 */
public class BasicDockingButtonUI extends DockingButtonUI {
}
