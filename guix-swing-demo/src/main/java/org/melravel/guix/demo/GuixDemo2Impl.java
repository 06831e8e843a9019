package org.melravel.guix.demo;

/**
 * Le guix ben simple
 *
 */
public class GuixDemo2Impl extends GuixDemo2Abstract {

}
