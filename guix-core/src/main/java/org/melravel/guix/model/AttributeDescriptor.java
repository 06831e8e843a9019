package org.melravel.guix.model;

/**
 * One attribute of a guix tag: its name and its raw value.
 */
public class AttributeDescriptor {

    protected String name;

    protected String value;

    public AttributeDescriptor(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }
}
