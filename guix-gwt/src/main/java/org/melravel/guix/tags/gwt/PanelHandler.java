/*
 * Tag handler that generates a GWT FlowPanel, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.FlowPanel;

public class PanelHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return FlowPanel.class;
    }
}
