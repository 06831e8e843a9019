package org.melravel.guix.tags;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.melravel.guix.generator.JavaField;
import org.melravel.guix.generator.JavaFileParser;
import org.melravel.guix.generator.JavaMethod;

import com.github.javaparser.ParseProblemException;
import com.github.javaparser.StaticJavaParser;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.InitializerDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.nodeTypes.NodeWithJavadoc;

/**
 * Splits the Java of a guix script tag into imports, fields, methods, body code and initializers.
 * The script is cut into its top-level members and statements; javaparser reads each piece as a
 * class member, and a piece that is no member is a statement of the initializers.
 */
public class ScriptHandler {

    public enum ScriptPart { IMPORTS, FIELDS, METHODS, BODYCODE, INITIALIZERS }

    /**
     * IMPORTS is a List<String>, FIELDS a List<JavaField>, METHODS a List<JavaMethod>, BODYCODE
     * (classes, enums, static blocks, constructors) and INITIALIZERS (the statements) Strings. A
     * null script gives empty parts.
     */
    public static Map<ScriptPart, Object> decomposeScript(String script) {
        List<String> imports = new ArrayList<String>();
        List<JavaField> fields = new ArrayList<JavaField>();
        List<JavaMethod> methods = new ArrayList<JavaMethod>();
        StringBuffer bodyCode = new StringBuffer();
        StringBuffer initializers = new StringBuffer();
        for (String piece : split(script == null ? "" : script)) {
            // leading comments do not hide an import
            String code = piece.replaceFirst("^(\\s*(//[^\n]*|/\\*(?s:.*?)\\*/))*\\s*", "");
            if (code.matches("(?s)import\\s.*")) {
                imports.add(code.substring(6, code.length() - 1).trim());
                continue;
            }
            BodyDeclaration<?> member;
            try {
                member = StaticJavaParser.parseBodyDeclaration(piece);
            } catch (ParseProblemException e) {
                member = null;
            }
            if (member == null || member instanceof InitializerDeclaration && !((InitializerDeclaration) member).isStatic()) {
                initializers.append(initializers.length() > 0 ? "\n" : "").append(piece);
            } else if (member instanceof FieldDeclaration) {
                FieldDeclaration f = (FieldDeclaration) member;
                for (VariableDeclarator v : f.getVariables()) {
                    fields.add(new JavaField(JavaFileParser.modifiers(f.getModifiers()), v.getTypeAsString(), v.getNameAsString(),
                            v.getInitializer().map(i -> JavaFileParser.text(i)).orElse(null), javadoc(f), null));
                }
            } else if (member instanceof MethodDeclaration) {
                MethodDeclaration m = (MethodDeclaration) member;
                String body = m.getBody().map(b -> JavaFileParser.text(b)).orElse(null);
                methods.add(new JavaMethod(JavaFileParser.modifiers(m.getModifiers()), m.getTypeAsString(), m.getNameAsString(), JavaFileParser.arguments(m),
                        JavaFileParser.exceptions(m), body == null ? null : body.substring(1, body.length() - 1).trim(), javadoc(m)));
            } else {
                bodyCode.append(bodyCode.length() > 0 ? "\n" : "").append(piece);
            }
        }
        Map<ScriptPart, Object> parts = new EnumMap<ScriptPart, Object>(ScriptPart.class);
        parts.put(ScriptPart.IMPORTS, imports);
        parts.put(ScriptPart.FIELDS, fields);
        parts.put(ScriptPart.METHODS, methods);
        parts.put(ScriptPart.BODYCODE, bodyCode.toString());
        parts.put(ScriptPart.INITIALIZERS, initializers.toString());
        return parts;
    }

    /**
     * The initializers run as they are written, inside initialize() after the components are
     * created; null when there are none.
     */
    public static String postProcessInitializers(String initializers, List<JavaField> allFields) {
        return initializers == null || initializers.trim().length() == 0 ? null : initializers;
    }

    /**
     * A script method is a method of the generated class and sees its fields: its body is kept
     * as written.
     */
    public static void postProcessMethodBody(JavaMethod method, List<JavaField> allFields) {
    }

    /**
     * Cuts the script after each ';' or closing '}' at depth 0, skipping strings and comments; a
     * '}' followed by ';', ',', ')', '.', else, catch, finally or the while of a do goes on.
     */
    static List<String> split(String script) {
        List<String> pieces = new ArrayList<String>();
        int depth = 0;
        int start = 0;
        for (int i = 0; i < script.length(); i++) {
            char c = script.charAt(i);
            if (c == '"' || c == '\'') {
                while (++i < script.length() && script.charAt(i) != c) {
                    i += script.charAt(i) == '\\' ? 1 : 0;
                }
            } else if (script.startsWith("//", i)) {
                i = script.indexOf('\n', i) < 0 ? script.length() : script.indexOf('\n', i);
            } else if (script.startsWith("/*", i)) {
                i = script.indexOf("*/", i + 2) < 0 ? script.length() : script.indexOf("*/", i + 2) + 1;
            } else if (c == '{' || c == '(' || c == '[') {
                depth++;
            } else if (c == '}' || c == ')' || c == ']') {
                depth--;
            }
            if (depth == 0 && (c == ';' || c == '}')) {
                String piece = script.substring(start, i + 1).trim();
                String rest = script.substring(i + 1).trim();
                if (c == '}' && (rest.matches("(?s)([;,).]|(else|catch|finally)\\b).*")
                        || piece.matches("(?s)do\\b.*") && rest.matches("(?s)while\\b.*"))) {
                    continue;
                }
                if (piece.length() > 1 || c == '}') {
                    pieces.add(piece);
                }
                start = i + 1;
            }
        }
        return pieces;
    }

    private static String javadoc(NodeWithJavadoc<?> n) {
        return n.getJavadoc().map(j -> j.getDescription().toText()).orElse(null);
    }

}
