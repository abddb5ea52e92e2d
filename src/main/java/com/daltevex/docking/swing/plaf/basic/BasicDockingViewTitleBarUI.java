/*
 * Sets up and paints the title bar of a docking view. installUI fills in the font, title colours,
 * layout and padding from Synthetica keys, each with a fallback, then creates the button factory
 * that getDockingButtonFactory returns. Painting draws the background in a selected state while
 * the bar is active, then calls an empty border hook.
 */
package com.daltevex.docking.swing.plaf.basic;

import com.daltevex.docking.swing.DockingViewTitleBar;
import com.daltevex.docking.swing.plaf.DockingViewTitleBarUI;

import de.javasoft.plaf.synthetica.SyntheticaLookAndFeel;
import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.swing.plaf.basic.BasicDockingPainter;
import de.javasoft.swing.plaf.jydocking.DockingButtonFactory;
import de.javasoft.swing.plaf.jydocking.IDockingButtonFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.UIResource;

public class BasicDockingViewTitleBarUI extends DockingViewTitleBarUI {

    private IDockingButtonFactory dockingButtonFactory;

    public static ComponentUI createUI(JComponent c) {
        // Each title bar gets a fresh delegate, because each delegate holds its own button
        // factory.
        return new BasicDockingViewTitleBarUI();
    }

    public void installUI(JComponent c) {
        super.installUI(c);
        DockingViewTitleBar b = (DockingViewTitleBar) c;
        Font font = c.getFont();
        // A font set by application code is kept; only a missing or look-and-feel-supplied font is
        // rebuilt.
        if (font == null || font instanceof UIResource) {
            Font mf = UIManager.getFont("Panel.font");
            int style = Font.PLAIN;
            String fstyle = SyntheticaLookAndFeel.getString("JYDocking.titlebar.font.style", c);
            if (fstyle != null) {
                // The check matches substrings, so a value such as "BOLD ITALIC" sets both flags,
                // and any other text leaves the style plain.
                if (fstyle.contains("BOLD"))
                    style |= Font.BOLD;
                if (fstyle.contains("ITALIC"))
                    style |= Font.ITALIC;
            }
            // The key defaults to 0, and a scaled size of 0 falls back to the Panel.font size. The
            // int cast below truncates, so 12.7 becomes 12.
            float size = SyntheticaLookAndFeel.scaleFontSize(SyntheticaLookAndFeel.getInt("JYDocking.titlebar.font.size", c, 0));
            if (size == 0)
                size = mf.getSize();

            String name = SyntheticaLookAndFeel.getString("JYDocking.titlebar.font.name", c);
            if (name == null)
                name = mf.getFamily();
            c.setFont(new FontUIResource(name, style, (int) size));
        }
        Color color = b.getTitleForeground();
        // Same rule as for the font: only an unset or UIResource colour is replaced, with black
        // when the key is missing.
        if (color == null || color instanceof UIResource) {
            color = SyntheticaLookAndFeel.getColor("JYDocking.titlebar.foreground", c, Color.BLACK);
            b.setTitleForeground(color);
        }
        color = b.getActiveTitleForeground();
        if (color == null || color instanceof UIResource) {
            color = SyntheticaLookAndFeel.getColor("JYDocking.titlebar.active.foreground", c, Color.BLACK);
            b.setActiveTitleForeground(color);
        }

        c.setLayout(new BoxLayout(c, BoxLayout.LINE_AXIS));
        Insets insets = SyntheticaLookAndFeel.getInsets("JYDocking.titlebar.insets", c);
        if (insets == null)
            insets = new Insets(3, 4, 1, 4);
        // The border is replaced unconditionally, unlike the font and colours. The fallback insets
        // are 3 top, 4 left, 1 bottom and 4 right.
        c.setBorder(new EmptyBorder(insets));

        // Each install replaces any earlier factory, and an unusable class name makes installUI
        // throw.
        initDockingButtonFactory(b);
    }

    public void uninstallUI(JComponent c) {
        super.uninstallUI(c);
    }

    public void paint(Graphics g, JComponent c) {
        int w = c.getWidth();
        int h = c.getHeight();
        int x = 0;
        int y = 0;
        paintBackground(c, g, x, y, w, h);
        paintBorder(c, g, x, y, w, h);
    }

    protected void paintBackground(JComponent c, Graphics g, int x, int y, int width, int height) {
        BasicDockingPainter.getInstance().paintDockingTitleBarBackground(c, new SyntheticaState(((DockingViewTitleBar) c).isActive() ? SyntheticaState.State.SELECTED.toInt() : 0), g, x, y, width, height);
    }

    /**
     * The body is empty, so the bar draws no border of its own, and the EmptyBorder only adds
     * padding.
     */
    protected void paintBorder(JComponent c, Graphics g, int x, int y, int width, int height) {
    }

    /** Uses the factory class named in the look and feel, or the default factory. */
    private void initDockingButtonFactory(DockingViewTitleBar b) {
        String cName = SyntheticaLookAndFeel.getString("JYDocking.dockingButtonFactory.className", b);
        if (cName == null)
            dockingButtonFactory = new DockingButtonFactory();
        else {
            try {
                // The named class needs an accessible no-argument constructor and must implement
                // IDockingButtonFactory. Any failure, including a failed cast, is rethrown
                // unchecked.
                dockingButtonFactory = (IDockingButtonFactory) Class.forName(cName).newInstance();
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    public IDockingButtonFactory getDockingButtonFactory() {
        // Returns null until installUI has run on a title bar.
        return dockingButtonFactory;
    }

}
