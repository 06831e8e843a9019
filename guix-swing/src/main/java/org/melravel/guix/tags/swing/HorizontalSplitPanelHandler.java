package org.melravel.guix.tags.swing;

/**
 * A JSplitPane split left and right.
 */
public class HorizontalSplitPanelHandler extends SplitPanelHandler {
}
