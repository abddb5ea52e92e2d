/*
 * Wraps a content component in a DockingView inside a BorderLayout panel and exposes the result as
 * a Dockable with titles, a description and an icon. Two title-bar buttons ask the current docking
 * bar to float or hide this dockable. They are visible only while a bar is set, because their
 * listeners call that bar. detachContainer swaps an empty Container into the view so the content
 * can move to another window, and attachContainer puts the content back.
 */
package com.daltevex.docking.swing;

import com.daltevex.docking.Dockable;
import com.daltevex.docking.DockingBar;
import com.daltevex.docking.swing.plaf.DockingAddon;
import com.daltevex.util.swing.Disposable;

import de.javasoft.swing.plaf.addons.JYDockingAddon;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.metal.MetalButtonUI;

import org.jdesktop.swingx.plaf.LookAndFeelAddons;

public class SwingDockable implements Dockable<JComponent>, IconDockable<JComponent>, Disposable {
    static {
        // Register Docking Addon
        try {
            // Catching Throwable keeps the class loadable when addon registration fails; the error
            // is only printed.
            LookAndFeelAddons.contribute(new JYDockingAddon());
            LookAndFeelAddons.contribute(new DockingAddon());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private JPanel panel;
    private final DockingView dockingView;

    private JComponent container;
    private final String description;
    private final String shortTitle;
    private final String title;
    private final Icon icon;

    private final JButton floatButton;
    private final JButton hideButton;

    private DockingBar dockingBar;

    public SwingDockable(final JComponent container, final String title, final Icon icon) {
        // Both the short title and the full title come from title, and there is no description.
        this(container, title, title, null, icon);
    }

    public SwingDockable(JComponent container, String shortTitle, String title, String description, Icon icon) {
        this.container = container;
        this.shortTitle = shortTitle;
        this.title = title;
        this.description = description;
        this.icon = icon;

        panel = new JPanel();
        panel.setLayout(new BorderLayout());

        dockingView = new DockingView("DecoratedDockable", "DecoratedDockable", "DecoratedDockable");
        dockingView.setTitle(title);
        dockingView.setIcon(icon);
        dockingView.setContentPane(container);
        panel.add(dockingView);

        // getResource resolves the image name relative to this class's package.
        floatButton = new TitleBarButton(new ImageIcon(getClass().getResource("floating.png")));
        floatButton.setToolTipText("Float");
        floatButton.setVisible(false);
        floatButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                // The bar is read when the button is clicked, so the click goes to whichever bar
                // is set at that moment.
                dockingBar.setFloating(getDockable(), true);
            }
        });
        dockingView.getTitlebar().add(floatButton);

        hideButton = new TitleBarButton(new ImageIcon(getClass().getResource("hideToolWindow.png")));
        hideButton.setToolTipText("Hide");
        hideButton.setVisible(false);
        hideButton.addActionListener(new ActionListener() {
            public void actionPerformed(final ActionEvent event) {
                dockingBar.setActive(getDockable(), false);
            }
        });
        dockingView.getTitlebar().add(hideButton);
    }

    public JComponent getContainer() {
        return container;
    }

    @Override
    public JComponent detachContainer() {
        // The content reference stays in container, and attachContainer reuses it.
        dockingView.setContentPane(new Container());
        return container;
    }

    @Override
    public void attachContainer() {
        dockingView.setContentPane(container);
    }

    /**
     * Inside the anonymous listeners, this refers to the listener, so they call this method to
     * pass the dockable itself.
     */
    private Dockable getDockable() {
        return this;
    }

    public JComponent getComponent() {
        return panel;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public DockingBar getDockingBar() {
        return dockingBar;
    }

    @Override
    public void setDockingBar(final DockingBar dockingBar) {
        this.dockingBar = dockingBar;
        // A null bar hides both buttons, since their listeners would have no bar to call.
        floatButton.setVisible(dockingBar != null);
        hideButton.setVisible(dockingBar != null);
    }

    private static final class TitleBarButton extends JButton {

        @Override
        public final void updateUI() {
            setUI(new TitleButtonUI());
            setOpaque(false);
            setRolloverEnabled(true);
            setContentAreaFilled(false);
            setMargin(new Insets(0, 0, 0, 0));
            setDefaultCapable(false);
            setFocusable(false);
        }

        public TitleBarButton(Icon icon) {
            super(icon);
            setBorder(BorderFactory.createEmptyBorder());
        }

        public TitleBarButton() {
            setBorder(BorderFactory.createEmptyBorder());
        }
    }

    private static final class TitleButtonUI extends MetalButtonUI {
        protected void paintIcon(Graphics graphics, JComponent component, Rectangle rectangle) {
            TitleBarButton button = (TitleBarButton) component;
            // While the button is both armed and pressed, the icon is drawn one pixel to the left
            // as press feedback.
            if (button.getModel().isArmed() && button.getModel().isPressed()) {
                rectangle = new Rectangle(rectangle.x - 1, rectangle.y, rectangle.width, rectangle.height);
            }

            super.paintIcon(graphics, component, rectangle);
        }
    }

    @Override
    public void dispose() {
        // References are dropped but the view stays inside the panel. After this call,
        // getComponent and getContainer return null.
        dockingBar = null;
        panel = null;
        container = null;
    }
}
