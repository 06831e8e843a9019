/*
 * Extends GuixDemoAbstract by creating two GuixDemo5Impl panels, storing them through the parent's
 * setters and naming them GD5 and GD55. Each phase calls the parent phase first. The gd2 and gd22
 * fields here are typed as GuixDemo5Abstract, so code in this class reaches the GuixDemo5
 * accessors without casts.
 */
package org.melravel.guix.demo;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public abstract class GuixDemoBisAbstract extends GuixDemoAbstract implements GuixDemoBis {

/**
 * All composite or final components
 */
    protected GuixDemo5Abstract gd2;
    protected GuixDemo5Abstract gd22;


    /********************
    * initialization code
    ********************/

    public void applyDataBinding(String _binding) {
        super.applyDataBinding(_binding);
        // Runs this class's processDataBinding, which first runs the parent's version and then
        // applies its own guard on the inherited activeBindings list.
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
    public GuixDemo5Abstract getGd2() {
        return this.gd2;
    }
    public GuixDemo5Abstract getGd22() {
        return this.gd22;
    }

    // Setter
    public void setGd2(GuixDemo5Abstract newValue) {
        GuixDemo5Abstract oldValue = getGd2();
        this.gd2 = newValue;
        firePropertyChange("gd2", oldValue, newValue);
    }
    public void setGd22(GuixDemo5Abstract newValue) {
        GuixDemo5Abstract oldValue = getGd22();
        this.gd22 = newValue;
        firePropertyChange("gd22", oldValue, newValue);
    }

    /**
     * Runs the nine phases in order, and each phase dispatches to this class's overrides.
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
        // components creation of GuixDemoAbstract
        super.componentsCreation();

        // Each GuixDemo5Impl builds its whole panel in its own constructor, so gd2 is complete
        // before it is stored.
        gd2 = new GuixDemo5Impl();
        super.setGd2( gd2 );
        gd22 = new GuixDemo5Impl();
        super.setGd22( gd22 );
    }

    public void componentsSetting() {

        super.componentsSetting();

        _GuixDemo1Settings();
        gd2Settings();
        gd22Settings();
    }

    public void componentsTree() {
        super.componentsTree();
        // Resolves to this class's GuixDemo5Abstract overload. The value is unchanged, so no event
        // fires.
        setGd2( gd2 );
        setGd22( gd22 );
    }

    protected void _GuixDemo1Settings() {}
    @Override
    protected void gd2Settings() {
        super.gd2Settings();
        // Runs after the parent's settings. setName sets the component's name, not text shown on
        // screen.
        gd2.setName("GD5");
    }
    @Override
    protected void gd22Settings() {
        super.gd22Settings();
        gd22.setName("GD55");
    }

}
