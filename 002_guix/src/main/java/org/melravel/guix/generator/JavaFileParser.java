package org.melravel.guix.generator;

import java.io.Reader;

/**
 * Reads a Java source of the source directory into a JavaFile: its superclass, fields and methods.
 */
public class JavaFileParser {

    // TODO(core helper)
    public static JavaFile parseJavaFile(String className, Reader reader) {
        throw new UnsupportedOperationException("TODO");
    }
}
