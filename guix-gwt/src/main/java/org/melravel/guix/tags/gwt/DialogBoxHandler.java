/*
 * Tag handler that generates a GWT DialogBox, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.DialogBox;

public class DialogBoxHandler extends UIObjectHandler {
    
    @Override
    public Class getClassToGenerate() {
        return DialogBox.class;
    }

}
