package org.melravel.guix.tags.gwt;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A row of a table tag; returns no class: its cells are placed in the table's FlexTable.
 */
public class RowHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return null;
    }
}
