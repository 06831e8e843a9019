package org.melravel.guix.demo;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public interface GuixDemoBis {

    // initialization

    // Getter
    GuixDemo5Abstract getGd2();
    GuixDemo5Abstract getGd22();

    // Setter
    void setGd2(GuixDemo5Abstract newValue);
    /**
     * These setters take GuixDemo5Abstract, so they overload rather than override GuixDemo's
     * setGd2 and setGd22.
     */
    void setGd22(GuixDemo5Abstract newValue);

    void initialize();
    void beforeCreation();
    void beforeSetting();

    void beforeTree();
    void inTheEnd();

    void beforeBinding();
}
