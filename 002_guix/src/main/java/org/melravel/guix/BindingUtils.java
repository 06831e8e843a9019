package org.melravel.guix;

import java.util.List;

import org.melravel.guix.parser.SimpleNode;

/**
 * Finds the data bindings of attribute values and the paths they are bound to.
 */
public class BindingUtils {

    // TODO(core helper): null when the value holds no {...} binding, else the Java expression
    public static String processDataBindings(String value) {
        throw new UnsupportedOperationException("TODO");
    }

    // TODO(core helper): the bound paths of one parsed expression, e.g. {"textfield", "getText()"}
    public static List<String[]> scanNode(SimpleNode node) {
        throw new UnsupportedOperationException("TODO");
    }
}
