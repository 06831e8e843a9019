/*
 * A button that configures itself when constructed, running the same fixed sequence of hook and
 * build steps as the other demo widgets. Only the settings step does anything: it sets the
 * button's caption. The creation, tree and binding steps are empty because the button has no
 * children. Listener registration is forwarded to a PropertyChangeSupport, although no property
 * here fires events.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.user.client.ui.Button;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class GuixDemo3Abstract extends Button implements GuixDemo3 {

    protected List<String> activeBindings = new ArrayList<String>();


    protected PropertyChangeSupport support = new PropertyChangeSupport(this);


    /**
     * The caption is set while the object is still being constructed, so any override of a step
     * sees subclass fields still uninitialized.
     */
    public GuixDemo3Abstract() {
        initialize();
    }

    public void applyDataBinding(String _binding) {
        processDataBinding(_binding);
    }

    public void processDataBinding(String _binding) {
        if (activeBindings.contains(_binding)) {
            return;
        }
        activeBindings.add(_binding);
        activeBindings.remove(_binding);
    }

    public PropertyChangeSupport getSupport() {
        return support;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }

    public void beforeBinding() {
    }

    public void beforeCreation() {
    }

    public void beforeSetting() {
    }

    public void beforeTree() {
    }

    public void componentsCreation() {
    }

    ;

    public void componentsSetting() {
        _Button1Settings();
    }

    ;

    public void componentsTree() {
    }

    ;


    public void inTheEnd() {
    }

    public void initDataBinding() {
    }

    /**
     * Same order as in the other demo widgets, so a subclass can add work at any hook.
     */
    public void initialize() {
        beforeCreation();
        componentsCreation();
        beforeSetting();
        componentsSetting();
        beforeTree();
        componentsTree();
        beforeBinding();
        initDataBinding();
        inTheEnd();
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        support.removePropertyChangeListener(property, listener);
    }

    /**
     * The only configuration applied; it replaces any caption given earlier.
     */
    protected void _Button1Settings() {
        setText("GuixDemo3");
    }
}
