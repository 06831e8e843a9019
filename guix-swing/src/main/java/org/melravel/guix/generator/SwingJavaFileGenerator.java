package org.melravel.guix.generator;

import java.util.Map;

import org.melravel.guix.model.GuixModelObject;

/**
 * Base for generators of Swing Java files.
 */
public abstract class SwingJavaFileGenerator extends JavaFileGenerator {

    public SwingJavaFileGenerator(GuixModelObject gmo, Map<String, JavaFile> classes) {
        super(gmo, classes);
    }

    /**
     * Every generated file imports the AWT and Swing packages, so scripts, events and style
     * values can name their classes unqualified.
     */
    protected void addImports() {
        jf.addImport("java.awt.*");
        jf.addImport("java.awt.event.*");
        jf.addImport("javax.swing.*");
    }

    /**
     * The generator of the files of the root, which collects the parsed classes the file uses.
     */
    public abstract void setSwingGenerator(SwingGenerator swingGenerator);
}
