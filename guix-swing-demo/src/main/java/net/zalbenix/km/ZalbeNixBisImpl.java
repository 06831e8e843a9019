package net.zalbenix.km;

/**
 * A declarative swing container written in Java and translated with Guix
 *
 */
public class ZalbeNixBisImpl extends ZalbeNixBisAbstract {

}
