/*
 * Runs the demo's launcher, then reads the window it builds through the getters of GuixDemoImpl
 * and drives two bindings on the event dispatch thread. main only queues the frame's creation and
 * returns nothing, so the frame is found among all open frames after the queued task has run.
 */
package org.melravel.guix.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Starts the Swing demo as its command does and checks the window's menus, tabs and bindings.
 * Needs a display (Xvfb on a machine without one).
 */
class MainTest {

    @Test
    void demoWindowShowsAndFollowsItsBindings() throws Exception {
        Main.main(new String[0]);
        // Tasks on the event dispatch thread run in order, so once this empty task returns, the
        // task queued by main has built and shown the frame.
        SwingUtilities.invokeAndWait(() -> { });
        // get() fails the test with NoSuchElementException when no GuixDemoImpl frame is open.
        GuixDemoImpl demo = (GuixDemoImpl) Arrays.stream(Frame.getFrames())
                .filter(GuixDemoImpl.class::isInstance).findFirst().get();
        assertEquals("Guix Swing Demo", demo.getTitle());
        assertEquals("menu 1", demo.getJMenuBar().getMenu(0).getText());
        assertEquals("menu 2", demo.getJMenuBar().getMenu(1).getText());
        JTabbedPane tabs = demo.getTabPanel();
        // Titles are read by index, so the check also fixes the order of the tabs.
        assertEquals(List.of("Table", "GD2", "GD22", "GD5"),
                IntStream.range(0, tabs.getTabCount()).mapToObj(tabs::getTitleAt).toList());
        // the toolbar above the tabs, the script's button b below them
        BorderLayout layout = (BorderLayout) demo.getContentPane().getLayout();
        assertSame(demo.get_JToolBar6(), layout.getLayoutComponent(BorderLayout.NORTH));
        assertSame(tabs, layout.getLayoutComponent(BorderLayout.CENTER));
        assertSame(demo.getB(), layout.getLayoutComponent(BorderLayout.SOUTH));
        assertEquals("label : test", demo.getLabel().getText());
        assertEquals("c1 : 0", demo.get_Label21().getText());
        assertEquals("null : 10", demo.get_Label24().getText());

        // invokeAndWait returns only after setText has fired its document events on that thread,
        // so the bound label already shows the new text when it is read.
        SwingUtilities.invokeAndWait(() -> demo.getTextfield().setText("typed"));
        assertEquals("label : typed", demo.getLabel().getText());

        // doClick runs the button's action listeners at once on the dispatch thread, before
        // invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> demo.getGd2().getButton().doClick());
        assertFalse(demo.getTextfield().isEnabled());
        assertFalse(demo.getLabel().isVisible());
        demo.dispose();
    }
}
