package org.melravel.guix.tags.swing;

import javax.swing.JMenuItem;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The menu item tag is generated as a JMenuItem.
 */
public class MenuItemHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return JMenuItem.class;
    }
}
