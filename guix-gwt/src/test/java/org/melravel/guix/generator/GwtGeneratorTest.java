/*
 * Runs the GWT target end to end. Most tests write .guix sources into a temporary folder, compile
 * them through GuixLauncher with GwtGenerator, and search the generated Java text for the
 * statements each tag should produce. The first test also passes every output to the system Java
 * compiler, with the GWT user classes on the classpath, so the generated code must compile as well
 * as match. The last test skips the launcher and calls GwtEventHandler directly to check how event
 * attributes become listener registrations.
 */
package org.melravel.guix.generator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.melravel.guix.GuixLauncher;
import org.melravel.guix.GwtEventHandler;

import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.Widget;

/**
 * Compiles folders of .guix files with the GWT target, as the command line does.
 */
class GwtGeneratorTest {

    /**
     * JUnit injects a new temporary directory for each test method, so one test's generated files
     * never appear in another's output map.
     */
    @TempDir
    Path dir;

    /**
     * Writes the files (name, xml, ...) in package p, the first one the main class, compiles
     * them with GwtGenerator and gives the generated sources by file name.
     */
    private Map<String, String> generate(String... files) throws Exception {
        // The arguments alternate between class name and file content, so "Main", xml, "Part", xml
        // yields two files: p/Main.guix and p/Part.guix.
        List<File> guix = new ArrayList<File>();
        // The files go in folder p under the source root given to the launcher, which matches the
        // "p." prefix of the main class name below.
        Files.createDirectories(dir.resolve("src/p"));
        // Steps two at a time over name and content pairs. An odd number of arguments makes
        // files[i + 1] run past the end of the array and throw.
        for (int i = 0; i < files.length; i += 2) {
            Path f = Files.writeString(dir.resolve("src/p/" + files[i] + ".guix"), files[i + 1]);
            guix.add(f.toFile());
        }
        // The first name, qualified with p, is the main class. compile must report success before
        // any generated file is read.
        assertTrue(new GuixLauncher(guix.toArray(new File[0]), dir.resolve("out").toFile(), dir.resolve("src").toFile(),
                "p." + files[0], GwtGenerator.class, "gwt", null).compile());
        // Keys are bare file names without folders, so a second file with the same name would
        // replace the first.
        Map<String, String> sources = new HashMap<String, String>();
        // Files.walk keeps the directory open until the stream is closed, and the
        // try-with-resources closes it.
        try (Stream<Path> s = Files.walk(dir.resolve("out"))) {
            for (Path p : s.filter(p -> p.toString().endsWith(".java")).toList())
                sources.put(p.getFileName().toString(), Files.readString(p));
        }
        return sources;
    }

