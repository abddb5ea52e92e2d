package com.daltevex.docking.swing.plaf;

import javax.swing.plaf.PanelUI;

/**
 * Pluggable look for DockingViewContentPane.
 */
public abstract class DockingViewContentPaneUI extends PanelUI {
}
