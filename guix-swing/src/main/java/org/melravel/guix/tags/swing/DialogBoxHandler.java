package org.melravel.guix.tags.swing;

import javax.swing.JDialog;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The dialog tag is generated as a JDialog.
 */
public class DialogBoxHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JDialog.class;
    }
}