    @Test
    void compilesAFolderIntoGwtClassesThatCompileAgainstGwtUser() throws Exception {
        // Part is a second root used as a tag inside Main, so both roots are generated.
        Map<String, String> sources = generate("Main", """
                <Application>
                  <script>
                    int clicks;
                    com.google.gwt.user.client.Command quit = null;
                  </script>
                  <MenuBar><Menu text="File"><MenuItem text="Quit" action="quit"/></Menu></MenuBar>
                  <TabPanel id="tabs"><Tab title="Form"><Table id="grid">
                    <Row><Cell><TextField id="textfield"/></Cell><Cell><Label id="label" text="{textfield.getText()}"/></Cell></Row>
                    <Row><Cell columns="2"><Button id="button" text="Go" onClick="clicks++;"/></Cell></Row>
                    <Row><Cell><CheckBox id="check" selected="true"/></Cell><Cell><Part id="part"/></Cell></Row>
                  </Table></Tab></TabPanel>
                </Application>""", "Part", "<Panel><Label text=\"part\"/></Panel>");
        // GwtGenerator adds three files per root: the interface, the abstract class and the Impl.
        // Two roots give 6. On failure the message lists the generated names.
        assertEquals(6, sources.size(), sources.keySet().toString());
        String main = sources.get("MainAbstract.java");
        // The label's text is bound to textfield.getText(), which is refreshed on key releases, so
        // a KeyUpHandler is registered through the getter.
        assertTrue(main.contains("getTextfield().addKeyUpHandler("), main);
        assertTrue(main.contains("button.addClickListener(new com.google.gwt.user.client.ui.ClickListener() {"), main);
        // selected="true" on a CheckBox becomes setValue(true).
        assertTrue(main.contains("check.setValue(true);"), main);

        JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<JavaFileObject>();
        StandardJavaFileManager fm = javac.getStandardFileManager(diagnostics, null, null);
        List<Path> javaFiles;
        try (Stream<Path> s = Files.walk(dir.resolve("out"))) {
            javaFiles = s.filter(p -> p.toString().endsWith(".java")).toList();
        }
        // Locates the jar or folder holding GWT's Widget class on the test classpath and passes it
        // to javac, so the generated GWT references resolve.
        String gwtUser = Path.of(Widget.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        // Compiled classes go to a separate folder. If the call returns false, the collected
        // diagnostics become the assertion message.
        assertTrue(javac.getTask(null, fm, diagnostics, List.of("-nowarn", "-d", dir.resolve("classes").toString(),
                "-classpath", gwtUser), null, fm.getJavaFileObjectsFromPaths(javaFiles)).call(),
                diagnostics.getDiagnostics().toString());
    }

    @Test
    void tableCellsAreFlexTableCellsWithTheirSpans() throws Exception {
        String s = generate("T", """
                <Application><Table id="t">
                  <Row><Cell><Label id="a"/></Cell><Cell rows="2"><Label id="b"/></Cell></Row>
                  <Row><Cell><Label id="c"/></Cell></Row>
                  <Row><Cell columns="2"><Label id="d"/></Cell></Row>
                </Table></Application>""").get("TAbstract.java");
        // The Table tag becomes a FlexTable field, and the table itself is added to the
        // application panel.
        assertTrue(s.contains("t = new com.google.gwt.user.client.ui.FlexTable();"), s);
        assertTrue(s.contains("this.add(t);"), s);
        // A cell index counts the cells of its row: c is cell 0 of row 1 though b spans into it.
        assertTrue(s.contains("t.setWidget(0, 1, b);\nt.getFlexCellFormatter().setRowSpan(0, 1, 2);"), s);
        assertTrue(s.contains("t.setWidget(1, 0, c);"), s);
        // d spans two columns through the cell formatter, and its row index 2 counts Row tags
        // regardless of b's row span.
        assertTrue(s.contains("t.setWidget(2, 0, d);\nt.getFlexCellFormatter().setColSpan(2, 0, 2);"), s);
        // Cell contents reach the table only through setWidget. Neither the panel nor the table
        // receives them through add.
        assertFalse(s.contains("this.add(a)") || s.contains("t.add("), s);
    }

    @Test
    void menuItemsAreAddedWithTheirCommandAndTabsUnderTheirTitle() throws Exception {
        String s = generate("M", """
                <Application>
                  <script>com.google.gwt.user.client.Command go = null;</script>
                  <MenuBar id="bar"><Menu id="file" text="File">
                    <MenuItem text="Go" action="go"/><MenuItem text="None"/>
                  </Menu></MenuBar>
                  <TabPanel id="tabs"><Tab title="First"><Label id="l"/></Tab></TabPanel>
                </Application>""").get("MAbstract.java");
        assertTrue(s.contains("bar = new com.google.gwt.user.client.ui.MenuBar();"), s);
        // In GWT the boolean MenuBar constructor argument sets a vertical bar, so a nested Menu
        // becomes a vertical sub-bar added under its text.
        assertTrue(s.contains("file = new com.google.gwt.user.client.ui.MenuBar(true);"), s);
        // An item with no action passes null cast to Command. Without the cast, null would match
        // both the Command and the MenuBar overloads of addItem.
        assertTrue(s.contains("this.add(bar);\nbar.addItem(\"File\", file);\nfile.addItem(\"Go\", go);\n"
                + "file.addItem(\"None\", (com.google.gwt.user.client.Command) null);"), s);
        // A Tab's title becomes the second argument of TabPanel.add, so the child is not added on
        // its own.
        assertTrue(s.contains("tabs.add(l, \"First\");"), s);
        assertFalse(s.contains("tabs.add(l);") || s.contains("file.setText"), s);
    }

    @Test
    void mainClassImplIsTheEntryPointAndOtherClassesAreWidgets() throws Exception {
        Map<String, String> sources = generate("A", "<Application><B id=\"b\"/></Application>",
                "B", "<Button text=\"b\"/>");
        assertTrue(sources.get("AImpl.java").contains("class AImpl extends AAbstract implements "
                + "com.google.gwt.core.client.EntryPoint"), sources.get("AImpl.java"));
        assertTrue(sources.get("AImpl.java").contains("com.google.gwt.user.client.ui.RootPanel.get().add(this);"));
        // EntryPoint is added only when the root is the main class. B is generated as an ordinary
        // widget.
        assertFalse(sources.get("BImpl.java").contains("EntryPoint"), sources.get("BImpl.java"));
        String a = sources.get("AAbstract.java");
        // An Application root extends VerticalPanel and implements the interface named after the
        // root.
        assertTrue(a.contains("class AAbstract extends com.google.gwt.user.client.ui.VerticalPanel implements A"), a);
        assertTrue(a.contains("b = new p.BImpl();\n") && a.contains("this.add(b);"), a);
        // The generated setter fires a property change under the field's name with the old and new
        // values.
        assertTrue(a.contains("this.b = newValue;\nsupport.firePropertyChange(\"b\", oldValue, newValue);"), a);
        assertTrue(sources.get("BAbstract.java").contains("this.setText(\"b\");"), sources.get("BAbstract.java"));
    }

    @Test
    void eventAttributesBecomeListenersOfTheWidget() throws Exception {
        GwtEventHandler events = new GwtEventHandler();
        // addEvent returns true for a known event attribute and false for an unknown one such as
        // onNothing.
        assertTrue(events.addEvent(Button.class, "onClick", "{go()}"));
        assertTrue(events.addEvent(Button.class, "onFocus", "focused();"));
        assertFalse(events.addEvent(Button.class, "onNothing", "x();"));
        // generate produces the listener registrations for the variable named b.
        String code = events.generate("b");
        assertTrue(code.contains("b.addClickListener(new com.google.gwt.user.client.ui.ClickListener() {\n"
                + "@java.lang.Deprecated\npublic void onClick(com.google.gwt.user.client.ui.Widget arg0){\ngo();\n}\n});"),
                code);
        // FocusListener has two callbacks and one is given: its adapter is used.
        assertTrue(code.contains("b.addFocusListener(new com.google.gwt.user.client.ui.FocusListenerAdapter() {"), code);
    }
}
