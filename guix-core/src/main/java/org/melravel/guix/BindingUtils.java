package org.melravel.guix;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.melravel.guix.parser.SimpleNode;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.expr.AssignExpr;
import com.github.javaparser.ast.expr.BinaryExpr;
import com.github.javaparser.ast.expr.ConditionalExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.InstanceOfExpr;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.ThisExpr;

/**
 * Finds the data bindings of attribute values and the paths they are bound to.
 */
public class BindingUtils {

    /**
     * Null when the value holds no {...} binding, else the Java expression: the text around the
     * bindings becomes string literals joined to them with " + ", so "label : {t.getText()}"
     * gives "\"label : \" + t.getText()" and "{a && b}" gives "a && b".
     */
    public static String processDataBindings(String value) {
        if (value == null || value.indexOf('{') < 0) {
            return null;
        }
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int open;
        boolean bound = false;
        while ((open = value.indexOf('{', start)) >= 0) {
            // the binding ends at the brace that closes its own depth
            int depth = 0;
            int close = open;
            do {
                char c = value.charAt(close++);
                depth += c == '{' ? 1 : c == '}' ? -1 : 0;
            } while (depth > 0 && close < value.length());
            if (depth > 0) {
                break;
            }
            bound = true;
            if (open > start) {
                parts.add(quote(value.substring(start, open)));
            }
            parts.add(value.substring(open + 1, close - 1).trim());
            start = close;
        }
        if (!bound) {
            return null;
        }
        if (start < value.length()) {
            parts.add(quote(value.substring(start)));
        }
        if (parts.size() == 1) {
            return parts.get(0);
        }
        StringBuffer sb = new StringBuffer();
        for (String part : parts) {
            if (!part.startsWith("\"")) {
                // an operator weaker than + must not mix with the concatenation
                Expression e = StaticJavaParser.parseExpression(part);
                if (e instanceof BinaryExpr || e instanceof ConditionalExpr || e instanceof AssignExpr || e instanceof InstanceOfExpr) {
                    part = "(" + part + ")";
                }
            }
            sb.append(sb.length() > 0 ? " + " : "").append(part);
        }
        return sb.toString();
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * The bound paths of one parsed expression, one per chain of names, fields and calls, e.g.
     * {"textfield", "getText()"}. A leading "this" is dropped; literals and the arguments of calls
     * are not paths.
     */
    public static List<String[]> scanNode(SimpleNode node) {
        List<String[]> paths = new ArrayList<String[]>();
        scan(node.getExpression(), paths);
        return paths;
    }

    private static void scan(Node node, List<String[]> paths) {
        if (node instanceof NameExpr || node instanceof FieldAccessExpr || node instanceof MethodCallExpr) {
            LinkedList<String> path = new LinkedList<String>();
            Expression e = (Expression) node;
            while (e instanceof FieldAccessExpr || e instanceof MethodCallExpr) {
                // the link is the text after the scope, as written: "getText()", "get(0)"
                Expression scope = e instanceof FieldAccessExpr ? ((FieldAccessExpr) e).getScope() : ((MethodCallExpr) e).getScope().orElse(null);
                String text = e.getTokenRange().get().toString();
                if (scope != null) {
                    text = text.substring(scope.getTokenRange().get().toString().length()).trim().substring(1).trim();
                }
                path.addFirst(text);
                e = scope;
            }
            if (e instanceof NameExpr) {
                path.addFirst(((NameExpr) e).getNameAsString());
            } else if (e != null && !(e instanceof ThisExpr)) {
                // a chain on a literal or a parenthesized expression is no path
                scan(e, paths);
                return;
            }
            paths.add(path.toArray(new String[path.size()]));
        } else {
            for (Node child : node.getChildNodes()) {
                scan(child, paths);
            }
        }
    }
}
