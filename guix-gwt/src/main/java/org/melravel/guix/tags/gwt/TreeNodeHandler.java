/*
 * Tag handler that generates a GWT TreeItem, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.TreeItem;

public class TreeNodeHandler extends UIObjectHandler {
    
    @Override
    public Class getClassToGenerate() {
        return TreeItem.class;
    }
}
