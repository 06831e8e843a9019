package org.melravel.guix.parser;

import com.github.javaparser.ast.expr.Expression;

/**
 * A node of a parsed binding expression: the expression of one line, as javaparser reads it.
 */
public class SimpleNode {

    protected Expression expression;

    public SimpleNode(Expression expression) {
        this.expression = expression;
    }

    public Expression getExpression() {
        return expression;
    }
}
