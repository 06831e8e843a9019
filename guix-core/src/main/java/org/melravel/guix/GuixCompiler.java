package org.melravel.guix;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.melravel.guix.model.AttributeDescriptor;
import org.melravel.guix.model.ClassDescriptor;
import org.melravel.guix.model.GuixModelObject;
import org.melravel.guix.model.Rule;
import org.melravel.guix.model.Selector;
import org.melravel.guix.model.StyleSheet;
import org.melravel.guix.tags.TagManager;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads one guix file into the model. The file name is the class name and the root element its
 * superclass; each other element is a component, whose tag is a guix tag, a Swing or GWT class, a
 * qualified class, or another guix class of the source directory (which is then queued in the
 * launcher). A file that cannot be read or resolved is logged and marked failed.
 */
public class GuixCompiler {

    final protected static Log log = LogFactory.getLog(GuixCompiler.class);

    protected File file;

    protected GuixLauncher launcher;

    protected String classPackage;

    protected String generationLanguage;

    protected boolean failed;

    protected GuixModelObject root;

    /**
     * Counts the elements without id, in document order, for the generated ids "_Tag&lt;n&gt;".
     */
    protected int count;

    protected StringBuffer script = new StringBuffer();

    public GuixCompiler(File file, GuixLauncher launcher, String classPackage, String generationLanguage) {
        this.file = file;
        this.launcher = launcher;
        this.classPackage = classPackage;
        this.generationLanguage = generationLanguage;
        TagManager.setGenerationLanguage(generationLanguage);
    }

