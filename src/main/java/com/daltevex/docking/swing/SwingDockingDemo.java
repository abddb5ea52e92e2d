/*
 * Builds a demo window: a SwingDockingPanel fills a 1000 by 700 frame, with one central dockable
 * and ten more attached to the four edge bars. The west bar gets four dockables, and the east,
 * south and north bars get two each. A File menu offers printing the frame, and an Options menu
 * checkbox switches the panel's orientation. Divider sizes are applied only after the frame has
 * been validated with its menu bar and docking panel in place.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.util.swing.action.PrintJComponentAction;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

/**
 * Simple demonstration for the docking library
 */
public class SwingDockingDemo {

    public SwingDockingDemo() {
        final JFrame frame = new JFrame();
        frame.setTitle("Docking Demo");
        frame.setSize(1000, 700);
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // The frame is shown before its content is added; the validate call further down lays out
        // everything added afterwards.
        frame.setVisible(true);

        final SwingDockingPanel dockingPanel = new SwingDockingPanel();
        frame.getContentPane().add(dockingPanel);

        final JPanel panel1 = new JPanel();
        panel1.setBackground(Color.white);
        final JPanel panel2 = new JPanel();
        panel2.setBackground(Color.red);
        final JPanel panel3 = new JPanel();
        panel3.setBackground(Color.green);
        final JPanel panel4 = new JPanel();
        panel4.setBackground(Color.blue);
        final JPanel panel5 = new JPanel();
        panel5.setBackground(Color.pink);
        final JPanel panel6 = new JPanel();
        panel6.setBackground(Color.cyan);
        final JPanel panel7 = new JPanel();
        panel7.setBackground(Color.magenta);
        final JPanel panel8 = new JPanel();
        panel8.setBackground(Color.yellow);
        final JPanel panel9 = new JPanel();
        panel9.setBackground(Color.orange);
        final JPanel panel10 = new JPanel();
        panel10.setBackground(Color.lightGray);
        final JPanel panel11 = new JPanel();
        panel11.setBackground(Color.darkGray);

        final ImageIcon icon = new ImageIcon(getClass().getResource("daltevex.png"));

        // The "Zero" dockable is attached to no bar. Its component becomes the panel's inner
        // component instead.
        final Dockable<JComponent> zeroDockable = dockingPanel.createDecoratedDockable(panel1, "Zero", icon);
        dockingPanel.setInnerComponent(zeroDockable.getComponent());

        // Each bar receives its dockables in this order, one attach call per dockable.
        dockingPanel.getWestDockingBar().attach(dockingPanel.createDecoratedDockable(panel2, "One", icon));

        dockingPanel.getWestDockingBar().attach(dockingPanel.createDecoratedDockable(panel3, "Two", icon));
        dockingPanel.getWestDockingBar().attach(dockingPanel.createDecoratedDockable(panel4, "Three", icon));
        dockingPanel.getWestDockingBar().attach(dockingPanel.createDecoratedDockable(panel5, "Four", icon));
        dockingPanel.getEastDockingBar().attach(dockingPanel.createDecoratedDockable(panel6, "Five", icon));
        dockingPanel.getEastDockingBar().attach(dockingPanel.createDecoratedDockable(panel7, "Six", icon));
        dockingPanel.getSouthDockingBar().attach(dockingPanel.createDecoratedDockable(panel8, "Seven", icon));
        dockingPanel.getSouthDockingBar().attach(dockingPanel.createDecoratedDockable(panel9, "Eight", icon));
        dockingPanel.getNorthDockingBar().attach(dockingPanel.createDecoratedDockable(panel10, "Nine", icon));
        dockingPanel.getNorthDockingBar().attach(dockingPanel.createDecoratedDockable(panel11, "Ten", icon));

        // Create the MenuBar
        final JMenuBar bar = new JMenuBar();

        final JMenu fileMenu = new JMenu("File");
        fileMenu.add(new PrintJComponentAction(frame));
        bar.add(fileMenu);


        final JMenu optionsMenu = new JMenu("Options");

        // The checkbox starts selected, but that initial state is not sent to the panel. The
        // listener passes true or false only when the item changes.
        final JCheckBoxMenuItem orientationMenuItem = new JCheckBoxMenuItem("Vertical", true);
        optionsMenu.add(orientationMenuItem);

        orientationMenuItem.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent event) {
                dockingPanel.setOrientation(orientationMenuItem.isSelected());
            }
        });

        bar.add(optionsMenu);
        frame.setJMenuBar(bar);

        
        frame.validate();

        // These four sizes are set on the panel after the validate call above, and their values
        // come straight from the code.
        dockingPanel.setHorizontalFirstDividerSize(250);
        dockingPanel.setHorizontalLastDividerSize(300);

        dockingPanel.setVerticalFirstDividerSize(100);
        dockingPanel.setVerticalLastDividerSize(300);
    }

    public static void main(final String[] args) {
        // main only builds the demo. DISPOSE_ON_CLOSE disposes the frame when it is closed.
        new SwingDockingDemo();
    }
}
