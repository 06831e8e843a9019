/*
 * Builds a JPanel that holds two labels. Its constructor runs a fixed build sequence: create the
 * components, apply their settings, add them to the panel, then set up data binding. An empty,
 * overridable hook runs before each phase and one more runs at the end. Subclasses extend the
 * panel by overriding a phase and calling super first.
 */
package net.zalbenix.km;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public abstract class ZalbeNixAbstract extends JPanel  implements ZalbeNix {

/**
 * All composite or final components
 */
    protected JLabel prenom;
    protected JLabel _Label2;

    /**  used to enable or disable databinding when ui updates    */
    protected List<String> activeBindings = new ArrayList<String>();

    /********************
    * initialization code
    ********************/

 	/** Constructor. */
    public ZalbeNixAbstract() {

        // This runs inside the base constructor, so a subclass override of initialize or of any
        // phase executes before that subclass's own field initializers. ZalbeNixBisAbstract's
        // prenom field has no initializer, so the value assigned during this call survives.
        initialize();
    }

    public void applyDataBinding(String _binding) {
        processDataBinding(_binding);
    }

    /**
     * Widens Component's protected firePropertyChange to public without changing what it does.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public void processDataBinding(String _binding) {

        // Guards against re-entry with the same binding name. The name is added and removed with
        // nothing in between, so the list ends as it began.
        if (activeBindings.contains(_binding)) return;
        activeBindings.add(_binding);

        activeBindings.remove(_binding);
    }



    // initialization

    // Getter
    public JLabel getPrenom() {
        return this.prenom;
    }
    public JLabel get_Label2() {
        return this._Label2;
    }

    // Setter
    public void setPrenom(JLabel newValue) {
        JLabel oldValue = this.prenom;
        this.prenom = newValue;
        firePropertyChange("prenom", oldValue, newValue);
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
    }

    public void beforeSetting() {
    }

    public void beforeTree() {
    }

    public void beforeBinding() {
    }

    public void inTheEnd() {

    }

    public void initDataBinding() {
    }

    public void componentsCreation() {

        prenom = new JLabel();
        _Label2 = new JLabel();
    }

    public void componentsSetting() {

        _Panel1Settings();
        prenomSettings();
        _Label2Settings();
    }

    public void componentsTree() {
        add( prenom );
        add( _Label2 );
    }

    protected void _Panel1Settings() {}
    protected void prenomSettings() {
            prenom.setText("Jean");
    }
    protected void _Label2Settings() {
            _Label2.setText("Martin");
    }

}
