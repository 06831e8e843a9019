package org.melravel.guix.tags.swing;

import javax.swing.JSplitPane;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The split panel tags are generated as a JSplitPane.
 */
public class SplitPanelHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JSplitPane.class;
    }
}
