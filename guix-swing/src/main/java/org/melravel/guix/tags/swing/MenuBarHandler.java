package org.melravel.guix.tags.swing;

import javax.swing.JMenuBar;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The menu bar tag is generated as a JMenuBar, installed with setJMenuBar.
 */
public class MenuBarHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JMenuBar.class;
    }
}
