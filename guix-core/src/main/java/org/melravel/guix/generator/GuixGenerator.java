package org.melravel.guix.generator;

import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.io.FileWriter;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.tags.DefaultTagHandler;
import org.xmlpull.v1.XmlSerializer;

/**
 * Generates the Java files of one root model object for a target; GuixLauncher creates one per
 * root through the no-argument constructor.
 */
public abstract class GuixGenerator {

    protected final Log log = LogFactory.getLog(getClass());

    protected File srcDir;

    protected File destDir;

    protected GuixModelObject gmo;

    protected Long lastModification;

    protected boolean mainClass;

    protected XmlSerializer serializer;

    protected Map<String, JavaFile> classes;

    protected String launcherName;

    protected java.util.List<File> cssFiles;

    /**
     * The files that saveFiles() writes.
     */
    protected List<JavaFile> files = new ArrayList<JavaFile>();

    /**
     * Component id to attribute name to the Java expression that a data binding sets.
     */
    protected Map<String, Map<String, String>> bindingsToGenerate = new HashMap<String, Map<String, String>>();

    public void setSrcDir(File srcDir) {
        this.srcDir = srcDir;
    }

    public File getSrcDir() {
        return srcDir;
    }

    public void setDestDir(File destDir) {
        this.destDir = destDir;
    }

    public void setGmo(GuixModelObject gmo) {
        this.gmo = gmo;
    }

    public void setLastModification(Long lastModification) {
        this.lastModification = lastModification;
    }

    public void setMainClass(boolean mainClass) {
        this.mainClass = mainClass;
    }

    public void setSerializer(XmlSerializer serializer) {
        this.serializer = serializer;
    }

    public void setClasses(Map<String, JavaFile> classes) {
        this.classes = classes;
    }

    public void setLauncherName(String launcherName) {
        this.launcherName = launcherName;
    }

    public void setCSSFiles(java.util.List<File> cssFiles) {
        this.cssFiles = cssFiles;
    }

    public Map<String, Map<String, String>> getBindingsToGenerate() {
        return bindingsToGenerate;
    }

    /**
     * Generates the files of the root; returns the file that holds its components and bindings.
     */
    public abstract JavaFile generate();

