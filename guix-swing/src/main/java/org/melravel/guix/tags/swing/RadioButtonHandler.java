package org.melravel.guix.tags.swing;

import javax.swing.JRadioButton;

/**
 * Keeps the check box's isSelected proxy but generates a JRadioButton.
 */
public class RadioButtonHandler extends CheckBoxHandler {

    @Override
    public Class getClassToGenerate() {
        return JRadioButton.class;
    }
}
