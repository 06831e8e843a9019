/*
 * Extends the main demo view with one more widget, placed in the first cell of the inherited
 * table. Each overridden step first calls the parent's version, so the parent's widgets are
 * created, configured and placed before this class adds its own. initialize runs the usual
 * sequence: hooks, creation, settings, tree and binding. The extra widget is created in the
 * creation step and placed in the tree step, which therefore depends on creation running first.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;

import org.melravel.guix.client.km.ZalbeNixBisAbstract;
import org.melravel.guix.client.km.ZalbeNixBisImpl;

public abstract class GuixDemoBisAbstract extends GuixDemoAbstract implements GuixDemoBis {

    protected ZalbeNixBisAbstract _ZalbeNixBis3;

    public void applyDataBinding(String _binding) {
        super.applyDataBinding(_binding);
        processDataBinding(_binding);
    }

    public void processDataBinding(String _binding) {
        super.processDataBinding(_binding);
        if (activeBindings.contains(_binding)) {
            return;
        }
        activeBindings.add(_binding);
        activeBindings.remove(_binding);
    }

    public ZalbeNixBisAbstract get_ZalbeNixBis3() {
        return _ZalbeNixBis3;
    }

    public void set_ZalbeNixBis3(ZalbeNixBisAbstract newValue) {
        _ZalbeNixBis3 = newValue;
    }

    public void beforeBinding() {
        super.beforeBinding();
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

    /**
     * The parent's components are created first. _ZalbeNixBis3 must exist before componentsTree
     * places it in the table.
     */
    public void componentsCreation() {
        super.componentsCreation();
        _ZalbeNixBis3 = new ZalbeNixBisImpl();
    }

    ;

    /**
     * Parent settings run first, so the table styling added below is layered on top of the
     * parent's styling.
     */
    public void componentsSetting() {
        super.componentsSetting();
        _GuixDemo1Settings();
        _ZalbeNixBis3Settings();
        table1Settings();
        bt31Settings();
    }

    ;

    /**
     * table1 and bt31 are inherited fields and are passed back through their setters here. The row
     * style, alignment and cell style all target row 0 and cell (0,0), the cell that holds
     * _ZalbeNixBis3. Moving the widget to another cell means changing all of these indices
     * together.
     */
    public void componentsTree() {
        super.componentsTree();
        setTable1(table1);
        table1.getRowFormatter().addStyleName(0, "Row");
        table1.setWidget(0, 0, _ZalbeNixBis3);
        table1.getFlexCellFormatter().setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(0, 0, "Cell");
        setBt31(bt31);
    }

    ;


    public void inTheEnd() {
        super.inTheEnd();
    }

    public void initDataBinding() {
        super.initDataBinding();
    }

    /**
     * Same step order as the parent widgets, so creation precedes componentsTree, which reads
     * _ZalbeNixBis3.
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

    protected void _GuixDemo1Settings() {
    }

    protected void _ZalbeNixBis3Settings() {
    }

    protected void bt31Settings() {
        super.bt31Settings();
    }

    /**
     * Adds "Table" after the parent's own table settings.
     */
    protected void table1Settings() {
        super.table1Settings();
        table1.addStyleName("Table");
    }
}
