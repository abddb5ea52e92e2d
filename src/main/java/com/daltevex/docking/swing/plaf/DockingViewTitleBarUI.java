package com.daltevex.docking.swing.plaf;

import javax.swing.plaf.ComponentUI;

/**
 * Pluggable look for DockingViewTitleBar.
 */
public abstract class DockingViewTitleBarUI extends ComponentUI {
}
