package org.melravel.guix.tags.swing;

import javax.swing.JList;
import javax.swing.event.ListSelectionListener;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The list tag is generated as a JList; its selection is reported by list selection events.
 */
public class ListHandler extends DefaultTagHandler {

    public ListHandler() {
        addProxyEventInfo("getSelectedValue", ListSelectionListener.class);
        addProxyEventInfo("getSelectedIndex", ListSelectionListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JList.class;
    }
}
