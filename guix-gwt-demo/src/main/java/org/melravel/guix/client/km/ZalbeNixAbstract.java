/*
 * Builds a flow panel that shows two labels through a fixed, staged lifecycle. initialize, called
 * from the constructor, creates the labels, fills in their text, adds them to the panel and then
 * runs the binding stage. Empty hook methods sit between the stages for subclasses to override.
 * The label setters report each change through a shared PropertyChangeSupport under the property
 * names nom and prenom.
 */
package org.melravel.guix.client.km;

import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.Label;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

public abstract class ZalbeNixAbstract extends FlowPanel implements ZalbeNix {

    protected List<String> activeBindings = new ArrayList<String>();
    protected Label nom;
    protected Label prenom;
    protected PropertyChangeSupport support = new PropertyChangeSupport(this);

    /**
     * Runs the full lifecycle during construction, so any subclass override of a stage executes
     * before the subclass's own field initializers and constructor body.
     */
    public ZalbeNixAbstract() {
        super();
        initialize();
    }

    public void applyDataBinding(final String _binding) {
        processDataBinding(_binding);
    }

    public void processDataBinding(final String _binding) {
        if (activeBindings.contains(_binding)) {
            return;
        }
        activeBindings.add(_binding);
        activeBindings.remove(_binding);
    }

    public Label getNom() {
        return this.nom;
    }

    public Label getPrenom() {
        return this.prenom;
    }

    public PropertyChangeSupport getSupport() {
        return support;
    }

    /**
     * Fires a nom change with the old and new label; PropertyChangeSupport sends nothing when both
     * are equal and non-null, so setting the same label twice notifies listeners only once.
     */
    public void setNom(final Label newValue) {
        Label oldValue = this.nom;
        this.nom = newValue;
        support.firePropertyChange("nom", oldValue, newValue);
    }

    public void setPrenom(final Label newValue) {
        Label oldValue = this.prenom;
        this.prenom = newValue;
        support.firePropertyChange("prenom", oldValue, newValue);
    }

    public void addPropertyChangeListener(final PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(final String property,
            final PropertyChangeListener listener) {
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
     * Must run before componentsSetting and componentsTree, which dereference both labels; both
     * fields are assigned here directly, without firing change events.
     */
    public void componentsCreation() {
        prenom = new Label();
        nom = new Label();
    }

    public void componentsSetting() {
        _Panel1Settings();
        prenomSettings();
        nomSettings();
    }

    /**
     * Adds prenom before nom, so prenom comes first in the panel's flow.
     */
    public void componentsTree() {
        this.add(this.prenom);
        this.add(this.nom);
    }

    public void inTheEnd() {
    }

    public void initDataBinding() {
    }

    /**
     * The stages run strictly in this order: each settings step assumes its components already
     * exist, and the tree step adds components that are already configured.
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

    public void removePropertyChangeListener(final PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(final String property,
    		final PropertyChangeListener listener) {
        support.removePropertyChangeListener(property, listener);
    }

    protected void _Panel1Settings() {
    }

    protected void nomSettings() {
        nom.setText("Dupont");
    }

    protected void prenomSettings() {
        prenom.setText("Jean");
    }

}
