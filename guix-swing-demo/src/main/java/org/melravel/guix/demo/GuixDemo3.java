/*
 * Declares initialize and the five hooks that GuixDemo3Abstract's build sequence calls.
 */
package org.melravel.guix.demo;

public interface GuixDemo3 {

    // initialization

    void initialize();
    void beforeCreation();
    void beforeSetting();

    void beforeTree();
    void inTheEnd();

    void beforeBinding();

}