    /**
     * Rewrites path[index] and the links after it into calls on their owner (textfield becomes
     * getTextfield(), enabled becomes isEnabled()) and appends to creation, for each link, the
     * listener that calls "onChangeFrom" + methodName() (the launcher's method) when its value
     * changes: the listener that the owner's handler names in its proxy event info for the getter,
     * added to the owner or to what one of its getters returns (getDocument().addDocumentListener),
     * else a property change listener when the owner has addPropertyChangeListener(String,
     * PropertyChangeListener). Links past the first are guarded against null owners. object is the
     * Java expression of the owner of path[index] (null for this), type its Class or JavaFile (null
     * for jf), handler its TagHandler or null. Returns the listener classes attached; deletion is
     * left as is.
     */
    public Collection<Class> generateBindings(StringBuffer creation, StringBuffer deletion, String object, JavaFile jf, Object type, String[] path, int index, Object handler, String methodName, Map<GuixGenerator, JavaFile> generatedFiles) {
        List<Class> listeners = new ArrayList<Class>();
        Object owner = type == null ? jf : type;
        String link = path[index];
        String getter = link.indexOf('(') < 0 ? null : link.substring(0, link.indexOf('(')).trim();
        Object method;
        if (getter == null) {
            // a property or a field: its getter
            String capitalized = Character.toUpperCase(link.charAt(0)) + link.substring(1);
            method = findMethod(owner, "get" + capitalized, 0, generatedFiles);
            getter = (method != null ? "get" : "is") + capitalized;
            method = method != null ? method : findMethod(owner, getter, 0, generatedFiles);
            if (method == null) {
                log.warn("No getter of '" + link + "' in " + owner);
                return listeners;
            }
            path[index] = getter + "()";
        } else {
            method = findMethod(owner, getter, link.endsWith("()") ? 0 : -1, generatedFiles);
        }
        // the bean property that the getter reads: getText gives text, isEnabled enabled
        String property = getter.matches("(get|is)[A-Z_$].*") ? Introspector.decapitalize(getter.substring(getter.startsWith("is") ? 2 : 3)) : null;
        Class proxy = handler instanceof DefaultTagHandler ? ((DefaultTagHandler) handler).getProxyEventInfo(getter) : null;
        String target = object == null ? "" : object + ".";
        String code = null;
        if (proxy != null) {
            String adder = findAdder(loadable(owner, generatedFiles), proxy);
            if (adder != null) {
                code = target + adder + "(" + listener(proxy, methodName) + ");\n";
                listeners.add(proxy);
            } else {
                log.warn("No add" + proxy.getSimpleName() + " for '" + link + "' in " + owner);
            }
        } else if (property != null && findMethod(owner, "addPropertyChangeListener", 2, generatedFiles) != null) {
            code = target + "addPropertyChangeListener(\"" + property + "\", " + listener(PropertyChangeListener.class, methodName) + ");\n";
            listeners.add(PropertyChangeListener.class);
        }
        if (code != null) {
            StringBuffer guard = new StringBuffer();
            for (int i = 0; i < index; i++) {
                guard.append(i > 0 ? " && " : "").append(String.join(".", Arrays.copyOfRange(path, 0, i + 1))).append(" != null");
            }
            creation.append(index > 0 ? "if (" + guard + ") {\n" + code + "}\n" : code);
        }
        if (index + 1 < path.length) {
            Object result = method instanceof JavaMethod ? resolveType(((JavaMethod) method).getReturnType(), generatedFiles)
                    : method instanceof java.lang.reflect.Method ? ((java.lang.reflect.Method) method).getReturnType() : null;
            if (result == null) {
                log.warn("Unknown type of '" + link + "' in " + owner);
                return listeners;
            }
            // the handler of a generated class's field tells the proxy events of its component
            JavaField field = null;
            for (JavaField f : owner instanceof JavaFile ? ((JavaFile) owner).getAllFields() : new ArrayList<JavaField>()) {
                field = f.getName().equals(property) ? f : field;
            }
            listeners.addAll(generateBindings(creation, deletion, target + path[index], jf, result, path, index + 1, field == null ? null : field.getHandler(), methodName, generatedFiles));
        }
        return listeners;
    }

    /**
     * The method (JavaMethod or reflected Method) of a Class or JavaFile with this name and number
     * of arguments (-1 for any), looking up a JavaFile's superclasses too; null when none.
     */
    private Object findMethod(Object owner, String name, int args, Map<GuixGenerator, JavaFile> generatedFiles) {
        if (owner instanceof JavaFile) {
            JavaFile file = (JavaFile) owner;
            List<JavaMethod> methods = new ArrayList<JavaMethod>(Arrays.asList(file.getMethods()));
            methods.addAll(file.getInheritedMethods());
            for (JavaMethod m : methods) {
                if (m.getName().equals(name) && (args < 0 || args == (m.getArguments() == null ? 0 : m.getArguments().length))) {
                    return m;
                }
            }
            return file.getSuperClass() == null ? null : findMethod(resolveType(file.getSuperClass(), generatedFiles), name, args, generatedFiles);
        }
        for (java.lang.reflect.Method m : owner == null ? new java.lang.reflect.Method[0] : ((Class<?>) owner).getMethods()) {
            if (m.getName().equals(name) && (args < 0 || args == m.getParameterTypes().length)) {
                return m;
            }
        }
        return null;
    }

