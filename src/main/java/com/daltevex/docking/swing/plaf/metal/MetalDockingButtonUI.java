/*
 * Paints a docking button with rounded, state-dependent fills and lets it lie along any edge of
 * the window. getPreferredSize pads the base size and swaps width and height for LEFT and RIGHT
 * anchors. paint lays out icon and text in an unrotated view rectangle, fills and outlines the
 * rounded background, and paints the icon in device coordinates. For side anchors it then rotates
 * the Graphics so the text runs along the edge, and restores the transform at the end. createUI
 * hands every button one shared instance, and each paint call overwrites the static scratch
 * rectangles and insets.
 */
package com.daltevex.docking.swing.plaf.metal;

import com.daltevex.docking.DockingAnchor;
import com.daltevex.docking.swing.DockingButton;
import com.daltevex.docking.swing.plaf.basic.BasicDockingButtonUI;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

public class MetalDockingButtonUI extends BasicDockingButtonUI {

    /**
     * These colors are looked up in UIManager under the getPropertyPrefix() value plus "focus",
     * "select" or "disabledText"; each is null when its key holds no Color.
     */
    protected Color focusColor;
    protected Color selectColor;
    protected Color disabledTextColor;

    /**
     * Because createUI returns one shared instance, this flag is shared by every button using the
     * UI, so the UIManager lookups run once until uninstallDefaults clears it.
     */
    private boolean defaultsInstalled = false;

    /**
     * The argument is ignored; every component gets the same instance.
     */
    public static ComponentUI createUI(JComponent c) {
        return instance;
    }

    private static final MetalDockingButtonUI instance = new MetalDockingButtonUI();

    public MetalDockingButtonUI() {
    }

    @Override
    public void installDefaults(AbstractButton b) {
        // The base defaults are installed first, before the colors are read under the same
        // property prefix.
        super.installDefaults(b);
        if (!defaultsInstalled) {
            focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
            selectColor = UIManager.getColor(getPropertyPrefix() + "select");
            disabledTextColor = UIManager.getColor(getPropertyPrefix() + "disabledText");
            defaultsInstalled = true;
        }
    }

    @Override
    protected void uninstallDefaults(AbstractButton b) {
        super.uninstallDefaults(b);
        // Clearing the flag lets the next installDefaults read the colors from UIManager again.
        defaultsInstalled = false;
    }

    protected Color getDisabledTextColor() {
        return disabledTextColor;
    }

    @Override
    public Dimension getPreferredSize(JComponent c) {
        final DockingButton button = (DockingButton) c;

        Dimension ps = super.getPreferredSize(button);
        // The base width grows by 10% plus 4 px, and the height by 4 px; a base size of 100x20
        // becomes (int)(4 + 110.0) = 114 by 24.
        ps.width = (int) (4.0f + ps.width * 1.1f);
        ps.height = ps.height + 4;

        DockingAnchor orientation = button.getOrientation();
        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            // For side anchors the size is swapped so the button is tall and narrow, for example
            // 24 wide by 114 high.
            return new Dimension(ps.height, ps.width);
        }
        return ps;
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        final DockingButton button = (DockingButton) c;

        String text = button.getText();

        Icon icon = button.isEnabled() ? button.getIcon() : button.getDisabledIcon();

        // With neither icon nor text, the method returns before the background is painted, so such
        // a button shows nothing.
        if ((icon == null) && (text == null)) {
            return;
        }

        FontMetrics fm = button.getFontMetrics(button.getFont());
        // getInsets(Insets) fills the passed object, which keeps the shared static instance in
        // use.
        viewInsets = c.getInsets(viewInsets);

        viewBounds.x = viewInsets.left;
        viewBounds.y = viewInsets.top;

        DockingAnchor orientation = button.getOrientation();

