package org.melravel.guix;

/**
 * Base of the errors found while compiling a guix file.
 */
public class CompilerException extends Exception {

    public CompilerException() {
    }

    public CompilerException(String msg) {
        super(msg);
    }

    public CompilerException(Throwable initCause) {
        super(initCause);
    }

    public CompilerException(String msg, Throwable initCause) {
        super(msg, initCause);
    }
}
