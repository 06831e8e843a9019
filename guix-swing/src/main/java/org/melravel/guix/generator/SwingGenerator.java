package org.melravel.guix.generator;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.melravel.guix.tags.ScriptHandler;

/**
 * The Swing target: for a root, writes the interface Name, NameAbstract (from
 * SwingAbstractClassGenerator), NameImpl, the launcher class of the main class, and a bean entry
 * in configSpring.xml.
 */
public class SwingGenerator extends GuixGenerator {

    /**
     * The classes of the source directory, parsed from their source, that the root uses.
     */
    protected List<JavaFile> propertyChangeListenerDependencies = new ArrayList<JavaFile>();

    public Collection<JavaFile> getPropertyChangeListenerDependencies() {
        return propertyChangeListenerDependencies;
    }

    /**
     * Returns NameAbstract, the file that holds the components and gets the data-binding methods.
     */
    @Override
    public JavaFile generate() {
        SwingAbstractClassGenerator generator = new SwingAbstractClassGenerator(gmo, classes);
        generator.setSwingGenerator(this);
        JavaFile abstractFile = generator.generate();
        bindingsToGenerate.putAll(generator.getBindings2Generate());
        JavaFile impl = generator.generateImpl();
        files.add(abstractFile);
        files.add(generator.generateInterface((List<JavaField>) generator.script
                .get(ScriptHandler.ScriptPart.FIELDS)));
        files.add(impl);
        String packagePrefix = impl.getPackageName() == null || impl.getPackageName().length() == 0 ? ""
                : impl.getPackageName() + ".";
        if (mainClass) {
            // A window is shown as it is, any other component inside a new JFrame; closing the
            // frame ends the program unless the class chose another close operation.
            JavaFile launcher = new JavaFile(Modifier.PUBLIC, 1, impl.getPackageName(),
                    launcherName, null, "Starts " + gmo.getClassDescriptor().getName()
                            + ": opens its window.");
            launcher.addImport("java.awt.*");
            launcher.addImport("javax.swing.*");
            launcher.addMethod(new JavaMethod(Modifier.PUBLIC | Modifier.STATIC, "void", "main",
                    new JavaArgument[] { new JavaArgument("String[]", "args") }, null,
                    "SwingUtilities.invokeLater(new Runnable() {\npublic void run() {\n"
                            + "Component c = new " + impl.getClassName() + "();\n"
                            + "Window w = c instanceof Window ? (Window) c : new JFrame();\n"
                            + "if (w != c)\n((JFrame) w).add(c);\n"
                            + "if (w instanceof JFrame && ((JFrame) w).getDefaultCloseOperation() == WindowConstants.HIDE_ON_CLOSE)\n"
                            + "((JFrame) w).setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);\n"
                            + "if (w.getWidth() == 0)\nw.pack();\nw.setVisible(true);\n}\n});",
                    null));
            files.add(launcher);
        }
        addBean(gmo.getClassDescriptor().getName(), packagePrefix + impl.getClassName());
        return abstractFile;
    }
}
