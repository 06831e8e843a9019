/*
 * Tag handler generating a GWT ListBox whose selected-index getter is tied to change events, on
 * top of the parent's proxy events.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.event.dom.client.ChangeHandler;
import com.google.gwt.user.client.ui.ListBox;

public class ComboBoxHandler extends UIObjectHandler{
    
    public ComboBoxHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return ListBox.class;
    }

    @Override
    protected void configureProxyEventInfo() {
        super.configureProxyEventInfo();

        addProxyEventInfo("getSelectedIndex", ChangeHandler.class);
    }
}
