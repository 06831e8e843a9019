/*
 * Generates the abstract Java class behind a Guix UI description. The class is named after the
 * model's root plus Abstract and holds one field per component, an initialize() that runs a fixed
 * series of creation, settings, layout and binding steps, and the script's imports, fields and
 * methods merged in. generate() copies the script parts and then hands the root to
 * browseModelObjects. That method walks the model tree recursively and returns the creation,
 * settings and placement code of each subtree; as a side effect it adds fields and per-component
 * Settings methods to the shared JavaFile. processAttributes turns a node's attributes, plus
 * matching CSS rules from the style sheets gathered so far, into setter lines, event code or
 * entries in bindings2Generate. The root must be browsed before its children, because it fixes the
 * superclass and the inherited fields and methods that the children are checked against.
 */
package org.melravel.guix.generator;

import java.awt.Component;
import java.awt.Window;
import java.beans.IntrospectionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import org.melravel.guix.BindingUtils;
import org.melravel.guix.SwingEventHandler;
import org.melravel.guix.model.AttributeDescriptor;
import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.model.Rule;
import org.melravel.guix.model.Selector;
import org.melravel.guix.model.StyleSheet;
import org.melravel.guix.tags.ScriptHandler;
import org.melravel.guix.tags.TagHandler;
import org.melravel.guix.tags.TagManager;
import org.melravel.guix.tags.swing.CellHandler;
import org.melravel.guix.tags.swing.MenuBarHandler;
import org.melravel.guix.tags.swing.RowHandler;
import org.melravel.guix.tags.swing.SplitPanelHandler;
import org.melravel.guix.tags.swing.TableHandler;
import org.melravel.guix.tags.swing.TreeHandler;

/**
 * Relies on members it does not declare: the JavaFile jf being built, the root model gmo, the map
 * classes of generated files looked up by qualified class name, log, getMethodName, addImports and
 * addInheritedMethods.
 */
public class SwingAbstractClassGenerator extends SwingJavaFileGenerator {

    /**
     * Name of the attribute that is not set as a property. processAttributes returns it, and it
     * becomes the second argument of the parent's add call, so
     * constraints="java.awt.BorderLayout.NORTH" yields parent.add(id,java.awt.BorderLayout.NORTH);
     * with no space after the comma.
     */
    private static final String CONSTRAINT_ATTRIBUTE = "constraints";

    /**
     * Wraps a generated setter body so that it fires a property change. %1$s is the argument type,
     * %2$s the field name, %3$s the original body and %4$s the argument name. For setTitle(String
     * t) with body this.title = t; the result is String oldValue = this.title; then the body, then
     * firePropertyChange("title", oldValue, t); on three lines.
     */
    private static final String SETTER_PATTERN = "%1$s oldValue = this.%2$s;\n"
        + "%3$s\n" + "firePropertyChange(\"%2$s\", oldValue, %4$s);";

    /**
     * Package given to a general tag that has no package and no handler under its bare name, so a
     * bare JButton tag is looked up again as javax.swing.JButton. The descriptor itself is
     * changed, and every later toString lookup on it sees the qualified name.
     */
    private static final String SWING_DEFAULT_PACKAGE = "javax.swing";

    /**
     * Style sheets gathered from every node browsed so far, in visit order. A node's sheets are
     * added before its own attributes are processed, so they apply to that node, its descendants
     * and any node browsed after it, siblings included; nothing in this class removes them.
     */
    List<StyleSheet> styleSheets = new ArrayList<StyleSheet>();

    /**
     * Script parts keyed by ScriptPart. generate() casts IMPORTS to a list of strings, FIELDS to a
     * list of JavaField, METHODS to a list of JavaMethod, and BODYCODE and INITIALIZERS to
     * strings, so the decomposition must store those types under those keys.
     */
    Map<ScriptHandler.ScriptPart, Object> script;

    /**
     * Data bindings found while processing attributes, keyed first by component id and then by
     * attribute name, with the expression returned by BindingUtils.processDataBindings as the
     * value. A later binding for the same attribute of the same id replaces the earlier one. Only
     * attributes whose setter exists are recorded.
     */
    Map<String, Map<String, String>> bindings2Generate = new HashMap<String, Map<String, String>>();

    /**
     * Supplies the source directory for classes that are neither loadable nor known, and the
     * dependency list that parsed source files join. browseModelObjects dereferences it only in
     * that case, so it must be set before generate() meets such a tag.
     */
    SwingGenerator swingGenerator;

    /**
     * Names the class after the root descriptor plus Abstract, in the root's package, so
     * com.x.Login becomes com.x.LoginAbstract. The superclass is left null here;
     * browseModelObjects sets it when it reaches the root node.
     */
    public SwingAbstractClassGenerator(GuixModelObject gmo,
            Map<String, JavaFile> classes) {
        super(gmo, classes);
        this.jf = new JavaFile(Modifier.ABSTRACT | Modifier.PUBLIC, 1, gmo
                .getClassDescriptor().getPackageName(), gmo
                .getClassDescriptor().getName()
                + "Abstract", null, gmo.getJavadoc());
        // The script is split once, so that generate() can place its imports, fields, body code,
        // initializers and methods separately.
        script = ScriptHandler.decomposeScript(gmo.getClassDescriptor()
                .getScript());
    }

    @Override
    public void setSwingGenerator(SwingGenerator swingGenerator) {
        // Only stores the reference; it is read when a tag's class has to be parsed from source.
        this.swingGenerator = swingGenerator;

    }

