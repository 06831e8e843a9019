package org.melravel.guix.tags;

import java.util.List;
import java.util.Map;

import org.melravel.guix.generator.JavaField;
import org.melravel.guix.generator.JavaMethod;

/**
 * Splits the Java of a guix script tag into imports, fields, methods, body code and initializers.
 */
public class ScriptHandler {

    public enum ScriptPart { IMPORTS, FIELDS, METHODS, BODYCODE, INITIALIZERS }

    // TODO(core helper): IMPORTS -> List<String>, FIELDS -> List<JavaField>, METHODS -> List<JavaMethod>,
    // BODYCODE -> String, INITIALIZERS -> String; a null script gives empty parts
    public static Map<ScriptPart, Object> decomposeScript(String script) {
        throw new UnsupportedOperationException("TODO");
    }

    // TODO(core helper)
    public static String postProcessInitializers(String initializers, List<JavaField> allFields) {
        throw new UnsupportedOperationException("TODO");
    }

    // TODO(core helper)
    public static void postProcessMethodBody(JavaMethod method, List<JavaField> allFields) {
        throw new UnsupportedOperationException("TODO");
    }
}
