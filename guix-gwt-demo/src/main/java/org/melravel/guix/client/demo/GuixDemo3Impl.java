package org.melravel.guix.client.demo;

/**
 * Concrete form of GuixDemo3Abstract; constructing it sets the caption.
 */
public class GuixDemo3Impl extends GuixDemo3Abstract {
}
