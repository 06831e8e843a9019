package org.melravel.guix;

/**
 * used when a specific attribute is used on a tag but not supported by the
 * handler for this kind of tags
 */

public class UnsupportedAttributeException extends CompilerException {

    //---------------------------------------------------------------------//
    //- Constructors                                                      -//
    //---------------------------------------------------------------------//

    public UnsupportedAttributeException() {
    }

    public UnsupportedAttributeException(String msg) {
        super(msg);
    }

    /**
     * Passes the lower-level failure to CompilerException as the cause of the unsupported
     * attribute.
     */
    public UnsupportedAttributeException(Throwable initCause) {
        super(initCause);
    }

    public UnsupportedAttributeException(String msg, Throwable initCause) {
        super(msg, initCause);
    }
}
