/*
 * An action named Print that is also the Printable it prints with. actionPerformed hands the
 * action to a printer job and shows the print dialog. The job then calls print for each page, and
 * only page 0 draws the component.
 */
package com.daltevex.util.swing.action;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * "Print": prints a component on one page, scaled to fit, after the print dialog.
 */
public class PrintJComponentAction extends AbstractAction implements Printable {

    private final Component component;

    public PrintJComponentAction(final Component component) {
        super("Print");
        this.component = component;
    }

    public void actionPerformed(final ActionEvent event) {
        final PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(this);
        try {
            // Printing starts only if the user confirms the dialog; cancelling does nothing.
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            // A failure to spool carries its reason in the cause.
            final Throwable reason = e.getCause() == null ? e : e.getCause();
            // The error dialog is placed over the component being printed.
            JOptionPane.showMessageDialog(component, "Printing failed: " + reason.getMessage(), "Print", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Draws the whole component on the first page, scaled down or up to the printable area, keeping
     * its proportions.
     */
    public int print(final Graphics graphics, final PageFormat pageFormat, final int pageIndex) {
        // Only page 0 exists, so the job always prints a single page.
        if (pageIndex > 0) {
            return NO_SUCH_PAGE;
        }
        final Graphics2D g2 = (Graphics2D) graphics;
        // Takes the smaller of the two ratios so both sides fit. Example: a 600 by 400 component
        // on a 450 by 700 printable area gets min(0.75, 1.75) = 0.75 and prints at 450 by 300.
        final double scale = Math.min(pageFormat.getImageableWidth() / component.getWidth(),
                pageFormat.getImageableHeight() / component.getHeight());
        // Translates before scaling, so the margin offset stays in unscaled page units.
        g2.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        g2.scale(scale, scale);
        component.printAll(g2);
        return PAGE_EXISTS;
    }
}
