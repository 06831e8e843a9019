/*
 * Exercises two things. GuixGenerator.generateBindings rewrites each binding path in place into
 * getter calls, appends listener code, and the saved sources must then compile with the system
 * Java compiler. JavaFileParser reads Java source into a JavaFile whose types are qualified from
 * the imports and the package.
 */
package org.melravel.guix.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.event.DocumentListener;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.melravel.guix.tags.DefaultTagHandler;

class GuixGeneratorTest {

    /**
     * A text field handler whose text changes are reported by document events.
     */
    static class TextHandler extends DefaultTagHandler {
        TextHandler() {
            // Ties "getText" to DocumentListener, so a binding on getText() listens to the field's
            // document and not to a property change.
            addProxyEventInfo("getText", DocumentListener.class);
        }

        public Class getClassToGenerate() {
            return javax.swing.JTextField.class;
        }
    }

    static class Generator extends GuixGenerator {
        public JavaFile generate() {
            return null;
        }
    }

    @Test
    void bindingsRewritePathsAndWriteListenersThatCompile(@TempDir Path dir) throws Exception {
        JavaFile jf = new JavaFile(Modifier.PUBLIC, 1, "p", "TAbstract", "javax.swing.JFrame", null);
        jf.addField(new JavaField(Modifier.PROTECTED, "javax.swing.JTextField", "textfield", null, new TextHandler()), true);
        // The type p.OtherAbstract is not on the classpath; it is known only through the JavaFile
        // below.
        jf.addField(new JavaField(Modifier.PROTECTED, "p.OtherAbstract", "other", null, null), true);
        // a class generated in the same run, known only by its JavaFile
        JavaFile other = new JavaFile(Modifier.PUBLIC, 1, "p", "OtherAbstract", "javax.swing.JPanel", null);
        other.addField(new JavaField(Modifier.PROTECTED, "javax.swing.JTextField", "field", null, new TextHandler()), true);
        Generator gen = new Generator();
        // generateBindings is given this map, which lets it resolve getOther().field through the
        // OtherAbstract JavaFile.
        Map<GuixGenerator, JavaFile> generated = new HashMap<GuixGenerator, JavaFile>();
        generated.put(gen, jf);
        generated.put(new Generator(), other);

        StringBuffer creation = new StringBuffer();
        String[] text = { "textfield", "getText()" };
        String[] enabled = { "textfield", "enabled" };
        String[] deep = { "getOther()", "field", "getText()" };
        for (String[] path : List.of(text, enabled, deep)) {
            // Each call rewrites its path array in place, which the assertions below read, and
            // uses "Text" for the listener method onChangeFromText.
            gen.generateBindings(creation, new StringBuffer(), null, jf, null, path, 0, null, "Text", generated);
        }
        assertEquals("getTextfield().getText()", String.join(".", text));
        // The field becomes its getter, and the boolean property enabled becomes isEnabled().
        assertEquals("getTextfield().isEnabled()", String.join(".", enabled));
        assertEquals("getOther().getField().getText()", String.join(".", deep));
        String code = creation.toString();
        // The first listener watches the field itself on this object, so replacing textfield is
        // noticed too.
        assertTrue(code.startsWith("addPropertyChangeListener(\"textfield\", new java.beans.PropertyChangeListener() {"), code);
        assertTrue(code.contains("if (getTextfield() != null) {\ngetTextfield().getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {\n"
                + "public void changedUpdate(javax.swing.event.DocumentEvent arg0) {\nonChangeFromText();\n}\n"), code);
        assertTrue(code.contains("if (getTextfield() != null) {\ngetTextfield().addPropertyChangeListener(\"enabled\""), code);
        assertTrue(code.contains("if (getOther() != null) {\ngetOther().addPropertyChangeListener(\"field\""), code);
        // For a deep path, each prefix is null-checked before the next step is called.
        assertTrue(code.contains("if (getOther() != null && getOther().getField() != null) {\ngetOther().getField().getDocument()"), code);

        // the listeners compile inside the generated class, the other generated class beside it
        jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "onChangeFromText", null, null, "", null));
        jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "applyDataBinding", null, null, code, null));
        gen.setDestDir(dir.toFile());
        gen.files.add(jf);
        gen.files.add(other);
        // Files are written under dir by package, as p/TAbstract.java and p/OtherAbstract.java.
        gen.saveFiles();
        File source = dir.resolve("p/TAbstract.java").toFile();
        // A return of 0 means both sources compiled; the generated source is shown if they do not.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.toString(),
                source.getPath(), dir.resolve("p/OtherAbstract.java").toString()), Files.readString(source.toPath()));
    }

    @Test
    void javaSourceIsReadWithQualifiedTypes() {
        JavaFile jf = JavaFileParser.parseJavaFile("a.b.Model", new StringReader("package a.b;\n"
                + "import java.util.List;\nimport javax.swing.*;\n"
                + "/** A model. */\npublic class Model extends JPanelBase {\n"
                + "    protected List<String> names;\n    private int count;\n"
                + "    public Model(String name) { }\n"
                + "    public void setName(String name, Other other) { }\n"
                + "    protected <T> T[] find(T[] all) { return all; }\n}\n"));
        // JPanelBase has no explicit import and javax.swing.* is a wildcard, so it is qualified
        // with the file's own package; the javadoc loses its delimiters.
        assertEquals("a.b Model a.b.JPanelBase A model.", jf.getPackageName() + " " + jf.getClassName() + " " + jf.getSuperClass() + " " + jf.javadoc);
        // List is qualified through its import, while the type argument String and the primitive
        // int are left as they are.
        assertEquals("java.util.List<String> int", jf.getFields()[0].getType() + " " + jf.getFields()[1].getType());
        assertEquals(Modifier.PRIVATE, jf.getField("count").getModifiers());
        JavaMethod constructor = jf.getMethods()[0];
        // The constructor comes first, with a null return type.
        assertEquals(null, constructor.getReturnType());
        // The lookup matches on qualified argument types, String as java.lang.String and Other as
        // a.b.Other; the argument names do not matter.
        JavaMethod setter = jf.getMethod("setName", new JavaArgument[] { new JavaArgument("java.lang.String", "n"), new JavaArgument("a.b.Other", "o") });
        assertEquals("void", setter.getReturnType());
        // A type variable array stays T[].
        assertEquals("T[]", jf.getMethod("find", new JavaArgument[] { new JavaArgument("T[]", "all") }).getReturnType());
    }
}