    /**
     * The JavaFile of a class generated in this run, else the loaded class, else the class parsed
     * from the source directory; null when unknown (a primitive, say).
     */
    private Object resolveType(String name, Map<GuixGenerator, JavaFile> generatedFiles) {
        String type = name.replaceAll("<.*", "");
        List<JavaFile> known = new ArrayList<JavaFile>(generatedFiles.values());
        if (classes != null) {
            known.addAll(classes.values());
        }
        for (JavaFile f : known) {
            if (f != null && type.equals(f.getPackageName() + "." + f.getClassName())) {
                return f;
            }
        }
        try {
            // not initialized: a GWT widget class cannot run its static code here
            return Class.forName(type, false, getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            try (Reader reader = new FileReader(new File(srcDir, type.replace('.', File.separatorChar) + ".java"))) {
                return JavaFileParser.parseJavaFile(type, reader);
            } catch (IOException ex) {
                return null;
            }
        }
    }

    /**
     * The first loaded class of a Class or JavaFile: itself, or a JavaFile's nearest superclass.
     */
    private Class<?> loadable(Object owner, Map<GuixGenerator, JavaFile> generatedFiles) {
        while (owner instanceof JavaFile) {
            owner = ((JavaFile) owner).getSuperClass() == null ? null : resolveType(((JavaFile) owner).getSuperClass(), generatedFiles);
        }
        return (Class<?>) owner;
    }

    /**
     * "addXListener" when the class adds that listener itself, else "getY().addXListener" for its
     * first getter (by name) whose result does; null when none.
     */
    private static String findAdder(Class<?> owner, Class listener) {
        String adder = "add" + listener.getSimpleName();
        if (owner == null || hasMethod(owner, adder, listener)) {
            return owner == null ? null : adder;
        }
        java.lang.reflect.Method[] methods = owner.getMethods();
        Arrays.sort(methods, Comparator.comparing(java.lang.reflect.Method::getName));
        for (java.lang.reflect.Method m : methods) {
            if (m.getName().startsWith("get") && m.getParameterTypes().length == 0 && hasMethod(m.getReturnType(), adder, listener)) {
                return m.getName() + "()." + adder;
            }
        }
        return null;
    }

    private static boolean hasMethod(Class<?> owner, String name, Class argument) {
        try {
            owner.getMethod(name, argument);
            return true;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /**
     * An anonymous listener whose every abstract method calls onChangeFrom + methodName().
     */
    private static String listener(Class listener, String methodName) {
        StringBuffer sb = new StringBuffer("new ").append(listener.getCanonicalName()).append("() {\n");
        java.lang.reflect.Method[] methods = listener.getMethods();
        Arrays.sort(methods, Comparator.comparing(java.lang.reflect.Method::getName));
        for (java.lang.reflect.Method m : methods) {
            if (Modifier.isAbstract(m.getModifiers())) {
                sb.append("public ").append(m.getReturnType().getCanonicalName()).append(" ").append(m.getName()).append("(");
                for (int i = 0; i < m.getParameterTypes().length; i++) {
                    sb.append(i > 0 ? ", " : "").append(m.getParameterTypes()[i].getCanonicalName()).append(" arg").append(i);
                }
                sb.append(") {\nonChangeFrom").append(methodName).append("();\n}\n");
            }
        }
        return sb.append("}").toString();
    }

    /**
     * Writes every file of files to destDir/<package path>/<ClassName>.java.
     */
    public void saveFiles() {
        for (JavaFile file : files) {
            File dir = file.getPackageName() == null ? destDir : new File(destDir, file.getPackageName().replace('.', File.separatorChar));
            dir.mkdirs();
            try (Writer writer = new FileWriter(new File(dir, file.getClassName() + ".java"))) {
                writer.write(file.toString());
            } catch (IOException e) {
                log.error(e);
            }
        }
    }

    /**
     * Writes the bean entry of a class into configSpring.xml.
     */
    protected void addBean(String id, String className) {
        try {
            serializer.startTag("", "bean");
            serializer.attribute("", "id", id);
            serializer.attribute("", "class", className);
            serializer.endTag("", "bean");
        } catch (IOException e) {
            log.error(e);
        }
    }
}
