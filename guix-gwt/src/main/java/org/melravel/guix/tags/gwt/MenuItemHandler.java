/*
 * Tag handler with no generated widget class, which renames its action attribute to command.
 */
package org.melravel.guix.tags.gwt;

public class MenuItemHandler  extends UIObjectHandler {

    public MenuItemHandler() {
        attrMap.put("action", "command");
    }
    
    @Override
    public Class getClassToGenerate() {
        return null;
    }
}
