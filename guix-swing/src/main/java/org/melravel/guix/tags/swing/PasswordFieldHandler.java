package org.melravel.guix.tags.swing;

import javax.swing.JPasswordField;

/**
 * Keeps the text field's getText proxy but generates a JPasswordField.
 */
public class PasswordFieldHandler extends TextFieldHandler {

    @Override
    public Class getClassToGenerate() {
        return JPasswordField.class;
    }
}
