package org.melravel.guix.client;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * The demo's model bean: each setter fires a property change, so the labels bound to it follow.
 */
public class Controller {

    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * Set to null on purpose: compiled by GWT, a String field with no initializer starts undefined,
     * and a label bound to it would show "undefined" instead of "null".
     */
    protected String text = null;

    protected int num;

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

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }
}
