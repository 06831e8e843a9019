/*
 * Concrete form of GuixDemo2Abstract; adds no behavior of its own.
 */
package org.melravel.guix.client.demo;

public class GuixDemo2Impl extends GuixDemo2Abstract {
}
