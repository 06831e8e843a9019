package org.melravel.guix.tags.swing;

import javax.swing.JPanel;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The panel tag is generated as a JPanel.
 */
public class PanelHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JPanel.class;
    }
}
