package org.melravel.guix.tags;

/**
 * What a guix tag generates: its class, and the setter property of each of its attributes.
 */
public interface TagHandler {

    Class getClassToGenerate();

    /**
     * The property that an attribute sets, or null when it keeps its name.
     */
    String getAttrToGenerate(String attribute);
}
