package org.melravel.guix.parser;

import java.io.Reader;

/**
 * Parses a binding expression, one line at a time.
 */
public class JavaParser {

    public JavaParser(Reader reader) {
        // TODO(core helper)
    }

    /**
     * Parses the next line; true at the end of the input.
     */
    public boolean Line() {
        throw new UnsupportedOperationException("TODO");
    }

    /**
     * The node of the line just parsed, or null for an empty line.
     */
    public SimpleNode popNode() {
        throw new UnsupportedOperationException("TODO");
    }
}
