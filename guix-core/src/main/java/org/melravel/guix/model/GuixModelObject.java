/*
 * Holds one tag of a guix file as a node of a tree: its id, its class, its attributes, javadoc and
 * style settings. Building a node with a parent appends it to that parent's children, so the tree
 * is built by creating parents before their children. The getters hand out the live lists, which
 * callers fill directly.
 */
package org.melravel.guix.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One tag of a guix file: the root is the generated class, the others its components.
 */
public class GuixModelObject {

    protected String id;

    protected ClassDescriptor classDescriptor;

    protected GuixModelObject parent;

    /**
     * Filled only by the constructors of the child nodes, so it keeps creation order. A node built
     * twice with the same parent appears twice.
     */
    protected List<GuixModelObject> children = new ArrayList<GuixModelObject>();

    protected List<AttributeDescriptor> attributeDescriptors = new ArrayList<AttributeDescriptor>();

    protected String javadoc;

    protected boolean javaBean = true;

    protected String constructor;

    protected String styleClass;

    protected List<StyleSheet> styleSheets = new ArrayList<StyleSheet>();

    protected List<File> cssFiles = new ArrayList<File>();

    public GuixModelObject(String id, ClassDescriptor classDescriptor, GuixModelObject parent) {
        this.id = id;
        this.classDescriptor = classDescriptor;
        this.parent = parent;
        if (parent != null) {
            // This is the only place a child is linked into the tree; a null parent marks a root
            // and is registered nowhere.
            parent.children.add(this);
        }
    }

    public String getId() {
        return id;
    }

    public ClassDescriptor getClassDescriptor() {
        return classDescriptor;
    }

    public void setClassDescriptor(ClassDescriptor classDescriptor) {
        this.classDescriptor = classDescriptor;
    }

    public GuixModelObject getParent() {
        return parent;
    }

    public List<GuixModelObject> getChildren() {
        return children;
    }

    /**
     * Returns the live list, not a copy: attributes are added to the tag through it.
     */
    public List<AttributeDescriptor> getAttributeDescriptors() {
        return attributeDescriptors;
    }

    public String getJavadoc() {
        return javadoc;
    }

    public void setJavadoc(String javadoc) {
        this.javadoc = javadoc;
    }

    /**
     * True unless the tag says javaBean="false": a bean's setter fires a property change.
     */
    public boolean isJavaBean() {
        return javaBean;
    }

    public void setJavaBean(boolean javaBean) {
        this.javaBean = javaBean;
    }

    /**
     * The constructor arguments, as Java code, or null.
     */
    public String getConstructor() {
        return constructor;
    }

    public void setConstructor(String constructor) {
        this.constructor = constructor;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public void setStyleClass(String styleClass) {
        this.styleClass = styleClass;
    }

    public List<StyleSheet> getStyleSheets() {
        return styleSheets;
    }

    /**
     * The css files that the root's style tags name.
     */
    public List<File> getCssFiles() {
        return cssFiles;
    }
}