    /**
     * Builds the whole class in jf and returns it. The script's members go in first.
     * browseModelObjects then walks the model, and in doing so sets the superclass and records
     * whether it is a Guix object. Only after that are the constructor, initialize() and the step
     * methods added, since each of them reads that flag. Script methods are merged next, and a
     * last pass wraps every setter-shaped method with SETTER_PATTERN.
     */
    @Override
    public JavaFile generate() {
        super.addImports();
        // Script imports and fields are added before the model is browsed. Fields declared in the
        // script are therefore already part of jf.getAllFields() when the initializers and method
        // bodies are post-processed.
        for (String s : (List<String>) script.get(ScriptHandler.ScriptPart.IMPORTS))
            jf.addImport(s);
        for (JavaField field : (List<JavaField>) script.get(ScriptHandler.ScriptPart.FIELDS))
            jf.addField(field, false);
        // The script's free body code is added as it is, without the field post-processing applied
        // to initializers and methods.
        jf.addBodyCode((String) script.get(ScriptHandler.ScriptPart.BODYCODE));

        try {
            // Returns the creation, settings and tree code for the whole model. Every line below
            // relies on its side effects on jf: the fields, the per-component Settings methods,
            // the superclass, the inherited members and the Guix-superclass flag.
            Map<Method, String> methodBodies = browseModelObjects(gmo);
            // The initializers are spliced into componentsCreation(), after component creation and
            // before settings. They are resolved against all fields, including inherited ones.
            String scriptInitializers = ScriptHandler.postProcessInitializers(
                    (String) script.get(ScriptHandler.ScriptPart.INITIALIZERS),
                    jf.getAllFields());
            // The constructor passes the root's constructor arguments, if any, to super, and calls
            // initialize() only when the superclass is not a Guix object. A superclass built by
            // this generator makes that call from its own constructor chain. Because initialize()
            // and the steps are overridable methods, that single call runs this class's versions,
            // each of which calls super first, so calling it again here would run every step
            // twice.
            jf.addMethod(new JavaMethod(
                    Modifier.PUBLIC,
                    null,
                    gmo.getClassDescriptor().getName() + "Abstract",
                    null,
                    null,
                    "super("
                            + (gmo.getConstructor() != null ? gmo
                                    .getConstructor() : "") + ");"
                            + (!jf.isSuperclassIsGuixObject() ? "\ninitialize();"
                                    : ""), "Constructor"));
            // initialize() fixes the order of the nine calls: a hook before each of creation,
            // settings, tree and binding, each followed by its step, then the final hook. Creation
            // must come first, because the settings and tree code call methods on the fields that
            // the creation step assigns.
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "initialize",
                    null, null, getMethodName(Method.BEFORE_CREATION) + "();\n"
                            + getMethodName(Method.COMPONENTS_CREATION)
                            + "();\n"
                            + getMethodName(Method.BEFORE_SETTINGS) + "();\n"
                            + getMethodName(Method.COMPONENTS_SETTINGS)
                            + "();\n" + getMethodName(Method.BEFORE_TREE)
                            + "();\n"
                            + getMethodName(Method.COMPONENTS_TREE) + "();\n"
                            + getMethodName(Method.BEFORE_BINDING) + "();\n"
                            + getMethodName(Method.DATABINDING_INIT) + "();\n"
                            + getMethodName(Method.IN_THE_END) + "();",
                    "initialization"));
            // Each of the five hooks starts either empty or, when the superclass is a Guix object,
            // with a call to the superclass hook so that its code still runs. Script methods with
            // the same name, a void return and no arguments are appended to these bodies further
            // down instead of being added as duplicates.
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.BEFORE_CREATION), null, null,
                    (jf.isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.BEFORE_CREATION) + "();\n"
                            : ""),
                    "Method called before the creation of the components"));
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.BEFORE_TREE), null, null, (jf
                            .isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.BEFORE_TREE) + "();\n" : ""),
                    "Method called before the creation of the component tree"));
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.BEFORE_SETTINGS), null, null, (jf
                            .isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.BEFORE_SETTINGS) + "();\n"
                            : ""),
                    "Method called before the settings of the components"));
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.BEFORE_BINDING), null, null, (jf
                            .isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.BEFORE_BINDING) + "();\n"
                            : ""), "Method called before the binding"));
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.IN_THE_END), null, null, (jf
                            .isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.IN_THE_END) + "();\n" : ""),
                    "Method called in the end of the initialization"));

            // Component creation for the whole tree, in the order the subtrees were browsed, after
            // the superclass's own creation step when there is one.
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.COMPONENTS_CREATION), null, null,
                    (jf.isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.COMPONENTS_CREATION) + "();\n"
                            : "")
                            + methodBodies
                                    .get(Method.COMPONENTS_CREATION)
                            // At the end of the creation step rather than in initialize(), which
                            // a generated subclass overrides: the superclass's statements run too.
                            + (scriptInitializers != null ? scriptInitializers
                                    + "\n" : ""),
                    "Components creation"));
            // Each component contributes one call to its own idSettings() method here;
            // processAttributes has already added those methods to jf.
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.COMPONENTS_SETTINGS), null, null,
                    (jf.isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.COMPONENTS_SETTINGS)
                            + "();\n" : "")
                            + methodBodies.get(Method.COMPONENTS_SETTINGS),
                    "Components settings"));
            // Placement code in browse order: add, setViewportView, addTab, setJMenuBar, calls to
            // inherited setters and the table cell code.
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.COMPONENTS_TREE), null, null,
                    (jf.isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.COMPONENTS_TREE) + "();\n"
                            : "") + methodBodies.get(Method.COMPONENTS_TREE),
                    "components layout"));
            // This class puts no binding code into the binding step beyond the superclass call;
            // the bindings it finds stay in bindings2Generate.
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void",
                    getMethodName(Method.DATABINDING_INIT), null, null, (jf
                            .isSuperclassIsGuixObject() ? "super."
                            + getMethodName(Method.DATABINDING_INIT) + "();\n"
                            : ""), "initilization of databinding"));
            // Each script method has its field references post-processed against all fields,
            // inherited ones included, and is then either merged into a matching hook or added as
            // a method of its own.
            for (JavaMethod m : (List<JavaMethod>) script.get(ScriptHandler.ScriptPart.METHODS)) {
                ScriptHandler.postProcessMethodBody(m, jf.getAllFields());
                // Only the five hooks qualify for merging, and only when the script method is void
                // and has no arguments. Script methods named after the three component steps, or
                // after anything else, are added as separate methods.
                if ((m.getName().equals(
                        getMethodName(Method.BEFORE_BINDING))
                        || m.getName().equals(
                                getMethodName(Method.BEFORE_CREATION))
                        || m.getName().equals(
                                getMethodName(Method.BEFORE_SETTINGS))
                        || m.getName().equals(
                                getMethodName(Method.BEFORE_TREE)) || m
                        .getName().equals(getMethodName(Method.IN_THE_END)))
                        && m.getReturnType() != null
                        && m.getReturnType().equals("void") && m.getArguments() == null) {
                    // Linear scan for an existing method with the same name, a void return and no
                    // arguments; the loop stops right after the first match.
                    int i = 0;
                    boolean methodFound = false;
                    while (i < jf.getMethods().length && !methodFound) {
                        methodFound = jf.getMethods()[i].getName().equals(
                                m.getName())
                                && jf.getMethods()[i].getReturnType() != null
                                && jf.getMethods()[i].getReturnType().equals(
                                        "void")
                                && jf.getMethods()[i].getArguments() == null;
                        i++;
                    }
                    // i has already been incremented past the match, so i - 1 is its index. The
                    // script body is appended after the existing body, which may begin with the
                    // super call, separated by a newline.
                    if (methodFound) {
                        jf.getMethods()[i - 1].appendBodyCode(m
                                .getBodyCode(), "\n");
                    } else
                        jf.addMethod(m);
                } else
                    jf.addMethod(m);
            }
            // Every method named set followed by an upper-case letter and taking arguments is
            // rewritten, whether the script or the generator added it. The field name is the part
            // after set with its first letter lower-cased, and only the first argument serves as
            // the new value.
            for (JavaMethod method : jf.getMethods()) {
                if (method.getName().startsWith("set")
                        && method.getName().length() > 3
                        && Character.isUpperCase(method.getName().charAt(3))
                        && method.getArguments() != null) {
                    // For setUserName(String name) the field is userName, and the new body begins
                    // with String oldValue = this.userName; before the original code.
                    method.setBodyCode(String.format(SETTER_PATTERN, method.getArguments()[0].getType(),
                             Character.toLowerCase(method.getName().charAt(3))
                            + method.getName().substring(4),
                             method.getBodyCode(), method.getArguments()[0]
                                    .getName()));
                }
            }

        } catch (ClassNotFoundException e) {
            // A class that can neither be loaded nor found as a source file ends generation here,
            // with an IllegalStateException that wraps the cause.
            if (log.isErrorEnabled())
                log.error(e);
            throw new IllegalStateException(e);
        } catch (ClassCastException e) {
            // Raised when a component's class does not fit the type of an inherited field with the
            // same id; it is logged and passed on unchanged.
            if (log.isErrorEnabled())
                log.error(e);
            throw e;
        } catch (NullPointerException e) {
            // Printed to standard error rather than logged, then passed on unchanged.
            e.printStackTrace();
            throw e;
        }
        // Returns the same JavaFile instance that jf holds.
        return jf;
    }

    /**
     * Recursively visits one node and its subtree. It returns a map holding that subtree's
     * creation, settings and tree code under COMPONENTS_CREATION, COMPONENTS_SETTINGS and
     * COMPONENTS_TREE, and callers append their children's maps to their own buffers. Fields,
     * per-component Settings methods and, for the root, the superclass and inherited members are
     * written straight into jf. The first matching branch wins: Table, Tab, menu bar, split panel,
     * tree, then the general case.
     */
    private Map<Method, String> browseModelObjects(GuixModelObject gmo)
            throws ClassNotFoundException, ClassCastException {
        StringBuffer componentsCreation = new StringBuffer("");
        StringBuffer componentsSettings = new StringBuffer("");
        StringBuffer componentsTree = new StringBuffer("");
        // One event handler per node. processAttributes feeds it the node's onXxx attributes and
        // CSS event rules, and its generated listener code closes that node's Settings method.
        SwingEventHandler seh = new SwingEventHandler();

        Class clazz = null;
        String constraint = null;

        // Whether a new field is declared for this node. It is set to false for the root, which is
        // this, and when an inherited field already has exactly the resolved type.
        boolean createField = true;

        // Names the inherited setter for this component: id okButton gives
        // super.setOkButton(okButton); an empty id stays empty.
        String capitalizedId = gmo.getId().length() > 0 ? Character
                .toUpperCase(gmo.getId().charAt(0))
                + gmo.getId().substring(1) : gmo.getId();

        // Table is matched by unqualified tag name or, for the root, unqualified superclass name,
        // ignoring case. The other special tags below are matched by either name, some also by the
        // fully qualified Swing class.
        if ((gmo.getParent() == null && gmo.getClassDescriptor().getSuperClass() != null
                && gmo.getClassDescriptor().getSuperClass().getPackageName() == null && gmo
                .getClassDescriptor().getSuperClass().getName()
                .equalsIgnoreCase("Table"))
                || (gmo.getClassDescriptor().getPackageName() == null && gmo
                        .getClassDescriptor().getName().equalsIgnoreCase(
                                "Table"))) {
            // Special dispatch for table
            List<List<Boolean>> layout = new ArrayList<List<Boolean>>();
            // layout is shared by every cell of this table and passed to TableHandler.createCell.
            // settingsMethod collects the table's own setter lines until processAttributes turns
            // it into the idSettings() method.
            StringBuffer settingsMethod = new StringBuffer();
            TableHandler tableHandler = new TableHandler(gmo);
            // The Swing class of a table comes from the handler, not from the tag's name.
            clazz = tableHandler.getClassToGenerate();
            // No field for the root, which is this, and none when an inherited field already has
            // exactly this type; that inherited field is reused.
            if ((gmo.getParent() == null)
                    || (jf.getInheritedField(gmo.getId()) != null && jf
                            .getInheritedField(gmo.getId()).getType().equals(
                                    clazz.getName())))
                createField = false;
            // An inherited field of another type is accepted only when its type can be loaded and
            // is a superclass or interface of the handler's class. An unrelated or unloadable type
            // becomes a ClassCastException, which generate() logs and rethrows.
            if (createField && jf.getInheritedField(gmo.getId()) != null) {
                try {
                    Class inheritedClazz = Class.forName(jf
                            .getInheritedField(gmo.getId()).getType());
                    if (!inheritedClazz.isAssignableFrom(clazz)) {
                        throw new ClassCastException();
                    }
                } catch (ClassNotFoundException e) {
                    throw new ClassCastException();
                }
            }
            if (createField) {
                // The field is protected, so generated subclasses can reach it and, as above,
                // reuse or narrow it.
                jf.addField(new JavaField(Modifier.PROTECTED, clazz.getName(),
                        gmo.getId(), gmo.getJavadoc(), tableHandler), gmo
                        .isJavaBean());
                // The table is constructed with a new java.awt.GridBagLayout passed to its
                // constructor.
                componentsCreation.append(gmo.getId()).append(" = new ").append(
                        clazz.getName())
                        .append("(new java.awt.GridBagLayout());\n");
                // When the new field shares its id with an inherited one, the new instance is also
                // handed to the inherited setter, so the superclass's property receives the same
                // component.
                if ((jf.getInheritedField(gmo.getId()) != null)) {
                    componentsCreation.append("super.set").append(
                            capitalizedId).append("(").append(gmo.getId())
                            .append(");\n");
                }
            } else {
                // Without a new field the existing instance is reused, so its layout is replaced
                // in the settings step instead; for the root the target is this.
                settingsMethod.append(gmo.getParent() != null ? gmo.getId() : "this").append(
                        ".setLayout(new java.awt.GridBagLayout());\n");
            }
            // When the superclass is a Guix object and declares this id, its idSettings() is
            // called first, so inherited settings run before this class's own lines.
            if (jf.isSuperclassIsGuixObject()
                    && (jf.getInheritedField(gmo.getId()) != null)) {
                settingsMethod.insert(0, "super." + gmo.getId() + "Settings();\n");
            }
            // The node's own style sheets are registered before its attributes are processed, so
            // their selectors already apply to this node.
            if (gmo.getStyleSheets() != null) {
                styleSheets.addAll(gmo.getStyleSheets());
            }
            // processAttributes also adds the idSettings() method to jf. Its return value is the
            // constraints attribute, used as the second argument of the add call below.
            constraint = processAttributes(clazz, gmo,
                    settingsMethod, seh, tableHandler);
            if (gmo.getParent() == null) {
                // The root table is "this": the generated class extends the panel, whose public
                // methods are recorded as inherited, as for any other root.
                jf.setSuperClass(clazz.getName());
                // The generated class also implements the type named by the root descriptor.
                jf.addInterface(gmo.getClassDescriptor().getName());
                addInheritedMethods(clazz);
            } else if ((gmo.getParent().getParent() == null)
                    && (jf.getInheritedField(gmo.getId()) != null)) {
                // Case when the table is in fact a Table instance.
                componentsTree
                        .append(
                                gmo.getParent().getParent() != null ? gmo
                                        .getParent().getId() : "this")
                        .append(".set").append(capitalizedId).append("(")
                        .append(gmo.getId()).append(");\n");
            } else if (!ignoreTag(gmo)) {
                // Inside a bare ScrollPanel or a javax.swing.JScrollPane the component becomes the
                // viewport view. Anywhere else it is added to its parent, with the constraints
                // attribute as second argument when one is given. The parent is written as this
                // when it is the root.
                if ((gmo.getParent().getClassDescriptor().getPackageName() == null && gmo
                        .getParent().getClassDescriptor().getName()
                        .equalsIgnoreCase("ScrollPanel"))
                        || gmo.getParent().getClassDescriptor().toString()
                                .equals("javax.swing.JScrollPane")) {
                    componentsTree.append(
                            gmo.getParent().getParent() != null ? gmo
                                    .getParent().getId() : "this").append(
                            ".setViewportView(").append(gmo.getId()).append(
                            ");\n");
                } else {
                    componentsTree.append(
                            gmo.getParent().getParent() == null ? "this" : gmo
                                    .getParent().getId()).append(".add(").append(
                            gmo.getId());
                    if (constraint != null) {
                        componentsTree.append(",").append(constraint);
                    }
                    componentsTree.append(");\n");
                }
            }
            // Row and Cell are matched by bare name, ignoring case. A wrong child is logged and
            // skipped without stopping the generation.
            for (int r = 0; r < gmo.getChildren().size(); r++) {
                GuixModelObject row = gmo.getChildren().get(
                        r);
                if (!row.getClassDescriptor().getName().equalsIgnoreCase("Row")) {
                    if (log.isErrorEnabled()) {
                        log.error("Table children must be Rows !");
                    }
                } else {
                    // Each row handler is built on the table handler, and each cell handler on its
                    // row handler.
                    RowHandler rowHandler = new RowHandler(row, tableHandler);
                    int firstColumn = 0;
                    for (int c = 0; c < row.getChildren().size(); c++) {
                        GuixModelObject cell = row
                                .getChildren().get(c);
                        if (!cell.getClassDescriptor().getName()
                                .equalsIgnoreCase("Cell")) {
                            if (log.isErrorEnabled()) {
                                log.error("Row children must be Cells !");
                            }
                        } else {
                            // A cell must wrap exactly one tag. An empty cell, or one with several
                            // tags, is logged and produces no code at all.
                            if (cell.getChildren().size() != 1) {
                                if (log.isErrorEnabled()) {
                                    log
                                            .error("Cells must contain only one tag !");
                                }
                            } else {
                                CellHandler cellHandler = new CellHandler(cell,
                                        rowHandler);
                                // The cell's placement code comes from TableHandler.createCell,
                                // with row index r and 0 as first column. The target is this for
                                // the root table and the table's id otherwise.
                                componentsTree.append(TableHandler.createCell(gmo
                                        .getParent() != null ? gmo.getId() : "this",
                                        cellHandler, layout, firstColumn, r));
                                // The cell's single tag is browsed like any other node, but
                                // ignoreTag stops it from adding itself to the Cell, since the
                                // cell code above already places it.
                                Map<Method, String> methodBodies = browseModelObjects(cell
                                        .getChildren().get(0));
                                componentsCreation
                                        .append(methodBodies
                                                .get(Method.COMPONENTS_CREATION));
                                componentsSettings
                                        .append(methodBodies
                                                .get(Method.COMPONENTS_SETTINGS));
                                componentsTree
                                        .append(methodBodies
                                                .get(Method.COMPONENTS_TREE));
                            }
                        }
                    }
                }
            }
            // The table's own settings call is appended after those of the components in its
            // cells, so their settings run first.
            componentsSettings.append(gmo.getId()).append("Settings();\n");

            // Special dispatch for tabs
        } else {
            // A Tab matches by its own bare name or by a bare superclass name, ignoring case in
            // both.
            if (((gmo.getClassDescriptor().getSuperClass() != null
                    && gmo.getClassDescriptor().getSuperClass()
                            .getPackageName() == null && gmo.getClassDescriptor()
                    .getSuperClass().getName().equalsIgnoreCase("Tab")) || (gmo
                    .getClassDescriptor().getPackageName() == null && gmo
                    .getClassDescriptor().getName().equalsIgnoreCase("Tab")))) {
                // A Tab is accepted under a parent named TabPanel or JTabbedPane (bare names
                // matched exactly, case included), under javax.swing.JTabbedPane, or under a
                // parent whose superclass is one of these, and only with exactly one child.
                if (((gmo.getParent().getClassDescriptor().getSuperClass() != null
                        && ((gmo.getParent().getClassDescriptor()
                                .getSuperClass().getPackageName() == null && (gmo
                                .getParent().getClassDescriptor()
                                .getSuperClass().getName().equals("TabPanel") || gmo
                                .getParent().getClassDescriptor()
                                .getSuperClass().getName()
                                .equals("JTabbedPane"))) || gmo.getParent()
                        .getClassDescriptor().getSuperClass().toString()
                        .equals("javax.swing.JTabbedPane")))
                        || gmo.getParent() == null
                        || (gmo.getParent().getClassDescriptor().getPackageName() == null && (gmo
                                .getParent().getClassDescriptor().getName()
                                .equals("TabPanel") || gmo.getParent()
                                .getClassDescriptor().getName().equals(
                                        "JTabbedPane")))
                        || gmo.getParent().getClassDescriptor().toString()
                                .equals("javax.swing.JTabbedPane"))
                        && gmo.getChildren().size() == 1) {
                    // The first title attribute is used, and its value is pasted in as a Java
                    // expression, so a literal needs its own quotes. Without one the id is quoted:
                    // a Tab with id general holding panel gives this.addTab("general",panel); when
                    // the parent is the root.
                    String title = null;
                    for (AttributeDescriptor attribute : gmo
                            .getAttributeDescriptors()) {
                        if (attribute.getName().equals("title")) {
                            title = attribute.getValue();
                            break;
                        }
                    }
                    // The Tab itself gets no field, no Settings method and no attribute
                    // processing; this addTab call is the only code generated for it.
                    componentsTree
                            .append(
                                    gmo.getParent().getParent() != null ? gmo
                                            .getParent().getId() : "this")
                            .append(".addTab(").append(

                            title != null ? title : "\"" + gmo.getId() + "\"")
                            .append(",").append(
                                    gmo.getChildren()
                                            .get(0).getId()).append(");\n");
                    // The single child is browsed normally, and ignoreTag keeps it from also
                    // adding itself to the Tab.
                    Map<Method, String> methodBodies = browseModelObjects(gmo
                            .getChildren().get(0));
                    componentsCreation.append(methodBodies
                            .get(Method.COMPONENTS_CREATION));
                    componentsSettings.append(methodBodies
                            .get(Method.COMPONENTS_SETTINGS));
                    componentsTree.append(methodBodies
                            .get(Method.COMPONENTS_TREE));
                } else {
                    // Any other placement or child count is logged, and the Tab and its whole
                    // subtree then produce no code.
                    if (log.isErrorEnabled()) {
                        log
                                .error("Tab tags can only be children of TabPanel or JTabbedPane tags, and can have only one child.");
                    }
                }
                // Special dispatch for menu bar
            } else {
                // A menu bar matches MenuBar or JMenuBar as a bare name ignoring case, or
                // javax.swing.JMenuBar, either as the tag's own class or as its superclass.
                if ((gmo.getClassDescriptor().getSuperClass() != null
                        && ((gmo.getClassDescriptor().getSuperClass()
                                .getPackageName() == null && (gmo
                        .getClassDescriptor().getSuperClass().getName()
                        .equalsIgnoreCase("MenuBar") || gmo
                        .getClassDescriptor().getSuperClass().getName()
                        .equalsIgnoreCase("JMenuBar"))) || gmo
                        .getClassDescriptor().getSuperClass().toString()
                        .equals("javax.swing.JMenuBar")))
                        || (gmo.getClassDescriptor().getPackageName() == null && (gmo
                                .getClassDescriptor().getName()
                                .equalsIgnoreCase("MenuBar") || gmo
                                .getClassDescriptor().getName()
                                .equalsIgnoreCase("JMenuBar")))
                        || gmo.getClassDescriptor().toString().equals(
                                "javax.swing.JMenuBar")) {
                    StringBuffer settingsMethod = new StringBuffer();
                    MenuBarHandler menuBarHandler = new MenuBarHandler();
                    clazz = menuBarHandler.getClassToGenerate();
                    // Same field rules as for the table: no field for the root or for an inherited
                    // field of exactly this type, and a ClassCastException for an inherited type
                    // that cannot hold it.
                    if ((gmo.getParent() == null)
                            || (jf.getInheritedField(gmo.getId()) != null && jf
                                    .getInheritedField(gmo.getId()).getType()
                                    .equals(clazz.getName())))
                        createField = false;
                    if (createField && jf.getInheritedField(gmo.getId()) != null) {
                        try {
                            Class inheritedClazz = Class
                                    .forName(jf.getInheritedField(gmo.getId())
                                            .getType());
                            if (!inheritedClazz.isAssignableFrom(clazz)) {
                                throw new ClassCastException();
                            }
                        } catch (ClassNotFoundException e) {
                            throw new ClassCastException();
                        }
                    }
                    if (createField) {
                        jf.addField(new JavaField(Modifier.PROTECTED, clazz
                                .getName(), gmo.getId(), gmo.getJavadoc(),
                                menuBarHandler), gmo.isJavaBean());
                        // Created with the no-argument constructor, and handed to the inherited
                        // setter when an inherited field shares the id.
                        componentsCreation.append(gmo.getId()).append(
                                " = new ").append(clazz.getName()).append(
                                "();\n");
                        if ((jf.getInheritedField(gmo.getId()) != null)) {
                            componentsCreation.append("super.set").append(
                                    capitalizedId).append("(").append(
                                    gmo.getId()).append(");\n");
                        }
                    }
                    // The superclass's settings for this id run first, as for the table.
                    if (jf.isSuperclassIsGuixObject()
                            && (jf.getInheritedField(gmo.getId()) != null)) {
                        settingsMethod.insert(0, "super." + gmo.getId()
                                + "Settings();\n");
                    }
                    constraint = processAttributes(clazz,
                            gmo, settingsMethod, seh,
                            menuBarHandler);
                    // The menu bar is not added as a child. It is installed with setJMenuBar on
                    // its parent, and the parent is written as this when it is the root.
                    componentsTree.append(
                            gmo.getParent().getParent() == null ? "this" : gmo
                                    .getParent().getId()).append(
                            ".setJMenuBar(").append(gmo.getId()).append(");\n");

                    // All children are browsed and their code appended in order; the menu bar's
                    // own settings call comes after theirs.
                    for (GuixModelObject child : gmo.getChildren()) {
                        Map<Method, String> methodBodies = browseModelObjects(child);
                        componentsCreation.append(methodBodies
                                .get(Method.COMPONENTS_CREATION));
                        componentsSettings.append(methodBodies
                                .get(Method.COMPONENTS_SETTINGS));
                        componentsTree.append(methodBodies
                                .get(Method.COMPONENTS_TREE));
                    }

                    componentsSettings.append(gmo.getId()).append(
                            "Settings();\n");

                    // Special dispatch for split panel
                } else {
                    // Split panels match VerticalSplitPanel, HorizontalSplitPanel or JSplitPane as
                    // a bare name ignoring case, or javax.swing.JSplitPane, either as the tag's
                    // class or as its superclass.
                    if ((gmo.getClassDescriptor().getSuperClass() != null
                            && ((gmo.getClassDescriptor().getSuperClass()
                                    .getPackageName() == null && (gmo
                            .getClassDescriptor()
                            .getSuperClass()
                            .getName()
                            .equalsIgnoreCase("VerticalSplitPanel") || gmo
                            .getClassDescriptor()
                            .getSuperClass()
                            .getName()
                            .equalsIgnoreCase("HorizontalSplitPanel") || gmo
                            .getClassDescriptor()
                            .getSuperClass()
                            .getName()
                            .equalsIgnoreCase("JSplitPane"))) || gmo
                            .getClassDescriptor().getSuperClass().toString()
                            .equals("javax.swing.JSplitPane")))
                            || (gmo.getClassDescriptor().getPackageName() == null && (gmo
                                    .getClassDescriptor()
                                    .getName()
                                    .equalsIgnoreCase("VerticalSplitPanel")
                                    || gmo.getClassDescriptor().getName()
                                            .equalsIgnoreCase(
                                                    "HorizontalSplitPanel") || gmo
                                    .getClassDescriptor().getName()
                                    .equalsIgnoreCase("JSplitPane")))
                            || gmo.getClassDescriptor().toString().equals(
                                    "javax.swing.JSplitPane")) {
                        StringBuffer settingsMethod = new StringBuffer();
                        SplitPanelHandler splitPanelHandler = new SplitPanelHandler();
                        clazz = splitPanelHandler.getClassToGenerate();
                        // Same field rules as for the table and the menu bar.
                        if ((gmo.getParent() == null)
                                || (jf.getInheritedField(gmo.getId()) != null && jf
                                        .getInheritedField(gmo.getId())
                                        .getType().equals(clazz.getName())))
                            createField = false;
                        if (createField
                                && jf.getInheritedField(gmo.getId()) != null) {
                            try {
                                Class inheritedClazz = Class.forName(jf
                                        .getInheritedField(gmo.getId())
                                        .getType());
                                if (!inheritedClazz.isAssignableFrom(clazz)) {
                                    throw new ClassCastException();
                                }
                            } catch (ClassNotFoundException e) {
                                throw new ClassCastException();
                            }
                        }
                        if (createField) {
                            jf.addField(new JavaField(Modifier.PROTECTED, clazz
                                    .getName(), gmo.getId(), gmo.getJavadoc(),
                                    splitPanelHandler), gmo.isJavaBean());
                            // The orientation depends only on the tag's own name. A
                            // VerticalSplitPanel tag gives new C(C.VERTICAL_SPLIT), where C is the
                            // handler's class, and every other match, including JSplitPane and
                            // tags matched through their superclass, gives C.HORIZONTAL_SPLIT.
                            componentsCreation
                                    .append(gmo.getId())
                                    .append(" = new ")
                                    .append(clazz.getName())
                                    .append("(")
                                    .append(clazz.getName())
                                    .append(
                                            gmo.getClassDescriptor().getName()
                                                    .equalsIgnoreCase(
                                                            "VerticalSplitPanel") ? ".VERTICAL_SPLIT"
                                                    : ".HORIZONTAL_SPLIT")
                                    .append(");\n");
                        }
                        if (jf.isSuperclassIsGuixObject()
                                && (jf.getInheritedField(gmo.getId()) != null)) {
                            settingsMethod.insert(0, "super." + gmo.getId()
                                    + "Settings();\n");
                        }
                        constraint = processAttributes(clazz,
                                gmo, settingsMethod, seh,
                                splitPanelHandler);
                        // Placement follows the table's rules: a root child that shares its id
                        // with an inherited field is passed to this.setId; otherwise it becomes a
                        // viewport view or is added with its constraints, unless a Cell or Tab
                        // parent places it.
                        if ((gmo.getParent().getParent() == null)
                                && (jf.getInheritedField(gmo.getId()) != null)) {
                            componentsTree
                                    .append(
                                            gmo.getParent().getParent() != null ? gmo
                                                    .getParent().getId()
                                                    : "this").append(".set")
                                    .append(capitalizedId).append("(").append(
                                            gmo.getId()).append(");\n");
                        } else if (!ignoreTag(gmo)) {
                            if ((gmo.getParent().getClassDescriptor()
                                    .getPackageName() == null && gmo.getParent()
                                    .getClassDescriptor().getName()
                                    .equalsIgnoreCase("ScrollPanel"))
                                    || gmo.getParent().getClassDescriptor()
                                            .toString().equals(
                                                    "javax.swing.JScrollPane")) {
                                componentsTree
                                        .append(
                                                gmo.getParent().getParent() != null ? gmo
                                                        .getParent().getId()
                                                        : "this").append(
                                                ".setViewportView(").append(
                                                gmo.getId()).append(");\n");
                            } else {
                                componentsTree
                                        .append(
                                                gmo.getParent().getParent() == null ? "this"
                                                        : gmo.getParent()
                                                                .getId())
                                        .append(".add(").append(gmo.getId());
                                if (constraint != null) {
                                    componentsTree.append(",").append(
                                            constraint);
                                }
                                componentsTree.append(");\n");
                            }
                        }

                        // Children are browsed after the pane's own creation code is appended, and
                        // the pane's settings call follows theirs.
                        for (GuixModelObject child : gmo.getChildren()) {
                            Map<Method, String> methodBodies = browseModelObjects(child);
                            componentsCreation.append(methodBodies
                                    .get(Method.COMPONENTS_CREATION));
                            componentsSettings.append(methodBodies
                                    .get(Method.COMPONENTS_SETTINGS));
                            componentsTree.append(methodBodies
                                    .get(Method.COMPONENTS_TREE));
                        }
                        componentsSettings.append(gmo.getId()).append(
                                "Settings();\n");

                        // Special dispatch for tree
                    } else {
                        // Trees match Tree or JTree as a bare name ignoring case, or
                        // javax.swing.JTree, either as the tag's class or as its superclass.
                        if ((gmo.getClassDescriptor().getSuperClass() != null
                                && ((gmo.getClassDescriptor().getSuperClass()
                                        .getPackageName() == null && (gmo
                                .getClassDescriptor().getSuperClass().getName()
                                .equalsIgnoreCase("Tree") || gmo
                                .getClassDescriptor().getSuperClass().getName()
                                .equalsIgnoreCase("JTree"))) || gmo
                                .getClassDescriptor().getSuperClass().toString()
                                .equals("javax.swing.JTree")))
                                || (gmo.getClassDescriptor().getPackageName() == null && (gmo
                                        .getClassDescriptor().getName()
                                        .equalsIgnoreCase("Tree") || gmo
                                        .getClassDescriptor().getName()
                                        .equalsIgnoreCase("JTree")))
                                || gmo.getClassDescriptor().toString().equals(
                                        "javax.swing.JTree")) {
                            StringBuffer settingsMethod = new StringBuffer();
                            TreeHandler treeHandler = new TreeHandler();
                            clazz = treeHandler.getClassToGenerate();
                            // Same field rules as the other special tags.
                            if ((gmo.getParent() == null)
                                    || (jf.getInheritedField(gmo.getId()) != null && jf
                                            .getInheritedField(gmo.getId())
                                            .getType().equals(clazz.getName())))
                                createField = false;
                            if (createField
                                    && jf.getInheritedField(gmo.getId()) != null) {
                                try {
                                    Class inheritedClazz = Class.forName(jf
                                            .getInheritedField(gmo.getId())
                                            .getType());
                                    if (!inheritedClazz.isAssignableFrom(clazz)) {
                                        throw new ClassCastException();
                                    }
                                } catch (ClassNotFoundException e) {
                                    throw new ClassCastException();
                                }
                            }
                            // The children are browsed before the tree's own creation code is
                            // appended, so the child nodes are assigned before the constructor
                            // call that takes them.
                            for (GuixModelObject child : gmo.getChildren()) {
                                Map<Method, String> methodBodies = browseModelObjects(child);
                                componentsCreation.append(methodBodies
                                        .get(Method.COMPONENTS_CREATION));
                                componentsSettings.append(methodBodies
                                        .get(Method.COMPONENTS_SETTINGS));
                                componentsTree.append(methodBodies
                                        .get(Method.COMPONENTS_TREE));
                            }
                            if (createField) {
                                // Unlike the other branches, the tree's field is private, so
                                // generated subclasses cannot reach it directly.
                                jf.addField(new JavaField(Modifier.PRIVATE,
                                        clazz.getName(), gmo.getId(), gmo
                                                .getJavadoc(), treeHandler), gmo
                                        .isJavaBean());
                                // One child is passed directly as the root node; any other count,
                                // none included, goes through a Vector of TreeNode. For a tree nav
                                // with children a and b, this yields a local navNodes vector,
                                // navNodes.add(a); navNodes.add(b); and nav = new C(navNodes);.
                                if (gmo.getChildren().size() == 1) {
                                    componentsCreation.append(gmo.getId())
                                            .append(" = new ").append(
                                                    clazz.getName())
                                            .append("(").append(
                                                    gmo
                                                            .getChildren()
                                                            .get(0).getId())
                                            .append(");\n");
                                } else {
                                    // The vector is a local variable of the creation method named
                                    // after the tree id plus Nodes, so two trees with distinct ids
                                    // do not clash.
                                    componentsCreation
                                            .append(
                                                    "java.util.Vector<javax.swing.tree.TreeNode> ")
                                            .append(gmo.getId()).append(
                                                    "Nodes = new java.util.Vector<javax.swing.tree.TreeNode>();\n");
                                    for (GuixModelObject child : gmo
                                            .getChildren()) {
                                        componentsCreation.append(gmo.getId())
                                                .append("Nodes.add(").append(
                                                        child.getId()).append(
                                                        ");\n");
                                    }
                                    componentsCreation.append(gmo.getId())
                                            .append(" = new ").append(
                                                    clazz.getName()).append("(")
                                            .append(gmo.getId()).append(
                                                    "Nodes);\n");
                                }
                            }
                            if (jf.isSuperclassIsGuixObject()
                                    && (jf.getInheritedField(gmo.getId()) != null)) {
                                settingsMethod.insert(0, "super." + gmo.getId()
                                        + "Settings();\n");
                            }
                            // The tree's attributes are processed after its creation code, and the
                            // resulting idSettings() runs in the settings step after creation.
                            constraint = processAttributes(clazz, gmo, settingsMethod, seh, treeHandler);
                            // Placement follows the same rules as for the table and the split
                            // panel.
                            if ((gmo.getParent().getParent() == null)
                                    && (jf.getInheritedField(gmo.getId()) != null)) {
                                componentsTree.append(gmo.getParent().getParent() != null ? gmo.getParent().getId() : "this").append(
                                        ".set").append(capitalizedId).append(
                                        "(").append(gmo.getId()).append(
                                        ");\n");
                            } else if (!ignoreTag(gmo)) {
                                if ((gmo.getParent().getClassDescriptor().getPackageName() == null
                                        && gmo.getParent().getClassDescriptor().getName().equalsIgnoreCase("ScrollPanel"))
                                        || gmo.getParent().getClassDescriptor()
                                                .toString().equals(
                                                        "javax.swing.JScrollPane")) {
                                    componentsTree.append(gmo.getParent().getParent() != null ? gmo.getParent().getId() : "this")
                                            .append(".setViewportView(").append(gmo.getId()).append(");\n");
                                } else {
                                    componentsTree
                                            .append(
                                                    gmo.getParent()
                                                            .getParent() == null ? "this"
                                                            : gmo.getParent()
                                                                    .getId())
                                            .append(".add(").append(
                                                    gmo.getId());
                                    if (constraint != null) {
                                        componentsTree.append(",").append(
                                                constraint);
                                    }
                                    componentsTree.append(");\n");
                                }
                            }
                            // The tree's settings call comes after its children's.
                            componentsSettings.append(gmo.getId()).append(
                                    "Settings();\n");

                            // Other cases
                        } else {
                            // General case. The node's class resolves to a handler, a loadable
                            // Class or a JavaFile for a class generated in this run or parsed from
                            // source. Which of clazz and jFile ends up set decides how the field
                            // type, setters and events are handled below.
                            TagHandler th = null;
                            TagHandler superTh = null;
                            JavaFile jFile = null;
                            Class superClazz = null;
                            StringBuffer settingsMethod = new StringBuffer();
                            // Names of ancestor classes that could not be loaded during the walk
                            // up the jFile chain; an inherited field of one of these types is
                            // accepted below without a Class check.
                            List<String> generatedSuperClasses = new ArrayList<String>();
                            // First lookup: a handler registered under the tag's bare name.
                            if (TagManager.getGuixClassHandler(gmo
                                    .getClassDescriptor().getName()) != null) {
                                th = TagManager.getGuixClassHandler(gmo
                                        .getClassDescriptor().getName());
                                if (th != null) {
                                    clazz = th.getClassToGenerate();
                                }
                            } else {
                                // Next, the descriptor gets the default Swing package when it has
                                // none, and the handler table is tried again with the qualified
                                // name.
                                if (gmo.getClassDescriptor().getPackageName() == null) {
                                    gmo.getClassDescriptor().setPackageName(
                                            SWING_DEFAULT_PACKAGE);
                                }
                                if (TagManager.getGuixClassHandler(gmo
                                        .getClassDescriptor().toString()) != null) {
                                    th = TagManager.getGuixClassHandler(gmo
                                            .getClassDescriptor().toString());
                                    if (th != null) {
                                        clazz = th.getClassToGenerate();
                                    }
                                } else if (gmo.getParent() == null
                                        && gmo.getClassDescriptor()
                                                .getSuperClass() != null
                                        && TagManager.getGuixClassHandler(gmo
                                                .getClassDescriptor()
                                                .getSuperClass().getName()) != null) {
                                    // For the root, a handler registered under the superclass's
                                    // bare name gives the class to extend.
                                    th = TagManager.getGuixClassHandler(gmo
                                            .getClassDescriptor()
                                            .getSuperClass().getName());
                                    if (th != null) {
                                        clazz = th.getClassToGenerate();
                                    }
                                } else if (gmo.getClassDescriptor() != null
                                        && classes.get(gmo
                                                .getClassDescriptor()
                                                .toString()) != null) {
                                    // A class generated in this run is used through its JavaFile,
                                    // looked up by qualified name. For the root, its superclass is
                                    // then tried the same way.
                                    jFile = classes.get(gmo
                                            .getClassDescriptor().toString());
                                } else if (gmo.getParent() == null
                                        && gmo.getClassDescriptor()
                                                .getSuperClass() != null
                                        && classes.get(gmo
                                                .getClassDescriptor()
                                                .getSuperClass().toString()) != null) {
                                    jFile = classes.get(gmo
                                            .getClassDescriptor()
                                            .getSuperClass().toString());
                                } else {
                                    // if the classe is not a known Swing class
                                    // we search for it in the classpath.
                                    try {
                                        // Last resort: load the class by its qualified name.
                                        clazz = Class.forName(gmo
                                                .getClassDescriptor().toString());
                                    } catch (ClassNotFoundException e) {
                                        // if not in classpath, we try to find
                                        // the class in the source directory.
                                        File f;
                                        // Failing that, its source is read from the source
                                        // directory, so com.x.MyPanel is looked for as
                                        // com/x/MyPanel.java under getSrcDir().
                                        f = new File(swingGenerator.getSrcDir(),
                                                gmo.getClassDescriptor()
                                                        .toString().replace('.',
                                                                File.separatorChar)
                                                        + ".java");
                                        try {
                                            Reader isr = new InputStreamReader(
                                                    new FileInputStream(f));
                                            jFile = JavaFileParser
                                                    .parseJavaFile(gmo
                                                            .getClassDescriptor()
                                                            .toString(), isr);
                                            // A parsed source file is also added to the
                                            // generator's property change listener dependencies.
                                            swingGenerator
                                                    .getPropertyChangeListenerDependencies()
                                                    .add(jFile);
                                        } catch (FileNotFoundException fnfe) {
                                            // A missing source file is logged and turned into a
                                            // ClassNotFoundException, which generate() wraps in an
                                            // IllegalStateException.
                                            log.error(fnfe);
                                            throw new ClassNotFoundException();
                                        }
                                    }
                                }
                            }
                            // superClazz is the nearest loadable class above the component: the
                            // direct superclass of a loaded class or, for a JavaFile, the first
                            // loadable ancestor in its chain.
                            if (clazz != null)
                                superClazz = clazz.getSuperclass();
                            else {
                                JavaFile ancestorFile = jFile;
                                // Walks up generated ancestors. The walk stops at the first
                                // loadable superclass, whose handler becomes superTh, or when an
                                // ancestor is missing from classes, which leaves superClazz null.
                                while (superClazz == null
                                        && ancestorFile != null) {
                                    try {
                                        superClazz = Class.forName(ancestorFile
                                                .getSuperClass());
                                        superTh = TagManager
                                                .getGuixClassHandler(superClazz
                                                        .getName());
                                    } catch (ClassNotFoundException e) {
                                        // Each unloadable superclass name is remembered, then
                                        // looked up in classes with any Abstract suffix removed;
                                        // length() - 8 drops the eight letters of Abstract, so
                                        // com.x.BaseAbstract is looked up as com.x.Base.
                                        generatedSuperClasses.add(ancestorFile
                                                .getSuperClass());
                                        ancestorFile = classes
                                                .get(ancestorFile.getSuperClass()
                                                        .endsWith("Abstract") ? ancestorFile
                                                        .getSuperClass()
                                                        .substring(
                                                                0,
                                                                ancestorFile
                                                                        .getSuperClass()
                                                                        .length() - 8)
                                                        : ancestorFile
                                                                .getSuperClass());
                                    }
                                }
                            }
                            // The root is this and gets no field.
                            if (gmo.getParent() == null) {
                                createField = false;
                            } else {
                                if (jf.getInheritedField(gmo.getId()) != null) {
                                    // An inherited field with the same id is reused when its type
                                    // equals the resolved class name or the JavaFile's package
                                    // plus class name.
                                    if (clazz != null
                                            && jf
                                                    .getInheritedField(
                                                            gmo.getId())
                                                    .getType()
                                                    .equals(clazz.getName()) || (jFile != null && jf
                                            .getInheritedField(gmo.getId())
                                            .getType().equals(
                                                    jFile.getPackageName()
                                                            + "."
                                                            + jFile
                                                                    .getClassName()))) {
                                        createField = false;
                                    } else {
                                        // Otherwise the new type must fit the inherited one: a
                                        // loaded class must be assignable to it, a JavaFile
                                        // component needs a loadable ancestor assignable to it,
                                        // and anything else is a ClassCastException.
                                        Class inheritedClazz = null;
                                        try {
                                            inheritedClazz = Class.forName(jf
                                                    .getInheritedField(
                                                            gmo.getId())
                                                    .getType());
                                            if (clazz != null) {
                                                if (!inheritedClazz
                                                        .isAssignableFrom(clazz)) {
                                                    throw new ClassCastException();
                                                }
                                            } else {
                                                if (jFile != null
                                                        && superClazz != null) {
                                                    if (!inheritedClazz
                                                            .isAssignableFrom(superClazz)) {
                                                        throw new ClassCastException();
                                                    }
                                                } else
                                                    throw new ClassCastException();
                                            }
                                        } catch (ClassNotFoundException e) {
                                            // An inherited type that cannot be loaded is accepted
                                            // only if its name was recorded as an unloadable
                                            // ancestor during the walk above.
                                            if (!generatedSuperClasses
                                                    .contains(jf.getInheritedField(
                                                            gmo.getId())
                                                            .getType()))
                                                throw new ClassCastException();
                                        }
                                    }
                                }
                            }
                            if (createField) {
                                // With a handler class, the field has that type. Otherwise it has
                                // the tag's class, or that class's Abstract variant when it is
                                // generated in this run, so com.x.Login gives a field of type
                                // com.x.LoginAbstract.
                                if (th != null && th.getClassToGenerate() != null) {
                                    jf.addField(new JavaField(Modifier.PROTECTED,
                                            clazz.getName(), gmo.getId(), gmo
                                                    .getJavadoc(), th), gmo
                                            .isJavaBean());
                                } else
                                    jf
                                            .addField(new JavaField(
                                                    Modifier.PROTECTED,
                                                    classes != null
                                                            && classes
                                                                    .containsKey(gmo
                                                                            .getClassDescriptor()
                                                                            .toString()) ? gmo
                                                            .getClassDescriptor()
                                                            .toString()
                                                            + "Abstract"
                                                            : gmo.getClassDescriptor()
                                                                    .toString(),
                                                    gmo.getId(),
                                                    gmo.getJavadoc(), superTh),
                                                    gmo.isJavaBean());
                            }
                            if (gmo.getParent() != null) {
                                // The superclass's settings for this id run first when the
                                // superclass is a Guix object.
                                if (jf.isSuperclassIsGuixObject()
                                        && (jf.getInheritedField(gmo.getId()) != null)) {
                                    settingsMethod.insert(0, "super."
                                            + gmo.getId() + "Settings();\n");
                                }
                                // A constructor attribute forces a new instance even when the
                                // inherited field is reused.
                                if (createField
                                        || (gmo.getConstructor() != null)) {
                                    componentsCreation.append(gmo.getId())
                                            .append(" = new ");
                                    // Classes generated in this run are instantiated through their
                                    // Impl class, so com.x.Login gives new com.x.LoginImpl(...);
                                    // otherwise the resolved class, or the tag's class as written,
                                    // is used.
                                    if (classes != null
                                            && classes.containsKey(gmo
                                                    .getClassDescriptor()
                                                    .toString())) {
                                        componentsCreation.append(gmo
                                                .getClassDescriptor()
                                                .toString()
                                                + "Impl");
                                    } else if (clazz != null)
                                        componentsCreation.append(clazz
                                                .getName());
                                    else
                                        componentsCreation.append(gmo
                                                .getClassDescriptor()
                                                .toString());
                                    // The constructor attribute is pasted in as the whole argument
                                    // list, so a value of "Save" with its quotes gives new
                                    // javax.swing.JButton("Save");.
                                    componentsCreation
                                            .append("(")
                                            .append(
                                                    gmo.getConstructor() != null ? gmo
                                                            .getConstructor()
                                                            : "").append(
                                                    ");\n");
                                    if ((jf.getInheritedField(gmo.getId()) != null)) {
                                        componentsCreation.append("super.set")
                                                .append(capitalizedId).append(
                                                        "(")
                                                .append(gmo.getId()).append(
                                                        ");\n");
                                    }
                                }
                                // Unlike in the special tags, the node's settings call is appended
                                // before those of its children.
                                componentsSettings.append(gmo.getId()).append(
                                        "Settings();\n");
                                if (gmo.getStyleSheets() != null) {
                                    styleSheets.addAll(gmo.getStyleSheets());
                                }
                                // A loaded class is introspected directly. A JavaFile is searched
                                // for setters by name, with events resolved on superClazz and
                                // attribute renaming taken from superTh.
                                if (clazz != null)
                                    constraint = processAttributes(clazz, gmo, settingsMethod,
                                            seh, th);
                                else
                                    constraint = processAttributes(jFile,
                                            superClazz, gmo, settingsMethod, seh, superTh);
                                // When the component's own class declares or inherits a field
                                // named like the id, or when a root child shares its id with an
                                // inherited field, the component is passed to the parent's setter
                                // instead of being added, for example this.setOkButton(okButton);.
                                if ((jFile != null
                                        && (jFile.getField(gmo.getId()) != null || jFile
                                                .getInheritedField(gmo.getId()) != null))
                                        || ((gmo.getParent().getParent() == null) && (jf.getInheritedField(gmo.getId()) != null))) {
                                    componentsTree.append(gmo.getParent().getParent() != null ? gmo.getParent().getId() : "this").append(
                                            ".set").append(capitalizedId).append(
                                            "(").append(gmo.getId()).append(
                                            ");\n");
                                } else if (!ignoreTag(gmo)) {
                                    if ((gmo.getParent().getClassDescriptor().getPackageName() == null
                                            && gmo.getParent().getClassDescriptor().getName()
                                                    .equalsIgnoreCase("ScrollPanel"))
                                            || gmo.getParent()
                                                    .getClassDescriptor()
                                                    .toString()
                                                    .equals(
                                                            "javax.swing.JScrollPane")) {
                                        // Otherwise it becomes the viewport of a scroll pane if
                                        // its parent is one.
                                        componentsTree
                                                .append(
                                                        gmo.getParent()
                                                                .getParent() != null ? gmo
                                                                .getParent()
                                                                .getId() : "this")
                                                .append(".setViewportView(")
                                                .append(gmo.getId()).append(
                                                        ");\n");
                                    } else if ((superClazz != null && Component.class
                                            .isAssignableFrom(superClazz) && !Window.class
                                            .isAssignableFrom(superClazz))
                                            || (gmo.getParent()
                                                    .getClassDescriptor()
                                                    .getPackageName() == null
                                                    && gmo.getParent()
                                                            .getClassDescriptor()
                                                            .getName()
                                                            .equalsIgnoreCase(
                                                                    "TreeNode"))) {
                                        componentsTree
                                                .append(
                                                        gmo.getParent()
                                                                .getParent() != null ? gmo
                                                                .getParent()
                                                                .getId() : "this")
                                                .append(".add(").append(
                                                        gmo.getId());
                                        if (constraint != null) {
                                            componentsTree.append(",").append(
                                                    constraint);
                                        }
                                        componentsTree.append(");\n");
                                    }
                                }
                            } else { // Root node
                                // Root node: the generated class extends the handler's class, the
                                // Abstract class of a superclass generated in this run, or the
                                // superclass as written.
                                if (th != null)
                                    jf.setSuperClass(th.getClassToGenerate()
                                            .getName());
                                else
                                    jf
                                            .setSuperClass(classes.containsKey(gmo
                                                    .getClassDescriptor()
                                                    .getSuperClass().toString()) ? gmo
                                                    .getClassDescriptor()
                                                    .getSuperClass().toString()
                                                    + "Abstract"
                                                    : gmo.getClassDescriptor()
                                                            .getSuperClass()
                                                            .toString());
                                jf.addInterface(gmo.getClassDescriptor()
                                        .getName());
                                if (gmo.getStyleSheets() != null) {
                                    styleSheets.addAll(gmo.getStyleSheets());
                                }
                                if (clazz != null) {
                                    // A loaded superclass is not a Guix object, so the generated
                                    // constructor calls initialize() and the steps do not call
                                    // super.
                                    jf.setSuperclassIsGuixObject(false);
                                    // java.awt.Component declares firePropertyChange(String,
                                    // Object, Object) as protected; for a JComponent root this
                                    // adds a public override that only delegates to super.
                                    if (JComponent.class.isAssignableFrom(clazz))
                                        jf
                                                .addMethod(new JavaMethod(
                                                        Modifier.PUBLIC,
                                                        "void",
                                                        "firePropertyChange",
                                                        new JavaArgument[] {
                                                                new JavaArgument(
                                                                        String.class
                                                                                .getSimpleName(),
                                                                        "propertyName"),
                                                                new JavaArgument(
                                                                        Object.class
                                                                                .getSimpleName(),
                                                                        "oldValue"),
                                                                new JavaArgument(
                                                                        Object.class
                                                                                .getSimpleName(),
                                                                        "newValue") },
                                                        null,
                                                        "super.firePropertyChange(propertyName, oldValue, newValue);",
                                                        null));
                                    // Class.getMethods() returns the public methods, inherited
                                    // ones included. Each is recorded in jf as inherited, with its
                                    // parameter type names, placeholder names arg0, arg1 and so
                                    // on, and an empty body.
                                    for (java.lang.reflect.Method m : clazz
                                            .getMethods()) {
                                        if (Modifier.isPublic(m.getModifiers())
                                                || Modifier
                                                        .isProtected(m.getModifiers())) {
                                            JavaArgument[] args = new JavaArgument[m
                                                    .getParameterTypes().length];
                                            for (int i = 0; i < m.getParameterTypes().length; i++) {
                                                args[i] = new JavaArgument(m
                                                        .getParameterTypes()[i]
                                                        .getName(), "arg" + i);
                                            }
                                            jf
                                                    .addInheritedMethod(new JavaMethod(
                                                            m.getModifiers(), m
                                                                    .getReturnType()
                                                                    .getName(),
                                                            m.getName(), args,
                                                            null, "", null));
                                        }
                                    }

                                    // The root's attributes become setter calls on this in its
                                    // Settings method; the constraints value returned is not used,
                                    // since the root has no parent to be added to.
                                    processAttributes(clazz, gmo,
                                            settingsMethod, seh, th);
                                } else if (jFile != null) {
                                    // For a superclass known as a JavaFile, the steps call super,
                                    // and the public and protected members of the file, both
                                    // declared and inherited, are copied into jf's inherited
                                    // lists. Children browsed afterwards check their ids against
                                    // these inherited fields.
                                    jf.setSuperclassIsGuixObject(true);
                                    for (JavaMethod m : jFile
                                            .getInheritedMethods()) {
                                        if (Modifier.isPublic(m.getModifiers())
                                                || Modifier
                                                        .isProtected(m
                                                                .getModifiers()))
                                            jf.addInheritedMethod(m);
                                    }
                                    for (JavaMethod m : jFile.getMethods()) {
                                        if (Modifier.isPublic(m.getModifiers())
                                                || Modifier.isProtected(m
                                                        .getModifiers()))
                                            jf.addInheritedMethod(m);
                                    }
                                    for (JavaField f : jFile
                                            .getInheritedFields()) {
                                        if (Modifier.isPublic(f.getModifiers())
                                                || Modifier.isProtected(f
                                                        .getModifiers()))
                                            jf.addInheritedField(f);
                                    }
                                    for (JavaField f : jFile.getFields()) {
                                        if (Modifier.isPublic(f.getModifiers())
                                                || Modifier.isProtected(f
                                                        .getModifiers()))
                                            jf.addInheritedField(f);
                                    }

                                    // The root's setters are looked up in the superclass file, and
                                    // the handler is the one found for its first loadable
                                    // ancestor, or th when there is none.
                                    processAttributes(jFile, superClazz,
                                            gmo, settingsMethod, seh, 
                                            superTh != null ? superTh : th);
                                } else
                                    log.error("Allo Houston, on a un probleme !");
                                // Since the children are browsed after this point, the root's
                                // settings call comes first in the settings step.
                                componentsSettings.append(gmo.getId()).append("Settings();\n");
                            }
                            // Children of general tags are browsed last, once the parent's field,
                            // its Settings method and, for the root, the superclass and inherited
                            // members exist.
                            for (GuixModelObject child : gmo.getChildren()) {
                                Map<Method, String> methodBodies = browseModelObjects(child);
                                componentsCreation.append(methodBodies
                                        .get(Method.COMPONENTS_CREATION));
                                componentsSettings.append(methodBodies
                                        .get(Method.COMPONENTS_SETTINGS));
                                componentsTree.append(methodBodies
                                        .get(Method.COMPONENTS_TREE));
                            }
                        }
                    }
                }
            }
        }
        // Each of the three bodies may be an empty string but is never null, as each comes from
        // StringBuffer.toString().
        Map<Method, String> result = new HashMap<Method, String>();
        result
                .put(Method.COMPONENTS_CREATION, componentsCreation.toString());
        result
                .put(Method.COMPONENTS_SETTINGS, componentsSettings.toString());
        result.put(Method.COMPONENTS_TREE, componentsTree.toString());
        return result;
    }

    /**
     * True when the parent is a bare Cell or Tab tag, ignoring case. Such parents generate the
     * placement of their child themselves, so the child must not also add itself.
     */
    private boolean ignoreTag(GuixModelObject gmo) {
        return (gmo.getParent() != null && gmo.getParent().getClassDescriptor().getPackageName() == null && (gmo
                .getParent().getClassDescriptor().getName()
                .equalsIgnoreCase("Cell") || gmo.getParent()
                .getClassDescriptor().getName().equalsIgnoreCase("Tab")));
    }

    /**
     * Turns a node's attributes into code after appending the matching CSS declarations to them.
     * onXxx attributes become events, constraints is returned, bindings go into bindings2Generate,
     * and the rest become setter lines in settingsMethod. That buffer is then completed with the
     * event listener code and added to jf as protected void idSettings(). The setter target is
     * this for the root and the id otherwise.
     */
    private String processAttributes(Class clazz,
            GuixModelObject gmo, StringBuffer settingsMethod,
            SwingEventHandler seh, TagHandler th) {
        String constraint = null;
        // CSS declarations are appended to the attribute list, so they are processed after the
        // inline attributes and their setter lines come later in the Settings method.
        processCSSAttributes(gmo, seh, clazz);
        for (AttributeDescriptor attr : gmo.getAttributeDescriptors()) {
            // A handler may rename an attribute. The descriptor itself is renamed, so the new name
            // is the one that setters and bindings use.
            if (th != null && th.getAttrToGenerate(attr.getName()) != null) {
                attr.setName(th.getAttrToGenerate(attr.getName()));
            }
            boolean addQuote = false;
            boolean addSimpleQuote = false;
            // Derived from the possibly renamed attribute, so background gives setBackground.
            String capitalizedAttribute = attr.getName().length() > 0 ? Character
                    .toUpperCase(attr.getName().charAt(0))
                    + attr.getName().substring(1) : attr.getName();
            boolean realAttribute = true;
            try {
                // An attribute named on followed by an upper-case letter is an event:
                // onActionPerformed is passed as actionPerformed together with its value. If the
                // event handler does not take it, the attribute falls through and is treated as a
                // property named onActionPerformed.
                if (attr.getName().startsWith("on")
                        && Character.isUpperCase(attr.getName().charAt(2))) {
                    String lowerCaseAttribute = attr.getName().length() > 2 ? Character
                            .toLowerCase(attr.getName().charAt(2))
                            + attr.getName().substring(3)
                            : attr.getName();
                    realAttribute = !seh.addEvent(clazz, lowerCaseAttribute,
                            attr.getValue());
                } else if (attr.getName().equals(CONSTRAINT_ATTRIBUTE)) {
                    // Only the last constraints attribute counts; the method returns null when
                    // there is none.
                    constraint = attr.getValue();
                    realAttribute = false;
                }
                if (realAttribute) {

                    // A non-null result means the value is a data binding; the setter must still
                    // exist before the binding is recorded.
                    String binding = BindingUtils.processDataBindings(attr
                            .getValue());
                    // Setters are matched by name only. The first public method named setXxx
                    // decides the parameter type, even when there are overloads.
                    java.lang.reflect.Method[] methods = clazz.getMethods();
                    int m = 0;
                    while (m < methods.length
                            && !methods[m].getName().equals(
                                    "set" + capitalizedAttribute))
                        m++;
                    if (m < methods.length) {
                        if (binding != null) {
                            // The inner map for an id is created on first use; a second binding
                            // for the same attribute replaces the first.
                            if (!bindings2Generate.containsKey(gmo.getId()))
                                bindings2Generate.put(gmo.getId(),
                                        new HashMap<String, String>());
                            bindings2Generate.get(gmo.getId()).put(attr.getName(),
                                    binding);
                        } else {
                            // Literal values are quoted according to the setter's first parameter
                            // type: String gets double quotes, char and Character single quotes,
                            // and anything else is pasted in as a Java expression. text="OK" gives
                            // ok.setText("OK"); and enabled="false" gives ok.setEnabled(false);.
                            // The value is not escaped.
                            addQuote = (methods[m].getParameterTypes()[0]
                                    .equals(String.class));
                            addSimpleQuote = (methods[m].getParameterTypes()[0]
                                    .equals(Character.class) || methods[m]
                                    .getParameterTypes()[0]
                                    .equals(char.class));
                            // A null buffer still lets bindings and events be registered, but it
                            // produces no setter lines and no Settings method.
                            if (settingsMethod != null) {
                                settingsMethod
                                        .append(
                                                gmo.getParent() != null ? gmo
                                                        .getId() : "this")
                                        .append(".set").append(
                                                capitalizedAttribute).append(
                                                "(");
                                if (addQuote) {
                                    settingsMethod.append("\"").append(
                                            attr.getValue()).append("\"")
                                            .append(");\n");
                                } else if (addSimpleQuote) {
                                    settingsMethod.append("'").append(
                                            attr.getValue()).append("'")
                                            .append(");\n");
                                } else
                                    settingsMethod.append(attr.getValue())
                                            .append(");\n");
                            }
                        }
                    } else if (log.isErrorEnabled()) {
                        // An attribute without a matching setter is logged and skipped.
                        log.error(attr.getName() + " cannot be set.");
                    }
                }
            } catch (IntrospectionException ex) {
                // Introspection errors raised while adding an event are logged, and processing
                // goes on with the next attribute.
                if (log.isErrorEnabled()) {
                    log.error(ex);
                }
            }
        }
        // The events collected for this node, from attributes and CSS, close the Settings method.
        // An id is needed because it names the method.
        if (gmo.getId() != null && settingsMethod != null) {
            settingsMethod.append(seh.generate(gmo.getParent() != null ? gmo.getId() : "this"));
            jf.addMethod(new JavaMethod(Modifier.PROTECTED,
                    "void", gmo.getId() + "Settings", null, null,
                    settingsMethod.toString(), gmo.getId() + " settings"));
        }
        return constraint;
    }

    /**
     * Same processing as the Class variant, for a component whose class exists only as a JavaFile.
     * Setters are searched by name among the file's declared methods and then its inherited ones,
     * parameter types are compared as class name strings, and events are resolved against
     * superClazz, the first loadable ancestor.
     */
    private String processAttributes(JavaFile jFile, Class superClazz,
            GuixModelObject gmo, StringBuffer settingsMethod,
            SwingEventHandler seh, TagHandler th) {
        String constraint = null;
        // As in the Class variant, CSS declarations are appended first, so they come after the
        // inline attributes.
        processCSSAttributes(gmo, jFile, seh, superClazz);
        for (AttributeDescriptor attr : gmo.getAttributeDescriptors()) {
            if (th != null && th.getAttrToGenerate(attr.getName()) != null) {
                attr.setName(th.getAttrToGenerate(attr.getName()));
            }
            boolean addQuote = false;
            boolean addSimpleQuote = false;
            String capitalizedAttribute = attr.getName().length() > 0 ? Character
                    .toUpperCase(attr.getName().charAt(0))
                    + attr.getName().substring(1) : attr.getName();
            boolean realAttribute = true;
            try {
                if (attr.getName().startsWith("on")
                        && Character.isUpperCase(attr.getName().charAt(2))) {
                    String lowerCaseAttribute = attr.getName().length() > 2 ? Character
                            .toLowerCase(attr.getName().charAt(2))
                            + attr.getName().substring(3)
                            : attr.getName();
                    // Events are looked up on superClazz, so only events that the first loadable
                    // ancestor supports are taken; others fall through as properties.
                    realAttribute = !seh.addEvent(superClazz,
                            lowerCaseAttribute, attr.getValue());
                } else if (attr.getName().equals(CONSTRAINT_ATTRIBUTE)) {
                    constraint = attr.getValue();
                    realAttribute = false;
                }
                if (realAttribute) {
                    JavaMethod method = null;
                    // Declared setters take priority over inherited ones with the same name.
                    for (JavaMethod m : jFile.getMethods())
                        if (m.getName().equals("set" + capitalizedAttribute)) {
                            method = m;
                            break;
                        }
                    if (method == null) {
                        for (JavaMethod m : jFile.getInheritedMethods())
                            if (m.getName()
                                    .equals("set" + capitalizedAttribute)) {
                                method = m;
                                break;
                            }
                    }

                    if (method != null) {
                        // first, we check if the value must be binded.
                        String binding = BindingUtils.processDataBindings(attr
                                .getValue());
                        if (binding != null) {
                            if (!bindings2Generate.containsKey(gmo.getId()))
                                bindings2Generate.put(gmo.getId(),
                                        new HashMap<String, String>());
                            bindings2Generate.get(gmo.getId())
                                    .put(attr.getName(), binding);
                        } else {
                            // Types are compared as names: java.lang.String gets double quotes,
                            // java.lang.Character or char single quotes, and anything else is
                            // pasted in as it is.
                            addQuote = method.getArguments()[0].getType()
                                    .equals(String.class.getName());
                            addSimpleQuote = method.getArguments()[0]
                                    .getType().equals(
                                            Character.class.getName())
                                    || method.getArguments()[0].getType()
                                            .equals(char.class.getName());
                            settingsMethod
                                    .append(
                                            gmo.getParent() != null ? gmo.getId()
                                                    : "this").append(".set")
                                    .append(capitalizedAttribute).append("(");
                            if (addQuote) {
                                settingsMethod.append("\"").append(
                                        attr.getValue()).append("\"").append(
                                        ");\n");
                            } else if (addSimpleQuote) {
                                settingsMethod.append("'").append(
                                        attr.getValue()).append("'").append(
                                        ");\n");
                            } else
                                settingsMethod.append(attr.getValue()).append(
                                        ");\n");
                        }
                    } else if (log.isErrorEnabled()) {
                        // An attribute with no setter in the file or its inherited methods is
                        // logged and skipped.
                        log.error(attr.getName() + " cannot be set.");
                    }
                }
            } catch (IntrospectionException ex) {
                if (log.isErrorEnabled()) {
                    log.error(ex);
                }
            }
        }
        if (gmo.getId() != null && settingsMethod != null) {
            // Event listener code closes the method, exactly as in the Class variant.
            settingsMethod.append(seh.generate(gmo.getParent() != null ? gmo.getId() : "this"));
            jf.addMethod(new JavaMethod(Modifier.PROTECTED,
                    "void", gmo.getId() + "Settings", null, null,
                    settingsMethod.toString(), gmo.getId() + " settings"));
        }
        return constraint;
    }

    /**
     * Collects the CSS declarations that apply to this node from every style sheet gathered so far
     * and appends them to its attributes. A selector matches when each of its id, style class and
     * Java class parts is absent or equal to the node's, so a selector with none of them matches
     * every node. The Java class part is compared with the tag's bare name.
     */
    private void processCSSAttributes(GuixModelObject gmo,
            SwingEventHandler seh, Class clazz) {
        Map<String, String> cssIds = new HashMap<String, String>();
        Map<String, String> cssStyleClasses = new HashMap<String, String>();
        Map<String, String> cssJavaClasses = new HashMap<String, String>();
        List<AttributeDescriptor> ads = new ArrayList<AttributeDescriptor>();
        for (StyleSheet ss : styleSheets) {
            for (Selector sel : ss.getSelectors()) {
                if (!(sel.getId() == null || sel.getId().equals(gmo.getId()))
                        || !(sel.getStyleClass() == null || sel.getStyleClass().equals(gmo.getStyleClass()))
                        || !(sel.getJavaClassName() == null || sel.getJavaClassName().equals(gmo.getClassDescriptor().getName())))
                    continue;
                boolean realAttribute = true;
                // A pseudo-class such as onMouseEntered turns the selector into an event. Its
                // declarations become setter calls run when the event fires, so foreground:
                // java.awt.Color.RED gives okButton.setForeground(java.awt.Color.RED);. The
                // component is named by its id here, even for the root.
                if (sel.getPseudoClass() != null
                        && sel.getPseudoClass().startsWith("on")
                        && Character.isUpperCase(sel.getPseudoClass().charAt(2))) {
                    String lowerCaseAttribute = sel.getPseudoClass().length() > 2 ? Character
                            .toLowerCase(sel.getPseudoClass().charAt(2))
                            + sel.getPseudoClass().substring(3)
                            : sel.getPseudoClass();
                    StringBuffer eventAction = new StringBuffer();
                    for (Rule rule : sel.getRules()) {
                        for (Map.Entry<String, String> entry : rule.getProperties().entrySet()) {
                            // The setter is searched on the component's class by name, and only
                            // String parameters get quotes; unlike attributes, char values are not
                            // single-quoted.
                            java.lang.reflect.Method[] methods = clazz
                                    .getMethods();
                            String capitalizedAttribute = entry.getKey()
                                    .length() > 0 ? Character
                                    .toUpperCase(entry.getKey().charAt(0))
                                    + entry.getKey().substring(1) : entry
                                    .getKey();
                            int m = 0;
                            while (m < methods.length
                                    && !methods[m].getName().equals(
                                            "set" + capitalizedAttribute))
                                m++;
                            if (m < methods.length) {
                                boolean addQuote = (methods[m]
                                        .getParameterTypes()[0]
                                        .equals(String.class));
                                eventAction
                                        .append(gmo.getId())
                                        .append(".set")
                                        .append(capitalizedAttribute).append(
                                                "(").append(
                                                addQuote ? "\"" : "").append(
                                                entry.getValue()).append(
                                                addQuote ? "\"" : "").append(
                                                ");\n");
                            } else if (log.isErrorEnabled()) {
                                log.error(entry.getKey() + " cannot be set.");
                            }
                        }
                    }
                    try {
                        // If the event is taken, the declarations are not also used as attributes.
                        // If it is not, or introspection fails, realAttribute stays or becomes
                        // true and they are merged below like any other rule.
                        realAttribute = !seh.addEvent(clazz, lowerCaseAttribute, eventAction.toString());
                    } catch (IntrospectionException ex) {
                        if (log.isErrorEnabled()) {
                            log.error("Error while adding event "
                                    + sel.getPseudoClass());
                        }
                    }
                }
                // Each selector counts once, in its most specific matching part: id before style
                // class before Java class. Within one part, a later selector or sheet overwrites
                // an earlier value for the same property.
                if (realAttribute) {
                    if (sel.getId() != null && sel.getId().equals(gmo.getId())) {
                        for (Rule rule : sel.getRules())
                            for (Map.Entry<String, String> entry : rule.getProperties().entrySet())
                                cssIds.put(entry.getKey(), entry.getValue());
                    } else if (sel.getStyleClass() != null && sel.getStyleClass().equals(gmo.getStyleClass())) {
                        for (Rule rule : sel.getRules())
                            for (Map.Entry<String, String> entry : rule.getProperties().entrySet())
                                cssStyleClasses.put(entry.getKey(), entry.getValue());
                    } else if (sel.getJavaClassName() != null && sel.getJavaClassName().equals(gmo.getClassDescriptor().getName())) {
                        for (Rule rule : sel.getRules())
                            for (Map.Entry<String, String> entry : rule.getProperties().entrySet())
                                cssJavaClasses.put(entry.getKey(), entry.getValue());
                    }
                }
            }
        }
        // Merging gives id declarations priority over style class ones, and style class ones
        // priority over Java class ones, so background blue from an id rule hides background red
        // from a class rule. Order within each map follows HashMap iteration, not the order of the
        // sheets.
        for (Map.Entry<String, String> entry : cssIds.entrySet())
                ads.add(new AttributeDescriptor(entry.getKey(), 
                        entry.getValue()));
        for (Map.Entry<String, String> entry : cssStyleClasses.entrySet())
            if (!cssIds.containsKey(entry.getKey()))
                ads.add(new AttributeDescriptor(entry.getKey(), 
                        entry.getValue()));
        for (Map.Entry<String, String> entry : cssJavaClasses.entrySet())
            if (!(cssIds.containsKey(entry.getKey()) || cssStyleClasses
                        .containsKey(entry.getKey())))
                ads.add(new AttributeDescriptor(entry.getKey(), entry
                        .getValue()));
        // The merged declarations are appended to the node's own attribute list, after the inline
        // attributes. An inline attribute and a CSS declaration for the same property both produce
        // setter lines.
        gmo.getAttributeDescriptors().addAll(ads);
    }

    /**
     * Same selector matching, events and id, style class and Java class precedence as the
     * class-based variant, with setters looked up among the declared, then the inherited methods
     * of the parsed or generated class, and events among those of its first loadable superclass.
     */
    private void processCSSAttributes(GuixModelObject gmo, JavaFile jFile,
            SwingEventHandler seh, Class superClazz) {
        Map<String, String> cssIds = new HashMap<String, String>();
        Map<String, String> cssStyleClasses = new HashMap<String, String>();
        Map<String, String> cssJavaClasses = new HashMap<String, String>();
        List<AttributeDescriptor> ads = new ArrayList<AttributeDescriptor>();
        for (StyleSheet ss : styleSheets) {
            for (Selector sel : ss.getSelectors()) {
                if (!(sel.getId() == null || sel.getId().equals(gmo.getId()))
                        || !(sel.getStyleClass() == null || sel
                                .getStyleClass().equals(gmo.getStyleClass()))
                        || !(sel.getJavaClassName() == null || sel
                                .getJavaClassName().equals(
                                        gmo.getClassDescriptor().getName())))
                    continue;
                boolean realAttribute = true;
                if (sel.getPseudoClass() != null
                        && sel.getPseudoClass().startsWith("on")
                        && Character.isUpperCase(sel.getPseudoClass().charAt(2))) {
                    StringBuffer eventAction = new StringBuffer();
                    for (Rule rule : sel.getRules()) {
                        for (Map.Entry<String, String> entry : rule.getProperties().entrySet()) {
                            String capitalizedAttribute = entry.getKey()
                                    .length() > 0 ? Character
                                    .toUpperCase(entry.getKey().charAt(0))
                                    + entry.getKey().substring(1) : entry
                                    .getKey();
                            JavaMethod method = null;
                            // The event's setter calls are resolved against the file's declared
                            // setters first, then its inherited ones, matched by name.
                            for (JavaMethod m : jFile.getMethods())
                                if (m.getName().equals(
                                        "set" + capitalizedAttribute)) {
                                    method = m;
                                    break;
                                }
                            if (method == null)
                                for (JavaMethod m : jFile.getInheritedMethods())
                                    if (m.getName().equals(
                                            "set" + capitalizedAttribute)) {
                                        method = m;
                                        break;
                                    }
                            if (method != null) {
                                // Only a parameter type named java.lang.String gets quotes.
                                boolean addQuote = method.getArguments()[0]
                                        .getType().equals(String.class.getName());
                                eventAction
                                        .append(gmo.getId())
                                        .append(".set")
                                        .append(capitalizedAttribute).append(
                                                "(").append(
                                                addQuote ? "\"" : "").append(
                                                entry.getValue()).append(
                                                addQuote ? "\"" : "").append(
                                                ");\n");
                            } else if (log.isErrorEnabled()) {
                                log.error(entry.getKey() + " cannot be set.");
                            }
                        }
                    }
                    try {
                        // The event name is the pseudo-class without on and with its first letter
                        // lower-cased, so onFocusGained gives focusGained; it is resolved on
                        // superClazz.
                        realAttribute = !seh.addEvent(superClazz, Character.toLowerCase(sel
                                .getPseudoClass().charAt(2))
                                + sel.getPseudoClass().substring(3), eventAction.toString());
                    } catch (IntrospectionException ex) {
                        if (log.isErrorEnabled()) {
                            log.error("Error while adding event "
                                    + sel.getPseudoClass());
                        }
                    }
                }
                // Selectors consumed as events are skipped. The others fall into the id, style
                // class or Java class map, as in the class-based variant.
                if (!realAttribute)
                    continue;
                if (sel.getId() != null && sel.getId().equals(gmo.getId()))
                    for (Rule rule : sel.getRules())
                        for (Map.Entry<String, String> entry : rule.getProperties().entrySet())
                            cssIds.put(entry.getKey(), entry.getValue());
                else if (sel.getStyleClass() != null && sel.getStyleClass().equals(gmo.getStyleClass()))
                    for (Rule rule : sel.getRules())
                        for (Map.Entry<String, String> entry : rule.getProperties().entrySet())
                            cssStyleClasses.put(entry.getKey(), entry.getValue());
                else if (sel.getJavaClassName() != null
                        && sel.getJavaClassName().equals(gmo.getClassDescriptor().getName()))
                    for (Rule rule : sel.getRules())
                        for (Map.Entry<String, String> entry : rule.getProperties().entrySet())
                            cssJavaClasses.put(entry.getKey(), entry.getValue());
            }
        }
        // Same precedence as the class-based variant: ids, then style classes not set by an id,
        // then Java classes set by neither.
        for (Map.Entry<String, String> entry : cssIds.entrySet())
            ads.add(new AttributeDescriptor(entry.getKey(), entry.getValue()));
        for (Map.Entry<String, String> entry : cssStyleClasses.entrySet())
            if (!cssIds.containsKey(entry.getKey()))
                ads.add(new AttributeDescriptor(entry.getKey(), entry.getValue()));
        for (Map.Entry<String, String> entry : cssJavaClasses.entrySet())
            if (!(cssIds.containsKey(entry.getKey()) || cssStyleClasses.containsKey(entry.getKey())))
                ads.add(new AttributeDescriptor(entry.getKey(), entry.getValue()));
        // Appended after the inline attributes, so the caller processes them last.
        gmo.getAttributeDescriptors().addAll(ads);
    }

    /**
     * Returns the live map, not a copy. It is complete only after generate() has browsed the whole
     * model.
     */
    public Map<String, Map<String, String>> getBindings2Generate() {
        return bindings2Generate;
    }
}
