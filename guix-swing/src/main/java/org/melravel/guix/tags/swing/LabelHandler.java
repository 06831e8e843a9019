package org.melravel.guix.tags.swing;

import javax.swing.JLabel;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The label tag is generated as a JLabel.
 */
public class LabelHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JLabel.class;
    }
}
