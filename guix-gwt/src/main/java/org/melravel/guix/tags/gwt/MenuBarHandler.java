/*
 * Tag handler that generates a GWT MenuBar, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.MenuBar;

public class MenuBarHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return MenuBar.class;
    }
}
