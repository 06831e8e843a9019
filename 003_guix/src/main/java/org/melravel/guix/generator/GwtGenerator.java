package org.melravel.guix.generator;

import java.util.List;

import org.melravel.guix.tags.ScriptHandler;

/**
 * The GuixGenerator for GWT: writes the interface, the abstract class and the Impl class of a
 * root (the main class's Impl is the EntryPoint) and its bean entry.
 */
public class GwtGenerator extends GuixGenerator {

    @Override
    public JavaFile generate() {
        GwtAbstractClassGenerator abstractGenerator = new GwtAbstractClassGenerator(gmo, classes, getSrcDir());
        JavaFile abstractFile = abstractGenerator.generate();
        files.add(new GwtInterfaceGenerator(gmo, classes, abstractFile,
                (List<JavaField>) abstractGenerator.script.get(ScriptHandler.ScriptPart.FIELDS)).generate());
        files.add(abstractFile);
        files.add(new GwtImplClassGenerator(gmo, classes, abstractFile, mainClass).generate());
        bindingsToGenerate.putAll(abstractGenerator.getBindings2Generate());
        addBean(gmo.getClassDescriptor().getName(), gmo.getClassDescriptor().toString() + "Impl");
        return abstractFile;
    }
}
