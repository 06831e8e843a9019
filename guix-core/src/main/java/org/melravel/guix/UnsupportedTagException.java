package org.melravel.guix;

/**
 * used when a specific tag is used in code but not supported by the compiler
 */

public class UnsupportedTagException extends CompilerException {

    //---------------------------------------------------------------------//
    //- Constructors                                                      -//
    //---------------------------------------------------------------------//

    public UnsupportedTagException() {
    }

    public UnsupportedTagException(String msg) {
        super(msg);
    }

    /**
     * Passes the lower-level failure to CompilerException as the cause of the unsupported tag.
     */
    public UnsupportedTagException(Throwable initCause) {
        super(initCause);
    }

    public UnsupportedTagException(String msg, Throwable initCause) {
        super(msg, initCause);
    }
}
