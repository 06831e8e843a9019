/*
 * Tag handler generating a GWT Tree whose selected-item getter is tied to selection events, added
 * after the parent's proxy events.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.event.logical.shared.SelectionHandler;
import com.google.gwt.user.client.ui.Tree;

public class TreeHandler extends UIObjectHandler {
    
    public TreeHandler() {
    }

    @Override
    public Class getClassToGenerate() {
        return Tree.class;
    }

    @Override
    protected void configureProxyEventInfo() {
        super.configureProxyEventInfo();

        addProxyEventInfo("getSelectedItem", SelectionHandler.class);
    }
}
