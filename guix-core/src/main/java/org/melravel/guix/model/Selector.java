/*
 * Models one CSS selector together with the rules declared under it. The four parts are fixed at
 * construction; only the rule list, handed out live through getRules, can change afterwards.
 */
package org.melravel.guix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSS selector "JavaClass.styleClass#id:pseudoClass"; each part is null when not given.
 */
public class Selector {

    protected String javaClassName;

    protected String styleClass;

    protected String id;

    protected String pseudoClass;

    /**
     * Starts empty and keeps rules in the order they are added.
     */
    protected List<Rule> rules = new ArrayList<Rule>();

    public Selector(String javaClassName, String styleClass, String id, String pseudoClass) {
        this.javaClassName = javaClassName;
        this.styleClass = styleClass;
        this.id = id;
        this.pseudoClass = pseudoClass;
    }

    public String getJavaClassName() {
        return javaClassName;
    }

    public String getStyleClass() {
        return styleClass;
    }

    public String getId() {
        return id;
    }

    public String getPseudoClass() {
        return pseudoClass;
    }

    public List<Rule> getRules() {
        return rules;
    }
}
