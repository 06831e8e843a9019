/*
 * Concrete form of GuixDemoBisAbstract; adds no behavior of its own.
 */
package org.melravel.guix.client.demo;

public class GuixDemoBisImpl extends GuixDemoBisAbstract {
}
