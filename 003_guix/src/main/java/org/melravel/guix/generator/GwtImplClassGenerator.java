package org.melravel.guix.generator;

import java.lang.reflect.Modifier;
import java.util.Map;

import org.melravel.guix.model.GuixModelObject;

/**
 * Generates the class <Name>Impl of a Guix GWT model, which extends its abstract class; the main
 * class's Impl is the EntryPoint that adds itself to the page's RootPanel.
 */
public class GwtImplClassGenerator extends GwtJavaFileGenerator {

    boolean mainClass;

    public GwtImplClassGenerator(GuixModelObject gmo, Map<String, JavaFile> classes, JavaFile abstractFile,
            boolean mainClass) {
        super(gmo, classes);
        this.jf = abstractFile;
        this.mainClass = mainClass;
    }

    @Override
    public JavaFile generate() {
        JavaFile impl = generateImpl();
        if (mainClass) {
            impl.addInterface("com.google.gwt.core.client.EntryPoint");
            impl.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "onModuleLoad", null, null,
                    "com.google.gwt.user.client.ui.RootPanel.get().add(this);", "Adds the main panel to the page"));
        }
        return impl;
    }
}
