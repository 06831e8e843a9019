/*
 * Declares initialize with five build hooks, plus accessors for a JCheckBox, two JLabels and a
 * JPanel, each getter paired with a setter. GuixDemo5Abstract implements them on top of
 * GuixDemo2Abstract.
 */
package org.melravel.guix.demo;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public interface GuixDemo5 {

    // initialization
    // Getter
    JCheckBox getButton();
    JLabel getAddedLabel();
    JPanel getPanel2();
    JLabel get_Label2();

    // Setter
    void setButton(JCheckBox newValue);
    void setAddedLabel(JLabel newValue);
    void setPanel2(JPanel newValue);
    void set_Label2(JLabel newValue);

    // initialization
    void initialize();
    void beforeCreation();
    void beforeSetting();

    void beforeTree();
    void inTheEnd();

    void beforeBinding();

}
