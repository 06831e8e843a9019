/*
 * Checks that decomposeScript splits a guix script into imports, fields, methods, class body code
 * and initializer statements, keyed by ScriptPart. It also checks what postProcessInitializers
 * returns for the resulting initializers and fields.
 */
package org.melravel.guix.tags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.melravel.guix.generator.JavaField;
import org.melravel.guix.generator.JavaMethod;
import org.melravel.guix.tags.ScriptHandler.ScriptPart;

class ScriptHandlerTest {

    @Test
    void scriptIsSplitIntoItsParts() {
        // The script mixes every part and adds traps: a comment between the imports, and a brace
        // and a semicolon inside strings. It also has a statement holding an anonymous class.
        Map<ScriptPart, Object> parts = ScriptHandler.decomposeScript("import java.util.Random;\n"
                + "// a comment\nimport javax.swing.*;\n"
                + "private JButton b;\n"
                + "int n = 1, m;\n"
                + "public static enum Day { SUNDAY, MONDAY }\n"
                + "static { System.out.println(\"}\"); }\n"
                + "b = new JButton(\"test;\");\n"
                + "b.addActionListener(new ActionListener() {\n public void actionPerformed(ActionEvent e) { n++; }\n});\n"
                + "if (n > 0) { n--; } else { n++; }\n"
                + "/** Says it. */\npublic void test2(String test, int... more) throws NullPointerException, ArrayIndexOutOfBoundsException {\n"
                + "    System.out.println(test);\n}\n"
                + "void beforeCreation() { }\n");
        // Imports keep only the name, and the comment line is skipped.
        assertEquals(List.of("java.util.Random", "javax.swing.*"), parts.get(ScriptPart.IMPORTS));
        List<JavaField> fields = (List<JavaField>) parts.get(ScriptPart.FIELDS);
        // "int n = 1, m;" declares two fields, so there are three in all.
        assertEquals(3, fields.size());
        assertEquals(Modifier.PRIVATE, fields.get(0).getModifiers());
        // A field without an initializer has null, and types stay unqualified.
        assertEquals("JButton b null", fields.get(0).getType() + " " + fields.get(0).getName() + " " + fields.get(0).getInitializer());
        assertEquals("int n 1", fields.get(1).getType() + " " + fields.get(1).getName() + " " + fields.get(1).getInitializer());
        assertEquals("m", fields.get(2).getName());
        List<JavaMethod> methods = (List<JavaMethod>) parts.get(ScriptPart.METHODS);
        JavaMethod test2 = methods.get(0);
        assertEquals("void test2 String test int... more", test2.getReturnType() + " " + test2.getName() + " "
                + test2.getArguments()[0].getType() + " " + test2.getArguments()[0].getName() + " "
                + test2.getArguments()[1].getType() + " " + test2.getArguments()[1].getName());
        // The thrown exceptions keep their declared order.
        assertEquals(List.of("NullPointerException", "ArrayIndexOutOfBoundsException"), List.of(test2.getExceptions()));
        // The body is trimmed of its indentation and final newline.
        assertEquals("System.out.println(test);", test2.getBodyCode());
        assertEquals("Says it.", test2.getJavadoc());
        // A method without arguments has null arguments, not an empty array, and an empty body
        // gives "".
        assertNull(methods.get(1).getArguments());
        assertEquals("", methods.get(1).getBodyCode());
        // The enum and the static block are kept verbatim as body code, joined by a newline; the
        // "}" inside the string does not close the block.
        assertEquals("public static enum Day { SUNDAY, MONDAY }\nstatic { System.out.println(\"}\"); }", parts.get(ScriptPart.BODYCODE));
        String initializers = (String) parts.get(ScriptPart.INITIALIZERS);
        // Plain statements stay initializers, in order, including the if/else and the anonymous
        // listener.
        assertEquals("b = new JButton(\"test;\");\nb.addActionListener(new ActionListener() {\n public void actionPerformed(ActionEvent e) { n++; }\n});\n"
                + "if (n > 0) { n--; } else { n++; }", initializers);
        // With these fields, the initializers come back unchanged.
        assertEquals(initializers, ScriptHandler.postProcessInitializers(initializers, fields));
    }

    @Test
    void noScriptGivesEmptyParts() {
        // A null script still gives every part, as empty lists or "".
        Map<ScriptPart, Object> parts = ScriptHandler.decomposeScript(null);
        assertEquals(List.of(), parts.get(ScriptPart.IMPORTS));
        assertEquals(List.of(), parts.get(ScriptPart.METHODS));
        assertEquals("", parts.get(ScriptPart.INITIALIZERS));
        // Empty initializers give null, not "".
        assertNull(ScriptHandler.postProcessInitializers("", List.of()));
    }
}
