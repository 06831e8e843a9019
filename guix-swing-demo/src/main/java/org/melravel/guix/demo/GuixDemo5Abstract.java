/*
 * Extends the GuixDemo2Abstract panel in three ways: it swaps the toggle for a check box labelled
 * Push Me again, puts a label reading GuixDemo5 inherits GuixDemo2 inside panel2, and appends a
 * label reading added at the end. Each phase calls the parent phase first, so the parent's
 * components exist before this class replaces or extends them. The button and _Label2 fields here
 * hide the parent's fields, and the parent setter keeps both button fields pointing at the same
 * check box.
 */
package org.melravel.guix.demo;

import javax.swing.JCheckBox;
import javax.swing.JLabel;

public abstract class GuixDemo5Abstract extends GuixDemo2Abstract implements GuixDemo5 {

/**
 * All composite or final components
 */
    protected JLabel _Label2;
    protected JCheckBox button;
    protected JLabel addedLabel;


    /********************
    * initialization code
    ********************/



    public void applyDataBinding(String _binding) {
        super.applyDataBinding(_binding);
        processDataBinding(_binding);
    }


    public void processDataBinding(String _binding) {

        super.processDataBinding(_binding);

        if (activeBindings.contains(_binding)) return;
        activeBindings.add(_binding);

        activeBindings.remove(_binding);
    }



    // initialization

    // Getter
    public JCheckBox getButton() {
        return this.button;
    }
    public JLabel getAddedLabel() {
        return this.addedLabel;
    }
    public JLabel get_Label2() {
        return this._Label2;
    }

    // Setter
    public void setButton(JCheckBox newValue) {
        JCheckBox oldValue = getButton();
        this.button = newValue;
        firePropertyChange("button", oldValue, newValue);
    }
    public void setAddedLabel(JLabel newValue) {
        JLabel oldValue = getAddedLabel();
        this.addedLabel = newValue;
        firePropertyChange("addedLabel", oldValue, newValue);
    }
    public void set_Label2(JLabel newValue) {
        this._Label2 = newValue;
    }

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
    public void beforeCreation() {
        super.beforeCreation();
    }

    public void beforeSetting() {
        super.beforeSetting();
    }

    public void beforeTree() {
        super.beforeTree();
    }

    public void beforeBinding() {
        super.beforeBinding();
    }

    public void inTheEnd() {
        super.inTheEnd();
    }

    public void initDataBinding() {
        super.initDataBinding();
    }

    public void componentsCreation() {

        // Be care, calling super.componentCreation make all
        // components creation of GuixDemo2Abstract
        super.componentsCreation();

        _Label2 = new JLabel();
        button = new JCheckBox();
        // Goes to GuixDemo2Abstract's JToggleButton overload, so the parent's field and its
        // componentsTree use this check box. The toggle created first is never added.
        super.setButton( button );
        addedLabel = new JLabel();
    }

    public void componentsSetting() {

        // The parent call already runs this class's buttonSettings and panel2Settings overrides,
        // because those calls dispatch virtually.
        super.componentsSetting();

        _GuixDemo21Settings();
        panel2Settings();
        _Label2Settings();
        buttonSettings();
        addedLabelSettings();
    }

    public void componentsTree() {
        super.componentsTree();
        // Old and new are the same object, so neither this call nor setButton below fires an
        // event.
        setPanel2( panel2 );
        panel2.add( _Label2 );
        setButton( button );
        add( addedLabel );
    }

    protected void _GuixDemo21Settings() {}
    protected void _Label2Settings() {
            _Label2.setText("GuixDemo5 inherits GuixDemo2");
    }
    protected void addedLabelSettings() {
            addedLabel.setText("added");
    }
    @Override
    protected void buttonSettings() {
        super.buttonSettings();
        // Runs after the parent settings, so this text replaces Push me while the selection and
        // the listener stay.
        button.setText("Push Me again");
    }
    @Override
    protected void panel2Settings() {
        super.panel2Settings();
    }

}
