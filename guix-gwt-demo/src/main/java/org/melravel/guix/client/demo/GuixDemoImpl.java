/*
 * GWT entry point: when the module loads, it attaches this demo view to the page's root panel.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.ui.RootPanel;

public class GuixDemoImpl extends GuixDemoAbstract implements EntryPoint {

    public void onModuleLoad() {
        RootPanel.get().add(this);
    }
}
