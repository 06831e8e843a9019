/*
 * Tests TableHandler.createCell's grid placement. It builds a model tree of table, rows, cells and
 * labels, and compares each generated add statement with one built by at. One layout list is
 * shared by every call, so places taken by earlier cells carry over. The order of the cell calls
 * therefore decides each result.
 */
package org.melravel.guix.tags.swing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.melravel.guix.model.AttributeDescriptor;
import org.melravel.guix.model.ClassDescriptor;
import org.melravel.guix.model.GuixModelObject;

class TableHandlerTest {

    GuixModelObject table = new GuixModelObject("table", new ClassDescriptor("Table", null), null);

    String cell(RowHandler row, List<List<Boolean>> layout, int r, String id, String... attributes) {
        GuixModelObject cell = new GuixModelObject(null, new ClassDescriptor("Cell", null), row.gmo);
        // Attributes come as name/value pairs, so an odd count throws at attributes[i + 1].
        for (int i = 0; i < attributes.length; i += 2)
            cell.getAttributeDescriptors().add(new AttributeDescriptor(attributes[i], attributes[i + 1]));
        new GuixModelObject(id, new ClassDescriptor("Label", null), cell);
        return TableHandler.createCell("table", new CellHandler(cell, row), layout, 0, r);
    }

    /**
     * The place string is gridx,gridy,gridwidth,gridheight, and one insets value fills all four
     * sides.
     */
    static String at(String id, String place, int insets) {
        return "table.add(" + id + ", new java.awt.GridBagConstraints(" + place
                + ",0.0D,0.0D,23,1,new java.awt.Insets(" + insets + "," + insets + "," + insets + ","
                + insets + "),1,1));\n";
    }

    /**
     * The layout of guix-swing-demo's demo table: a cell goes to the first place where its whole span
     * meets no cell taken before, by earlier cells or row spans; insets come from the cell, else
     * its row or table.
     */
    @Test
    void cellsSkipThePlacesTakenBySpans() {
        TableHandler th = new TableHandler(table);
        List<List<Boolean>> layout = new ArrayList<List<Boolean>>();
        RowHandler[] rows = new RowHandler[3];
        for (int r = 0; r < 3; r++)
            rows[r] = new RowHandler(new GuixModelObject(null, new ClassDescriptor("Row", null), table), th);
        rows[0].gmo.getAttributeDescriptors().add(new AttributeDescriptor("insets", "1"));
        // Cells a, b and c take their insets of 1 from row 0.
        assertEquals(at("a", "0,0,1,1", 1), cell(rows[0], layout, 0, "a"));
        assertEquals(at("b", "1,0,1,1", 1), cell(rows[0], layout, 0, "b"));
        assertEquals(at("c", "2,0,1,3", 1), cell(rows[0], layout, 0, "c", "rows", "3"));
        // Row 1 has no insets, so d gets 0. Spanning 3 columns, d overlaps c's column 2 when
        // placed at column 0, 1 or 2, so it lands at column 3.
        assertEquals(at("d", "3,1,3,1", 0), cell(rows[1], layout, 1, "d", "columns", "3"));
        assertEquals(at("e", "0,2,2,1", 0), cell(rows[2], layout, 2, "e", "columns", "2"));
        // Column 2 is still taken by c, so f goes to column 3 with its own insets of 2.
        assertEquals(at("f", "3,2,1,1", 2), cell(rows[2], layout, 2, "f", "insets", "2"));
    }
}
