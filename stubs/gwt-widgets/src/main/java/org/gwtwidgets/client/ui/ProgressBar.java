// Stand-in for org.gwtwidgets.client.ui.ProgressBar of gwt-widgets, which no registry serves:
// the GWT target's ProgressBarHandler only names the class, a widget.
package org.gwtwidgets.client.ui;

import com.google.gwt.dom.client.Document;
import com.google.gwt.user.client.ui.Widget;

/**
 * A progress bar widget (an empty div).
 */
public class ProgressBar extends Widget {

    public ProgressBar() {
        setElement(Document.get().createDivElement());
    }
}
