/*
 * Check box handler generating a GWT RadioButton, with the same attribute mapping and value-change
 * getters as CheckBoxHandler.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.RadioButton;

public class RadioButtonHandler extends CheckBoxHandler {

    public RadioButtonHandler () {
        attrMap.put("selected", "value");
    }
    
    @Override
    public Class getClassToGenerate() {
        return RadioButton.class;
    }

}
