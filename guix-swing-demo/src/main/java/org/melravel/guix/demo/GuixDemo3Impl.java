/*
 * Concrete GuixDemo3Abstract; constructing it builds a button labelled GuixDemo3.
 */
package org.melravel.guix.demo;

public class GuixDemo3Impl extends GuixDemo3Abstract {

}
