package net.zalbenix.km;

import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public interface ZalbeNixBis {

    // initialization

    // Getter
    BasicComboBoxRenderer getPrenom();

    // Setter
    void setPrenom(BasicComboBoxRenderer newValue);

    /**
     * ZalbeNixBisAbstract.initialize calls these hooks in this order, each just before its build
     * phase.
     */
    void initialize();
    void beforeCreation();
    void beforeSetting();

    void beforeTree();
    void inTheEnd();

    void beforeBinding();
}
