/*
 * Declares the accessor contract for a Swing container's named parts: a menu bar with menus and
 * items, a tabbed panel, labels, a text field, a toolbar with buttons, two Controller objects, a
 * raw list and several nested generated containers. Each of the 27 getters has a setter with the
 * same name and type. initialize and five hooks name the build sequence.
 */
package org.melravel.guix.demo;

import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;

import net.zalbenix.km.ZalbeNixAbstract;
import net.zalbenix.km.ZalbeNixBisAbstract;

import org.melravel.guix.otherpackage.GuixDemo4Abstract;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public interface GuixDemo {

    // initialization
    JMenuBar get_MenuBar2();
    JMenu get_Menu3();
    JMenuItem get_MenuItem4();
    JMenuItem getItem1();
    JMenu get_Menu5();
    /**
     * Typed as the abstract ZalbeNix panel, so the value may be any of its subclasses, such as
     * ZalbeNixBisImpl.
     */
    ZalbeNixAbstract get_ZalbeNix17();
    Controller getC1();
    Controller getC2();

    JTabbedPane getTabPanel();
    JPanel getTable();
    JLabel getLabel();
    JLabel getLabel2();
    JTextField getTextfield();

    // Autres cas
    JLabel getLabel3();
    JLabel get_Label21();
    /**
     * GuixDemo3Abstract is itself a JButton, so this part is a button that sets its own text when
     * built.
     */
    GuixDemo3Abstract getBt3();
    JLabel get_Label24();

    // Abstract générique
    GuixDemo2Abstract getGd2();
    /**
     * GuixDemoBis narrows both gd getters to GuixDemo5Abstract, which is a GuixDemo2Abstract
     * subclass.
     */
    GuixDemo2Abstract getGd22();

    // heritage de heritage
    GuixDemo5Abstract getGd5();

    GuixDemo4Abstract getBt32();

    /**
     * ZalbeNixBisAbstract narrows getPrenom to a BasicComboBoxRenderer, which is a JLabel.
     */
    ZalbeNixBisAbstract get_ZalbeNixBis27();

    JToolBar get_JToolBar6();
    JButton get_Button7();
    JButton get_Button8();

	JButton getBouton1();
	/**
	 * Raw ArrayList, so element types are unchecked.
	 */
	ArrayList getList();


    // Setter
    void set_MenuBar2(JMenuBar newValue);
    void set_Menu3(JMenu newValue);
    void set_MenuItem4(JMenuItem newValue);
    void setItem1(JMenuItem newValue);
    void set_Menu5(JMenu newValue);
    void set_ZalbeNix17(ZalbeNixAbstract newValue);
    void setC1(Controller newValue);
    void setC2(Controller newValue);
    void setTabPanel(JTabbedPane newValue);
    void setTable(JPanel newValue);
    void setLabel(JLabel newValue);
    void setLabel2(JLabel newValue);
    void setTextfield(JTextField newValue);

    // Autres cas
    void setLabel3(JLabel newValue);
    void set_Label21(JLabel newValue);
    void setBt3(GuixDemo3Abstract newValue);
    void set_Label24(JLabel newValue);
    // Abstract générique
    void setGd2(GuixDemo2Abstract newValue);
    void setGd22(GuixDemo2Abstract newValue);

    // heritage de heritage
    void setGd5(GuixDemo5Abstract newValue);

    void setBt32(GuixDemo4Abstract newValue);

    void set_ZalbeNixBis27(ZalbeNixBisAbstract newValue);

    void set_JToolBar6(JToolBar newValue);
    void set_Button7(JButton newValue);
    void set_Button8(JButton newValue);

	 void setBouton1(JButton newValue);
	 void setList(ArrayList newValue);

    /**
     * GuixDemo2Abstract and GuixDemo3Abstract run initialize from their constructors. The
     * component phases it calls are not part of this interface.
     */
    void initialize();
    void beforeCreation();
    void beforeSetting();

    void beforeTree();
    void inTheEnd();

    void beforeBinding();


}
