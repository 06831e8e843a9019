/*
 * Concrete plain-label widget, fully built by the inherited constructor.
 */
package org.melravel.guix.client.km;

public class ZalbeNixImpl extends ZalbeNixAbstract {

}
