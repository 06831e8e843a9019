/*
 * Drives GuixLauncher on .guix sources written into a temporary folder, compiles the Java it
 * writes with the system compiler, and loads the result through a class loader over the compiled
 * classes. Each test either reads the generated source text with source or instantiates the
 * generated Impl classes and reads their components with get, which calls getters by reflection.
 * build is the shared first step; source reads what build wrote in the same test's folder, so it
 * must come after build.
 */
package org.melravel.guix.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.GridBagLayout;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.melravel.guix.GuixLauncher;

/**
 * Compiles .guix folders with the Swing target, then javac's and runs what it writes. The windows
 * need a display (xvfb-run on a machine without one).
 */
class SwingGeneratorTest {

    /**
     * One root that covers each feature the tests check: a title and a window event on the root, a
     * script with an import, a field, a method and a statement, a style on a mouse event, bindings
     * on a text field's text and a check box's selection, a char attribute and an action event.
     */
    static final String FORM = "<Application title=\"Form\" onWindowClosing=\"dispose()\">\n"
            + "<script>import java.util.Date; int clicks; void count() { clicks++; } textfield.setText(\"start\");</script>\n"
            + "<style>#label:onMouseEntered { text: in; }</style>\n"
            + "<Panel constraints=\"BorderLayout.CENTER\">\n"
            + "<TextField id=\"textfield\" columns=\"10\"/><PasswordField id=\"pw\" echoChar=\"*\"/>\n"
            + "<Label id=\"label\" text=\"{textfield.getText()}\"/><CheckBox id=\"box\"/>\n"
            + "<Label id=\"shown\" enabled=\"{box.isSelected()}\"/>\n"
            + "<Button id=\"button\" text=\"Go\" onActionPerformed=\"count()\"/></Panel>\n"
            + "</Application>";

    /**
     * JUnit gives each test a fresh folder, so the output of one build never reaches another test.
     */
    @TempDir
    Path dir;

