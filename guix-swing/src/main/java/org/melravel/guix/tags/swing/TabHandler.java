package org.melravel.guix.tags.swing;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A tab of a tab panel: generates no class; its one child is added with addTab and its "title".
 */
public class TabHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return null;
    }
}
