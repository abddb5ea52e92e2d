/*
 * Paints a docking button as a tab through the imported TabbedPanePainter, then draws its icon and
 * text on top. paint turns the button model flags into a SyntheticaState and the anchor into a tab
 * placement, rotation and tab size for the painter. It then lays out icon and text in an unrotated
 * view rectangle and rotates the Graphics for LEFT and RIGHT anchors before drawing the text, with
 * a bold font when the button is selected. The saved transform is restored at the end. One shared
 * instance and static scratch rectangles serve every button.
 */
package com.daltevex.docking.swing.plaf.synth;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.DockingButton;
import com.daltevex.docking.swing.plaf.basic.BasicDockingButtonUI;

import de.javasoft.plaf.synthetica.SyntheticaState;
import de.javasoft.plaf.synthetica.painter.TabbedPanePainter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class SynthDockingButtonUI extends BasicDockingButtonUI {


    /**
     * The argument is ignored; every button shares one instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    private static final SynthDockingButtonUI instance = new SynthDockingButtonUI();

    @Override
    public Dimension getPreferredSize(JComponent c) {
        final DockingButton button = (DockingButton) c;

        Dimension ps = super.getPreferredSize(button);

        DockingAnchor orientation = button.getOrientation();
        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            // Both branches add 4 px to the width; a base size of 100x20 becomes 104x24, or 24x104
            // after the swap below for side anchors.
            ps.width = (int) (4.0f + ps.width * 1.0f);
        } else {
            ps.width = (int) (4.0f + ps.width * 1.0f);
        }

        ps.height = ps.height + 4;

        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            return new Dimension(ps.height, ps.width);
        }
        return ps;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        Dimension sz = c.getSize();

        final DockingButton button = (DockingButton) c;

        DockingAnchor orientation = button.getOrientation();

        ButtonModel model = button.getModel();
        // The model flags are applied to the state in this order: pressed, selected, armed,
        // disabled, hover.
        SyntheticaState state = new SyntheticaState();
        if (model.isPressed()) state.setState(SyntheticaState.State.PRESSED);
        if (model.isSelected()) state.setState(SyntheticaState.State.SELECTED);
        if (model.isArmed()) state.setState(SyntheticaState.State.ACTIVE);
        if (model.isEnabled() == false) state.setState(SyntheticaState.State.DISABLED);
        if (model.isRollover()) state.setState(SyntheticaState.State.HOVER);

        // If the anchor is none of the four checked, placement and rotation stay 0 and the tab
        // takes the component size unchanged.
        int tabPlacement = 0;
        int rotate = 0;

        int tabWidth = sz.width;   // Note: height and width are flipped for left/right
        int tabHeight = sz.height; // because we rotate the coordinate system

        // Side anchors pass a swapped size because the painter draws in a rotated frame, e.g. a
        // 24x104 button on LEFT is painted as a 104x24 tab rotated by -90.
        if (orientation == DockingAnchor.LEFT) {
            tabPlacement = SwingConstants.LEFT;
            rotate = -90;
            tabWidth = sz.height;
            tabHeight = sz.width;
        } else if (orientation == DockingAnchor.RIGHT) {
            tabPlacement = SwingConstants.RIGHT;
            rotate = 90;
            tabWidth = sz.height;
            tabHeight = sz.width;
        } else if (orientation == DockingAnchor.TOP) {
            tabPlacement = SwingConstants.TOP;
            tabWidth = sz.width;
            tabHeight = sz.height;
        } else if (orientation == DockingAnchor.BOTTOM) {
            tabPlacement = SwingConstants.BOTTOM;
            tabWidth = sz.width;
            tabHeight = sz.height;
        }
        // Both indexes are fixed at 0, so the button's own selection reaches the painter only
        // through state.
        int tabIndex = 0;
        int selectedIndex = 0;

        // The tab is painted before the early return below, so a button with no icon or text still
        // gets its tab background.
        paintTabbedPaneTab(c, state, tabIndex, tabPlacement, selectedIndex, rotate, g, 0, 0, tabWidth, tabHeight);

        String text = button.getText();
        Icon icon = button.isEnabled() ? button.getIcon() : button.getDisabledIcon();

        if ((icon == null) && (text == null)) {
            return;
        }

        FontMetrics fm;
        Font f = button.getFont();
        // The selected font is set on g and also used for the metrics, so the layout widths match
        // the bold glyphs that are drawn.
        if (model.isSelected()) {
            f = f.deriveFont(Font.BOLD);
        }
        g.setFont(f);
        fm = button.getFontMetrics(f);
        viewInsets = c.getInsets(viewInsets);

        viewBounds.x = viewInsets.left;
        viewBounds.y = viewInsets.top;

        // Side anchors use the rotated frame, taking the view width from the component height.
        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            viewBounds.height = c.getWidth() - (viewInsets.left + viewInsets.right);
            viewBounds.width = c.getHeight() - (viewInsets.top + viewInsets.bottom);
        } else {
            viewBounds.height = c.getHeight() - (viewInsets.left + viewInsets.right);
            viewBounds.width = c.getWidth() - (viewInsets.top + viewInsets.bottom);
        }

        // The static rectangles still hold the previous paint's results, so they are reset before
        // layout.
        iconBounds.x = iconBounds.y = iconBounds.width = iconBounds.height = 0;
        textBounds.x = textBounds.y = textBounds.width = textBounds.height = 0;

        // The text is returned shortened to fit viewBounds, and iconBounds and textBounds are
        // filled in.
        String clippedText = SwingUtilities.layoutCompoundLabel(
                c,
                fm,
                text,
                icon,
                button.getVerticalAlignment(),
                button.getHorizontalAlignment(),
                button.getVerticalTextPosition(),
                button.getHorizontalTextPosition(),
                viewBounds,
                iconBounds,
                textBounds,
                (button.getText() == null ? 0 : button.getIconTextGap()));

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);


        Color background = button.getBackground();

        AffineTransform transform = null;

        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            transform = g2.getTransform();
            if (DockingAnchor.RIGHT == orientation) {
                if (icon != null) {
                    icon.paintIcon(c, g2, iconBounds.y, iconBounds.x);
                }

                g2.rotate(Math.PI / 2);
                // The extra -2 on x moves the layout origin to device (width, -2), which shifts
                // the text 2 px up for RIGHT.
                g2.translate(-2, -c.getWidth());
            } else {
                if (icon != null) {
                    icon.paintIcon(c, g2, iconBounds.y, c.getHeight() - iconBounds.x - icon.getIconHeight());
                }

                g2.rotate(-Math.PI / 2);
                // Here the origin maps to device (0, height + 2), which shifts the text 2 px down
                // for LEFT.
                g2.translate(-c.getHeight() - 2, 0);
            }

        } else {
            if (icon != null) {
                icon.paintIcon(c, g2, iconBounds.x, iconBounds.y);
            }
        }


        if (text != null) {
            if (model.isEnabled()) {
                if (!((model.isArmed() && model.isPressed()) || model.isSelected())) {
                    g.setColor(button.getForeground());
                } else {
                    g.setColor(background);
                }
            } else {
                g.setColor(background.darker());
            }

            if (model.isEnabled()) {
                /*** paint the text normally */
                g.setColor(button.getForeground());

                // The ascent is added because drawString positions the text by its baseline.
                BasicGraphicsUtils.drawString(g, clippedText, button.getPaintedMnemonic(), textBounds.x,
                        textBounds.y + fm.getAscent());
            } else {
                /*** paint the text disabled ***/

                // Disabled text is drawn in the background color when selected, otherwise in the
                // background.darker() color chosen above.
                if (model.isSelected()) {
                    g.setColor(c.getBackground());
                }
                BasicGraphicsUtils.drawString(g, clippedText, button.getPaintedMnemonic(),
                        textBounds.x,
                        textBounds.y + fm.getAscent());
            }

        }

        // The saved transform is restored so that painting after this method is not rotated.
        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            g2.setTransform(transform);
        }
    }

    /**
     * This public hook passes every argument unchanged to the painter singleton, and a subclass
     * can override it to draw the tab differently.
     */
    public void paintTabbedPaneTab(JComponent c, SyntheticaState state, int tabIndex, int tabPlacement, int selectedIndex, int rotate, Graphics g, int x, int y, int tabWidth, int tabHeight) {
        TabbedPanePainter.getInstance().paintTabbedPaneTab(c, state, tabIndex, tabPlacement, selectedIndex, rotate, g, x, y, tabWidth, tabHeight);
    }

    /**
     * These scratch objects are shared by all buttons and overwritten on each paint.
     */
    private static final Rectangle iconBounds = new Rectangle();
    private static final Rectangle textBounds = new Rectangle();
    private static final Rectangle viewBounds = new Rectangle();
    private static Insets viewInsets = new Insets(0, 0, 0, 0);
}