    /**
     * Returns the root model object, never null; on an error the file is failed.
     */
    public GuixModelObject compile() {
        String className = file.getName().substring(0, file.getName().lastIndexOf('.'));
        ClassDescriptor cd = new ClassDescriptor(className, classPackage);
        try (FileReader reader = new FileReader(file)) {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(reader);
            parser.nextTag();
            cd.setSuperClass(resolve(parser.getName()));
            browse(parser, null, cd);
            if (script.length() > 0) {
                cd.setScript(script.toString());
            }
            ClassDescriptor registered = launcher.registerClassDescriptor(cd);
            if (registered == null) {
                throw new CompilerException("Class " + cd + " conflicts with its other definition");
            }
            root.setClassDescriptor(registered);
            launcher.addDependency(root, registered.getSuperClass());
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Cannot compile " + file + ": " + e.getMessage(), e);
            }
            failed = true;
            if (root == null) {
                root = new GuixModelObject(null, cd, null);
            }
        }
        return root;
    }

    /**
     * Makes the model object of the element at the parser (the root when parent is null) and of
     * its children, reading up to its end tag.
     */
    protected void browse(XmlPullParser parser, GuixModelObject parent, ClassDescriptor cd) throws Exception {
        String tag = parser.getName();
        String id = parser.getAttributeValue(null, "id");
        GuixModelObject gmo = new GuixModelObject(id != null ? id : "_" + tag.substring(tag.lastIndexOf('.') + 1) + (++count), cd, parent);
        if (parent == null) {
            root = gmo;
        } else {
            launcher.addDependency(root, cd);
        }
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String name = parser.getAttributeName(i);
            String value = parser.getAttributeValue(i);
            if (name.equals("javadoc")) {
                gmo.setJavadoc(value);
            } else if (name.equals("constructor")) {
                gmo.setConstructor(value);
            } else if (name.equals("styleClass")) {
                gmo.setStyleClass(value);
            } else if (name.equals("javaBean")) {
                gmo.setJavaBean(!value.equals("false"));
            } else if (!name.equals("id")) {
                gmo.getAttributeDescriptors().add(new AttributeDescriptor(name, value));
            }
        }
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            if (parser.getName().equals("script")) {
                checkAttributes(parser, null);
                script.append(parser.nextText()).append("\n");
            } else if (parser.getName().equals("style")) {
                checkAttributes(parser, "source");
                String source = parser.getAttributeValue(null, "source");
                String css = parser.nextText();
                if (source != null) {
                    File cssFile = new File(file.getParentFile(), source);
                    root.getCssFiles().add(cssFile);
                    css = Files.readString(cssFile.toPath());
                }
                root.getStyleSheets().add(parseStyleSheet(css));
            } else {
                ClassDescriptor childCd = launcher.registerClassDescriptor(resolve(parser.getName()));
                if (childCd == null) {
                    throw new CompilerException("Class of tag " + parser.getName() + " conflicts with its other definition");
                }
                browse(parser, gmo, childCd);
            }
        }
    }

    /**
     * Fails on any attribute of a script or style tag but the one allowed.
     */
    protected void checkAttributes(XmlPullParser parser, String allowed) throws UnsupportedAttributeException {
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            if (!parser.getAttributeName(i).equals(allowed)) {
                throw new UnsupportedAttributeException("Attribute " + parser.getAttributeName(i) + " of tag " + parser.getName());
            }
        }
    }

    /**
     * The class of a tag: a guix tag or an unqualified Swing or GWT class (no package: the
     * generator applies its own), a guix file of the source directory (queued for compilation),
     * a Java file of the source directory or a class of the classpath.
     */
    protected ClassDescriptor resolve(String tag) throws UnsupportedTagException {
        int dot = tag.lastIndexOf('.');
        String name = tag.substring(dot + 1);
        if (dot < 0 && TagManager.isGuixTag(tag)) {
            return new ClassDescriptor(tag, null);
        }
        String pkg = dot < 0 ? classPackage : tag.substring(0, dot);
        File dir = dot < 0 ? file.getParentFile() : new File(launcher.getSrcDirectory(), pkg.replace('.', File.separatorChar));
        File guixFile = new File(dir, name + ".guix");
        if (guixFile.isFile()) {
            if (!launcher.isFileAlreadyCompiled(guixFile) && !launcher.guixFiles.contains(guixFile)) {
                String className = pkg.length() == 0 ? name : pkg + "." + name;
                launcher.guixFiles.add(guixFile);
                launcher.guixFileClassNames.add(className);
                launcher.addClassName(className);
            }
            return new ClassDescriptor(name, pkg);
        }
        if (new File(dir, name + ".java").isFile() || exists(pkg.length() == 0 ? name : pkg + "." + name)) {
            return new ClassDescriptor(name, pkg);
        }
        if (dot < 0 && exists(("gwt".equals(generationLanguage) ? "com.google.gwt.user.client.ui." : "javax.swing.") + tag)) {
            return new ClassDescriptor(tag, null);
        }
        throw new UnsupportedTagException("Unknown tag " + tag);
    }

    protected boolean exists(String className) {
        try {
            Class.forName(className, false, getClass().getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        } catch (LinkageError e) {
            return false;
        }
    }

    /**
     * Parses "Class.styleClass#id:pseudoClass, ... { property: java-expression; ... }" blocks;
     * each part of a selector is optional, and a value runs up to the ';' outside quotes.
     */
    static StyleSheet parseStyleSheet(String css) {
        StyleSheet styleSheet = new StyleSheet();
        css = css.replaceAll("(?s)/\\*.*?\\*/", "");
        StringBuffer buf = new StringBuffer();
        Rule rule = null;
        boolean quoted = false;
        for (int i = 0; i < css.length(); i++) {
            char c = css.charAt(i);
            if (c == '"' && (i == 0 || css.charAt(i - 1) != '\\')) {
                quoted = !quoted;
            }
            if (!quoted && rule == null && c == '{') {
                rule = new Rule();
                for (String s : buf.toString().split(",")) {
                    String[] parts = s.trim().split("(?=[.#:])", -1);
                    String javaClass = null, styleClass = null, id = null, pseudo = null;
                    for (String part : parts) {
                        if (part.startsWith(".")) {
                            styleClass = part.substring(1);
                        } else if (part.startsWith("#")) {
                            id = part.substring(1);
                        } else if (part.startsWith(":")) {
                            pseudo = part.substring(1);
                        } else if (part.length() > 0) {
                            javaClass = part;
                        }
                    }
                    Selector selector = new Selector(javaClass, styleClass, id, pseudo);
                    selector.getRules().add(rule);
                    styleSheet.getSelectors().add(selector);
                }
                buf.setLength(0);
            } else if (!quoted && rule != null && (c == ';' || c == '}')) {
                int colon = buf.indexOf(":");
                if (colon > 0) {
                    rule.getProperties().put(buf.substring(0, colon).trim(), buf.substring(colon + 1).trim());
                }
                buf.setLength(0);
                if (c == '}') {
                    rule = null;
                }
            } else {
                buf.append(c);
            }
        }
        return styleSheet;
    }

    public Long getLastModification() {
        return file.lastModified();
    }

    public boolean isFailed() {
        return failed;
    }
}
