/*
 * Concrete GuixDemo5Abstract; constructing it runs the parent build, then the GuixDemo5 additions.
 */
package org.melravel.guix.demo;

public class GuixDemo5Impl extends GuixDemo5Abstract {

}
