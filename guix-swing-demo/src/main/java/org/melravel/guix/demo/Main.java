package org.melravel.guix.demo;

import javax.swing.SwingUtilities;

/**
 * Starts the Swing demo: creates the main window, GuixDemoImpl, on the event dispatch thread and
 * shows it. The frame sets its own size and closes the program on exit.
 */
public class Main {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new GuixDemoImpl().setVisible(true));
    }
}
