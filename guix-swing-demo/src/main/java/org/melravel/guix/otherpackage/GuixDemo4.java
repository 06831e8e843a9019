/*
 * Declares stage hooks that GuixDemo4Abstract.initialize calls in fixed order.
 */
package org.melravel.guix.otherpackage;

public interface GuixDemo4 {
    
    void initialize();
    
    void beforeBinding();
    
    void beforeCreation();
    
    void beforeSetting();
    
    void beforeTree();
    
    void inTheEnd();
    
}
