package org.melravel.guix.model;

/**
 * A class named in guix files: a tag, a Java class or another guix class. The package is null
 * when the tag gives none.
 */
public class ClassDescriptor {

    protected String name;

    protected String packageName;

    protected ClassDescriptor superClass;

    protected String script;

    public ClassDescriptor(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public ClassDescriptor getSuperClass() {
        return superClass;
    }

    public void setSuperClass(ClassDescriptor superClass) {
        this.superClass = superClass;
    }

    public String getScript() {
        return script;
    }

    public void setScript(String script) {
        this.script = script;
    }

    /**
     * The qualified name, e.g. "javax.swing.JButton", or the bare name without a package.
     */
    @Override
    public String toString() {
        return packageName == null || packageName.length() == 0 ? name : packageName + "." + name;
    }
}
