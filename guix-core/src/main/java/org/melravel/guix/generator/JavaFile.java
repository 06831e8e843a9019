/*
 * Builds a Java class or interface in memory from imports, interfaces, fields, methods and raw
 * body text, so that generators can add members and look them up before printing. Fields and
 * methods are kept in insertion order, and that order is the order of the printed source. The
 * inherited field and method lists only serve lookups such as getAllFields and
 * getInheritedMethods; toString never prints them. addField pairs each field with its accessors.
 * toString assembles the source in a fixed order: package, imports, javadoc, declaration, fields,
 * body code, then methods.
 */
package org.melravel.guix.generator;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A Java class or interface being generated, with the members it inherits from a superclass so
 * that generators can look them up. toString() gives its Java source.
 */
public class JavaFile {

    /**
     * Printed through Modifier.toString. A value of 0 prints no modifier words and no space before
     * the type keyword.
     */
    protected int modifiers;

    /**
     * 1 for a class, 0 for an interface.
     */
    protected int type;

    protected String packageName;

    protected String className;

    protected String superClass;

    protected String javadoc;

    protected boolean superclassIsGuixObject;

    protected List<String> imports = new ArrayList<String>();

    protected List<String> interfaces = new ArrayList<String>();

    protected List<JavaField> fields = new ArrayList<JavaField>();

    protected List<JavaMethod> methods = new ArrayList<JavaMethod>();

    /**
     * Used only by the lookup methods, never written out by toString.
     */
    protected List<JavaField> inheritedFields = new ArrayList<JavaField>();

    protected List<JavaMethod> inheritedMethods = new ArrayList<JavaMethod>();

    /**
     * Printed after the fields and before the methods, followed by a blank line.
     */
    protected StringBuffer bodyCode = new StringBuffer();

