package com.daltevex.docking.swing;

import javax.swing.JPanel;

/**
 * The area beside a docking bar where the bar's active dockable is shown.
 */
public class DockingContainer extends JPanel {
}
