/*
 * Feeds callbacks to SwingEventHandler and checks the listener code that generate writes for a
 * JLabel and a JButton.
 */
package org.melravel.guix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;

class SwingEventHandlerTest {

    @Test
    void listenersUseTheAdapterOnlyWhenSomeCallbacksAreMissing() throws Exception {
        SwingEventHandler seh = new SwingEventHandler();
        // The outer braces are stripped and a semicolon is added, which gives the body "a();" seen
        // below.
        assertTrue(seh.addEvent(JLabel.class, "mouseEntered", "{a()}"));
        assertTrue(seh.addEvent(JLabel.class, "ancestorAdded", "b();"));
        // No listener of JLabel has actionPerformed, so nothing is recorded and no action listener
        // is written.
        assertFalse(seh.addEvent(JLabel.class, "actionPerformed", "c()"));
        String code = seh.generate("label");
        assertTrue(code.contains("label.addMouseListener(new java.awt.event.MouseAdapter() {\n"
                + "public void mouseEntered(java.awt.event.MouseEvent event) {\na();\n}\n});"));
        // Only mouseEntered was given, so MouseAdapter is extended and the other mouse callbacks
        // are left out.
        assertFalse(code.contains("mouseExited"));
        // no AncestorAdapter in Swing: the other callbacks get empty bodies
        assertTrue(code.contains("label.addAncestorListener(new javax.swing.event.AncestorListener() {"));
        assertTrue(code.contains("public void ancestorRemoved(javax.swing.event.AncestorEvent event) {\n\n}"));

        // ActionListener finds no adapter class, so the listener itself is written; it is the only
        // event set here, so generate returns exactly this one call.
        seh = new SwingEventHandler();
        seh.addEvent(JButton.class, "actionPerformed", "go()");
        assertEquals("this.addActionListener(new java.awt.event.ActionListener() {\n"
                + "public void actionPerformed(java.awt.event.ActionEvent event) {\ngo();\n}\n});\n",
                seh.generate("this"));
    }
}
