/*
 * Tag handler with no generated widget class, built directly on DefaultTagHandler.
 */
package org.melravel.guix.tags.gwt;

import org.melravel.guix.tags.DefaultTagHandler;

public class TabHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return null;
    }
}
