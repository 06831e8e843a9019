/*
 * Generator base for GWT output whose import step adds one wildcard import of the GWT widget
 * package; subclasses supply everything else.
 */
package org.melravel.guix.generator;

import java.util.Map;

import org.melravel.guix.model.GuixModelObject;

public abstract class GwtJavaFileGenerator extends JavaFileGenerator {

    public GwtJavaFileGenerator(GuixModelObject gmo, Map<String, JavaFile> classes) {
        super(gmo, classes);
    }

    protected void addImports() {
        jf.addImport("com.google.gwt.user.client.ui.*");
    }
}
