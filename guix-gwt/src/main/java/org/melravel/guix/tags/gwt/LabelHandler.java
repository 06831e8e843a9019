/*
 * Tag handler that generates a GWT Label, inheriting all other behaviour.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.Label;

public class LabelHandler extends UIObjectHandler {

    @Override
    public Class getClassToGenerate() {
        return Label.class;
    }
}
