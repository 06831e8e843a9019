/*
 * Runs GuixLauncher over .guix files written into a temporary source tree and checks the model it
 * builds: root objects, generated ids, class descriptors, scripts, styles and attributes. It also
 * checks error reporting, the class descriptor registry, generation order and the style sheet
 * parser. The write, launcher and root helpers are shared by all tests, and each test gets its own
 * directory.
 */
package org.melravel.guix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.melravel.guix.generator.GuixGenerator;
import org.melravel.guix.generator.JavaFile;
import org.melravel.guix.model.ClassDescriptor;
import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.model.Selector;
import org.melravel.guix.model.StyleSheet;

class GuixCompilerTest {

    @TempDir
    Path dir;

    /**
     * Every file lands in src/ui, and src is passed as the source root, which matches the expected
     * class names such as "ui.Main".
     */
    File write(String name, String text) throws Exception {
        Path p = dir.resolve("src/ui/" + name);
        Files.createDirectories(p.getParent());
        return Files.writeString(p, text).toFile();
    }

    GuixLauncher launcher(File file, Class<? extends GuixGenerator> generator) {
        return new GuixLauncher(new File[] { file }, dir.resolve("target").toFile(), dir.resolve("src").toFile(), "ui.Main", generator, "swing", null);
    }

    GuixModelObject root(GuixLauncher launcher, String name) {
        // get() throws when no root has that class name, which fails the test.
        return launcher.rootModelObjects.keySet().stream().filter(r -> r.getClassDescriptor().getName().equals(name)).findFirst().get();
    }

    @Test
    void compilesAFolderOfGuixFiles() throws Exception {
        File main = write("Main.guix", "<JFrame title=\"Demo\" javadoc=\"The frame\">\n"
                + "  <JPanel id=\"panel\" styleClass=\"box\">\n"
                + "    <JTextField id=\"textfield\" text=\"hello\" constraints=\"java.awt.BorderLayout.NORTH\"/>\n"
                + "    <JLabel text=\"{textfield.getText()}\" onMouseClicked=\"count++;\"/>\n"
                + "  </JPanel>\n"
                + "  <Other id=\"other\"/>\n"
                + "  <java.util.ArrayList id=\"list\" javaBean=\"false\"/>\n"
                + "  <script>int count = 0;</script>\n"
                + "  <style>JLabel.box:onMouseEntered { foreground: java.awt.Color.RED; }</style>\n"
                + "</JFrame>");
        write("Other.guix", "<JPanel><JButton text=\"ok\"/></JPanel>");
        GuixLauncher launcher = launcher(main, null);

        // Only Main.guix is passed in, yet Other.guix is compiled too, because Main uses an
        // <Other> tag.
        assertTrue(launcher.compile());
        assertEquals(List.of("ui.Main", "ui.Other"), launcher.getGuixFileClassNames());
        GuixModelObject root = root(launcher, "Main");
        // Tags without an id get one from their tag name and a number: the root here is _JFrame1
        // and the label, the second tag without id, is _JLabel2.
        assertEquals("_JFrame1", root.getId());
        assertEquals("ui.Main", root.getClassDescriptor().toString());
        // The root tag becomes the superclass of the generated class.
        assertEquals("JFrame", root.getClassDescriptor().getSuperClass().getName());
        assertEquals("The frame", root.getJavadoc());
        // The script text comes back with a trailing newline.
        assertEquals("int count = 0;\n", root.getClassDescriptor().getScript());
        assertEquals("java.awt.Color.RED", root.getStyleSheets().get(0).getSelectors().get(0).getRules().get(0).getProperties().get("foreground"));
        GuixModelObject panel = root.getChildren().get(0);
        assertEquals("box", panel.getStyleClass());
        GuixModelObject label = panel.getChildren().get(1);
        assertEquals("_JLabel2", label.getId());
        // Attribute values are stored as written, braces included.
        assertEquals("{textfield.getText()}", label.getAttributeDescriptors().get(0).getValue());
        assertEquals("onMouseClicked", label.getAttributeDescriptors().get(1).getName());
        // The id is not kept as an attribute descriptor, so for the text field "text" is index 0
        // and "constraints" index 1.
        assertEquals("constraints", panel.getChildren().get(0).getAttributeDescriptors().get(1).getName());
        assertFalse(root.getChildren().get(2).isJavaBean());
        // A qualified tag name becomes the class itself, and javaBean="false" clears the bean
        // flag.
        assertEquals("java.util.ArrayList", root.getChildren().get(2).getClassDescriptor().toString());
        // the tag names the other file's class itself: one shared descriptor
        assertSame(root(launcher, "Other").getClassDescriptor(), root.getChildren().get(1).getClassDescriptor());
        // The numbering restarts in Other.guix: its root is the first tag without id, and the
        // button is the second.
        assertEquals("_JButton2", root(launcher, "Other").getChildren().get(0).getId());
    }

    @Test
    void failsOnMalformedFileOrUnknownTagAndGoesOn() throws Exception {
        List<String> errors = new ArrayList<String>();
        // Collects the messages logged by GuixCompiler, so the test can count errors.
        Logger.getLogger(GuixCompiler.class.getName()).addHandler(new Handler() {
            public void publish(LogRecord r) { errors.add(r.getMessage()); }
            public void flush() { }
            public void close() { }
        });
        File main = write("Main.guix", "<JPanel><Other/><Unknown/></JPanel>");
        // The JPanel is never closed, so this file is malformed.
        write("Other.guix", "<JPanel>");
        GuixLauncher launcher = launcher(main, null);

        // compile reports failure but keeps going: both files still yield a root, and the unknown
        // tag and the malformed file each log one error, the unknown tag first.
        assertFalse(launcher.compile());
        assertEquals(2, launcher.rootModelObjects.size());
        assertEquals(2, errors.size());
        assertTrue(errors.get(0).contains("Unknown tag Unknown"), errors.get(0));
    }

