package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.FlexTable;

/**
 * The table tag is generated as a GWT FlexTable; its Row and Cell tags place the cell contents.
 */
public class TableHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return FlexTable.class;
    }
}
