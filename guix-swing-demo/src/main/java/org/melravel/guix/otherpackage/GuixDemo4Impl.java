/*
 * Concrete button that inherits every hook and the constructor build sequence unchanged.
 */
package org.melravel.guix.otherpackage;

public class GuixDemo4Impl extends GuixDemo4Abstract {
    
}
