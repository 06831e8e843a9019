/*
 * Tag handler that generates a GWT Button, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.Button;

public class ButtonHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return Button.class;
    }
}
