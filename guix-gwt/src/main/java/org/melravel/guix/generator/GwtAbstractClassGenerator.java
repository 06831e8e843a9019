package org.melravel.guix.generator;

import java.beans.IntrospectionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.melravel.guix.BindingUtils;
import org.melravel.guix.GwtEventHandler;
import org.melravel.guix.model.AttributeDescriptor;
import org.melravel.guix.model.ClassDescriptor;
import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.tags.ScriptHandler;
import org.melravel.guix.tags.TagHandler;
import org.melravel.guix.tags.TagManager;
import org.melravel.guix.tags.gwt.MenuItemHandler;
import org.melravel.guix.tags.gwt.TabHandler;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.TreeItem;
import com.google.gwt.user.client.ui.Widget;

/**
 * Generates the public abstract <Name>Abstract class of a Guix GWT model: a subclass of the root
 * tag's widget holding the component fields, a PropertyChangeSupport that its setters fire
 * through, the <id>Settings methods and the initialize() steps built from the model tree and its
 * script.
 */
public class GwtAbstractClassGenerator extends GwtJavaFileGenerator {

    /**
     * %1 type of the setter's argument, %2 property, %3 original body, %4 argument name.
     */
    private static final String SETTER_PATTERN = "%1$s oldValue = this.%2$s;\n"
        + "%3$s\n" + "support.firePropertyChange(\"%2$s\", oldValue, %4$s);";

    /**
     * The package of an unqualified tag that is no guix tag.
     */
    private static final String GWT_DEFAULT_PACKAGE = "com.google.gwt.user.client.ui";

    Map<ScriptHandler.ScriptPart, Object> script;

    Map<String, Map<String, String>> bindings2Generate = new HashMap<String, Map<String, String>>();

    /**
     * Where the Java classes that the tags name and the classpath lacks are read from.
     */
    File srcDir;

    public GwtAbstractClassGenerator(GuixModelObject gmo, Map<String, JavaFile> classes, File srcDir) {
        super(gmo, classes);
        this.srcDir = srcDir;
        this.jf = new JavaFile(Modifier.ABSTRACT | Modifier.PUBLIC, 1, gmo.getClassDescriptor().getPackageName(),
                gmo.getClassDescriptor().getName() + "Abstract", null, gmo.getJavadoc());
        script = ScriptHandler.decomposeScript(gmo.getClassDescriptor().getScript());
    }

