package org.melravel.guix.tags;

/**
 * Gives the handler of a guix tag, or of a Java class, for the generation language.
 */
public class TagManager {

    // TODO(core helper): language set by GuixCompiler ("swing" or "gwt"); handlers in
    // org.melravel.guix.tags.<language>.<Tag>Handler
    public static TagHandler getGuixClassHandler(String name) {
        throw new UnsupportedOperationException("TODO");
    }
}
