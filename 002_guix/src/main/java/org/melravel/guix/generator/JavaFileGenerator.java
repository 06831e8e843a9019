package org.melravel.guix.generator;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.melravel.guix.model.GuixModelObject;

/**
 * Base of the generators of one Java file from a root model object.
 */
public abstract class JavaFileGenerator {

    protected final Log log = LogFactory.getLog(getClass());

    protected JavaFile jf;

    protected GuixModelObject gmo;

    /**
     * The classes of this run, keyed by qualified guix class name; the value is null until the
     * class is generated.
     */
    protected Map<String, JavaFile> classes;

    public JavaFileGenerator(GuixModelObject gmo, Map<String, JavaFile> classes) {
        this.gmo = gmo;
        this.classes = classes;
    }

    protected abstract void addImports();

    public abstract JavaFile generate();

    /**
     * The name of the generated method of an initialize() step.
     */
    public String getMethodName(Method method) {
        switch (method) {
            case BEFORE_CREATION: return "beforeCreation";
            case COMPONENTS_CREATION: return "componentsCreation";
            case BEFORE_SETTINGS: return "beforeSetting";
            case COMPONENTS_SETTINGS: return "componentsSetting";
            case BEFORE_TREE: return "beforeTree";
            case COMPONENTS_TREE: return "componentsTree";
            case BEFORE_BINDING: return "beforeBinding";
            case DATABINDING_INIT: return "initDataBinding";
            default: return "inTheEnd";
        }
    }
}
