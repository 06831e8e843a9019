package org.melravel.guix.generator;

import java.lang.reflect.Modifier;
import java.util.List;

import org.melravel.guix.tags.ScriptHandler;

/**
 * The GuixGenerator for GWT: writes the interface, the abstract class and the Impl class of a
 * root (the main class's Impl is the EntryPoint) and its bean entry.
 */
public class GwtGenerator extends GuixGenerator {

    @Override
    public JavaFile generate() {
        GwtAbstractClassGenerator generator = new GwtAbstractClassGenerator(gmo, classes, getSrcDir());
        JavaFile abstractFile = generator.generate();
        files.add(generator.generateInterface((List<JavaField>) generator.script.get(ScriptHandler.ScriptPart.FIELDS)));
        files.add(abstractFile);
        JavaFile impl = generator.generateImpl();
        if (mainClass) {
            impl.addInterface("com.google.gwt.core.client.EntryPoint");
            impl.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "onModuleLoad", null, null,
                    "com.google.gwt.user.client.ui.RootPanel.get().add(this);", "Adds the main panel to the page"));
        }
        files.add(impl);
        bindingsToGenerate.putAll(generator.getBindings2Generate());
        addBean(gmo.getClassDescriptor().getName(), gmo.getClassDescriptor().toString() + "Impl");
        return abstractFile;
    }
}
