package org.melravel.guix.generator;

import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.melravel.guix.model.GuixModelObject;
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

    // TODO(core helper): generateBindings(StringBuffer creation, StringBuffer deletion, ?, JavaFile jf, ?,
    // String[] path, int index, ?, String methodName, Map<GuixGenerator, JavaFile> generatedFiles)
    public Collection generateBindings(StringBuffer creation, StringBuffer deletion, String object, JavaFile jf, Object type, String[] path, int index, Object handler, String methodName, Map<GuixGenerator, JavaFile> generatedFiles) {
        throw new UnsupportedOperationException("TODO");
    }

    // TODO(core helper): writes the generated files under destDir
    public void saveFiles() {
        throw new UnsupportedOperationException("TODO");
    }
}
