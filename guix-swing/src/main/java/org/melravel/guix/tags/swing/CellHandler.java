package org.melravel.guix.tags.swing;

import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A cell of a table row, holding one tag; its "columns", "rows" and "insets" attributes place it
 * (see TableHandler.createCell).
 */
public class CellHandler extends DefaultTagHandler {

    GuixModelObject gmo;

    RowHandler rowHandler;

    public CellHandler(GuixModelObject gmo, RowHandler rowHandler) {
        this.gmo = gmo;
        this.rowHandler = rowHandler;
    }

    @Override
    public Class getClassToGenerate() {
        return null;
    }

    /**
     * The attribute of the cell, else of its row or table, else defaultValue.
     */
    String getAttribute(String name, String defaultValue) {
        String value = TableHandler.getAttribute(gmo, name);
        if (value == null)
            value = rowHandler.getAttribute(name);
        return value != null ? value : defaultValue;
    }
}