    @Test
    void registersOneDescriptorPerClassAndRefusesConflicts() {
        // No files are given; the launcher is used only for its descriptor registry.
        GuixLauncher launcher = new GuixLauncher(null, null, null, null, null, "swing", null);
        ClassDescriptor bare = launcher.registerClassDescriptor(new ClassDescriptor("Main", null));
        ClassDescriptor full = new ClassDescriptor("Main", "ui");
        full.setSuperClass(new ClassDescriptor("JPanel", null));
        full.setScript("int a;");
        // Registering a fuller descriptor with the same name returns the first instance, which
        // then holds the package, superclass and script.
        assertSame(bare, launcher.registerClassDescriptor(full));
        assertEquals("ui.Main", bare.toString());
        assertEquals("int a;", bare.getScript());
        // The superclass was registered along with Main, so a bare JPanel descriptor resolves to
        // that same object.
        assertSame(bare.getSuperClass(), launcher.registerClassDescriptor(new ClassDescriptor("JPanel", null)));
        // The same simple name in another package is a separate class.
        assertNotSame(bare, launcher.registerClassDescriptor(new ClassDescriptor("Main", "other")));

        ClassDescriptor otherScript = new ClassDescriptor("Main", "ui");
        otherScript.setScript("int b;");
        // A second, different script or a different superclass for ui.Main is refused with null.
        assertNull(launcher.registerClassDescriptor(otherScript));
        ClassDescriptor otherSuper = new ClassDescriptor("Main", "ui");
        otherSuper.setSuperClass(new ClassDescriptor("JFrame", null));
        assertNull(launcher.registerClassDescriptor(otherSuper));
    }

    /**
     * Static so that the Recorder, which the launcher creates from its class, can reach it; each
     * compile run clears it first.
     */
    static List<String> generated = new ArrayList<String>();

    /** Records the order in which the launcher generates the roots. */
    public static class Recorder extends GuixGenerator {
        public JavaFile generate() {
            generated.add(gmo.getClassDescriptor().getName());
            return null;
        }
    }

    @Test
    void generatesDependenciesFirst() throws Exception {
        // Main holds a B, whose root tag (superclass) is C
        File main = write("Main.guix", "<JPanel><B/></JPanel>");
        write("B.guix", "<C/>");
        write("C.guix", "<JPanel/>");
        generated.clear();

        assertTrue(launcher(main, Recorder.class).compile());
        // C comes first because B extends it, and B comes before Main, which holds one.
        assertEquals(List.of("C", "B", "Main"), generated);

        // D and E hold each other: both are still generated
        File d = write("D.guix", "<JPanel><E/></JPanel>");
        write("E.guix", "<JPanel><D/></JPanel>");
        generated.clear();
        assertTrue(launcher(d, Recorder.class).compile());
        // For a cycle the order is not checked, so the names are sorted; each class is still
        // generated exactly once.
        generated.sort(null);
        assertEquals(List.of("D", "E"), generated);
    }

    @Test
    void takesThePackageFromTheClassNameWithoutTargetDirectory() throws Exception {
        File main = write("Main.guix", "<JPanel/>");
        // With a null target directory, the package still comes from "ui.Main".
        GuixLauncher launcher = new GuixLauncher(new File[] { main }, null, dir.resolve("src").toFile(), "ui.Main", null, "swing", null);
        assertTrue(launcher.compile());
        assertEquals("ui.Main", root(launcher, "Main").getClassDescriptor().toString());
    }

    @Test
    void parsesStyleSheets() {
        StyleSheet ss = GuixCompiler.parseStyleSheet("/* c */ JLabel.title#name:onMouseEntered, #x {\n"
                + " text: \"a;b\"; foreground : flag ? Color.RED : Color.BLUE }\n.box{font:null;}");
        // The comma-separated selectors count separately, giving three with the ".box" one.
        assertEquals(3, ss.getSelectors().size());
        Selector s = ss.getSelectors().get(0);
        // The parts are read in the order type, .class, #id and :pseudo-class.
        assertEquals(List.of("JLabel", "title", "name", "onMouseEntered"), List.of(s.getJavaClassName(), s.getStyleClass(), s.getId(), s.getPseudoClass()));
        assertEquals("x", ss.getSelectors().get(1).getId());
        // A selector made only of #x has no class name.
        assertNull(ss.getSelectors().get(1).getJavaClassName());
        // A semicolon inside quotes does not end the property, and the quotes are kept.
        assertEquals("\"a;b\"", s.getRules().get(0).getProperties().get("text"));
        // The spaces around the property's colon are trimmed, and the colon of the ternary stays
        // in the value.
        assertEquals("flag ? Color.RED : Color.BLUE", s.getRules().get(0).getProperties().get("foreground"));
        assertEquals("box", ss.getSelectors().get(2).getStyleClass());
        // null is kept as the text "null".
        assertEquals("null", ss.getSelectors().get(2).getRules().get(0).getProperties().get("font"));
    }
}