    /**
     * Writes the files (path under the source folder to text), compiles them with main class
     * "app.Form", javac's the output; returns the class loader of the result.
     */
    URLClassLoader build(String... files) throws Exception {
        Path src = dir.resolve("src"), out = dir.resolve("out"), classes = dir.resolve("classes");
        List<File> guix = new ArrayList<File>();
        // The arguments are path and text pairs, so their count must be even; each path is
        // relative to src.
        for (int i = 0; i < files.length; i += 2) {
            Path f = src.resolve(files[i]);
            Files.createDirectories(f.getParent());
            Files.writeString(f, files[i + 1]);
            guix.add(f.toFile());
        }
        // With src as the source folder, app/Form.guix lands in package app; the main class
        // app.Form gets the launcher Main.
        assertTrue(new GuixLauncher(guix.toArray(new File[0]), out.toFile(), src.toFile(), "app.Form",
                SwingGenerator.class, "swing", "Main").compile());
        // Every generated .java file under out goes to javac, with "-d classes" put in front; run
        // returns 0 only when all of them compile.
        List<String> args = Files.walk(out).filter(p -> p.toString().endsWith(".java"))
                .map(Path::toString).collect(Collectors.toList());
        args.addAll(0, List.of("-d", classes.toString()));
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, args.toArray(new String[0])));
        // The loader's parent is the system class loader, so the generated classes still resolve
        // Swing and the test's own classes.
        return new URLClassLoader(new java.net.URL[] { classes.toUri().toURL() });
    }

    String source(String name) throws Exception {
        return Files.readString(dir.resolve("out/app/" + name + ".java"));
    }

    /**
     * getMethod also finds public getters inherited from the generated superclasses.
     */
    Object get(Object o, String getter) throws Exception {
        return o.getClass().getMethod(getter).invoke(o);
    }

    @Test
    void compiledFormRunsItsBindingsEventsAndScript() throws Exception {
        URLClassLoader loader = build("app/Form.guix", FORM);
        assertTrue(Files.exists(dir.resolve("out/app/Main.java")));
        assertTrue(Files.readString(dir.resolve("out/configSpring.xml")).contains("<bean id=\"Form\" class=\"app.FormImpl\" />"));
        // The constructor ran the script statement textfield.setText("start"), so the label bound
        // to the field already reads start.
        JFrame form = (JFrame) loader.loadClass("app.FormImpl").getConstructor().newInstance();
        JTextField field = (JTextField) get(form, "getTextfield");
        JLabel label = (JLabel) get(form, "getLabel");
        assertEquals("Form", form.getTitle());
        assertEquals("start", label.getText());
        SwingUtilities.invokeAndWait(() -> field.setText("typed"));
        assertEquals("typed", label.getText());
        ((JButton) get(form, "getButton")).doClick();
        // count() ran once; the getter of the script's int field comes back boxed as Integer 1.
        assertEquals(1, get(form, "getClicks"));
        // The main class name itself becomes the interface, and FormImpl the class to instantiate.
        assertTrue(loader.loadClass("app.Form").isInterface());
        form.dispose();
    }

    @Test
    void settersQuoteStringsAndCharsOnly() throws Exception {
        build("app/Form.guix", FORM);
        String form = source("FormAbstract");
        assertTrue(form.contains("this.setTitle(\"Form\");"));
        assertTrue(form.contains("textfield.setColumns(10);"));
        // Setter values are quoted by parameter type: double quotes for a String, single quotes
        // for a char, none for an int.
        assertTrue(form.contains("pw.setEchoChar('*');"));
        // a style on an event sets its properties in the listener only
        assertTrue(form.contains("label.setText(\"in\");"));
        assertFalse(form.contains("label.setText(\"in\");\n\n    }"));
    }

    @Test
    void bindingsListenThroughTheHandlersProxyEvents() throws Exception {
        build("app/Form.guix", FORM);
        String form = source("FormAbstract");
        // The field's text is read through its getter and watched through its document, and the
        // check box's selection through change events, as the handlers' proxy events declare.
        assertTrue(form.contains("label.setText(getTextfield().getText());"));
        assertTrue(form.contains("getTextfield().getDocument().addDocumentListener(new javax.swing.event.DocumentListener()"));
        assertTrue(form.contains("getBox().addChangeListener(new javax.swing.event.ChangeListener()"));
    }

    @Test
    void subclassOfAGeneratedClassRunsItsParentFirst() throws Exception {
        // Sub's root tag is Form, so Sub builds on Form's generated classes; both sources go into
        // one compile.
        URLClassLoader loader = build("app/Form.guix", FORM, "app/Sub.guix",
                "<Form title=\"Sub\" onWindowClosed=\"clicks = -1\"><Label id=\"more\" text=\"{textfield.getText()}\"/></Form>");
        Class<?> sub = loader.loadClass("app.SubImpl");
        // Two levels above SubImpl is FormAbstract, so Sub inherits Form's components and script
        // rather than starting from JFrame.
        assertEquals("app.FormAbstract", sub.getSuperclass().getSuperclass().getName());
        JFrame frame = (JFrame) sub.getConstructor().newInstance();
        assertEquals("Sub", frame.getTitle());
        // the parent's script statement ran, and the new label is bound to the parent's field
        assertEquals("start", ((JLabel) get(frame, "getMore")).getText());
        assertEquals("start", ((JLabel) get(frame, "getLabel")).getText());
        // events of a root reach "this", through the generated superclass too
        assertTrue(source("SubAbstract").contains("this.addWindowListener(new java.awt.event.WindowAdapter() {"));
        frame.dispose();
    }

    @Test
    void tableRootAndStyleEventOfAGeneratedClass() throws Exception {
        // Grid's root is a Table, so app.Grid is generated as a JPanel with a GridBagLayout, and
        // Form places one through the Grid tag.
        URLClassLoader loader = build("app/Grid.guix", "<Table><Row><Cell><Label id=\"cell\"/></Cell></Row></Table>",
                "app/Form.guix", "<Application><style>#grid:onMouseEntered { name: in; }</style><Grid id=\"grid\"/></Application>");
        JFrame form = (JFrame) loader.loadClass("app.FormImpl").getConstructor().newInstance();
        JPanel grid = (JPanel) get(form, "getGrid");
        // the root table is a grid bag panel holding its cells, and a tag of it makes one
        assertTrue(loader.loadClass("app.Grid").isInstance(grid) && grid.getLayout() instanceof GridBagLayout);
        assertEquals(grid, ((JLabel) get(grid, "getCell")).getParent());
        // a style on an event of a generated class sets its properties in the listener only
        assertEquals(null, grid.getName());
        // Calling each mouse listener with a null event runs the style's body, which sets the name
        // to "in".
        for (MouseListener l : grid.getMouseListeners())
            l.mouseEntered(null);
        assertEquals("in", grid.getName());
        form.dispose();
    }

    @Test
    void typeClashFailsTheCompileAndWritesNothing() throws Exception {
        Path src = Files.createDirectories(dir.resolve("src/app"));
        Files.writeString(src.resolve("Form.guix"), "<Application><TextField id=\"field\"/></Application>");
        // Sub extends Form and reuses the id field with another component type, so compile returns
        // false.
        Files.writeString(src.resolve("Sub.guix"), "<Form><Label id=\"field\"/></Form>");
        assertFalse(new GuixLauncher(new File[] { src.resolve("Form.guix").toFile(), src.resolve("Sub.guix").toFile() },
                dir.resolve("out").toFile(), src.getParent().toFile(), "app.Form", SwingGenerator.class, "swing", "Main").compile());
        // SubAbstract.java, one of the files Sub would produce, is absent after the failed
        // compile.
        assertFalse(Files.exists(dir.resolve("out/app/SubAbstract.java")));
    }
}
