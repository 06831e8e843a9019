/*
 * Extends the ZalbeNixAbstract panel by swapping its first label for a BasicComboBoxRenderer,
 * which is a JLabel, and gives it the text Jean A.B.C. Each phase calls the parent phase first, so
 * the parent's two labels exist before the swap, and the renderer and the second label both end up
 * on the panel.
 */
package net.zalbenix.km;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public abstract class ZalbeNixBisAbstract extends ZalbeNixAbstract implements ZalbeNixBis {

/**
 * All composite or final components
 */
    protected BasicComboBoxRenderer prenom;


    /********************
    * initialization code
    ********************/

    public void applyDataBinding(String _binding) {
        super.applyDataBinding(_binding);
        // super.applyDataBinding already dispatches to this class's processDataBinding, so each
        // call runs the whole processing chain twice.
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
    public BasicComboBoxRenderer getPrenom() {
        return this.prenom;
    }

    // Setter
    public void setPrenom(BasicComboBoxRenderer newValue) {
        BasicComboBoxRenderer oldValue = getPrenom();
        this.prenom = newValue;
        firePropertyChange("prenom", oldValue, newValue);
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
        // components creation of ZalbeNixAbstract
        super.componentsCreation();

        prenom = new BasicComboBoxRenderer();
        // Calls the parent's JLabel overload, which puts the renderer into the parent's own prenom
        // field and fires prenom. The parent's first JLabel is dropped before componentsTree adds
        // anything.
        super.setPrenom( prenom );
    }

    public void componentsSetting() {

        super.componentsSetting();

        _ZalbeNix1Settings();
        prenomSettings();
    }

    public void componentsTree() {
        super.componentsTree();
        // Resolves to this class's renderer overload. Old and new are the same object, so Swing
        // fires no event.
        setPrenom( prenom );
    }

    protected void _ZalbeNix1Settings() {}
    @Override
    protected void prenomSettings() {
        super.prenomSettings();
        prenom.setText("Jean A.B.C.");
    }

}
