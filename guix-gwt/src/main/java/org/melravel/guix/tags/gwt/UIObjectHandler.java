/*
 * Runs proxy-event setup in its constructor, so overrides run before subclass constructor bodies
 * do.
 */
package org.melravel.guix.tags.gwt;

import org.melravel.guix.tags.DefaultTagHandler;

public abstract class UIObjectHandler extends DefaultTagHandler {

    public UIObjectHandler() {
        configureProxyEventInfo();
    }
}
