package org.melravel.guix.tags.swing;

import javax.swing.JTextArea;

/**
 * Keeps the text field's getText proxy but generates a JTextArea.
 */
public class TextAreaHandler extends TextFieldHandler {

    @Override
    public Class getClassToGenerate() {
        return JTextArea.class;
    }
}
