/*
 * Tag handler whose generated widget class is GWT's VerticalPanel; all other behaviour comes from
 * the parent.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.VerticalPanel;

public class ApplicationHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return VerticalPanel.class;
    }
}
