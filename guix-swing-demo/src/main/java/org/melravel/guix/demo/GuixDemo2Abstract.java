/*
 * Builds a JPanel containing a panel that holds a second panel, followed by a toggle button
 * labelled Push me. The button starts selected and prints test on each action. The constructor
 * runs the nine-step initialize. Each component has its own settings method, and GuixDemo5Abstract
 * overrides these phases to replace the toggle with a check box and add labels.
 */
package org.melravel.guix.demo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Le guix ben simple
 *
 */
public abstract class GuixDemo2Abstract extends JPanel implements GuixDemo2 {

/**
 * All composite or final components
 */
    protected JPanel panel;
    protected JPanel panel2;
    protected JToggleButton button;

    /**  used to enable or disable databinding when ui updates    */
    protected List<String> activeBindings = new ArrayList<String>();

    /********************
    * initialization code
    ********************/

 	/** Constructor. */
    public GuixDemo2Abstract() {

        // Runs before subclass constructors start, so overridden phases must not rely on subclass
        // field initializers. activeBindings is ready because base field initializers run first.
        initialize();
    }

    public void applyDataBinding(String _binding) {
        processDataBinding(_binding);
    }

    /**
     * Public so code outside the hierarchy can fire changes. Component's version fires nothing
     * when old and new are equal non-null values.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void processDataBinding(String _binding) {

        // Returns early if the name is already being processed; otherwise it adds and then
        // immediately removes the name, leaving the list as before.
        if (activeBindings.contains(_binding)) return;
        activeBindings.add(_binding);

        activeBindings.remove(_binding);
    }



    /********************
    * Getters
    ********************/

    public JPanel getPanel2() {
        return this.panel2;
    }

    public JPanel getPanel() {
        return this.panel;
    }

    public JToggleButton getButton() {
        return this.button;
    }



    /***
    * Setters
    ***/

    public void setPanel2(JPanel newValue) {
        // Reads the old value through the overridable getter, whereas setButton reads the field
        // directly.
        JPanel oldValue = getPanel2();
        this.panel2 = newValue;
        firePropertyChange("panel2", oldValue, newValue);
    }

    public void setPanel(JPanel newValue) {
        JPanel oldValue = getPanel();
        this.panel = newValue;
        firePropertyChange("panel", oldValue, newValue);
    }

    public void setButton(JToggleButton newValue) {
        JToggleButton oldValue = this.button;
        this.button = newValue;
        firePropertyChange("button", oldValue, newValue);
    }

    /**
    * initialize a element
    */
    @Override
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

    @Override
    public void beforeCreation() {
    }
    public void componentsCreation() {

        panel = new JPanel();
        panel2 = new JPanel();
        button = new JToggleButton();
    }


    @Override
    public void beforeSetting() {
    }
    public void componentsSetting() {

        _Panel1Settings();
        panelSettings();
        panel2Settings();
        buttonSettings();
    }


    @Override
    public void beforeTree() {
    }
    public void componentsTree() {
        add( panel );
        // panel2 goes inside panel, not onto this container. GuixDemo5Abstract later puts its
        // _Label2 into panel2.
        panel.add( panel2 );
        add( button );
    }


    @Override
    public void beforeBinding() {
    }

    public void initDataBinding() {
    }


    @Override
    public void inTheEnd() {
    }


    protected void _Panel1Settings() {
    }


    protected void panelSettings() {
    }

    protected void panel2Settings() {
    }

    protected void buttonSettings() {
        button.setText("Push me");
        // In a GuixDemo5 instance this field holds the JCheckBox, because GuixDemo5Abstract stores
        // the check box here through setButton.
        button.setSelected(true);
                        button.addActionListener(
                            new ActionListener() {
                                @Override
                                public void actionPerformed(ActionEvent event) {
                                    System.out.println("test");
                                }
                            }
                        );
    }

}
