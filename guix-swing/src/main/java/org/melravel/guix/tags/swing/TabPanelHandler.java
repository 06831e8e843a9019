package org.melravel.guix.tags.swing;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeListener;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The tab panel tag is generated as a JTabbedPane; the selected tab is reported by change events.
 */
public class TabPanelHandler extends DefaultTagHandler {

    public TabPanelHandler() {
        addProxyEventInfo("getSelectedIndex", ChangeListener.class);
        addProxyEventInfo("getSelectedComponent", ChangeListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JTabbedPane.class;
    }
}
