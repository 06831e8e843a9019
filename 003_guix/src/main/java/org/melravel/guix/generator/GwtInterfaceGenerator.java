package org.melravel.guix.generator;

import java.util.List;
import java.util.Map;

import org.melravel.guix.model.GuixModelObject;

/**
 * Generates the interface <Name> of a Guix GWT model from its generated abstract class: the
 * getters and setters of its components, initialize() and the hooks.
 */
public class GwtInterfaceGenerator extends GwtJavaFileGenerator {

    /**
     * The script's fields, which the interface leaves out.
     */
    List<JavaField> scriptFields;

    public GwtInterfaceGenerator(GuixModelObject gmo, Map<String, JavaFile> classes, JavaFile abstractFile,
            List<JavaField> scriptFields) {
        super(gmo, classes);
        this.jf = abstractFile;
        this.scriptFields = scriptFields;
    }

    @Override
    public JavaFile generate() {
        return generateInterface(scriptFields);
    }
}
