/*
 * Tag handler that generates a GWT ScrollPanel, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.ScrollPanel;

public class ScrollPanelHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return ScrollPanel.class;
    }
}
