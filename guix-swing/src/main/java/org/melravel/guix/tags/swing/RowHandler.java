package org.melravel.guix.tags.swing;

import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A row of a table: generates nothing itself; its attributes are the defaults of its cells.
 */
public class RowHandler extends DefaultTagHandler {

    GuixModelObject gmo;

    TableHandler tableHandler;

    public RowHandler(GuixModelObject gmo, TableHandler tableHandler) {
        this.gmo = gmo;
        this.tableHandler = tableHandler;
    }

    @Override
    public Class getClassToGenerate() {
        return null;
    }

    /**
     * The attribute of the row, else of its table, or null.
     */
    String getAttribute(String name) {
        String value = TableHandler.getAttribute(gmo, name);
        return value != null ? value : tableHandler.getAttribute(name);
    }
}
