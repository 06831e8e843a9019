/*
 * Builds a demo panel holding a menu bar with nested menus, a tab panel whose first tab is a
 * FlexTable of widgets, and a button below them, then keeps several labels and the text box in
 * step with model values through named data bindings. The constructor runs initialize, which calls
 * creation, settings, tree, binding and final hooks in a fixed order. applyDataBinding attaches
 * listeners for a binding name, and each listener calls processDataBinding to recompute that one
 * target from its current sources. The setters for the unprefixed fields fire change events
 * through the shared PropertyChangeSupport, and those events drive the bindings.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.dom.client.KeyUpEvent;
import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.Command;
import com.google.gwt.user.client.Random;
import com.google.gwt.user.client.ui.Button;
import com.google.gwt.user.client.ui.ClickListener;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.FocusListenerAdapter;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.MenuBar;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.TabPanel;
import com.google.gwt.user.client.ui.TextBox;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.google.gwt.user.client.ui.Widget;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.melravel.guix.client.Controller;
import org.melravel.guix.client.km.ZalbeNixBisAbstract;
import org.melravel.guix.client.km.ZalbeNixBisImpl;
import org.melravel.guix.client.otherpackage.GuixDemo4Abstract;
import org.melravel.guix.client.otherpackage.GuixDemo4Impl;

public abstract class GuixDemoAbstract extends VerticalPanel implements GuixDemo {

    protected       ZalbeNixBisAbstract _ZalbeNixBis19;
    protected       Label                 _Label22;
    protected       Label                 _Label25;
    protected       MenuBar               _Menu3;
    protected       MenuBar               _Menu5;
    protected       MenuBar               _Menu7;
    protected       MenuBar               _MenuBar2;
    /**
     * Names of bindings being recomputed right now; processDataBinding adds a name before updating
     * and removes it in a finally block, so an update that re-triggers its own binding returns
     * early instead of recursing.
     */
    protected       List<String>          activeBindings = new ArrayList<String>();
    protected       GuixDemo3Abstract     bt3;
    protected       GuixDemo4Abstract     bt31;
    protected       Controller            c1;
    protected       Controller            c2;
    protected       GuixDemo2Abstract     gd2;
    protected       GuixDemo2Abstract     gd22;
    /**
     * Counter raised by each click on b; the label3.text binding shows it as "list size : " +
     * integer. initialize sets it to 0.
     */
    protected       int                   integer;
    protected       Label                 label;
    protected       Label                 label2;
    protected       Label                 label3;
    protected       ArrayList             list;
    /**
     * Event source is this panel; every listener added through addPropertyChangeListener lives
     * here. The underscore-prefixed setters fire nothing through it, so replacing those fields
     * notifies no listener.
     */
    protected       PropertyChangeSupport support        = new PropertyChangeSupport(this);
    protected       TabPanel              tabPanel;
    protected       FlexTable             table1;
    protected       TextBox               textfield;
    /**
     * Created in initialize rather than componentsCreation, and added to the panel in
     * beforeBinding.
     */
    private         Button                b;
    /**
     * Shared by the five leaf menu items built in componentsTree; it must be assigned before
     * componentsTree runs or those items get a null command.
     */
    private         Command               cmd;

    /**
     * Because initialize runs from this constructor, overridden hooks in a subclass run before
     * that subclass's own field initializers.
     */
    public GuixDemoAbstract() {
        initialize();
    }

    /**
     * Registers the listeners for one binding name, then calls processDataBinding once to set the
     * initial value. A name matching no branch registers nothing and changes nothing. Each call
     * adds new listeners, so repeating a name makes each later change recompute that target more
     * than once.
     */
    public void applyDataBinding(String _binding) {
        if ("label3.text".equals(_binding)) {
            // label3.text follows only "integer" events, which setInteger fires.
            addPropertyChangeListener("integer", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFrominteger();
                }
            });
        } else if ("textfield.enabled".equals(_binding)) {
            // textfield.enabled is recomputed on three kinds of change: gd2 replaced on this
            // panel, the button replaced inside gd2, and clicks on that button. Only the instances
            // present at this call get the inner listeners; a later setGd2 recomputes through the
            // "gd2" listener but attaches nothing to the new object.
            addPropertyChangeListener("gd2", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromgd2getButtondown();
                }
            });
            // The guard matters only when this method is called after a setter has cleared gd2 or
            // its button; during initialize componentsCreation has already set gd2.
            if (getGd2() != null && getGd2().getButton() != null) {
                getGd2().addPropertyChangeListener("button", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromgd2getButtondown();
                    }
                });
            }
            if (getGd2() != null && getGd2().getButton() != null) {
                getGd2().getButton().addClickHandler(new ClickHandler() {

                    public void onClick(ClickEvent event) {
                        onChangeFromgd2getButtondown();
                    }
                });
            }
            // The same three-level wiring repeats for gd22, because the enabled state depends on
            // both buttons.
            addPropertyChangeListener("gd22", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromgd22buttonisSelected();
                }
            });
            if (getGd22() != null && getGd22().getButton() != null) {
                getGd22().addPropertyChangeListener("button", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromgd22buttonisSelected();
                    }
                });
            }
            if (getGd22() != null && getGd22().getButton() != null) {
                getGd22().getButton().addClickHandler(new ClickHandler() {

                    public void onClick(ClickEvent event) {
                        onChangeFromgd22buttonisSelected();
                    }
                });
            }
        } else if ("_Label25.text".equals(_binding)) {
            // Two listeners on "c2", one for its text and one for its num, both recompute the same
            // label, so replacing c2 updates _Label25 twice with the same result.
            addPropertyChangeListener("c2", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc2getText();
                }
            });
            if (getC2() != null) {
                getC2().addPropertyChangeListener("text", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc2getText();
                    }
                });
            }
            addPropertyChangeListener("c2", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc2getNum();
                }
            });
            if (getC2() != null) {
                getC2().addPropertyChangeListener("num", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc2getNum();
                    }
                });
            }
        } else if ("_Label22.text".equals(_binding)) {
            // Mirrors the c2 wiring for c1 and _Label22.
            addPropertyChangeListener("c1", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc1getText();
                }
            });
            if (getC1() != null) {
                getC1().addPropertyChangeListener("text", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc1getText();
                    }
                });
            }
            addPropertyChangeListener("c1", new PropertyChangeListener() {

                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc1getNum();
                }
            });
            if (getC1() != null) {
                getC1().addPropertyChangeListener("num", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc1getNum();
                    }
                });
            }
        } else if ("label.text".equals(_binding)) {
            // label.text follows replacement of the box through setTextfield and key releases in
            // it. A programmatic setText on the box raises neither, so such a change reaches the
            // label only at the next recompute.
            if (getTextfield() != null) {
                addPropertyChangeListener("textfield", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromtextfieldgetText();
                    }
                });
            }
            if (getTextfield() != null) {
                // Each key release copies the box text into label (on a key press the new
                // character is not in the box yet).
                getTextfield().addKeyUpHandler(new KeyUpHandler() {

                    public void onKeyUp(KeyUpEvent event) {
                        onChangeFromtextfieldgetText();
                    }
                });
            }
        } else if ("label.visible".equals(_binding)) {
            // Besides the initial call below, only replacing the box through setTextfield triggers
            // a recompute of the label's visibility here.
            if (getTextfield() != null) {
                addPropertyChangeListener("textfield", new PropertyChangeListener() {

                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromtextfieldenabled();
                    }
                });
            }
        }processDataBinding(_binding);
    }

    /**
     * Recomputes one target from the current source values. If a source such as getC2() or
     * getTextfield() is null the expression throws NullPointerException, but the finally block
     * still removes the name, so later updates are not blocked.
     */
    public void processDataBinding(String _binding) {
        // Re-entry guard: a listener fired while this binding is updating finds the name already
        // present and stops here.
        if (activeBindings.contains(_binding)) {
            return;
        }
        activeBindings.add(_binding);
        try {
            if ("label3.text".equals(_binding)) {
                // After three clicks on b, integer is 3 and the label reads "list size : 3".
                label3.setText("list size : " + getInteger());
            } else if ("textfield.enabled".equals(_binding)) {
                // The box is enabled only when both buttons report down; gd2 down with gd22 up
                // gives false.
                textfield.setEnabled(getGd2().getButton().isDown() && getGd22().getButton().isDown());
            } else if ("_Label25.text".equals(_binding)) {
                // c2Settings sets num to 10, so at startup this label ends with " : 10".
                _Label25.setText(getC2().getText() + " : " + getC2().getNum());
            } else if ("_Label22.text".equals(_binding)) {
                // c1Settings sets the text "c1", so this label starts with "c1 : ".
                _Label22.setText(getC1().getText() + " : " + getC1().getNum());
            } else if ("label.text".equals(_binding)) {
                label.setText(getTextfield().getText());
            } else if ("label.visible".equals(_binding)) {
                // The label is shown exactly when the text box is enabled at the moment of the
                // recompute.
                label.setVisible(getTextfield().isEnabled());
            }
        } finally {
            activeBindings.remove(_binding);
        }
    }

    public Button getB() {
        return b;
    }

    public GuixDemo3Abstract getBt3() {
        return bt3;
    }

    public GuixDemo4Abstract getBt31() {
        return bt31;
    }

    public Controller getC1() {
        return c1;
    }

    public Controller getC2() {
        return c2;
    }

    public Command getCmd() {
        return cmd;
    }

    public GuixDemo2Abstract getGd2() {
        return gd2;
    }

    public GuixDemo2Abstract getGd22() {
        return gd22;
    }

    public int getInteger() {
        return integer;
    }

    public Label getLabel() {
        return label;
    }

    public Label getLabel2() {
        return label2;
    }

    public Label getLabel3() {
        return label3;
    }

    public ArrayList getList() {
        return list;
    }

    public PropertyChangeSupport getSupport() {
        return support;
    }

    public TabPanel getTabPanel() {
        return tabPanel;
    }

    public FlexTable getTable1() {
        return table1;
    }

    public TextBox getTextfield() {
        return textfield;
    }

    public ZalbeNixBisAbstract get_ZalbeNixBis19() {
        return _ZalbeNixBis19;
    }

    public Label get_Label22() {
        return _Label22;
    }

    public Label get_Label25() {
        return _Label25;
    }

    public MenuBar get_Menu3() {
        return _Menu3;
    }

    public MenuBar get_Menu5() {
        return _Menu5;
    }

    public MenuBar get_Menu7() {
        return _Menu7;
    }

    public MenuBar get_MenuBar2() {
        return _MenuBar2;
    }

    public void setB(Button newValue) {
        Button oldValue = b;
        b = newValue;
        // Each setter keeps the old value so listeners receive both values; PropertyChangeSupport
        // skips the event when old and new are equal.
        support.firePropertyChange("b", oldValue, newValue);
    }

    public void setBt3(GuixDemo3Abstract newValue) {
        GuixDemo3Abstract oldValue = bt3;
        bt3 = newValue;
        support.firePropertyChange("bt3", oldValue, newValue);
    }

    public void setBt31(GuixDemo4Abstract newValue) {
        GuixDemo4Abstract oldValue = bt31;
        bt31 = newValue;
        support.firePropertyChange("bt31", oldValue, newValue);
    }

    /**
     * Fires "c1", which the _Label22.text binding listens to twice, once for text and once for
     * num.
     */
    public void setC1(Controller newValue) {
        Controller oldValue = c1;
        c1 = newValue;
        support.firePropertyChange("c1", oldValue, newValue);
    }

    public void setC2(Controller newValue) {
        Controller oldValue = c2;
        c2 = newValue;
        support.firePropertyChange("c2", oldValue, newValue);
    }

    public void setCmd(Command newValue) {
        Command oldValue = cmd;
        cmd = newValue;
        support.firePropertyChange("cmd", oldValue, newValue);
    }

    /**
     * Fires "gd2", which recomputes textfield.enabled from the new instance's button.
     */
    public void setGd2(GuixDemo2Abstract newValue) {
        GuixDemo2Abstract oldValue = gd2;
        gd2 = newValue;
        support.firePropertyChange("gd2", oldValue, newValue);
    }

    public void setGd22(GuixDemo2Abstract newValue) {
        GuixDemo2Abstract oldValue = gd22;
        gd22 = newValue;
        support.firePropertyChange("gd22", oldValue, newValue);
    }

    /**
     * Equal values send no event, so setInteger(getInteger()) leaves label3 as it is; the click
     * handler always passes integer + 1, so each click fires.
     */
    public void setInteger(int newValue) {
        int oldValue = integer;
        integer = newValue;
        support.firePropertyChange("integer", oldValue, newValue);
    }

    public void setLabel(Label newValue) {
        Label oldValue = label;
        label = newValue;
        support.firePropertyChange("label", oldValue, newValue);
    }

    public void setLabel2(Label newValue) {
        Label oldValue = label2;
        label2 = newValue;
        support.firePropertyChange("label2", oldValue, newValue);
    }

    public void setLabel3(Label newValue) {
        Label oldValue = label3;
        label3 = newValue;
        support.firePropertyChange("label3", oldValue, newValue);
    }

    public void setList(ArrayList newValue) {
        ArrayList oldValue = list;
        list = newValue;
        support.firePropertyChange("list", oldValue, newValue);
    }

    public void setTabPanel(TabPanel newValue) {
        TabPanel oldValue = tabPanel;
        tabPanel = newValue;
        support.firePropertyChange("tabPanel", oldValue, newValue);
    }

    public void setTable1(FlexTable newValue) {
        FlexTable oldValue = table1;
        table1 = newValue;
        support.firePropertyChange("table1", oldValue, newValue);
    }

    /**
     * Fires "textfield", which recomputes both label.text and label.visible from the new box.
     */
    public void setTextfield(TextBox newValue) {
        TextBox oldValue = textfield;
        textfield = newValue;
        support.firePropertyChange("textfield", oldValue, newValue);
    }

    /**
     * This and the other underscore setters only assign; no event fires and no binding reacts.
     */
    public void set_ZalbeNixBis19(ZalbeNixBisAbstract newValue) {
        _ZalbeNixBis19 = newValue;
    }

    public void set_Label22(Label newValue) {
        _Label22 = newValue;
    }

    public void set_Label25(Label newValue) {
        _Label25 = newValue;
    }

    public void set_Menu3(MenuBar newValue) {
        _Menu3 = newValue;
    }

    public void set_Menu5(MenuBar newValue) {
        _Menu5 = newValue;
    }

    public void set_Menu7(MenuBar newValue) {
        _Menu7 = newValue;
    }

    public void set_MenuBar2(MenuBar newValue) {
        _MenuBar2 = newValue;
    }

    /**
     * A listener added without a name receives every event fired through support.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        support.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String property, PropertyChangeListener listener) {
        support.addPropertyChangeListener(property, listener);
    }

    /**
     * Runs after componentsTree, so b sits below the menu bar and tab panel in this vertical
     * panel.
     */
    public void beforeBinding() {
        add(b);
    }

    public void beforeCreation() {
        System.out.println("before Creation");
    }

    public void beforeSetting() {
    }

    public void beforeTree() {
    }

    /**
     * Creates every child widget and model object except b and cmd, which initialize makes right
     * after this call; nothing is configured or placed yet.
     */
    public void componentsCreation() {
        c1 = new Controller();
        c2 = new Controller();
        _MenuBar2 = new MenuBar();
        _Menu3 = new MenuBar();
        _Menu5 = new MenuBar();
        _Menu7 = new MenuBar();
        list = new ArrayList();
        tabPanel = new TabPanel();
        table1 = new FlexTable();
        textfield = new TextBox();
        label = new Label();
        label2 = new Label();
        bt3 = new GuixDemo3Impl();
        bt31 = new GuixDemo4Impl();
        _ZalbeNixBis19 = new ZalbeNixBisImpl();
        _Label22 = new Label();
        _Label25 = new Label();
        label3 = new Label();
        gd2 = new GuixDemo2Impl();
        gd22 = new GuixDemo2Impl();
    }

    /**
     * Each hook only configures its own object; placement into containers waits for
     * componentsTree.
     */
    public void componentsSetting() {
        _Application1Settings();
        c1Settings();
        c2Settings();
        _MenuBar2Settings();
        listSettings();
        tabPanelSettings();
        textfieldSettings();
        labelSettings();
        label2Settings();
        bt3Settings();
        bt31Settings();
        _ZalbeNixBis19Settings();
        _Label22Settings();
        _Label25Settings();
        label3Settings();
        table1Settings();
        gd2Settings();
        gd22Settings();
    }

    /**
     * Places the widgets: the menu bar first, then the tab panel, whose first tab is table1. Row 0
     * holds textfield, label and label2, with label2 spanning three rows; row 1 holds bt3 over
     * three columns; row 2 holds bt31 over two columns and then _ZalbeNixBis19; rows 3 and 4 hold
     * _Label22 and _Label25 over three columns; row 5 holds label3 over two columns.
     */
    public void componentsTree() {
        // "menu 1" opens item11 and item12; "menu 2" opens item21 and the submenu item22, whose
        // items are item221 and item222.
        add(_MenuBar2);
        _MenuBar2.addItem("menu 1", _Menu3);
        _Menu3.addItem("item11", cmd);
        _Menu3.addItem("item12", cmd);
        _MenuBar2.addItem("menu 2", _Menu5);
        _Menu5.addItem("item21", cmd);
        _Menu5.addItem("item22", _Menu7);
        _Menu7.addItem("item221", cmd);
        _Menu7.addItem("item222", cmd);
        add(tabPanel);
        // Added first, so this tab has index 0, which inTheEnd selects.
        tabPanel.add(table1, "Table");
        table1.getRowFormatter().addStyleName(0, "Row");
        table1.setWidget(0, 0, textfield);
        table1.getFlexCellFormatter().setHorizontalAlignment(0, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(0, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(0, 0, "Cell");
        table1.setWidget(0, 1, label);
        table1.getFlexCellFormatter().setHorizontalAlignment(0, 1, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(0, 1, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(0, 1, "Cell");
        table1.setWidget(0, 2, label2);
        // label2's cell spans rows 0 to 2.
        table1.getFlexCellFormatter().setRowSpan(0, 2, 3);
        table1.getFlexCellFormatter().setHorizontalAlignment(0, 2, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(0, 2, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(0, 2, "Cell");
        table1.getRowFormatter().addStyleName(1, "Row");
        table1.setWidget(1, 0, bt3);
        table1.getFlexCellFormatter().setColSpan(1, 0, 3);
        table1.getFlexCellFormatter().setHorizontalAlignment(1, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(1, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(1, 0, "Cell");
        table1.getRowFormatter().addStyleName(2, "Row");
        table1.setWidget(2, 0, bt31);
        table1.getFlexCellFormatter().setColSpan(2, 0, 2);
        table1.getFlexCellFormatter().setHorizontalAlignment(2, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(2, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(2, 0, "Cell");
        // Cell index 1 of row 2 comes after the two-column bt31 cell.
        table1.setWidget(2, 1, _ZalbeNixBis19);
        table1.getFlexCellFormatter().setHorizontalAlignment(2, 1, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(2, 1, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(2, 1, "Cell");
        table1.getRowFormatter().addStyleName(3, "Row");
        table1.setWidget(3, 0, _Label22);
        table1.getFlexCellFormatter().setColSpan(3, 0, 3);
        table1.getFlexCellFormatter().setHorizontalAlignment(3, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(3, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(3, 0, "Cell");
        table1.getRowFormatter().addStyleName(4, "Row");
        table1.setWidget(4, 0, _Label25);
        table1.getFlexCellFormatter().setColSpan(4, 0, 3);
        table1.getFlexCellFormatter().setHorizontalAlignment(4, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(4, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(4, 0, "Cell");
        table1.getRowFormatter().addStyleName(5, "Row");
        table1.setWidget(5, 0, label3);
        table1.getFlexCellFormatter().setColSpan(5, 0, 2);
        table1.getFlexCellFormatter().setHorizontalAlignment(5, 0, HasHorizontalAlignment.ALIGN_DEFAULT);
        table1.getFlexCellFormatter().setVerticalAlignment(5, 0, HasVerticalAlignment.ALIGN_TOP);
        table1.getFlexCellFormatter().addStyleName(5, 0, "Cell");
        // The GD2 and GD22 tabs hold the two objects whose buttons drive textfield.enabled.
        tabPanel.add(gd2, "GD2");
        tabPanel.add(gd22, "GD22");
    }

    /**
     * Must run after componentsTree has added the tabs, or index 0 would not exist.
     */
    public void inTheEnd() {
        tabPanel.selectTab(0);
    }

    /**
     * Each call wires one binding and sets its first value. textfield.enabled comes before
     * label.visible, so the visibility reads the enabled state that was just set.
     */
    public void initDataBinding() {
        applyDataBinding("label3.text");
        applyDataBinding("textfield.enabled");
        applyDataBinding("_Label25.text");
        applyDataBinding("_Label22.text");
        applyDataBinding("label.text");
        applyDataBinding("label.visible");
    }

    /**
     * The order matters: widgets must exist before settings touch them, cmd and b must exist
     * before componentsTree and beforeBinding use them, and bindings read values that the settings
     * hooks wrote.
     */
    public void initialize() {
        beforeCreation();
        componentsCreation();
        b = new Button("test");
        integer = 0;
        // Each run builds a new popup; PopupPanel(true) is auto-hiding, so a click outside it
        // closes it.
        cmd = new Command() {

            public void execute() {
                PopupPanel pp = new PopupPanel(true);
                pp.add(new Label("Action performed!"));
                pp.show();
            }
        };
        // Each click may resize the table, then bumps the counter shown in label3.
        b.addClickListener(new ClickListener() {

            public void onClick(Widget sender) {
                // Reads the gd2 field directly, so it uses whatever instance the field holds at
                // click time.
                if (gd2.getButton().isDown()) {
                    // Random.nextInt(800) yields 0 to 799 and nextInt(400) yields 0 to 399; draws
                    // of 312 and 57 give "312px" by "57px", which stays within the 800 by 400 tab
                    // panel.
                    table1.setSize(String.valueOf(Random.nextInt(800)) + "px", String.valueOf(Random.nextInt(400)) + "px");
                }
                // setInteger fires the "integer" event that refreshes label3.
                setInteger(integer + 1);
            }
        });
        beforeSetting();
        componentsSetting();
        beforeTree();
        componentsTree();
        beforeBinding();
        initDataBinding();
        inTheEnd();
    }

    /**
     * These handlers map a changed source to the binding it feeds; each just recomputes that
     * binding, so both c1 handlers lead to the same update.
     */
    public void onChangeFromc1getNum() {
        this.processDataBinding("_Label22.text");
    }

    public void onChangeFromc1getText() {
        this.processDataBinding("_Label22.text");
    }

    public void onChangeFromc2getNum() {
        this.processDataBinding("_Label25.text");
    }

    public void onChangeFromc2getText() {
        this.processDataBinding("_Label25.text");
    }

    public void onChangeFromgd22buttonisSelected() {
        this.processDataBinding("textfield.enabled");
    }

    public void onChangeFromgd2getButtondown() {
        this.processDataBinding("textfield.enabled");
    }

    public void onChangeFrominteger() {
        this.processDataBinding("label3.text");
    }

    public void onChangeFromtextfieldenabled() {
        this.processDataBinding("label.visible");
    }

    public void onChangeFromtextfieldgetText() {
        this.processDataBinding("label.text");
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        support.removePropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(String property, PropertyChangeListener listener) {
        support.removePropertyChangeListener(property, listener);
    }

    /**
     * Prints its argument; the listed exceptions are unchecked, so callers need not handle them.
     */
    public void test2(String test) throws NullPointerException, ArrayIndexOutOfBoundsException {
        System.out.println(test);
    }

    public void testSameName() {
        System.out.println("load the script file with the same name");
    }

    /**
     * Empty hooks are points for a subclass to override; they run from the constructor via
     * componentsSetting.
     */
    protected void _Application1Settings() {
    }

    protected void _ZalbeNixBis19Settings() {
    }

    protected void _Label22Settings() {
    }

    protected void _Label25Settings() {
    }

    protected void _MenuBar2Settings() {
    }

    protected void bt31Settings() {
    }

    /**
     * Sets the text "bt3" on the widget placed in row 1 of the table.
     */
    protected void bt3Settings() {
        bt3.setText("bt3");
    }

    protected void c1Settings() {
        c1.setText("c1");
    }

    /**
     * This 10 is the number _Label25 shows after its first recompute.
     */
    protected void c2Settings() {
        c2.setNum(10);
    }

    protected void gd22Settings() {
    }

    protected void gd2Settings() {
    }

    /**
     * Fixed text shown in the three-row cell of the table.
     */
    protected void label2Settings() {
        label2.setText("color");
    }

    protected void label3Settings() {
    }

    protected void labelSettings() {
    }

    protected void listSettings() {
    }

    protected void tabPanelSettings() {
        // These sizes bound the random table sizes chosen in b's click handler.
        tabPanel.setWidth("800px");
        tabPanel.setHeight("400px");
    }

    protected void table1Settings() {
        // Adds the CSS class "Table"; rows and cells get "Row" and "Cell" in componentsTree.
        table1.addStyleName("Table");
    }

    /**
     * The initial "test" is copied into label by the first label.text recompute, so both show
     * "test" at startup. The focus listener prints a line each time the box gains focus.
     */
    protected void textfieldSettings() {
        textfield.setText("test");
        textfield.addFocusListener(new FocusListenerAdapter() {

            @Deprecated
            public void onFocus(Widget sender) {
                System.out.println("dude !");
            }
        });
    }

    /**
     * Seven constants in declaration order, so SUNDAY has ordinal 0 and SATURDAY ordinal 6.
     */
    public static enum Day {

        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY
    }
}
