/*
 * Concrete class for the demo widget, adding nothing to the staged lifecycle.
 */
package org.melravel.guix.client.otherpackage;

public class GuixDemo4Impl extends GuixDemo4Abstract {

}
