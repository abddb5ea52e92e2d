/*
 * JUnit tests of the pluggable looks. Metal docking buttons swap their size on side bars and lay
 * out text between their insets. Synth buttons paint as tabs that change with selection. The Synth
 * based title bar and content pane delegates are chosen and show the active state. Title bars take
 * their font and insets from UIManager, and an unknown button factory class name makes
 * construction fail. paint lays a component out at its preferred size and renders it into an ARGB
 * image whose pixels the tests read.
 */
package com.daltevex.docking.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.plaf.metal.MetalDockingButtonUI;
import com.daltevex.docking.swing.plaf.synth.SynthDockingButtonUI;
import com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewContentPaneUI;
import com.daltevex.docking.swing.plaf.synth.SyntheticaDockingViewTitleBarUI;
import com.daltevex.helper.LookAndFeelHelper;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.After;
import org.junit.Test;

/**
 * Job 12: docking buttons under Metal and Synth, title bars and content panes under Synthetica.
 */
public class LooksTest {

    @After
    public void backToMetal() throws Exception {
        // Runs after each test, so a test that installs another look and feel does not leave it
        // for the next one.
        UIManager.setLookAndFeel(new MetalLookAndFeel());
    }

    private static BufferedImage paint(final JComponent component) {
        // Sizing first is needed because a zero-sized component would give an image of width 0,
        // which BufferedImage rejects.
        component.setSize(component.getPreferredSize());
        component.doLayout();
        final BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_ARGB);
        component.paint(image.createGraphics());
        return image;
    }

    @Test
    public void metalButtonsTurnTheirSizeOnTheSideBars() {
        // Metal is not Synth based, so the buttons get the Metal UI.
        assertFalse(LookAndFeelHelper.isSynth());
        final DockingButton top = new DockingButton(DockingAnchor.TOP);
        final DockingButton left = new DockingButton(DockingAnchor.LEFT);
        top.setText("Docked");
        left.setText("Docked");
        assertTrue(top.getUI() instanceof MetalDockingButtonUI);
        final Dimension size = top.getPreferredSize();
        assertTrue(size.width > size.height);
        // Example: if a top button prefers 60 by 20, a left button with the same text prefers 20
        // by 60.
        assertEquals(new Dimension(size.height, size.width), left.getPreferredSize());
    }

    @Test
    public void metalButtonsOnTheTopBarLayTheirTextBetweenTheSideInsets() {
        final DockingButton top = new DockingButton(DockingAnchor.TOP);
        top.setText("MMMMMMMM");
        // Empty top and bottom insets of 20 pixels and no side insets leave the text the full
        // width.
        top.setBorder(BorderFactory.createEmptyBorder(20, 0, 20, 0));
        final BufferedImage image = paint(top);
        // The whole text fits, so its last letter reaches near the right edge.
        boolean text = false;
        // Scans the middle row from 20 to 9 pixels before the right edge. A blue channel below 100
        // marks a dark text pixel.
        for (int x = image.getWidth() - 20; x < image.getWidth() - 8; x++) {
            text |= (image.getRGB(x, image.getHeight() / 2) & 0xff) < 100;
        }
        assertTrue(text);
    }

    @Test
    public void synthButtonsPaintAsTabsThatShowTheSelection() throws Exception {
        UIManager.setLookAndFeel(new NimbusLookAndFeel());
        assertTrue(LookAndFeelHelper.isSynth());
        // Every anchor is tried, since buttons on side bars paint a turned tab.
        for (DockingAnchor anchor : DockingAnchor.values()) {
            final DockingButton button = new DockingButton(anchor);
            assertTrue(button.getUI() instanceof SynthDockingButtonUI);
            final BufferedImage idle = paint(button);
            button.setSelected(true);
            final BufferedImage selected = paint(button);
            // The turned tab still covers the whole button, far corner included.
            final int x = idle.getWidth() - 3;
            final int y = idle.getHeight() - 3;
            // A non-zero pixel near the far corner shows the tab was painted there. A different
            // pixel once selected shows the selection, and the anchor names the case that fails.
            assertNotEquals(0, idle.getRGB(x, y));
            assertNotEquals(anchor.toString(), idle.getRGB(x, y), selected.getRGB(x, y));
        }
    }

    @Test
    public void syntheticaPaintsTitleBarsAndContentPanes() throws Exception {
        UIManager.setLookAndFeel(new SyntheticaLookAndFeel());
        assertTrue(LookAndFeelHelper.isSynth());
        final DockingView view = new DockingView("id", "Title", "Tab");
        // The title bar and the inner pane, which is the content pane's parent, both get this look
        // and feel's delegates.
        assertTrue(view.getTitlebar().getUI() instanceof SyntheticaDockingViewTitleBarUI);
        assertTrue(((JComponent) view.getContentPane().getParent()).getUI() instanceof SyntheticaDockingViewContentPaneUI);

        final BufferedImage idle = paint(view.getTitlebar());
        view.setActive(true);
        final BufferedImage active = paint(view.getTitlebar());
        // Pixel (1,1) must be painted and must change when the view becomes active.
        assertNotEquals(0, idle.getRGB(1, 1));
        assertNotEquals(idle.getRGB(1, 1), active.getRGB(1, 1));
    }

    @Test
    public void titleBarsTakeTheDockingResourcesAndDefaultInsets() {
        final DockingViewTitleBar titlebar = new DockingView("id", "Title", "Tab").getTitlebar();
        // The font is bold at the Panel.font size, and the insets are 3, 4, 1, 4 for top, left,
        // bottom and right.
        assertEquals(Font.BOLD, titlebar.getFont().getStyle());
        assertEquals(UIManager.getFont("Panel.font").getSize(), titlebar.getFont().getSize());
        assertEquals(new Insets(3, 4, 1, 4), titlebar.getInsets());
    }

    @Test(expected = RuntimeException.class)
    public void anUnknownButtonFactoryClassFailsTheTitleBarUI() {
        // The key is cleared in finally so the bad class name does not reach other tests, even
        // though construction throws.
        UIManager.put("JYDocking.dockingButtonFactory.className", "no.such.Factory");
        try {
            new DockingViewTitleBar();
        } finally {
            UIManager.put("JYDocking.dockingButtonFactory.className", null);
        }
    }
}
