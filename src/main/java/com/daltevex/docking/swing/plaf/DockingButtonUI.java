package com.daltevex.docking.swing.plaf;

import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * Pluggable look for DockingButton. Docking buttons behave as toggle buttons, so their UI keeps the
 * toggle button's behaviour and only changes how the button is sized and painted.
 */
public abstract class DockingButtonUI extends BasicToggleButtonUI {
}
