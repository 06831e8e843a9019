/*
 * Checks TagManager lookups by tag name and by generated class, first under "swing" and then under
 * "gwt".
 */
package org.melravel.guix.tags;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import org.melravel.guix.tags.swing.TextFieldHandler;

class TagManagerTest {

    @Test
    void findsHandlersByTagOrGeneratedClassForTheLanguage() {
        // The language must be set first, or every lookup gives null.
        TagManager.setGenerationLanguage("swing");
        TagHandler th = TagManager.getGuixClassHandler("TextField");
        assertInstanceOf(TextFieldHandler.class, th);
        // The class-name lookup returns the same cached handler.
        assertSame(th, TagManager.getGuixClassHandler("javax.swing.JTextField"));
        assertNull(TagManager.getGuixClassHandler("javax.swing.JLabel"));
        assertNull(TagManager.getGuixClassHandler("Nope"));
        // a guix tag whose handler is absent (or needs arguments) is still a guix tag
        assertNull(TagManager.getGuixClassHandler("Table"));
        assertTrue(TagManager.isGuixTag("Table"));
        // JTable is not listed and has no handler.
        assertFalse(TagManager.isGuixTag("JTable"));

        // Changing the language clears the cache, so TextField is looked up again.
        TagManager.setGenerationLanguage("gwt");
        assertNull(TagManager.getGuixClassHandler("TextField"));
        // Restores "swing", because the language is static state.
        TagManager.setGenerationLanguage("swing");
    }
}
