package org.melravel.guix.tags.swing;

/**
 * A JSplitPane split top and bottom.
 */
public class VerticalSplitPanelHandler extends SplitPanelHandler {
}
