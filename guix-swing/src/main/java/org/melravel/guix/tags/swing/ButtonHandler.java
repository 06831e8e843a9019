package org.melravel.guix.tags.swing;

import javax.swing.JButton;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The button tag is generated as a JButton.
 */
public class ButtonHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JButton.class;
    }
}
