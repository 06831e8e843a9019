package org.melravel.guix.tags.swing;

import javax.swing.JFrame;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The application tag is generated as a JFrame window.
 */
public class ApplicationHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JFrame.class;
    }
}
