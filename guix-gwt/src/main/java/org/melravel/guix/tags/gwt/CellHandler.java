package org.melravel.guix.tags.gwt;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A cell of a row tag; returns no class: its one child is set in the table's FlexTable, spanning
 * its "columns" and "rows".
 */
public class CellHandler extends DefaultTagHandler {

    @Override
    public Class getClassToGenerate() {
        return null;
    }
}
