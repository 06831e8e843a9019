/*
 * Concrete HTML variant; the implicit super() call builds the whole widget.
 */
package org.melravel.guix.client.km;

public class ZalbeNixBisImpl extends ZalbeNixBisAbstract {

	public ZalbeNixBisImpl(){
		
	}

}
