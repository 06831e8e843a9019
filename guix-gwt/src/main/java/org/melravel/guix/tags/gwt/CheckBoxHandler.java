/*
 * Tag handler generating a GWT CheckBox, with a renamed attribute and extra getters tied to
 * value-change events.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.event.logical.shared.ValueChangeHandler;
import com.google.gwt.user.client.ui.CheckBox;

public class CheckBoxHandler extends UIObjectHandler {

    public CheckBoxHandler () {
        attrMap.put("selected", "value");
    }
    
    @Override
    public Class getClassToGenerate() {
        return CheckBox.class;
    }

    @Override
    protected void configureProxyEventInfo() {
        super.configureProxyEventInfo();

        // Both getters go with ValueChangeHandler and are added after the parent's entries.
        addProxyEventInfo("isChecked", ValueChangeHandler.class);
        addProxyEventInfo("getValue", ValueChangeHandler.class);
    }
    
}
