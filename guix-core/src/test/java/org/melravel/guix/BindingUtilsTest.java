/*
 * Checks that processDataBindings turns an attribute value with braced bindings into one Java
 * expression, and that the paths scanned from that expression name what a binding must listen to.
 * The paths helper parses the expression and joins each path's segments with "|", so one list
 * comparison checks both the split and the order.
 */
package org.melravel.guix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.melravel.guix.parser.JavaParser;
import org.melravel.guix.parser.SimpleNode;

class BindingUtilsTest {

    /**
     * The paths of every line, as the launcher's loop reads them.
     */
    private static List<String> paths(String expression) {
        JavaParser p = new JavaParser(new StringReader(expression));
        List<String> paths = new ArrayList<String>();
        // Parses one line per call until Line() returns true; a line whose popped node is null
        // adds no path.
        while (!p.Line()) {
            SimpleNode node = p.popNode();
            if (node != null) {
                for (String[] path : BindingUtils.scanNode(node)) {
                    // "|" keeps segments apart even when one holds dots or spaces, such as "get(i
                    // + 1)".
                    paths.add(String.join("|", path));
                }
            }
        }
        return paths;
    }

    @Test
    void attributeValueBecomesTheExpressionAndItsPaths() {
        String expression = BindingUtils.processDataBindings("label : {textfield.getText()}");
        // Text outside the braces becomes a quoted literal joined with +, and the braced call
        // splits at its dot into two segments.
        assertEquals("\"label : \" + textfield.getText()", expression);
        assertEquals(List.of("textfield|getText()"), paths(expression));
    }

    @Test
    void valuesWithoutBindingAndMixedText() {
        // A value with no braces, or with an unclosed one, gives null.
        assertNull(BindingUtils.processDataBindings("plain text"));
        assertNull(BindingUtils.processDataBindings("unclosed {brace"));
        // A value that is a single binding comes back bare, with no quotes or parentheses.
        assertEquals("a && b", BindingUtils.processDataBindings("{a && b}"));
        // text quotes are escaped; an operator weaker than + is parenthesized
        assertEquals("\"say \\\"\" + (a ? b : c) + \"\\\" \" + d", BindingUtils.processDataBindings("say \"{a ? b : c}\" {d}"));
        // Braces of an array initializer inside the binding do not end it.
        assertEquals("new int[] {1, 2}.length", BindingUtils.processDataBindings("{new int[] {1, 2}.length}"));
    }

    @Test
    void pathsLeaveOutLiteralsArgumentsAndThis() {
        // The quoted literal gives no path; each operand of + gives its own.
        assertEquals(List.of("getC2()|getText()", "c2|getNum()"), paths("getC2().getText() + \" : \" + c2.getNum()"));
        // The leading "!" and "this." are dropped, and plain field accesses stay bare names.
        assertEquals(List.of("getGd2()|getButton()|isSelected()", "gd22|button|selected"),
                paths("getGd2().getButton().isSelected() && !this.gd22.button.selected"));
        // Call arguments stay inside their segment, and parentheses around a later line's
        // expression add none.
        assertEquals(List.of("list|get(i + 1)", "format(x)"), paths("list.get(i + 1)\n\n(format(x))"));
        // A chain that starts at a literal gives no path at all.
        assertEquals(List.of(), paths("\"a\".length() + 1"));
    }
}
