/*
 * Tag handler generating a GWT ListBox, as ComboBoxHandler does, but without its change-event
 * getter.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.ListBox;

public class ListHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return ListBox.class;
    }
}
