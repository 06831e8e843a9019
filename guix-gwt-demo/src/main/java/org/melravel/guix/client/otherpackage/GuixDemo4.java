/*
 * Declares the lifecycle hooks for a further demo widget.
 */
package org.melravel.guix.client.otherpackage;

public interface GuixDemo4 {

    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    void initialize();
}
