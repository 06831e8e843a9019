/*
 * Tag handler generating a GWT HorizontalSplitPanel; its empty constructor still runs the parent's
 * proxy-event setup.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.HorizontalSplitPanel;

public class HorizontalSplitPanelHandler extends UIObjectHandler{

    /** Creates a new instance of HorizontalSplitPanelHandler */
    public HorizontalSplitPanelHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return HorizontalSplitPanel.class;
    }
}
