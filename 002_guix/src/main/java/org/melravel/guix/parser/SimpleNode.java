package org.melravel.guix.parser;

/**
 * A node of a parsed binding expression.
 */
public class SimpleNode {
    // TODO(core helper)
}
