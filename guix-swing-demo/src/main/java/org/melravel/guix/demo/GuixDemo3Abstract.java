/*
 * Makes a JButton that builds itself through the same nine-step initialize as the panel classes
 * but has no child components. Every phase is empty except componentsSetting, which sets the
 * button's own text to GuixDemo3.
 */
package org.melravel.guix.demo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

public abstract class GuixDemo3Abstract extends JButton implements GuixDemo3 {



    /**  used to enable or disable databinding when ui updates    */
    protected List<String> activeBindings = new ArrayList<String>();

    /********************
    * initialization code
    ********************/

 	/** Constructor. */
    public GuixDemo3Abstract() {

        // Called from the constructor, so the text is already set when a caller first gets the
        // button.
        initialize();
    }

    public void applyDataBinding(String _binding) {
        processDataBinding(_binding);
    }

    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void processDataBinding(String _binding) {

        // Returns if the name is in the list; otherwise it adds and removes the name, leaving the
        // list unchanged.
        if (activeBindings.contains(_binding)) return;
        activeBindings.add(_binding);

        activeBindings.remove(_binding);
    }



    // initialization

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

    public void beforeBinding() {
    }

    public void initDataBinding() {
    }

    public void inTheEnd() {
    }

    public void beforeCreation() {
    }

    public void componentsCreation() {
    }

    public void beforeSetting() {
    }

    public void componentsSetting() {
        _Button1Settings();
    }

    public void beforeTree() {
    }

    public void componentsTree() {
    }

    protected void _Button1Settings() {
                // Sets the text of this button itself, not of a child.
                setText("GuixDemo3");
            }

}
