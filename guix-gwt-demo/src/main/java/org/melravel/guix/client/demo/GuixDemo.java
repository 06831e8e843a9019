/*
 * Contract for the main demo view: paired getters and setters for its labels, menu bars, tab
 * panel, table, text box, two controllers, nested demo widgets and a list, plus lifecycle hooks.
 * The hook names match those that the shown abstract classes call from initialize, in this order:
 * beforeCreation, beforeSetting, beforeTree, beforeBinding, inTheEnd. Callers get widgets through
 * these accessors rather than through fields, so an implementation can swap any widget by calling
 * its setter.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.TabPanel;
import com.google.gwt.user.client.ui.TextBox;

import java.util.ArrayList;

import org.melravel.guix.client.Controller;
import org.melravel.guix.client.km.ZalbeNixBisAbstract;
import org.melravel.guix.client.otherpackage.GuixDemo4Abstract;

public interface GuixDemo {

    GuixDemo3Abstract getBt3();

    GuixDemo4Abstract getBt31();

    Controller getC1();

    Controller getC2();

    GuixDemo2Abstract getGd2();

    GuixDemo2Abstract getGd22();

    Label getLabel();

    Label getLabel2();

    Label getLabel3();

    /**
     * Raw ArrayList, so the element type is not checked and callers must cast what they read.
     */
    ArrayList getList();

    TabPanel getTabPanel();

    FlexTable getTable1();

    TextBox getTextfield();

    ZalbeNixBisAbstract get_ZalbeNixBis19();

    Label get_Label22();

    Label get_Label25();

    MenuBar get_Menu3();

    MenuBar get_Menu5();

    MenuBar get_Menu7();

    MenuBar get_MenuBar2();

    void setBt3(GuixDemo3Abstract bt3);

    void setBt31(GuixDemo4Abstract bt31);

    void setC1(Controller c1);

    void setC2(Controller c2);

    void setGd2(GuixDemo2Abstract gd2);

    void setGd22(GuixDemo2Abstract gd22);

    void setLabel(Label label);

    void setLabel2(Label label2);

    void setLabel3(Label label3);

    void setList(ArrayList list);

    void setTabPanel(TabPanel tabPanel);

    void setTable1(FlexTable table1);

    void setTextfield(TextBox textfield);

    void set_ZalbeNixBis19(ZalbeNixBisAbstract _ZalbeNixBis19);

    void set_Label22(Label _Label22);

    void set_Label25(Label _Label25);

    void set_Menu3(MenuBar _Menu3);

    void set_Menu5(MenuBar _Menu5);

    void set_Menu7(MenuBar _Menu7);

    void set_MenuBar2(MenuBar _MenuBar2);

    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    /**
     * In the shown implementations this runs every hook and build step in sequence and is called
     * from the constructor.
     */
    void initialize();
}
