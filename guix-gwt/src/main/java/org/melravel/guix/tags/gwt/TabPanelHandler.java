/*
 * Tag handler that generates a GWT TabPanel, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.TabPanel;

public class TabPanelHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return TabPanel.class;
    }
}
