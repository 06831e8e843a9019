package org.melravel.guix.tags.swing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.melravel.guix.model.AttributeDescriptor;

import org.melravel.guix.model.GuixModelObject;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A table is a JPanel with a GridBagLayout; its rows of cells are placed with
 * GridBagConstraints.
 */
public class TableHandler extends DefaultTagHandler {

    GuixModelObject gmo;

    public TableHandler(GuixModelObject gmo) {
        this.gmo = gmo;
    }

    @Override
    public Class getClassToGenerate() {
        return JPanel.class;
    }

    /**
     * The value of the attribute of this table, or null.
     */
    String getAttribute(String name) {
        return getAttribute(gmo, name);
    }

    static String getAttribute(GuixModelObject gmo, String name) {
        for (AttributeDescriptor ad : gmo.getAttributeDescriptors())
            if (ad.getName().equals(name))
                return ad.getValue();
        return null;
    }

    /**
     * The code that adds the content of the cell to the table, at the first column from column on
     * where the cell's span ("columns" by "rows" attributes, 1 by default) meets no cell taken
     * earlier; marks the cells it takes in layout (row by row, true when taken). Example: a cell
     * of 2 columns in row 1 when column 1 of row 1 is taken goes to column 2:
     * table.add(label, new java.awt.GridBagConstraints(2,1,2,1,0.0D,0.0D,23,1,new
     * java.awt.Insets(0,0,0,0),1,1));
     */
    public static String createCell(String tableId, CellHandler cell, List<List<Boolean>> layout, int column, int row) {
        int columns = Integer.parseInt(cell.getAttribute("columns", "1"));
        int rows = Integer.parseInt(cell.getAttribute("rows", "1"));
        while (taken(layout, column, row, columns, rows))
            column++;
        for (int r = row; r < row + rows; r++) {
            while (layout.size() <= r)
                layout.add(new ArrayList<Boolean>());
            for (int c = 0; c < column + columns; c++) {
                if (layout.get(r).size() <= c)
                    layout.get(r).add(false);
                if (c >= column)
                    layout.get(r).set(c, true);
            }
        }
        String insets = cell.getAttribute("insets", "0");
        return tableId + ".add(" + cell.gmo.getChildren().get(0).getId()
                + ", new java.awt.GridBagConstraints(" + column + "," + row + "," + columns + ","
                + rows + ",0.0D,0.0D,23,1,new java.awt.Insets(" + insets + "," + insets + ","
                + insets + "," + insets + "),1,1));\n";
    }

    private static boolean taken(List<List<Boolean>> layout, int column, int row, int columns, int rows) {
        for (int r = row; r < row + rows && r < layout.size(); r++)
            for (int c = column; c < column + columns && c < layout.get(r).size(); c++)
                if (layout.get(r).get(c))
                    return true;
        return false;
    }
}
