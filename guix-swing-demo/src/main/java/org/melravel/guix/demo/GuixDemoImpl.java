package org.melravel.guix.demo;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public class GuixDemoImpl extends GuixDemoAbstract {

}
