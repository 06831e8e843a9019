package org.melravel.guix.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The declarations of one CSS block: property name to Java expression.
 */
public class Rule {

    protected Map<String, String> properties = new LinkedHashMap<String, String>();

    public Map<String, String> getProperties() {
        return properties;
    }
}
