/*
 * Tag handler generating a GWT MenuBar, the same class that MenuBarHandler returns.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.MenuBar;

public class MenuHandler  extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return MenuBar.class;
    }
}
