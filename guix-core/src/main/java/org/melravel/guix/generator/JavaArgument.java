/*
 * Holds one argument of a generated method as a type string and a name, both printed as given in a
 * method signature.
 */
package org.melravel.guix.generator;

/**
 * One argument of a generated method.
 */
public class JavaArgument {

    protected String type;

    protected String name;

    public JavaArgument(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