    @Override
    public JavaFile generate() {
        addImports();
        for (String s : (List<String>) script.get(ScriptHandler.ScriptPart.IMPORTS))
            jf.addImport(s);
        for (JavaField field : (List<JavaField>) script.get(ScriptHandler.ScriptPart.FIELDS))
            jf.addField(field, false);
        jf.addBodyCode((String) script.get(ScriptHandler.ScriptPart.BODYCODE));
        Map<Method, StringBuffer> bodies = new HashMap<Method, StringBuffer>();
        for (Method m : Method.values())
            bodies.put(m, new StringBuffer());
        try {
            browse(gmo, null, bodies);
        } catch (ClassNotFoundException e) {
            log.error(e);
            throw new IllegalStateException(e);
        }
        boolean guixSuper = jf.isSuperclassIsGuixObject();
        if (!guixSuper) {
            // The topmost generated class holds the support that every setter fires through.
            jf.addSimpleField(new JavaField(Modifier.PROTECTED, "java.beans.PropertyChangeSupport", "support",
                    "new java.beans.PropertyChangeSupport(this)", "Fires the property changes of the setters", null));
            for (String action : new String[] { "add", "remove" }) {
                jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", action + "PropertyChangeListener",
                        new JavaArgument[] { new JavaArgument("java.beans.PropertyChangeListener", "listener") }, null,
                        "support." + action + "PropertyChangeListener(listener);", null));
                jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", action + "PropertyChangeListener",
                        new JavaArgument[] { new JavaArgument("String", "property"),
                                new JavaArgument("java.beans.PropertyChangeListener", "listener") }, null,
                        "support." + action + "PropertyChangeListener(property, listener);", null));
            }
        }
        String initializers = ScriptHandler.postProcessInitializers(
                (String) script.get(ScriptHandler.ScriptPart.INITIALIZERS), jf.getAllFields());
        // A generated superclass's constructor already calls initialize(), which runs this class's
        // overrides.
        jf.addMethod(new JavaMethod(Modifier.PUBLIC, null, jf.getClassName(), null, null,
                "super(" + (gmo.getConstructor() != null ? gmo.getConstructor() : "") + ");"
                        + (guixSuper ? "" : "\ninitialize();"), "Constructor"));
        // At the end of the creation step, which chains through super, rather than in
        // initialize(), which a generated subclass overrides.
        if (initializers != null)
            bodies.get(Method.COMPONENTS_CREATION).append(initializers).append("\n");
        StringBuffer initialize = new StringBuffer();
        for (Method m : Method.values()) {
            initialize.append(getMethodName(m)).append("();\n");
            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", getMethodName(m), null, null,
                    (guixSuper ? "super." + getMethodName(m) + "();\n" : "") + bodies.get(m), null));
        }
        jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "initialize", null, null, initialize.toString(), "initialization"));
        // A script method named as a hook without arguments adds its body to the hook.
        for (JavaMethod m : (List<JavaMethod>) script.get(ScriptHandler.ScriptPart.METHODS)) {
            ScriptHandler.postProcessMethodBody(m, jf.getAllFields());
            JavaMethod hook = jf.getMethod(m.getName(), m.getArguments());
            if (hook != null && "void".equals(m.getReturnType()) && m.getArguments() == null)
                hook.appendBodyCode(m.getBodyCode(), "\n");
            else
                jf.addMethod(m);
        }
        // Example: setLabel(Label newValue) with body "this.label = newValue;" keeps the old
        // value, assigns, then fires "label" through the support.
        for (JavaMethod method : jf.getMethods()) {
            String name = method.getName();
            if (name.startsWith("set") && name.length() > 3 && Character.isUpperCase(name.charAt(3))
                    && method.getArguments() != null
                    && jf.getField(Character.toLowerCase(name.charAt(3)) + name.substring(4)) != null)
                method.setBodyCode(String.format(SETTER_PATTERN, method.getArguments()[0].getType(),
                        Character.toLowerCase(name.charAt(3)) + name.substring(4), method.getBodyCode(),
                        method.getArguments()[0].getName()));
        }
        return jf;
    }

    /**
     * Appends the creation, settings and tree code of a tag and of its children; parentClass is
     * the widget class of the tag it is added to, or null when its parent places it (cell, tab).
     */
    private void browse(GuixModelObject node, Class parentClass, Map<Method, StringBuffer> bodies)
            throws ClassNotFoundException {
        boolean root = node.getParent() == null;
        String parent = root || node.getParent().getParent() == null ? "this" : node.getParent().getId();
        // The root tag is the superclass of the generated class.
        ClassDescriptor cd = root ? node.getClassDescriptor().getSuperClass() : node.getClassDescriptor();
        TagHandler th = TagManager.getGuixClassHandler(cd.getName());
        Class clazz = null;
        JavaFile jFile = null;
        if (th != null) {
            clazz = th.getClassToGenerate();
        } else if (classes != null && classes.get(cd.toString()) != null) {
            jFile = classes.get(cd.toString());
        } else {
            String name = cd.getPackageName() == null ? GWT_DEFAULT_PACKAGE + "." + cd.getName() : cd.toString();
            try {
                clazz = Class.forName(name, false, getClass().getClassLoader());
                th = TagManager.getGuixClassHandler(name);
            } catch (ClassNotFoundException e) {
                try {
                    jFile = JavaFileParser.parseJavaFile(cd.toString(), new InputStreamReader(new FileInputStream(
                            new File(srcDir, cd.toString().replace('.', File.separatorChar) + ".java"))));
                } catch (FileNotFoundException fnfe) {
                    throw new ClassNotFoundException(cd.toString());
                }
            }
        }
        if (th instanceof TabHandler) {
            // A tab puts its one child into its TabPanel under its title.
            GuixModelObject content = node.getChildren().get(0);
            browse(content, null, bodies);
            bodies.get(Method.COMPONENTS_TREE).append(parent).append(".add(").append(content.getId()).append(", \"")
                    .append(attribute(node, th, "title", node.getId())).append("\");\n");
            return;
        }
        if (th instanceof MenuItemHandler) {
            // A menu item is its menu's item: its text and, as command, its action.
            bodies.get(Method.COMPONENTS_TREE).append(parent).append(".addItem(\"")
                    .append(attribute(node, th, "text", "")).append("\", ")
                    .append(attribute(node, th, "command", "(com.google.gwt.user.client.Command) null")).append(");\n");
            return;
        }
        String id = root ? "this" : node.getId();
        Class widgetClass = clazz != null ? clazz : loadable(jFile);
        if (root) {
            jf.addInterface(node.getClassDescriptor().getName());
            if (clazz != null) {
                jf.setSuperClass(clazz.getName());
                addInheritedMethods(clazz);
            } else {
                jf.setSuperClass(cd.toString() + "Abstract");
                jf.setSuperclassIsGuixObject(true);
                for (JavaMethod m : jFile.getInheritedMethods())
                    jf.addInheritedMethod(m);
                for (JavaMethod m : jFile.getMethods())
                    if (!Modifier.isPrivate(m.getModifiers()))
                        jf.addInheritedMethod(m);
                for (JavaField f : jFile.getInheritedFields())
                    jf.addInheritedField(f);
                for (JavaField f : jFile.getFields())
                    if (!Modifier.isPrivate(f.getModifiers()))
                        jf.addInheritedField(f);
            }
        } else if (jf.getInheritedField(id) == null) {
            boolean generated = jFile != null && classes.get(cd.toString()) != null;
            jf.addField(new JavaField(Modifier.PROTECTED, clazz != null ? clazz.getName()
                    : cd.toString() + (generated ? "Abstract" : ""), id, node.getJavadoc(), th), node.isJavaBean());
            // A menu of a menu bar drops down vertically.
            bodies.get(Method.COMPONENTS_CREATION).append(id).append(" = new ")
                    .append(clazz != null ? clazz.getName() : cd.toString() + (generated ? "Impl" : "")).append("(")
                    .append(node.getConstructor() != null ? node.getConstructor()
                            : MenuBar.class.equals(clazz) && MenuBar.class.equals(parentClass) ? "true" : "")
                    .append(");\n");
        }
        processAttributes(node, id, clazz, jFile, widgetClass, th);
        bodies.get(Method.COMPONENTS_SETTINGS).append(node.getId()).append("Settings();\n");
        if (parentClass != null && widgetClass != null) {
            if (MenuBar.class.isAssignableFrom(parentClass) && MenuBar.class.equals(widgetClass))
                bodies.get(Method.COMPONENTS_TREE).append(parent).append(".addItem(\"")
                        .append(attribute(node, th, "text", "")).append("\", ").append(id).append(");\n");
            else if (TreeItem.class.isAssignableFrom(widgetClass))
                bodies.get(Method.COMPONENTS_TREE).append(parent).append(".addItem(").append(id).append(");\n");
            else if (Widget.class.isAssignableFrom(widgetClass))
                bodies.get(Method.COMPONENTS_TREE).append(parent).append(".add(").append(id).append(");\n");
        }
        if (FlexTable.class.equals(clazz)) {
            // Row r's cell c is FlexTable cell (r, c): a cell index counts the cells of its row
            // only, so the cells that earlier rows span are not counted.
            for (int r = 0; r < node.getChildren().size(); r++) {
                GuixModelObject row = node.getChildren().get(r);
                for (int c = 0; c < row.getChildren().size(); c++) {
                    GuixModelObject cell = row.getChildren().get(c);
                    TagHandler cellHandler = TagManager.getGuixClassHandler(cell.getClassDescriptor().getName());
                    for (GuixModelObject content : cell.getChildren()) {
                        browse(content, null, bodies);
                        bodies.get(Method.COMPONENTS_TREE).append(id).append(".setWidget(").append(r).append(", ")
                                .append(c).append(", ").append(content.getId()).append(");\n");
                    }
                    String columns = attribute(cell, cellHandler, "columns", null);
                    String rows = attribute(cell, cellHandler, "rows", null);
                    if (columns != null)
                        bodies.get(Method.COMPONENTS_TREE).append(id).append(".getFlexCellFormatter().setColSpan(")
                                .append(r).append(", ").append(c).append(", ").append(columns).append(");\n");
                    if (rows != null)
                        bodies.get(Method.COMPONENTS_TREE).append(id).append(".getFlexCellFormatter().setRowSpan(")
                                .append(r).append(", ").append(c).append(", ").append(rows).append(");\n");
                }
            }
        } else {
            for (GuixModelObject child : node.getChildren())
                browse(child, widgetClass, bodies);
        }
    }

    /**
     * Writes the protected <id>Settings method: a setter call per attribute (String values
     * quoted), the listeners of its "onX" attributes, and records its data bindings.
     */
    private void processAttributes(GuixModelObject node, String id, Class clazz, JavaFile jFile, Class widgetClass,
            TagHandler th) {
        StringBuffer settings = new StringBuffer();
        if (jf.isSuperclassIsGuixObject() && jf.getInheritedField(id) != null)
            settings.append("super.").append(id).append("Settings();\n");
        GwtEventHandler events = new GwtEventHandler();
        for (AttributeDescriptor attr : node.getAttributeDescriptors()) {
            if (th != null && th.getAttrToGenerate(attr.getName()) != null)
                attr.setName(th.getAttrToGenerate(attr.getName()));
            String name = attr.getName();
            // A menu's text is its item's text in the menu that holds it.
            if (MenuBar.class.equals(clazz) && name.equals("text"))
                continue;
            try {
                // Example: onClick="..." is the onClick callback of the widget's ClickListener.
                if (name.length() > 2 && name.startsWith("on") && Character.isUpperCase(name.charAt(2))
                        && events.addEvent(widgetClass, name, attr.getValue()))
                    continue;
            } catch (IntrospectionException e) {
                log.error(e);
            }
            String capitalized = Character.toUpperCase(name.charAt(0)) + name.substring(1);
            String type = setterType(clazz, jFile, "set" + capitalized);
            String binding = BindingUtils.processDataBindings(attr.getValue());
            if (type == null) {
                log.error(name + " cannot be set.");
            } else if (binding != null) {
                if (!bindings2Generate.containsKey(id))
                    bindings2Generate.put(id, new HashMap<String, String>());
                bindings2Generate.get(id).put(name, binding);
            } else {
                String quote = type.equals(String.class.getName()) ? "\""
                        : type.equals("char") || type.equals(Character.class.getName()) ? "'" : "";
                settings.append(id).append(".set").append(capitalized).append("(").append(quote)
                        .append(attr.getValue()).append(quote).append(");\n");
            }
        }
        settings.append(events.generate(id));
        jf.addMethod(new JavaMethod(Modifier.PROTECTED, "void", node.getId() + "Settings", null, null,
                settings.toString(), node.getId() + " settings"));
    }

    /**
     * The argument type of the one-argument setter of the class, or of the parsed or generated
     * file and what it inherits, or null.
     */
    private String setterType(Class clazz, JavaFile jFile, String setter) {
        if (clazz != null) {
            for (java.lang.reflect.Method m : clazz.getMethods())
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1)
                    return m.getParameterTypes()[0].getName();
        } else if (jFile != null) {
            List<JavaMethod> methods = new java.util.ArrayList<JavaMethod>(java.util.Arrays.asList(jFile.getMethods()));
            methods.addAll(jFile.getInheritedMethods());
            for (JavaMethod m : methods)
                if (m.getName().equals(setter) && m.getArguments() != null && m.getArguments().length == 1)
                    return m.getArguments()[0].getType();
        }
        return null;
    }

    /**
     * The first class of the file's superclass chain that the classpath holds, or null.
     */
    private Class loadable(JavaFile f) {
        while (f != null && f.getSuperClass() != null) {
            try {
                return Class.forName(f.getSuperClass(), false, getClass().getClassLoader());
            } catch (ClassNotFoundException e) {
                // A class generated in this run: NameAbstract is keyed as Name.
                String s = f.getSuperClass();
                f = classes.get(s.endsWith("Abstract") ? s.substring(0, s.length() - 8) : s);
            }
        }
        return null;
    }

    /**
     * The value of the tag's attribute named so after the handler's renames, or the default.
     */
    private static String attribute(GuixModelObject node, TagHandler th, String name, String defaultValue) {
        for (AttributeDescriptor attr : node.getAttributeDescriptors())
            if (name.equals(th != null && th.getAttrToGenerate(attr.getName()) != null
                    ? th.getAttrToGenerate(attr.getName()) : attr.getName()))
                return attr.getValue();
        return defaultValue;
    }

    /**
     * Component id, then attribute name, to the Java expression that the binding sets.
     */
    public Map<String, Map<String, String>> getBindings2Generate() {
        return bindings2Generate;
    }
}
