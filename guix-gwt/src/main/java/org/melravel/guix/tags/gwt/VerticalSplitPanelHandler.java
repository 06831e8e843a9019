/*
 * Tag handler generating a GWT VerticalSplitPanel; its empty constructor still runs the parent's
 * proxy-event setup.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.VerticalSplitPanel;

public class VerticalSplitPanelHandler extends UIObjectHandler{

    /** Creates a new instance of VerticalSplitPanelHandler */
    public VerticalSplitPanelHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return VerticalSplitPanel.class;
    }
}
