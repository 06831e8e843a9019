/*
 * Lifecycle hooks that GuixDemo3Abstract's initialize calls in a fixed order.
 */
package org.melravel.guix.client.demo;

public interface GuixDemo3 {
    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    void initialize();
}
