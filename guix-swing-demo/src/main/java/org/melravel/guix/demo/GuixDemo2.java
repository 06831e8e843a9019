/*
 * Declares initialize with its five hooks, plus a getter and setter for each of two JPanels and a
 * JToggleButton.
 */
package org.melravel.guix.demo;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * Le guix ben simple
 *
 */
public interface GuixDemo2 {

    void initialize();
    void beforeCreation();
    void beforeSetting();
    void beforeTree();

    void beforeBinding();
    void inTheEnd();

    // Setter
    void setPanel2(JPanel newValue);
    void setPanel(JPanel newValue);
    void setButton(JToggleButton newValue);



    JPanel getPanel2();
    JPanel getPanel();
    JToggleButton getButton();
}
