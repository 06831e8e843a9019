/*
 * Holds three bean properties, text, num and cssText, and each setter stores the new value, then
 * fires a change through the shared PropertyChangeSupport. Listeners register for a single
 * property name. java.beans fires nothing when old and new values are equal, so setting num to 10
 * twice notifies once.
 */
package org.melravel.guix.demo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The demo's model bean: each setter fires a property change, so the labels bound to it follow.
 */
public class Controller {

    /**
     * Listeners are stored here, with this bean reported as the event source.
     */
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    protected String text;

    protected int num;

    protected String cssText;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        String oldValue = this.text;
        this.text = text;
        support.firePropertyChange("text", oldValue, text);
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        int oldValue = this.num;
        this.num = num;
        support.firePropertyChange("num", oldValue, num);
    }

    public String getCssText() {
        return cssText;
    }

    public void setCssText(String cssText) {
        String oldValue = this.cssText;
        this.cssText = cssText;
        support.firePropertyChange("cssText", oldValue, cssText);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }
}
