package org.melravel.guix.generator;

import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Modifier;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.type.TypeParameter;

/**
 * Reads a Java source of the source directory into a JavaFile: its superclass, fields and methods,
 * with javaparser. Type names are qualified through the imports, java.lang and the package, as the
 * generators compare qualified names ("java.lang.String").
 */
public class JavaFileParser {

    /**
     * The reflection modifier bits, in the order of their values (PUBLIC = 1 ... STRICT = 0x800).
     */
    private static final List<String> MODIFIERS = Arrays.asList("public", "private", "protected", "static", "final",
            "synchronized", "volatile", "transient", "native", "interface", "abstract", "strictfp");

    public static JavaFile parseJavaFile(String className, Reader reader) {
        CompilationUnit cu = StaticJavaParser.parse(reader);
        String simpleName = className.substring(className.lastIndexOf('.') + 1);
        TypeDeclaration<?> type = cu.getTypes().stream().filter(t -> t.getNameAsString().equals(simpleName)).findFirst().orElse(cu.getType(0));
        String packageName = cu.getPackageDeclaration().map(p -> p.getNameAsString()).orElse(null);
        boolean isInterface = type instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration) type).isInterface();
        String superClass = null;
        if (type instanceof ClassOrInterfaceDeclaration && !isInterface && ((ClassOrInterfaceDeclaration) type).getExtendedTypes().isNonEmpty()) {
            superClass = qualify(((ClassOrInterfaceDeclaration) type).getExtendedTypes(0).asString(), cu);
        }
        JavaFile jf = new JavaFile(modifiers(type.getModifiers()), isInterface ? 0 : 1, packageName, type.getNameAsString(), superClass,
                type.getJavadoc().map(j -> j.getDescription().toText()).orElse(null));
        for (FieldDeclaration f : type.getFields()) {
            for (VariableDeclarator v : f.getVariables()) {
                jf.addSimpleField(new JavaField(modifiers(f.getModifiers()), qualify(v.getTypeAsString(), cu), v.getNameAsString(), null, null));
            }
        }
        for (ConstructorDeclaration c : type.getConstructors()) {
            jf.addMethod(new JavaMethod(modifiers(c.getModifiers()), null, c.getNameAsString(), qualify(arguments(c), cu), exceptions(c), null, null));
        }
        for (MethodDeclaration m : type.getMethods()) {
            jf.addMethod(new JavaMethod(modifiers(m.getModifiers()), qualify(m.getTypeAsString(), cu), m.getNameAsString(), qualify(arguments(m), cu), exceptions(m), null, null));
        }
        return jf;
    }

    private static JavaArgument[] qualify(JavaArgument[] args, CompilationUnit cu) {
        for (int i = 0; args != null && i < args.length; i++) {
            args[i] = new JavaArgument(qualify(args[i].getType(), cu), args[i].getName());
        }
        return args;
    }

    /**
     * The qualified name of a type written in the unit: a primitive, a qualified name or a type
     * variable stays, an imported name takes its import, a java.lang class its package, any
     * other name the unit's package. Type arguments and array brackets stay as written.
     */
    private static String qualify(String type, CompilationUnit cu) {
        int end = type.replace('[', '<').replace('.', '<').indexOf('<');
        String name = end < 0 ? type : type.substring(0, end);
        String rest = type.substring(name.length());
        if (rest.matches("\\.\\w.*") || Character.isLowerCase(name.charAt(0)) || cu.findFirst(TypeParameter.class, p -> p.getNameAsString().equals(name)).isPresent()) {
            return type;
        }
        for (ImportDeclaration i : cu.getImports()) {
            if (!i.isAsterisk() && !i.isStatic() && i.getName().getIdentifier().equals(name)) {
                return i.getNameAsString() + rest;
            }
        }
        try {
            Class.forName("java.lang." + name);
            return "java.lang." + type;
        } catch (ClassNotFoundException e) {
            return cu.getPackageDeclaration().map(p -> p.getNameAsString() + "." + type).orElse(type);
        }
    }

    /**
     * The reflection modifiers (java.lang.reflect.Modifier) of javaparser modifiers.
     */
    public static int modifiers(NodeList<Modifier> modifiers) {
        int result = 0;
        for (Modifier m : modifiers) {
            int bit = MODIFIERS.indexOf(m.getKeyword().asString());
            result |= bit < 0 ? 0 : 1 << bit;
        }
        return result;
    }

    /**
     * The arguments of a method or constructor as written, null when there are none.
     */
    public static JavaArgument[] arguments(CallableDeclaration<?> m) {
        if (m.getParameters().isEmpty()) {
            return null;
        }
        JavaArgument[] args = new JavaArgument[m.getParameters().size()];
        for (int i = 0; i < args.length; i++) {
            args[i] = new JavaArgument(m.getParameter(i).getTypeAsString() + (m.getParameter(i).isVarArgs() ? "..." : ""), m.getParameter(i).getNameAsString());
        }
        return args;
    }

    /**
     * The thrown exceptions as written, null when there are none.
     */
    public static String[] exceptions(CallableDeclaration<?> m) {
        if (m.getThrownExceptions().isEmpty()) {
            return null;
        }
        return m.getThrownExceptions().stream().map(t -> t.asString()).toArray(String[]::new);
    }

    /**
     * The source text of a node, as written.
     */
    public static String text(Node node) {
        return node.getTokenRange().get().toString();
    }
}
