/*
 * Panel that builds itself when constructed, holding a single toggle button. Its initialize runs a
 * fixed sequence: a hook, component creation, a hook, settings, a hook, adding children to the
 * panel, a hook, binding setup, and a final hook. Subclasses change behavior by overriding these
 * steps. Its button property reports changes through a PropertyChangeSupport that listeners
 * register with.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.ToggleButton;
import com.google.gwt.user.client.ui.Widget;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class GuixDemo2Abstract extends FlowPanel implements GuixDemo2 {

    static public enum Day {
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
    }

    protected List<String> activeBindings = new ArrayList<String>();

    protected ToggleButton button;


    protected PropertyChangeSupport support = new PropertyChangeSupport(this);


    /**
     * Runs the whole build during construction, so overrides of the steps run before any subclass
     * field initializers. This class's own fields are already set, because Java runs field
     * initializers before the constructor body.
     */
    public GuixDemo2Abstract() {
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

    public ToggleButton getButton() {
        return button;
    }

    public PropertyChangeSupport getSupport() {
        return support;
    }

    /**
     * Fires a "button" event carrying the old and new values; PropertyChangeSupport sends nothing
     * when both are equal and non-null. componentsCreation assigns the field directly, so building
     * the button fires no event.
     */
    public void setButton(ToggleButton newValue) {
        ToggleButton oldValue = button;
        button = newValue;
        support.firePropertyChange("button", oldValue, newValue);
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

    /**
     * The first text is shown on the up face and the second on the down face.
     */
    public void componentsCreation() {
        button = new ToggleButton("Up", "Down");
    }

    ;

    public void componentsSetting() {
        _Panel1Settings();
        buttonSettings();
    }

    ;

    public void componentsTree() {
        add(button);
    }

    ;


    public void inTheEnd() {
    }

    public void initDataBinding() {
    }

    /**
     * The order matters: buttonSettings dereferences the button, and componentsTree adds it, so
     * componentsCreation must run before both or they fail with a NullPointerException.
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

    protected void _Panel1Settings() {
    }

    /**
     * Starts the button in its down state, so it first shows "Down". Each click prints a line to
     * standard output.
     */
    protected void buttonSettings() {
        button.setDown(true);
        button.addClickListener(new ClickListener() {
            @Deprecated
            public void onClick(Widget sender) {
                System.out.println("hey dude !");
            }
        });
    }
}
