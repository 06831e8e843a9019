/*
 * Tag handler generating the ProgressBar widget from the gwtwidgets library.
 */
package org.melravel.guix.tags.gwt;

import org.gwtwidgets.client.ui.ProgressBar;

public class ProgressBarHandler extends UIObjectHandler {
    
    @Override
    public Class getClassToGenerate() {
        return ProgressBar.class;
    }
}
