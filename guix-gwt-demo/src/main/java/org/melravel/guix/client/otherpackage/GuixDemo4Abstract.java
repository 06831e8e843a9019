/*
 * Extends a widget from another package and chains each stage method to its superclass version. It
 * adds one settings step that passes a fixed string to the inherited setText. initialize repeats
 * the staged order: create, set, attach to the tree, bind, finish.
 */
package org.melravel.guix.client.otherpackage;

import org.melravel.guix.client.demo.GuixDemo3Abstract;

public abstract class GuixDemo4Abstract extends GuixDemo3Abstract implements
        GuixDemo4 {

    @Override
    public void applyDataBinding(String _binding) {
        super.applyDataBinding(_binding);
        processDataBinding(_binding);
    }

    @Override
    public void processDataBinding(String _binding) {
        super.processDataBinding(_binding);
		if (activeBindings.contains(_binding)) {
			return;
		}
        activeBindings.add(_binding);

        activeBindings.remove(_binding);
    }

    @Override
    public void beforeBinding() {
        super.beforeBinding();
    }

    @Override
    public void beforeCreation() {
        super.beforeCreation();
    }

    @Override
    public void beforeSetting() {
        super.beforeSetting();
    }

    @Override
    public void beforeTree() {
        super.beforeTree();
    }

    @Override
    public void componentsCreation() {
        super.componentsCreation();
    }

    /**
     * Runs after the inherited settings, so this string is the last value this stage gives
     * setText.
     */
    @Override
    public void componentsSetting() {
        super.componentsSetting();
        _GuixDemo31Settings();
    }

    @Override
    public void componentsTree() {
        super.componentsTree();
    }

    @Override
    public void inTheEnd() {
        super.inTheEnd();
    }

    @Override
    public void initDataBinding() {
        super.initDataBinding();
    }

    /**
     * Keeps the stage order of creation, settings, tree and binding, so overriding stages can rely
     * on the earlier stages having run.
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

    protected void _GuixDemo31Settings() {
        this.setText("GuixDemo3_other");
    }

}
