package org.melravel.guix.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;

import com.github.javaparser.StaticJavaParser;

/**
 * Parses a binding expression, one line at a time. javaparser does the parsing; a line that is
 * not a Java expression throws its ParseProblemException.
 */
public class JavaParser {

    protected BufferedReader reader;

    protected SimpleNode node;

    public JavaParser(Reader reader) {
        this.reader = new BufferedReader(reader);
    }

    /**
     * Parses the next line; true at the end of the input.
     */
    public boolean Line() {
        String line;
        try {
            line = reader.readLine();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        node = line == null || line.trim().length() == 0 ? null : new SimpleNode(StaticJavaParser.parseExpression(line));
        return line == null;
    }

    /**
     * The node of the line just parsed, or null for an empty line.
     */
    public SimpleNode popNode() {
        SimpleNode popped = node;
        node = null;
        return popped;
    }
}