        // For side anchors the view rectangle is sized in the rotated frame: its width comes from
        // the component height, so the text is laid out along the long edge, e.g. a 24x114 button
        // with no insets gets a 114x24 view.
        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            viewBounds.height = c.getWidth() - (viewInsets.left + viewInsets.right);
            viewBounds.width = c.getHeight() - (viewInsets.top + viewInsets.bottom);
        } else {
            viewBounds.height = c.getHeight() - (viewInsets.top + viewInsets.bottom);
            viewBounds.width = c.getWidth() - (viewInsets.left + viewInsets.right);
        }

        // The rectangles are static and still hold the previous paint's results, so they are
        // zeroed before layout.
        iconBounds.x = iconBounds.y = iconBounds.width = iconBounds.height = 0;
        textBounds.x = textBounds.y = textBounds.width = textBounds.height = 0;


        // layoutCompoundLabel fills iconBounds and textBounds and returns the text shortened to
        // fit viewBounds; the icon-text gap is 0 when there is no text.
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

        ButtonModel model = button.getModel();
        Color background = button.getBackground();
        // While printing, the gradients below are replaced by a flat background.darker() fill.
        boolean printing = false;
        try {
            // isPaintingForPrint may be missing on older runtimes
            printing = c.isPaintingForPrint();
        } catch (NoSuchMethodError e) {
            // do nothing
        }

        // Armed and pressed, or selected, shows a darker-to-brighter gradient that runs top to
        // bottom for TOP/BOTTOM anchors and left to right for side anchors, inset 3 px on each
        // side with 5 px corner arcs and a black outline.
        if ((model.isArmed() && model.isPressed()) || model.isSelected()) {
            int width = button.getWidth() - 6;
            int height = button.getHeight() - 6;
            Paint paint;
            if (!printing) {
                if (DockingAnchor.TOP == orientation || DockingAnchor.BOTTOM == orientation) {
                    paint = new GradientPaint(0, 0, background.darker(), 0, button.getHeight(), background.brighter());
                } else {
                    paint = new GradientPaint(0, 0, background.darker(), button.getWidth(), 0, background.brighter());
                }
            } else {
                paint = background.darker();
            }
            g2.setPaint(paint);

            g2.fillRoundRect(3, 3, width, height, 5, 5);
            g.setColor(Color.black);
            g.drawRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
        } else {
            g.setColor(background);
            g.fillRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
            g.setColor(Color.GRAY);
            g.drawRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
        }

        // The rollover gradient toward white is drawn only when the button is not armed, pressed
        // or selected, so it never hides the pressed fill, but the dark gray outline is drawn over
        // either fill.
        if (model.isRollover()) {
            if (!model.isArmed() && !model.isPressed() && !model.isSelected()) {
                Paint paint;
                if (!printing) {
                    if (DockingAnchor.TOP == orientation || DockingAnchor.BOTTOM == orientation) {
                        paint = new GradientPaint(0, 0, background, 0, button.getHeight(), Color.white);
                    } else {
                        paint = new GradientPaint(0, 0, background, button.getWidth(), 0, Color.white);
                    }
                } else {
                    paint = background.darker();
                }
                g2.setPaint(paint);

                g2.fillRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
            }
            g.setColor(Color.darkGray);

            g.drawRoundRect(3, 3, button.getWidth() - 6, button.getHeight() - 6, 5, 5);
        }


        // The transform is saved only for side anchors, because only they rotate the Graphics.
        AffineTransform transform = null;

        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            transform = g2.getTransform();
            // Icons are painted before the rotation, so their layout coordinates are mapped back
            // by hand: for RIGHT the layout x becomes the device y.
            if (DockingAnchor.RIGHT == orientation) {
                if (icon != null) {
                    icon.paintIcon(c, g2, iconBounds.y, iconBounds.x);
                }

                // Rotating +90° and then translating by (0, -width) maps the layout origin to the
                // device top-right corner, with layout x pointing down, so the text reads top to
                // bottom.
                g2.rotate(Math.PI / 2);
                g2.translate(0, -c.getWidth());
            } else {
                if (icon != null) {
                    // For LEFT the position is mirrored along the height, e.g. height 114, layout
                    // x 4 and a 16 px icon give device y 94.
                    icon.paintIcon(c, g2, iconBounds.y, c.getHeight() - iconBounds.x - icon.getIconHeight());
                }

                // Rotating -90° and then translating by (-height, 0) maps the layout origin to the
                // bottom-left corner, with layout x pointing up, so the text reads bottom to top.
                g2.rotate(-Math.PI / 2);
                g2.translate(-c.getHeight(), 0);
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

                // drawString takes a baseline, so the ascent is added to the top of textBounds;
                // the painted mnemonic character is underlined.
                BasicGraphicsUtils.drawString(g, clippedText, button.getPaintedMnemonic(), textBounds.x,
                        textBounds.y + fm.getAscent());
            } else {
                /*** paint the text disabled ***/

                if (model.isSelected()) {
                    // Disabled text uses the component background when selected, and the UIManager
                    // disabledText color otherwise.
                    g.setColor(c.getBackground());
                } else {
                    g.setColor(getDisabledTextColor());
                }
                BasicGraphicsUtils.drawString(g, clippedText, button.getPaintedMnemonic(),
                        textBounds.x,
                        textBounds.y + fm.getAscent());
            }

        }

        if (DockingAnchor.LEFT == orientation || DockingAnchor.RIGHT == orientation) {
            // The saved transform is restored so that painting after this method is not rotated.
            g2.setTransform(transform);
        }
    }

    /**
     * These scratch objects are shared by all buttons and calls to avoid allocating on every
     * paint, and each paint overwrites them.
     */
    private static final Rectangle iconBounds = new Rectangle();
    private static final Rectangle textBounds = new Rectangle();
    private static final Rectangle viewBounds = new Rectangle();
    private static Insets viewInsets = new Insets(0, 0, 0, 0);
}
