package org.melravel.guix.generator;

import java.lang.reflect.Modifier;
import java.util.List;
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

    /**
     * Records the public methods of a root's Java superclass as inherited methods of jf, with
     * their arguments named arg0, arg1 and so on: generated subclasses look up their setters
     * among them.
     */
    protected void addInheritedMethods(Class<?> superClass) {
        for (java.lang.reflect.Method m : superClass.getMethods()) {
            JavaArgument[] args = new JavaArgument[m.getParameterTypes().length];
            for (int i = 0; i < args.length; i++)
                args[i] = new JavaArgument(m.getParameterTypes()[i].getName(), "arg" + i);
            jf.addInheritedMethod(new JavaMethod(m.getModifiers(), m.getReturnType().getName(), m.getName(),
                    args, null, "", null));
        }
    }

    /**
     * The interface named after the root class, to call after generate(): the public getter and
     * setter of each field of jf that is not in skippedFields (the script's fields), then
     * initialize() and the hooks.
     */
    protected JavaFile generateInterface(List<JavaField> skippedFields) {
        JavaFile itf = new JavaFile(Modifier.PUBLIC, 0, jf.getPackageName(),
                gmo.getClassDescriptor().getName(), null, gmo.getJavadoc());
        for (JavaField f : jf.getFields()) {
            if (skippedFields.contains(f))
                continue;
            String name = Character.toUpperCase(f.getName().charAt(0)) + f.getName().substring(1);
            for (JavaMethod m : jf.getMethods())
                if (Modifier.isPublic(m.getModifiers()) && (m.getName().equals("get" + name)
                        || m.getName().equals("set" + name)))
                    itf.addMethod(new JavaMethod(0, m.getReturnType(), m.getName(),
                            m.getArguments(), null, null, null));
        }
        for (Method step : new Method[] { null, Method.BEFORE_CREATION, Method.BEFORE_SETTINGS,
                Method.BEFORE_TREE, Method.BEFORE_BINDING, Method.IN_THE_END })
            itf.addMethod(new JavaMethod(0, "void", step == null ? "initialize"
                    : getMethodName(step), null, null, null, null));
        return itf;
    }

    /**
     * The concrete class NameImpl extends NameAbstract (jf), empty.
     */
    protected JavaFile generateImpl() {
        String name = gmo.getClassDescriptor().getName();
        return new JavaFile(Modifier.PUBLIC, 1, jf.getPackageName(), name + "Impl",
                name + "Abstract", gmo.getJavadoc());
    }
}
