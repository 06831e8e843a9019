package net.zalbenix.km;

import javax.swing.JLabel;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public interface ZalbeNix {

    // initialization

    // Getter
    JLabel getPrenom();
    JLabel get_Label2();

    // Setter
    void setPrenom(JLabel newValue);
    void set_Label2(JLabel newValue);

    /**
     * ZalbeNixAbstract.initialize calls these hooks in this order, each just before the build
     * phase it names.
     */
    void initialize();
    void beforeCreation();
    void beforeSetting();

    void beforeTree();
    void inTheEnd();

    void beforeBinding();
}
