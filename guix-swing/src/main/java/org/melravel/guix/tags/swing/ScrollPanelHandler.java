package org.melravel.guix.tags.swing;

import javax.swing.JScrollPane;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The scroll panel tag is generated as a JScrollPane; its child becomes the viewport view.
 */
public class ScrollPanelHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JScrollPane.class;
    }
}
