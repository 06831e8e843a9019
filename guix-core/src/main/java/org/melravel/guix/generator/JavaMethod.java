package org.melravel.guix.generator;

/**
 * A method of a generated class. A null return type makes it a constructor; null arguments mean
 * none.
 */
public class JavaMethod {

    protected int modifiers;

    protected String returnType;

    protected String name;

    protected JavaArgument[] arguments;

    protected String[] exceptions;

    protected String bodyCode;

    protected String javadoc;

    public JavaMethod(int modifiers, String returnType, String name, JavaArgument[] arguments, String[] exceptions, String bodyCode, String javadoc) {
        this.modifiers = modifiers;
        this.returnType = returnType;
        this.name = name;
        this.arguments = arguments;
        this.exceptions = exceptions;
        this.bodyCode = bodyCode;
        this.javadoc = javadoc;
    }

    public int getModifiers() {
        return modifiers;
    }

    public String getReturnType() {
        return returnType;
    }

    public String getName() {
        return name;
    }

    public JavaArgument[] getArguments() {
        return arguments;
    }

    public String[] getExceptions() {
        return exceptions;
    }

    public String getBodyCode() {
        return bodyCode;
    }

    public void setBodyCode(String bodyCode) {
        this.bodyCode = bodyCode;
    }

    public String getJavadoc() {
        return javadoc;
    }

    /**
     * Appends code to the body, after the separator when the body is not empty.
     */
    public void appendBodyCode(String code, String separator) {
        bodyCode = bodyCode == null || bodyCode.length() == 0 ? code : bodyCode + separator + code;
    }
}
