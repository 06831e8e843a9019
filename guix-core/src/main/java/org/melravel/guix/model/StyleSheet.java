package org.melravel.guix.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A parsed style sheet, inline or from a css file.
 */
public class StyleSheet {

    protected List<Selector> selectors = new ArrayList<Selector>();

    public List<Selector> getSelectors() {
        return selectors;
    }
}
