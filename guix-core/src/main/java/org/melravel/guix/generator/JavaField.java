package org.melravel.guix.generator;

import org.melravel.guix.tags.TagHandler;

/**
 * A field of a generated class. The handler is the tag handler of the component it holds, or
 * null; the binding generators read its proxy event info.
 */
public class JavaField {

    protected int modifiers;

    protected String type;

    protected String name;

    protected String initializer;

    protected String javadoc;

    protected TagHandler handler;

    public JavaField(int modifiers, String type, String name, String javadoc, TagHandler handler) {
        this(modifiers, type, name, null, javadoc, handler);
    }

    public JavaField(int modifiers, String type, String name, String initializer, String javadoc, TagHandler handler) {
        this.modifiers = modifiers;
        this.type = type;
        this.name = name;
        this.initializer = initializer;
        this.javadoc = javadoc;
        this.handler = handler;
    }

    public int getModifiers() {
        return modifiers;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getInitializer() {
        return initializer;
    }

    public String getJavadoc() {
        return javadoc;
    }

    public TagHandler getHandler() {
        return handler;
    }
}