    public JavaFile(int modifiers, int type, String packageName, String className, String superClass, String javadoc) {
        this.modifiers = modifiers;
        this.type = type;
        this.packageName = packageName;
        this.className = className;
        this.superClass = superClass;
        this.javadoc = javadoc;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public String getSuperClass() {
        return superClass;
    }

    public void setSuperClass(String superClass) {
        this.superClass = superClass;
    }

    public void addInterface(String name) {
        interfaces.add(name);
    }

    public boolean isSuperclassIsGuixObject() {
        return superclassIsGuixObject;
    }

    public void setSuperclassIsGuixObject(boolean superclassIsGuixObject) {
        this.superclassIsGuixObject = superclassIsGuixObject;
    }

    public void addImport(String name) {
        // Duplicates are dropped by exact string, so the first insertion fixes the printed order.
        if (!imports.contains(name)) {
            imports.add(name);
        }
    }

    /**
     * Code written as is in the class body: inner classes, static blocks.
     */
    public void addBodyCode(String code) {
        if (code != null) {
            bodyCode.append(code);
        }
    }

    /**
     * Adds the field with its public getter and, for a bean, its public setter. The setter only
     * assigns; a generator that wants it to fire a property change rewrites its body.
     */
    public void addField(JavaField field, boolean javaBean) {
        addSimpleField(field);
        // Upper-cases the first character only, so "text" gives getText and setText. The field
        // name must not be empty.
        String capitalized = Character.toUpperCase(field.getName().charAt(0)) + field.getName().substring(1);
        // The getter takes no arguments and declares no exceptions.
        addMethod(new JavaMethod(Modifier.PUBLIC, field.getType(), "get" + capitalized, null, null, "return this." + field.getName() + ";", null));
        if (javaBean) {
            addMethod(new JavaMethod(Modifier.PUBLIC, "void", "set" + capitalized, new JavaArgument[] { new JavaArgument(field.getType(), "newValue") }, null, "this." + field.getName() + " = newValue;", null));
        }
    }

    /**
     * Adds the field alone.
     */
    public void addSimpleField(JavaField field) {
        fields.add(field);
    }

    public void addMethod(JavaMethod method) {
        methods.add(method);
    }

    public JavaMethod[] getMethods() {
        // toArray builds a new array, so changing the result leaves the file's method list
        // unchanged.
        return methods.toArray(new JavaMethod[methods.size()]);
    }

    /**
     * The declared method with this name and these argument types (null for none), or null.
     */
    public JavaMethod getMethod(String name, JavaArgument[] args) {
        // Returns the first match in insertion order. Only declared methods are searched;
        // inherited ones are not.
        for (JavaMethod m : methods) {
            if (m.getName().equals(name) && sameTypes(m.getArguments(), args)) {
                return m;
            }
        }
        return null;
    }

    private static boolean sameTypes(JavaArgument[] a, JavaArgument[] b) {
        // A null array and an empty array both count as zero arguments, so they match each other.
        int la = a == null ? 0 : a.length;
        int lb = b == null ? 0 : b.length;
        if (la != lb) {
            return false;
        }
        for (int i = 0; i < la; i++) {
            // Types are compared as exact strings, so "String" and "java.lang.String" do not
            // match.
            if (!a[i].getType().equals(b[i].getType())) {
                return false;
            }
        }
        return true;
    }

    public JavaField[] getFields() {
        return fields.toArray(new JavaField[fields.size()]);
    }

    public JavaField getField(String name) {
        // Searches declared fields only; getInheritedField searches the inherited ones.
        return find(fields, name);
    }

    /**
     * The declared fields, then the inherited ones.
     */
    public List<JavaField> getAllFields() {
        List<JavaField> result = new ArrayList<JavaField>(fields);
        result.addAll(inheritedFields);
        return result;
    }

    public void addInheritedMethod(JavaMethod method) {
        inheritedMethods.add(method);
    }

    public List<JavaMethod> getInheritedMethods() {
        // Returns the list itself, so callers that add to it change this file's lookups.
        return inheritedMethods;
    }

    public void addInheritedField(JavaField field) {
        inheritedFields.add(field);
    }

    public List<JavaField> getInheritedFields() {
        return inheritedFields;
    }

    public JavaField getInheritedField(String name) {
        return find(inheritedFields, name);
    }

    private static JavaField find(List<JavaField> list, String name) {
        for (JavaField f : list) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        return null;
    }

    /**
     * The Java source of the file.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        // A null or empty package name prints no package line, which puts the class in the default
        // package.
        if (packageName != null && packageName.length() > 0) {
            sb.append("package ").append(packageName).append(";\n\n");
        }
        for (String i : imports) {
            sb.append("import ").append(i).append(";\n");
        }
        sb.append("\n");
        appendJavadoc(sb, javadoc, "");
        // The interface bit is masked out so that Modifier.toString does not print "interface"
        // before the keyword chosen from type.
        sb.append(Modifier.toString(modifiers & ~Modifier.INTERFACE));
        sb.append(modifiers == 0 ? "" : " ").append(type == 0 ? "interface " : "class ").append(className);
        if (superClass != null) {
            sb.append(" extends ").append(superClass);
        }
        if (!interfaces.isEmpty()) {
            // An interface lists its interfaces after "extends" and a class after "implements".
            // For example, type 0 with superClass null and interfaces [A, B] prints "interface X
            // extends A, B", while superClass S prints "interface X extends S, A, B".
            sb.append(type == 0 ? (superClass == null ? " extends " : ", ") : " implements ");
            for (int i = 0; i < interfaces.size(); i++) {
                sb.append(i > 0 ? ", " : "").append(interfaces.get(i));
            }
        }
        sb.append(" {\n\n");
        for (JavaField f : fields) {
            appendJavadoc(sb, f.getJavadoc(), "    ");
            sb.append("    ").append(Modifier.toString(f.getModifiers())).append(f.getModifiers() == 0 ? "" : " ");
            sb.append(f.getType()).append(" ").append(f.getName());
            if (f.getInitializer() != null) {
                sb.append(" = ").append(f.getInitializer());
            }
            sb.append(";\n\n");
        }
        if (bodyCode.length() > 0) {
            sb.append(bodyCode).append("\n\n");
        }
        for (JavaMethod m : methods) {
            appendJavadoc(sb, m.getJavadoc(), "    ");
            sb.append("    ").append(Modifier.toString(m.getModifiers())).append(m.getModifiers() == 0 ? "" : " ");
            // A null return type prints none, as for a constructor.
            if (m.getReturnType() != null) {
                sb.append(m.getReturnType()).append(" ");
            }
            sb.append(m.getName()).append("(");
            JavaArgument[] args = m.getArguments();
            for (int i = 0; args != null && i < args.length; i++) {
                sb.append(i > 0 ? ", " : "").append(args[i].getType()).append(" ").append(args[i].getName());
            }
            sb.append(")");
            if (m.getExceptions() != null && m.getExceptions().length > 0) {
                sb.append(" throws ").append(String.join(", ", Arrays.asList(m.getExceptions())));
            }
            // Interface methods and abstract methods end with ";" and get no body. Otherwise a
            // null body prints as empty braces.
            if (type == 0 || Modifier.isAbstract(m.getModifiers())) {
                sb.append(";\n\n");
            } else {
                sb.append(" {\n").append(m.getBodyCode() == null ? "" : m.getBodyCode()).append("\n    }\n\n");
            }
        }
        sb.append("}\n");
        return sb.toString();
    }

    private static void appendJavadoc(StringBuffer sb, String javadoc, String indent) {
        if (javadoc != null) {
            sb.append(indent).append("/**\n").append(indent).append(" * ").append(javadoc.trim().replace("\n", "\n" + indent + " * ")).append("\n").append(indent).append(" */\n");
        }
    }
}
