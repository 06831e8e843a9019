package org.melravel.guix.generator;

/**
 * The steps of a generated initialize(), in their order.
 */
public enum Method {
    BEFORE_CREATION, COMPONENTS_CREATION, BEFORE_SETTINGS, COMPONENTS_SETTINGS, BEFORE_TREE,
    COMPONENTS_TREE, BEFORE_BINDING, DATABINDING_INIT, IN_THE_END
}
