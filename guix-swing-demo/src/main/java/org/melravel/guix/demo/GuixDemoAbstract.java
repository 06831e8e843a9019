/*
 * Builds a Swing demo window whose widgets are created, configured and assembled, then linked by
 * hand-written data bindings. initialize runs a fixed sequence: beforeCreation,
 * componentsCreation, creation of the extra button b, componentsSetting, beforeSettings,
 * componentsTree and initDataBinding. That order means each field exists before it is configured
 * and is configured before it is placed. Each binding is a string key naming a target property;
 * applyDataBinding attaches listeners to the sources of that key, and each of those listeners
 * leads to processDataBinding, which recomputes the target from the current source values. The
 * activeBindings list is state shared by every binding, and the property-firing setters let a
 * replaced source component trigger the same recomputation.
 */
package org.melravel.guix.demo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import net.zalbenix.km.ZalbeNixAbstract;
import net.zalbenix.km.ZalbeNixBisAbstract;
import net.zalbenix.km.ZalbeNixBisImpl;
import net.zalbenix.km.ZalbeNixImpl;

import org.melravel.guix.otherpackage.GuixDemo4Abstract;
import org.melravel.guix.otherpackage.GuixDemo4Impl;

public abstract class GuixDemoAbstract extends JFrame implements GuixDemo {

    // guix properties
    protected List<String> activeBindings = new ArrayList<>();

    protected JButton bouton1;

    protected GuixDemo3Abstract bt3;

    protected GuixDemo4Abstract bt32;

    /**
     * Source for the _Label21.text binding: both its text and its num feed the label.
     */
    protected Controller c1;

    /**
     * Source for the _Label24.text binding, through its text and num.
     */
    protected Controller c2;

    /**
     * Its button's selection is one of the two inputs to textfield.enabled, and it also decides
     * whether button b recolours the table.
     */
    protected GuixDemo2Abstract gd2;

    /**
     * Second input to textfield.enabled; the text field is enabled only when this button and the
     * one in gd2 are both selected.
     */
    protected GuixDemo2Abstract gd22;

    protected GuixDemo5Abstract gd5;

    protected JMenuItem item1;

    protected JLabel label;

    protected JLabel label2;

    protected JLabel label3;

    protected ArrayList list;

    protected JTabbedPane tabPanel;

    protected JPanel table;

    /**
     * Target of textfield.enabled and source for label.text and label.visible, so a change here
     * can cascade into the label.
     */
    protected JTextField textfield;

    protected JButton _Button7;

    protected JButton _Button8;

    protected JToolBar _JToolBar6;

    protected ZalbeNixAbstract _ZalbeNix17;

    protected ZalbeNixBisAbstract _ZalbeNixBis27;

    protected JLabel _Label21;

    protected JLabel _Label24;

    protected JMenu _Menu3;

    protected JMenu _Menu5;

    protected JMenuBar _MenuBar2;

    protected JMenuItem _MenuItem4;

    /**
     * Private, with no setter; initialize creates it and beforeSettings places it in the south
     * region.
     */
    private JButton b;

    /**
     * Seven constants in week order, so ordinal() runs from 0 for SUNDAY to 6 for SATURDAY.
     */
    public static enum Day {
        SUNDAY,
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
    }

    public static void testSameName() {
        System.out.println("load the script file with the same name");
    }

    /**
     * The whole window is built inside the constructor, so subclass overrides of the hook and
     * Settings methods run before any subclass field initializer or constructor body.
     */
    public GuixDemoAbstract() {
        this.initialize();
    }

