package org.melravel.guix.tags.swing;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeListener;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The check box tag is generated as a JCheckBox; its selection is reported by change events.
 */
public class CheckBoxHandler extends DefaultTagHandler {

    public CheckBoxHandler() {
        addProxyEventInfo("isSelected", ChangeListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JCheckBox.class;
    }
}
