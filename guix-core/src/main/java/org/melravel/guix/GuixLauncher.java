/*
 * Compiles a set of Guix source files into model objects, then, if a generator class is given, has
 * it produce Java classes and a Spring beans config for them. Each file gets a class name from its
 * path relative to the source directory. A GuixCompiler turns the file into a root model object,
 * and it reports class descriptors, dependencies and extra compiled files back through the public
 * register and add methods. Root objects are then ordered so that the ones they depend on come
 * first. Each is handed to a fresh generator, and a second pass adds the data-binding methods to
 * every generated file before saving it.
 */
package org.melravel.guix;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.melravel.guix.generator.GuixGenerator;
import org.melravel.guix.generator.JavaArgument;
import org.melravel.guix.generator.JavaField;
import org.melravel.guix.generator.JavaFile;
import org.melravel.guix.generator.JavaMethod;
import org.melravel.guix.model.ClassDescriptor;
import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.parser.JavaParser;
import org.melravel.guix.parser.SimpleNode;
import org.melravel.guix.tags.TagManager;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class GuixLauncher {

    /**
     * Shared by all launchers; every message is guarded by the matching is...Enabled check.
     */
    final protected static Log log = LogFactory.getLog(GuixLauncher.class);
    
    /**
     * Source files given at construction; null makes compile() warn and return true without doing
     * anything.
     */
    final protected File[] files;
    /**
     * Fully qualified class names derived from files, kept in the same order; addClassName can
     * append more, but never a duplicate.
     */
    protected final List<String> classNames = new ArrayList<String>();
    
    /**
     * Filled by compile() from files and read by index together with guixFileClassNames, so both
     * lists must keep the same length and order.
     */
    protected List<File> guixFiles = new ArrayList<File>();
    protected List<String> guixFileClassNames = new ArrayList<String>();
    /**
     * Root model object of each compiled file, mapped to the last modification value its compiler
     * reported; the value is passed on to the generator.
     */
    protected Map<GuixModelObject, Long> rootModelObjects = new HashMap<GuixModelObject, Long>();
    protected List<ClassDescriptor> classDescriptors = new ArrayList<ClassDescriptor>(); // contient tous les ClassDescriptors connus
    /**
     * Files already compiled, by this launcher or marked through addCompiledFile; a file found
     * here is skipped with a warning.
     */
    private List<File> compiledFiles = new ArrayList<File>();
    /**
     * Generator of each root object that produced a file, mapped to that file; the binding pass
     * walks this map once generation is over.
     */
    private Map<GuixGenerator, JavaFile> generatedFiles = new HashMap<GuixGenerator, JavaFile>();
    
    private File srcDirectory;
    private File targetDirectory;
    
    /**
     * Fully qualified name of the class to flag as main; defaults to the empty string.
     */
    private String mainClass;
    private Class<? extends GuixGenerator> generatorClass;
    private String generationLanguage;
    private String launcherName;
    
    /**
     * Reverse of rootModelObjects, from a root's class descriptor to the root, so that a
     * dependency given as a descriptor can be resolved to its root object.
     */
    private Map<ClassDescriptor, GuixModelObject> rootClassDescriptors = new HashMap<ClassDescriptor, GuixModelObject>();
    /**
     * Class descriptors each model object depends on, without duplicates; filled by addDependency
     * and read by orderDependencies.
     */
    private Map<GuixModelObject, ArrayList<ClassDescriptor>> dependencies = new HashMap<GuixModelObject, ArrayList<ClassDescriptor>>();

    public GuixLauncher(File[] files, File targetDirectory, File srcDir, String mainClass, Class<? extends GuixGenerator> generatorClass, String generationLanguage, String launcherName) {
        this.files = files;
        this.srcDirectory = srcDir;
        this.targetDirectory = targetDirectory;
        if(files != null) {
            for(int i = 0; i < files.length; i++) {
                String path = files[i].getAbsolutePath();
                if(srcDir != null) {
                    // The source directory prefix and the extension are stripped and separators
                    // become dots, e.g. srcDir /src and file /src/org/a/Foo.guix give "org.a.Foo";
                    // the file must lie under srcDir and have a dot in its name, or substring
                    // fails.
                    classNames.add(path.substring(srcDir.getAbsolutePath().length() + 1, path.lastIndexOf('.')).replace(File.separatorChar, '.'));
                } else {
                    // Without a source directory the absolute path without its extension is used
                    // as is, e.g. /tmp/Foo.guix gives "/tmp/Foo".
                    classNames.add(path.substring(0, path.lastIndexOf('.')));
                }
            }
        }
        this.mainClass = (mainClass == null) ? "" : mainClass;
        // The launcher name falls back to "Main" when none is given; it is passed to every
        // generator.
        this.launcherName = (launcherName == null) ? "Main" : launcherName;
        this.generatorClass = generatorClass;
        this.generationLanguage = generationLanguage;
    }
    
    public File getSrcDirectory() {
        return srcDirectory;
    }

    public File getTargetDirectory() {
        return targetDirectory;
    }

    public List<String> getGuixFileClassNames() {
        return guixFileClassNames;
    }

    /**
     * Synchronized because it fills and reads the shared lists and maps; returns false if any file
     * fails to compile or any Throwable escapes, and true otherwise.
     */
    public synchronized boolean compile() {
        if(files != null) {
            if(log.isInfoEnabled()) {
                log.info("Start compiling");
            }
            // Appended on every call, so a second call sees each file twice; the compiledFiles
            // check below skips the repeats.
            guixFiles.addAll(Arrays.asList(files));
            guixFileClassNames.addAll(classNames);
            boolean success = true;
            PrintWriter configWriter = null;

            try {
                // Only checked when assertions are enabled.
                assert guixFiles.size() == guixFileClassNames.size();

                // Compilation des fichiers guix
                for(int i = 0; i < guixFiles.size(); i++) {
                    // The loop bound is read again on each pass, so entries appended to guixFiles
                    // while looping are compiled too.
                    File file = guixFiles.get(i);
                    String className = guixFileClassNames.get(i);

                    if(!compiledFiles.contains(file)) {
                        if(log.isInfoEnabled()) {
                            log.info("Compiling class " + className);
                        }

                        // Marked before compiling, so a compile that reaches this file again
                        // through the launcher finds it already done.
                        compiledFiles.add(file);

                        String classPackage;
                        if(this.targetDirectory != null) {
                            // The package is everything before the last dot, e.g. "org.a.Foo"
                            // gives "org.a" and "Foo" gives the empty package.
                            int dotPos = className.lastIndexOf(".");
                            if(dotPos != -1) {
                                classPackage = className.substring(0, dotPos);
                            } else {
                                classPackage = "";
                            }
                        } else {
                            // With no target directory, the first file's parent becomes it, and
                            // later files find the field set. The package comes from the class
                            // name, as above.
                            targetDirectory = file.getParentFile();
                            classPackage = className.lastIndexOf(".") != -1 ? className.substring(0, className.lastIndexOf(".")) : "";
                        }
                        // The target directory is created on demand so that the generator can
                        // write into it.
                        if(!targetDirectory.exists()) {
                            targetDirectory.mkdirs();
                        }

                        GuixCompiler compiler = new GuixCompiler(file, this, classPackage, generationLanguage);
                        GuixModelObject rootModelObject = compiler.compile();

                        // The root is registered even when compilation failed, but generation
                        // below is skipped in that case.
                        addRootModelObject(rootModelObject, compiler.getLastModification());

                        // A failure does not stop the loop, so every file is compiled and logs its
                        // own errors before false is returned.
                        if(compiler.isFailed()) {
                            success = false;
                        }
                    } else {
                        if(log.isWarnEnabled()) {
                            log.warn(file.getName() + " has already been compiled.");
                        }
                    }
                }

                if(success) {
                    // Verifie s'il y a des classes sans package
                    for(ClassDescriptor classDescriptor : classDescriptors) {
                        // Only classes that have no package and are not handled by a TagManager
                        // class handler get the warning.
                        if(classDescriptor.getPackageName() == null
                                && TagManager.getGuixClassHandler(classDescriptor.getName()) == null) {
                            if(log.isWarnEnabled()) {
                                log.warn("The class '" + classDescriptor.getName() + "' has no package. Default package will be applied.");
                            }
                        }
                    }

                    if(generatorClass != null) {
                        // The parser factory is looked up through the XmlPullParserFactory system
                        // property, with no class loader given.
                        XmlPullParserFactory factory = XmlPullParserFactory.newInstance(System.getProperty(XmlPullParserFactory.PROPERTY_NAME), null);
                        XmlSerializer serializer = factory.newSerializer();

                        File config = new File(targetDirectory, "configSpring.xml");
                        // The writer is kept in configWriter so that the finally block closes it
                        // even if generation throws.
                        serializer.setOutput(configWriter = new PrintWriter(config));
                        serializer.startDocument("UTF-8", null);
                        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-line-separator", "\n");
                        serializer.setProperty("http://xmlpull.org/v1/doc/properties.html#serializer-indentation", "\t");
                        serializer.text("\n");
                        // Declares the Spring beans DTD so that the generators' output forms a
                        // Spring config under a single beans element.
                        serializer.docdecl(" beans SYSTEM \"http://www.springframework.org/dtd/spring-beans.dtd\"");
                        serializer.text("\n");
                        serializer.startTag("", "beans");

                        // Génération config spring
                        Map<String, JavaFile> classes = new HashMap<String, JavaFile>();

                        // Each known class name starts with no file; a generated file is put under
                        // its descriptor's string once its generator has run.
                        for (String c : classNames) {
                            classes.put(c, null);
                        }

                        List<GuixModelObject> rootMos = new ArrayList<GuixModelObject>();

                        // Orders the root model objects so that dependencies come first
                        for (GuixModelObject mo : rootModelObjects.keySet()) {
                            // Each call places mo and, before it, any root it depends on that is
                            // not yet placed; a false result is logged and mo's place is left as
                            // it is.
                            if (!orderDependencies(mo, rootMos, rootClassDescriptors, -1)) {
                                log.error("I'm bad, I'm bad, you know it !");
                            }
                        }

                        for (GuixModelObject mo : rootMos) {
                            GuixGenerator gen;

                            try {
                                // A new generator per root object; newInstance needs an accessible
                                // no-argument constructor, and a failure is logged and only that
                                // root is skipped.
                                gen = generatorClass.newInstance();
                                gen.setSrcDir(srcDirectory);
                                gen.setDestDir(targetDirectory);
                                gen.setGmo(mo);
                                gen.setLastModification(rootModelObjects.get(mo));
                                // Only the root whose package plus "." plus name equals mainClass
                                // is flagged as main.
                                gen.setMainClass((mo.getClassDescriptor().getPackageName() + "." + mo.getClassDescriptor().getName()).equals(mainClass));
                                gen.setSerializer(serializer);
                                gen.setClasses(classes);
                                gen.setLauncherName(launcherName);
                                gen.setCSSFiles(mo.getCssFiles());
                                
                                JavaFile generatedFile;
                                // A generator may return null, in which case nothing is recorded
                                // and no binding code is added for that root.
                                if ((generatedFile = gen.generate()) != null) {
                                    generatedFiles.put(gen, generatedFile);
                                    classes.put(mo.getClassDescriptor().toString(), generatedFile);
                                }
                            } catch (InstantiationException ex) {
                                if (log.isErrorEnabled()) {
                                    log.error(ex);
                                }
                            } catch (IllegalAccessException ex) {
                                if (log.isErrorEnabled()) {
                                    log.error(ex);
                                }
                            }
                        }

                        // Bindings are handled only after all roots are generated, so
                        // generateBindings can look up any other generated file in generatedFiles.
                        for (GuixGenerator gen : generatedFiles.keySet()) {
                            // These buffers build the bodies as an if / else if chain over binding
                            // keys, e.g. field "label" and attribute "text" open with
                            // if("label.text".equals(_binding)) {, and each later key with else
                            // if.
                            StringBuffer dbCreation = new StringBuffer();
                            StringBuffer dbDeletion = new StringBuffer();
                            StringBuffer dbProcess = new StringBuffer();

                            JavaFile jf = generatedFiles.get(gen);

                            for (String field : gen.getBindingsToGenerate().keySet()) {
                                for (String attr : gen.getBindingsToGenerate().get(field).keySet()) {
                                    try {
                                        dbCreation.append(dbCreation.length() != 0 ? "else if(\"" : "if(\"").append(field).append(".").append(attr).append("\".equals(_binding)) {\n");
                                        dbDeletion.append(dbDeletion.length() != 0 ? "else if(\"" : "if(\"").append(field).append(".").append(attr).append("\".equals(_binding)) {\n");
                                        dbProcess.append(dbProcess.length() != 0 ? "else if(\"" : "if(\"").append(field).append(".").append(attr).append("\".equals(_binding)) {\n");

                                        List listeners = new ArrayList<Class>();

                                        List<String[]> bindings = new ArrayList<String[]>();
                                        // The binding expression is parsed one line at a time
                                        // until Line() returns true; null nodes are skipped, and
                                        // scanNode gives the property paths the expression reads.
                                        JavaParser p = new JavaParser(new StringReader(gen.getBindingsToGenerate().get(field).get(attr)));
                                        while (!p.Line()) {
                                            SimpleNode node = p.popNode();
                                            if (node == null) {
                                                continue;
                                            }
                                            List ret = BindingUtils.scanNode(node);
                                            if (ret != null) {
                                                bindings.addAll(ret);
                                            }
                                        }
                                        for (String[] binding : bindings) {
                                            StringBuffer methodToInvoke = new StringBuffer();
                                            StringBuffer oldBinding = new StringBuffer();
                                            for (String s : binding) {
                                                // Non-word characters are removed to build a method
                                                // name suffix, e.g. the path model, getName() gives
                                                // "modelgetName".
                                                methodToInvoke.append(s.replaceAll("\\W", ""));
                                                oldBinding.append(s).append(".");
                                            }
                                            // Drops the trailing dot, so the same path reads
                                            // "model.getName()".
                                            oldBinding.setLength(oldBinding.length() - 1);
                                            // The generator appends listener code for this path to
                                            // the creation and deletion buffers and returns the
                                            // listeners it used.
                                            listeners.addAll(gen.generateBindings(dbCreation, dbDeletion, null, jf, null, binding, 0, null, methodToInvoke.toString(), generatedFiles));
                                            StringBuffer newBinding = new StringBuffer();
                                            for (String s : binding) {
                                                newBinding.append(s).append(".");
                                            }
                                            newBinding.setLength(newBinding.length() - 1);
                                            gen.getBindingsToGenerate().get(field).put(attr, gen.getBindingsToGenerate().get(field).get(attr).replace(oldBinding.toString(), newBinding.toString()));

                                            // One onChangeFrom method per path: the first binding
                                            // creates it, and later bindings on the same path
                                            // append their own processDataBinding call to it.
                                            if(jf.getMethod("onChangeFrom" + methodToInvoke, null) == null) {
                                                jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "onChangeFrom" + methodToInvoke.toString(), null, null, "processDataBinding(\"" + field + "." + attr + "\");", "Method called when the objects bound by '" + attr + "' of '" + field + "' change"));
                                            } else {
                                                jf.getMethod("onChangeFrom" + methodToInvoke.toString(), null).appendBodyCode("processDataBinding(\"" + field + "." + attr + "\");", "\n");
                                            }
                                        }
                                        dbCreation.append("}\n");
                                        dbDeletion.append("}\n");
                                        // The process branch sets the target attribute from the
                                        // expression through its setter, e.g. attribute "text" on
                                        // "label" gives label.setText(expression); the attribute
                                        // must be non-empty.
                                        dbProcess.append(field).append(".set").append(Character.toUpperCase(attr.charAt(0))).append(attr.substring(1)).append("(").append(gen.getBindingsToGenerate().get(field).get(attr)).append(");\n}\n");

                                        if (listeners != null) {
                                            // initDataBinding must already exist in the generated
                                            // file; it is made to apply each binding once.
                                            jf.getMethod("initDataBinding", null).appendBodyCode("applyDataBinding(\"" + field + "." + attr + "\");", "\n");
                                        }

                                    } catch (NullPointerException ex) {
                                        // A null met while handling one binding still closes a
                                        // branch in each buffer, and the remaining bindings go on.
                                        dbCreation.append("}\n");
                                        dbDeletion.append("}\n");
                                        dbProcess.append("}\n");
                                    }
                                }
                            }

                            if (generatedFiles.get(jf.getSuperClass()) != null) {
                                // When the superclass has a generated file too, unknown keys are
                                // passed to the superclass's methods.
                                dbCreation.append("else {\nsuper.applyDataBinding(_binding);\nreturn;\n}");
                                dbDeletion.append("\nelse {\nsuper.removeDataBinding(_binding);\n}\n");
                            }

                            // After its listeners are added, a binding is run at once so that the
                            // target gets its current value.
                            dbCreation.append("\nprocessDataBinding(_binding);");
                            // activeBindings guards against reentry: if running a binding makes a
                            // change that calls back for the same key, the inner call returns at
                            // once, and finally frees the key even if the setter throws.
                            dbProcess.insert(0, "if (activeBindings.contains(_binding)) {\nreturn;\n}\nactiveBindings.add(_binding);\ntry{\n");
                            dbProcess.append("\n} finally {\nactiveBindings.remove(_binding);\n}\n");

                            // The list is declared only when the superclass is not flagged as a
                            // Guix object; otherwise it is not declared again and the generated
                            // code uses the inherited field.
                            if (!jf.isSuperclassIsGuixObject()) {
                                jf.addSimpleField(new JavaField(Modifier.PROTECTED, "java.util.List<String>", "activeBindings", "new java.util.ArrayList<String>()", "List of the active bindings", null));
                            }
                            // When the superclass is a Guix object, its applyDataBinding and
                            // processDataBinding run first for every key.
                            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "applyDataBinding", new JavaArgument[]{new JavaArgument("String", "_binding")}, null, (jf.isSuperclassIsGuixObject() ? "super.applyDataBinding(_binding);\n" : "") + dbCreation.toString(), "Adds the listeners to the elements which are bound by another attribute"));
                            jf.addMethod(new JavaMethod(Modifier.PUBLIC, "void", "processDataBinding", new JavaArgument[]{new JavaArgument("String", "_binding")}, null, (jf.isSuperclassIsGuixObject() ? "super.processDataBinding(_binding);\n" : "") + dbProcess.toString(), "Executes the binding instruction"));
                            // Files are saved only after the binding methods and fields have been
                            // added to them.
                            gen.saveFiles();
                        }

                        // Closed after every generator has written its beans into the shared
                        // serializer.
                        serializer.endTag("", "beans");
                        serializer.endDocument();
                    } else {
                        if(log.isWarnEnabled()) {
                            log.warn("No generation language given");
                        }
                    }    
                }
                return success;
            } catch(Throwable ex) {
                ex.printStackTrace();
                return false;
            } finally {
                if (configWriter != null) {
                    configWriter.close();
                }
            }
        } else {
            if(log.isWarnEnabled()) {
                log.warn("No file to compile");
            }
            return true;
        }
    }

    /**
     * Finds a descriptor with the same name and a package that is equal or null on either side,
     * merges the new one into it and returns the stored instance, so callers should keep the
     * returned object; returns null for null input, a null name or a conflict.
     */
    public ClassDescriptor registerClassDescriptor(ClassDescriptor classDescriptor) {
        if(classDescriptor != null && classDescriptor.getName() != null) {
            int i;
            for( i = 0 ; i < classDescriptors.size() ; i++) {
                // The first match wins, e.g. a stored "Foo" with no package matches a new
                // "org.a.Foo" and then takes the package "org.a".
                if(classDescriptors.get(i).getName().equals(classDescriptor.getName())) {
                    if(classDescriptors.get(i).getPackageName() == null
                            || classDescriptor.getPackageName() == null
                            || classDescriptors.get(i).getPackageName().equals(classDescriptor.getPackageName())) {
                        break;
                    }
                }
            }
            if(i >= classDescriptors.size()) {
                // Le Descriptor n'a pas été trouvé.
                // On l'enregistre tel quel
                ClassDescriptor cd = registerClassDescriptor(classDescriptor.getSuperClass());
                classDescriptor.setSuperClass(cd);
                classDescriptors.add(classDescriptor);
                if(log.isDebugEnabled()) {
                    log.debug("new ClassDescriptor " + classDescriptor + " inserted");
                }
                return classDescriptor;
            } else {
                // Le Descriptor a été trouvé.
                // On vérifie si ils sont cohérents
                // soit tout les attributs sont égaux
                // soit l'un des attributs est null.

                if(classDescriptor.getPackageName() != null) {
                    // A known package always overwrites the stored one, which the match above
                    // allows only when the two are equal or the stored one is null.
                    classDescriptors.get(i).setPackageName(classDescriptor.getPackageName());
                }
                if(classDescriptor.getScript() != null) {
                    // A script is only taken when none is stored; a different script is a conflict
                    // and nothing further is merged.
                    if(classDescriptors.get(i).getScript() == null) {
                        classDescriptors.get(i).setScript(classDescriptor.getScript());
                        if(log.isDebugEnabled()) {
                            log.debug("add script to ClassDescriptor " + classDescriptor);
                        }
                    } else if (!classDescriptors.get(i).getScript().equals(classDescriptor.getScript())) {
                        if(log.isErrorEnabled()) {
                            log.error("ClassDescriptor " + classDescriptor + " script already defined and different !");
                        }
                        return null;
                    }
                }
                if(classDescriptor.getSuperClass() != null) {
                    // The superclass is registered even when one is already stored, and the stored
                    // one must equal the registered result, else the call fails with null.
                    ClassDescriptor cd = registerClassDescriptor(classDescriptor.getSuperClass());
                    if(classDescriptors.get(i).getSuperClass() == null) {
                        classDescriptors.get(i).setSuperClass(cd);
                        if(log.isDebugEnabled()) {
                            log.debug("add superclass to ClassDescriptor " + classDescriptor);
                        }
                    } else if(!classDescriptors.get(i).getSuperClass().equals(cd)) {
                        if(log.isErrorEnabled()) {
                            log.error("ClassDescriptor " + classDescriptor + " superclass already defined and different !");
                        }
                        return null;
                    }
                }
                return classDescriptors.get(i);
            }
        }
        return null;
    }

    public void addRootModelObject(GuixModelObject gmo, Long lastModification) {
        // Feeds both maps, so that orderDependencies can go from a dependency's descriptor back to
        // its root object.
        rootModelObjects.put(gmo, lastModification);
        this.rootClassDescriptors.put(gmo.getClassDescriptor(), gmo);
    }

    public void addClassName(String className) {
        // Duplicates are ignored, so each name gets one entry in the classes map that compile()
        // builds.
        if(!classNames.contains(className)) {
            classNames.add(className);
        }
    }

    public void addCompiledFile(File f) {
        // Lets callers mark a file as done so that compile() will skip it.
        this.compiledFiles.add(f);
    }

    public boolean isFileAlreadyCompiled(File f) {
        return compiledFiles.contains(f);
    }
    
    public void addDependency(GuixModelObject gmo, ClassDescriptor cd) {
        // The list is created on first use and each descriptor is kept once per model object.
        if (!dependencies.containsKey(gmo)) {
            dependencies.put(gmo, new ArrayList<ClassDescriptor>());
        }
        if (!dependencies.get(gmo).contains(cd)) {
            dependencies.get(gmo).add(cd);
        }
    }
    
    /**
     * Places mo in rootMos after its root dependencies, either appending it (index below zero) or
     * inserting it at index; e.g. with A depending on B and an empty list, A is added, B is
     * appended giving [A, B], then A is moved to the end giving [B, A]; returns false when a
     * dependency is already placed after mo.
     */
    private boolean orderDependencies(GuixModelObject mo, List<GuixModelObject> rootMos, Map<ClassDescriptor, GuixModelObject> rootCDs, int index) {
        if (!rootMos.contains(mo)) {
            // mo stands in the list while its dependencies are placed, so a dependency that leads
            // back to mo (a cycle) skips it instead of recursing forever.
            rootMos.add(mo);
            if (dependencies.get(mo) != null) {
                for (ClassDescriptor cd : dependencies.get(mo)) {
                    // Only dependencies that are roots of this run and not yet placed are recursed
                    // into; other dependencies impose no order.
                    if ((rootCDs.get(cd) != null) && !rootMos.contains(rootCDs.get(cd))) {
                        if (!orderDependencies(rootCDs.get(cd), rootMos, rootCDs, -1)) {
                            return false;
                        }
                    }
                }
            }
            // Removing and adding mo again puts it after everything its dependencies added.
            rootMos.remove(mo);
            if (index < 0) {
                rootMos.add(mo);
            } else {
                rootMos.add(index, mo);
            }
        } else {
            if (dependencies.get(mo) != null) {
                for (ClassDescriptor cd : dependencies.get(mo)) {
                 if ((rootCDs.get(cd) != null) && !rootMos.contains(rootCDs.get(cd))) {
                     // mo is already placed, so a missing dependency is inserted at mo's index,
                     // which puts it before mo.
                     if (!orderDependencies(rootCDs.get(cd), rootMos, rootCDs, rootMos.indexOf(mo))) {
                         return false;
                     }
                 } else {
                     // A dependency placed after mo breaks the order, and the whole call returns
                     // false.
                     if ((rootCDs.get(cd) != null) && (rootMos.indexOf(mo) < rootMos.indexOf(rootCDs.get(cd)))) {
                         return false;
                     }
                 }
                }
            }
        }
        return true;
    }
}
