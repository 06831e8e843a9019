/*
 * Builds a button whose constructor runs a fixed sequence: creation, settings, tree, then data
 * binding, each preceded by its own before-hook, ending with inTheEnd; only the settings stage
 * does work here, labelling the button.
 */
package org.melravel.guix.otherpackage;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;

public abstract class GuixDemo4Abstract extends JButton implements GuixDemo4{

    protected List<String> activeBindings = new ArrayList<String>();

    public GuixDemo4Abstract() {
        // Runs from the constructor, so subclass overrides of any hook execute before the
        // subclass's own fields are initialized.
        initialize();
    }

    protected void _Button1Settings(){
        setText("GuixDemo4");
    }

    public void applyDataBinding(String _binding){
        processDataBinding(_binding);
    }

    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void processDataBinding(String _binding){
        // A binding already listed is skipped; otherwise it is added and removed at once, leaving
        // the list unchanged.
        if (activeBindings.contains(_binding)) return;
        activeBindings.add(_binding);
        activeBindings.remove(_binding);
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

    public void componentsSetting(){
        _Button1Settings();
    }

    public void componentsTree() { 
    }

    public void inTheEnd() { 
    }

    public void initDataBinding(){ 
    }

    public void initialize(){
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

}
