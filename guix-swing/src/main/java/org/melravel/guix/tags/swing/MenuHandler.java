package org.melravel.guix.tags.swing;

import javax.swing.JMenu;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The menu tag is generated as a JMenu.
 */
public class MenuHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JMenu.class;
    }
}