    /**
     * This method is called to add each databinding to be able to process it if
     * one of his dependency changes.
     * 
     * @param _binding binding location like widget.property where change happens
     */
    public void applyDataBinding(String _binding) {
        if ("textfield.enabled".equals(_binding)) {
            // Fires when setGd2 swaps the panel, so the enabled state is recomputed against the
            // new panel's button.
            addPropertyChangeListener("gd2", new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromgetGd2getButtonisSelected();
                }
            });
            // Attached only when gd2 and its button already exist at binding time; otherwise no
            // listener is registered for gd2's button property.
            if (getGd2() != null && getGd2().getButton() != null) {
                getGd2().addPropertyChangeListener("button", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromgetGd2getButtonisSelected();
                    }
                });
            }
            if (getGd2() != null && getGd2().getButton() != null) {
                // A ButtonModel change listener fires on every model state change (armed, pressed,
                // rollover, selected), not only on selection, so the recomputation runs several
                // times per click; it only rereads the values, so repeating it does no harm.
                getGd2().getButton().getModel().addChangeListener(new ChangeListener() {

                    @Override
                    public void stateChanged(ChangeEvent e) {
                        onChangeFromgetGd2getButtonisSelected();
                    }
                });
            }
            // Mirrors the four gd2 registrations for gd22 because the enabled state depends on
            // both buttons.
            addPropertyChangeListener("gd22", new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromgetGd22getButtonisSelected();
                }
            });
            if (getGd22() != null && getGd22().getButton() != null) {
                getGd22().addPropertyChangeListener("button", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromgetGd22getButtonisSelected();
                    }
                });
            }
            if (getGd22() != null && getGd22().getButton() != null) {
                getGd22().getButton().getModel().addChangeListener(new ChangeListener() {

                    @Override
                    public void stateChanged(ChangeEvent e) {
                        onChangeFromgetGd22getButtonisSelected();
                    }
                });
            }
        } else if ("_Label24.text".equals(_binding)) {
            // Two listeners on the frame's c2 property, one per source value, so setC2 recomputes
            // _Label24 twice in a row.
            addPropertyChangeListener("c2", new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc2getText();
                }
            });
            if (getC2() != null) {
                // Registered on the c2 instance present now; a later setC2 does not move this
                // listener to the new controller.
                getC2().addPropertyChangeListener("text", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc2getText();
                    }
                });
            }
            addPropertyChangeListener("c2", new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc2getNum();
                }
            });
            if (getC2() != null) {
                getC2().addPropertyChangeListener("num", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc2getNum();
                    }
                });
            }
        } else if ("label.text".equals(_binding)) {
            // The frame-level listener is added only when a text field exists at binding time.
            if (getTextfield() != null) {
                addPropertyChangeListener("textfield", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromtextfieldgetText();
                    }
                });
            }
            if (getTextfield() != null) {
                // All three document callbacks recompute, so every keystroke updates the label;
                // appending "s" to "test" gives "label : tests".
                getTextfield().getDocument().addDocumentListener(new DocumentListener() {

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        onChangeFromtextfieldgetText();
                    }

                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        onChangeFromtextfieldgetText();
                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        onChangeFromtextfieldgetText();
                    }
                });
            }
        } else if ("label.visible".equals(_binding)) {
            if (getTextfield() != null) {
                addPropertyChangeListener("textfield", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromtextfieldenabled();
                    }
                });
            }
            if (getTextfield() != null) {
                // JComponent fires "enabled" only when setEnabled actually changes the value, so
                // this recomputes label.visible whenever textfield.enabled flips.
                getTextfield().addPropertyChangeListener("enabled", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromtextfieldenabled();
                    }
                });
            }
        } else if ("_Label21.text".equals(_binding)) {
            // Same pattern as _Label24.text, applied to c1: one frame listener and one controller
            // listener for each of text and num.
            addPropertyChangeListener("c1", new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc1getText();
                }
            });
            if (getC1() != null) {
                getC1().addPropertyChangeListener("text", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc1getText();
                    }
                });
            }
            addPropertyChangeListener("c1", new PropertyChangeListener() {

                @Override
                public void propertyChange(PropertyChangeEvent evt) {
                    onChangeFromc1getNum();
                }
            });
            if (getC1() != null) {
                getC1().addPropertyChangeListener("num", new PropertyChangeListener() {

                    @Override
                    public void propertyChange(PropertyChangeEvent evt) {
                        onChangeFromc1getNum();
                    }
                });
            }
        }
        // Runs once at binding time so the target shows the current values before any change event
        // arrives. Each call registers new listeners, so applying the same key twice doubles every
        // later recomputation.
        this.processDataBinding(_binding);
    }

    /**
     * This method is called to process the given binding; a binding already
     * being processed is skipped.
     * 
     * @param _binding binding location to process
     */
    public void processDataBinding(String _binding) {
        // Returns early when the key is already being recomputed further up the stack. This ends a
        // cycle in which setting the target fires an event that leads back to the same key;
        // different keys still cascade, as from textfield.enabled to label.visible.
        if (activeBindings.contains(_binding)) {
            return;
        }
        activeBindings.add(_binding);
        try {
            if ("textfield.enabled".equals(_binding)) {
                // Expects gd2, gd22 and their buttons to be present, which initialize ensures
                // before initDataBinding runs. Example: with gd2's button selected and gd22's not,
                // the result is false and the text field is disabled.
                textfield.setEnabled(getGd2().getButton().isSelected() && getGd22().getButton().isSelected());
            } else if ("_Label24.text".equals(_binding)) {
                // Joins text and number with " : "; with num set to 10 by c2Settings the label
                // ends in " : 10".
                _Label24.setText(getC2().getText() + " : " + getC2().getNum());
            } else if ("label.text".equals(_binding)) {
                // With the field's initial text "test" this yields "label : test".
                label.setText("label : " + getTextfield().getText());
            } else if ("label.visible".equals(_binding)) {
                // The label is shown exactly while the text field is enabled.
                label.setVisible(getTextfield().isEnabled());
            } else if ("_Label21.text".equals(_binding)) {
                _Label21.setText(getC1().getText() + " : " + getC1().getNum());
            }
        } finally {
            // Done in finally so that an exception during the update does not leave the key marked
            // active, which would make every later call for it return early.
            activeBindings.remove(_binding);
        }
    }

    public JButton getB() {
        return b;
    }

    @Override
    public JButton getBouton1() {
        return bouton1;
    }

    @Override
    public GuixDemo3Abstract getBt3() {
        return bt3;
    }

    @Override
    public GuixDemo4Abstract getBt32() {
        return bt32;
    }

    @Override
    public Controller getC1() {
        return c1;
    }

    @Override
    public Controller getC2() {
        return c2;
    }

    @Override
    public GuixDemo2Abstract getGd2() {
        return gd2;
    }

    @Override
    public GuixDemo2Abstract getGd22() {
        return gd22;
    }

    @Override
    public GuixDemo5Abstract getGd5() {
        return gd5;
    }

    @Override
    public JMenuItem getItem1() {
        return item1;
    }

    @Override
    public JLabel getLabel() {
        return label;
    }

    @Override
    public JLabel getLabel2() {
        return label2;
    }

    @Override
    public JLabel getLabel3() {
        return label3;
    }

    @Override
    public ArrayList getList() {
        return list;
    }

    @Override
    public JTabbedPane getTabPanel() {
        return tabPanel;
    }

    @Override
    public JPanel getTable() {
        return table;
    }

    @Override
    public JTextField getTextfield() {
        return textfield;
    }

    @Override
    public JButton get_Button7() {
        return _Button7;
    }

    @Override
    public JButton get_Button8() {
        return _Button8;
    }

    @Override
    public JToolBar get_JToolBar6() {
        return _JToolBar6;
    }

    @Override
    public ZalbeNixAbstract get_ZalbeNix17() {
        return _ZalbeNix17;
    }

    @Override
    public ZalbeNixBisAbstract get_ZalbeNixBis27() {
        return _ZalbeNixBis27;
    }

    @Override
    public JLabel get_Label21() {
        return _Label21;
    }

    @Override
    public JLabel get_Label24() {
        return _Label24;
    }

    @Override
    public JMenu get_Menu3() {
        return _Menu3;
    }

    @Override
    public JMenu get_Menu5() {
        return _Menu5;
    }

    @Override
    public JMenuBar get_MenuBar2() {
        return _MenuBar2;
    }

    @Override
    public JMenuItem get_MenuItem4() {
        return _MenuItem4;
    }

    /**
     * Fires through Component.firePropertyChange, which sends nothing when the old and new values
     * are equal and not null; setters without a binding listener on their name only notify outside
     * listeners.
     */
    @Override
    public void setBouton1(JButton newValue) {
        JButton oldValue = bouton1;
        bouton1 = newValue;
        firePropertyChange("bouton1", oldValue, newValue);
    }

    @Override
    public void setBt3(GuixDemo3Abstract newValue) {
        GuixDemo3Abstract oldValue = bt3;
        bt3 = newValue;
        firePropertyChange("bt3", oldValue, newValue);
    }

    @Override
    public void setBt32(GuixDemo4Abstract newValue) {
        GuixDemo4Abstract oldValue = bt32;
        bt32 = newValue;
        firePropertyChange("bt32", oldValue, newValue);
    }

    /**
     * Triggers both c1 listeners registered by applyDataBinding, so _Label21 is recomputed once
     * for text and once for num.
     */
    @Override
    public void setC1(Controller newValue) {
        Controller oldValue = c1;
        c1 = newValue;
        firePropertyChange("c1", oldValue, newValue);
    }

    @Override
    public void setC2(Controller newValue) {
        Controller oldValue = c2;
        c2 = newValue;
        firePropertyChange("c2", oldValue, newValue);
    }

    /**
     * Triggers the textfield.enabled recomputation through the frame-level gd2 listener; setGd22
     * does the same for gd22.
     */
    @Override
    public void setGd2(GuixDemo2Abstract newValue) {
        GuixDemo2Abstract oldValue = gd2;
        gd2 = newValue;
        firePropertyChange("gd2", oldValue, newValue);
    }

    @Override
    public void setGd22(GuixDemo2Abstract newValue) {
        GuixDemo2Abstract oldValue = gd22;
        gd22 = newValue;
        firePropertyChange("gd22", oldValue, newValue);
    }

    @Override
    public void setGd5(GuixDemo5Abstract newValue) {
        GuixDemo5Abstract oldValue = gd5;
        gd5 = newValue;
        firePropertyChange("gd5", oldValue, newValue);
    }

    @Override
    public void setItem1(JMenuItem newValue) {
        JMenuItem oldValue = item1;
        item1 = newValue;
        firePropertyChange("item1", oldValue, newValue);
    }

    @Override
    public void setLabel(JLabel newValue) {
        JLabel oldValue = label;
        label = newValue;
        firePropertyChange("label", oldValue, newValue);
    }

    @Override
    public void setLabel2(JLabel newValue) {
        JLabel oldValue = label2;
        label2 = newValue;
        firePropertyChange("label2", oldValue, newValue);
    }

    @Override
    public void setLabel3(JLabel newValue) {
        JLabel oldValue = label3;
        label3 = newValue;
        firePropertyChange("label3", oldValue, newValue);
    }

    @Override
    public void setList(ArrayList newValue) {
        ArrayList oldValue = list;
        list = newValue;
        firePropertyChange("list", oldValue, newValue);
    }

    @Override
    public void setTabPanel(JTabbedPane newValue) {
        JTabbedPane oldValue = tabPanel;
        tabPanel = newValue;
        firePropertyChange("tabPanel", oldValue, newValue);
    }

    @Override
    public void setTable(JPanel newValue) {
        JPanel oldValue = table;
        table = newValue;
        firePropertyChange("table", oldValue, newValue);
    }

    /**
     * Leads to recomputation of label.text and label.visible, but only if a text field existed
     * when those keys were bound.
     */
    @Override
    public void setTextfield(JTextField newValue) {
        JTextField oldValue = textfield;
        textfield = newValue;
        firePropertyChange("textfield", oldValue, newValue);
    }

    /**
     * Plain assignment with no property event, unlike the setters above. Because
     * processDataBinding reads the _Label21 and _Label24 fields directly, a label swapped in here
     * is written on the next recomputation.
     */
    @Override
    public void set_Button7(JButton new_Button7) {
        this._Button7 = new_Button7;
    }

    @Override
    public void set_Button8(JButton new_Button8) {
        this._Button8 = new_Button8;
    }

    @Override
    public void set_JToolBar6(JToolBar new_JToolBar6) {
        this._JToolBar6 = new_JToolBar6;
    }

    @Override
    public void set_ZalbeNix17(ZalbeNixAbstract new_ZalbeNix17) {
        this._ZalbeNix17 = new_ZalbeNix17;
    }

    @Override
    public void set_ZalbeNixBis27(ZalbeNixBisAbstract new_ZalbeNixBis27) {
        this._ZalbeNixBis27 = new_ZalbeNixBis27;
    }

    @Override
    public void set_Label21(JLabel new_Label21) {
        this._Label21 = new_Label21;
    }

    @Override
    public void set_Label24(JLabel new_Label24) {
        this._Label24 = new_Label24;
    }

    @Override
    public void set_Menu3(JMenu new_Menu3) {
        this._Menu3 = new_Menu3;
    }

    @Override
    public void set_Menu5(JMenu new_Menu5) {
        this._Menu5 = new_Menu5;
    }

    @Override
    public void set_MenuBar2(JMenuBar new_MenuBar2) {
        this._MenuBar2 = new_MenuBar2;
    }

    @Override
    public void set_MenuItem4(JMenuItem new_MenuItem4) {
        this._MenuItem4 = new_MenuItem4;
    }

    @Override
    public void beforeBinding() {
    }

    @Override
    public void beforeCreation() {
        // First step of initialize, printed before any component exists.
        System.out.println("before Creation");
    }

    @Override
    public void beforeSetting() {
    }

    /**
     * script métier.
     */
    public void beforeSettings() {
        // Needs b, which initialize creates before componentsSetting. With the BorderLayout set by
        // _Application1Settings, b takes the south region, the toolbar the north and the tabbed
        // pane the center.
        this.add(b, BorderLayout.SOUTH);
    }

    @Override
    public void beforeTree() {
    }

    public void componentsCreation() {
        // Only instantiation happens here; text, names, colours and listeners come later in
        // componentsSetting, and placement in componentsTree.
        list = new ArrayList();
        c1 = new Controller();
        c2 = new Controller();
        _MenuBar2 = new JMenuBar();
        _Menu3 = new JMenu("menu 1");
        item1 = new JMenuItem();
        _MenuItem4 = new JMenuItem();
        _Menu5 = new JMenu("menu 2");
        _JToolBar6 = new JToolBar();
        bouton1 = new JButton();
        _Button7 = new JButton();
        _Button8 = new JButton();
        tabPanel = new JTabbedPane();
        table = new JPanel(new GridBagLayout());
        textfield = new JTextField("test");
        label = new JLabel();
        label2 = new JLabel();
        // Demo panels from this package and the imported one are created the same way as the stock
        // Swing widgets, so later code handles them as components.
        bt3 = new GuixDemo3Impl();
        _ZalbeNix17 = new ZalbeNixImpl();
        bt32 = new GuixDemo4Impl();
        _Label21 = new JLabel();
        _Label24 = new JLabel();
        label3 = new JLabel();
        gd2 = new GuixDemo2Impl();
        _ZalbeNixBis27 = new ZalbeNixBisImpl();
        gd22 = new GuixDemo2Impl();
        gd5 = new GuixDemo5Impl();
    }

    public void componentsSetting() {
        // Runs first so the frame's title, size and BorderLayout are set before any other widget
        // is configured or placed.
        _Application1Settings();
        listSettings();
        c1Settings();
        c2Settings();
        _Menu3Settings();
        item1Settings();
        _MenuItem4Settings();
        _Menu5Settings();
        _MenuBar2Settings();
        _JToolBar6Settings();
        bouton1Settings();
        _Button7Settings();
        _Button8Settings();
        tabPanelSettings();
        textfieldSettings();
        labelSettings();
        label2Settings();
        bt3Settings();
        _ZalbeNix17Settings();
        bt32Settings();
        _Label21Settings();
        _Label24Settings();
        label3Settings();
        tableSettings();
        // The gd2, gd22, gd5 and table Settings methods give these components names, and
        // JTabbedPane.add(Component) uses a component's name as its tab title, so they must run
        // before componentsTree to label the tabs "Table", "GD2", "GD22" and "GD5".
        gd2Settings();
        _ZalbeNixBis27Settings();
        gd22Settings();
        gd5Settings();
    }

    public void componentsTree() {
        // The menu bar goes on the frame's root pane, outside the BorderLayout regions used below.
        this.setJMenuBar(_MenuBar2);
        _MenuBar2.add(_Menu3);
        _Menu3.add(this.item1);
        _Menu3.add(_MenuItem4);
        _MenuBar2.add(_Menu5);
        this.add(_JToolBar6, BorderLayout.NORTH);
        _JToolBar6.add(bouton1);
        _JToolBar6.add(_Button7);
        _JToolBar6.add(_Button8);
        // Added without a constraint, so BorderLayout places it in the center region.
        this.add(tabPanel);
        tabPanel.add(table);
        // Arguments are gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill,
        // insets, ipadx, ipady. Zero weights mean no cell takes extra space.
        table.add(textfield, new GridBagConstraints(0,0,1,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(1,1,1,1),1,1));
        table.add(label, new GridBagConstraints(1,0,1,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(1,1,1,1),1,1));
        // Spans rows 0 to 2 in column 2, which is why the labels in rows 3 and 4 span three
        // columns (0 to 2) to reach under it.
        table.add(label2, new GridBagConstraints(2,0,1,3,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(1,1,1,1),1,1));
        // Starts at column 3, row 1 and spans three columns, right of label2's tall cell.
        table.add(bt3, new GridBagConstraints(3,1,3,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(0,0,0,0),1,1));
        table.add(_ZalbeNix17, new GridBagConstraints(0,2,2,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(0,0,0,0),1,1));
        table.add(bt32, new GridBagConstraints(3,2,1,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(2,2,2,2),1,1));
        table.add(_Label21, new GridBagConstraints(0,3,3,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(1,1,1,1),1,1));
        table.add(_Label24, new GridBagConstraints(0,4,3,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(1,1,1,1),1,1));
        table.add(label3, new GridBagConstraints(0,5,2,1,0.0D,0.0D,GridBagConstraints.FIRST_LINE_START,GridBagConstraints.BOTH,new Insets(1,1,1,1),1,1));
        tabPanel.add(gd2);
        // _ZalbeNixBis27 is nested inside the GD2 tab instead of being a tab of its own.
        gd2.add(_ZalbeNixBis27);
        tabPanel.add(gd22);
        tabPanel.add(gd5);
    }

    @Override
    public void inTheEnd() {
    }

    public void initDataBinding() {
        // Each call both registers listeners and computes the target once. Because of that initial
        // computation, every target starts correct even though label.visible's listener on the
        // text field's enabled property is added after textfield.enabled has already been set.
        this.applyDataBinding("textfield.enabled");
        this.applyDataBinding("_Label24.text");
        this.applyDataBinding("label.text");
        this.applyDataBinding("label.visible");
        this.applyDataBinding("_Label21.text");
    }

    @Override
    public void initialize() {
        this.beforeCreation();
        this.componentsCreation();
        // The old value is read first so that a b-property event carries the previous button, null
        // on first construction.
        JButton oldb = b;
        b = new JButton("test");
        firePropertyChange("b",oldb,b);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        b.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                // Recolours only while gd2's button is selected; r.nextInt(255) returns 0 to 254,
                // so each colour channel stays below 255.
                if (gd2.getButton().isSelected()) {
                    Random r = new Random();
                    table.setBackground(new java.awt.Color(r.nextInt(255), r.nextInt(255), r.nextInt(255)));
                }
            }
        });
        this.beforeSetting();
        this.componentsSetting();
        // The script's beforeSettings adds b, once _Application1Settings has set the layout.
        this.beforeSettings();
        this.beforeTree();
        this.componentsTree();
        this.beforeBinding();
        // Comes after componentsTree so that every source and target component exists and is in
        // place when the first values are computed.
        this.initDataBinding();
        this.inTheEnd();
    }

    /**
     * Text and num changes on c1 both map to the same key because _Label21 shows both values.
     */
    public void onChangeFromc1getNum() {
        this.processDataBinding("_Label21.text");
    }

    public void onChangeFromc1getText() {
        this.processDataBinding("_Label21.text");
    }

    public void onChangeFromc2getNum() {
        this.processDataBinding("_Label24.text");
    }

    public void onChangeFromc2getText() {
        this.processDataBinding("_Label24.text");
    }

    /**
     * Either button's change recomputes the same key because the enabled state combines both
     * selections.
     */
    public void onChangeFromgetGd22getButtonisSelected() {
        this.processDataBinding("textfield.enabled");
    }

    public void onChangeFromgetGd2getButtonisSelected() {
        this.processDataBinding("textfield.enabled");
    }

    /**
     * Links the two bindings: a change to textfield.enabled becomes a change to label.visible.
     */
    public void onChangeFromtextfieldenabled() {
        this.processDataBinding("label.visible");
    }

    public void onChangeFromtextfieldgetText() {
        this.processDataBinding("label.text");
    }

    /**
     * Both declared exceptions are unchecked, so callers are not required to catch them; the
     * method only prints its argument.
     */
    public void test2(String test) throws NullPointerException, ArrayIndexOutOfBoundsException {
        System.out.println(test);
    }

    protected void _Application1Settings() {
        this.setTitle("Guix Swing Demo");
        this.setSize(800, 600);
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setLayout(new BorderLayout());
    }

    protected void _Button7Settings() {
        _Button7.setText("bouton2");
        _Button7.setForeground(new java.awt.Color(120, 255, 0));
        _Button7.setSize(80, 35);

        // The event's command is taken before this listener runs and defaults to the button text.
        // The first click prints "Action [bouton2] performed!" and later clicks print "Action
        // [click !] performed!".
        _Button7.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                _Button7.setText("click !");
                System.out.println("Action [" + event.getActionCommand() + "] performed!");
            }
        });
    }

    protected void _Button8Settings() {
        _Button8.setText("bouton3");
        _Button8.setForeground(new java.awt.Color(120, 255, 0));
        _Button8.setSize(80, 35);

        // Same as _Button7: the first click prints "bouton3" as the command, and later clicks
        // print "click !".
        _Button8.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                _Button8.setText("click !");
                System.out.println("Action [" + event.getActionCommand() + "] performed!");
            }
        });
    }

    protected void _JToolBar6Settings() {
        _JToolBar6.setBorder(new EtchedBorder());
    }

    protected void _ZalbeNix17Settings() {
    }

    protected void _ZalbeNixBis27Settings() {
    }

    protected void _Label21Settings() {
        _Label21.setForeground(new java.awt.Color(0, 120, 255));
    }

    protected void _Label24Settings() {
        _Label24.setForeground(new java.awt.Color(0, 120, 255));
    }

    protected void _Menu3Settings() {
    }

    protected void _Menu5Settings() {
    }

    protected void _MenuBar2Settings() {
        _MenuBar2.setBorder(new BevelBorder(BevelBorder.RAISED));
    }

    protected void _MenuItem4Settings() {
        _MenuItem4.setText("item2");

        // With no explicit command set, the printed command is the item text, "item2".
        _MenuItem4.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                System.out.println("Action [" + event.getActionCommand() + "] performed!");
            }
        });
    }

    protected void bouton1Settings() {
        bouton1.setText("bouton1");
        bouton1.setSize(100, 35);

        // Prints "Action [bouton1] performed!", since the text never changes.
        bouton1.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent event) {
                System.out.println("Action [" + event.getActionCommand() + "] performed!");
            }
        });
    }

    protected void bt32Settings() {
    }

    protected void bt3Settings() {
        bt3.setText("bt3");
    }

    protected void c1Settings() {
        c1.setText("c1");
        c1.setCssText("cssText");
    }

    protected void c2Settings() {
        // The num that _Label24.text shows after the colon.
        c2.setNum(10);
        c2.setCssText("cssText");
    }

    protected void gd22Settings() {
        // This name becomes the tab title once componentsTree adds the panel to tabPanel.
        gd22.setName("GD22");
    }

    protected void gd2Settings() {
        gd2.setName("GD2");
    }

    protected void gd5Settings() {
        gd5.setName("GD5");
    }

    protected void item1Settings() {
        item1.setText("item1");
    }

    protected void label2Settings() {
        label2.setText("color");
        label2.setBackground(java.awt.Color.blue);
        label2.setForeground(new java.awt.Color(0, 120, 255));
    }

    protected void label3Settings() {
        label3.setText("color");
        label3.setForeground(java.awt.Color.yellow);
        label3.setForeground(new java.awt.Color(0, 120, 255));
    }

    protected void labelSettings() {
        label.setForeground(new java.awt.Color(0, 120, 255));
        // Hovering switches the label to orange (255, 120, 0); leaving restores (0, 120, 255), the
        // colour set just above, so the label returns to its starting look.
        label.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent event) {
                label.setForeground(new java.awt.Color(255, 120, 0));
            }

            @Override
            public void mouseExited(MouseEvent event) {
                label.setForeground(new java.awt.Color(0, 120, 255));
            }
        });
    }

    protected void listSettings() {
    }

    protected void tabPanelSettings() {
        tabPanel.setSize(800, 400);
    }

    protected void tableSettings() {
        // Gives the grid panel its "Table" tab title when componentsTree adds it.
        table.setName("Table");
    }

    protected void textfieldSettings() {
        textfield.setSize(100, 35);
        // Prints each time the field gains focus; focus does not affect any binding.
        textfield.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent arg0) {
                System.out.println("dude !");
            }
        });
    }
} //GuixDemoAbstract
