package org.melravel.guix.tags.swing;

import java.awt.event.ItemListener;
import javax.swing.JComboBox;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The combo box tag is generated as a JComboBox; its selection is reported by item events.
 */
public class ComboBoxHandler extends DefaultTagHandler {

    public ComboBoxHandler() {
        addProxyEventInfo("getSelectedItem", ItemListener.class);
        addProxyEventInfo("getSelectedIndex", ItemListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JComboBox.class;
    }
}
