package org.melravel.guix.tags.swing;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * A test stand-in for the swing handler of the TextField tag (the real one is in guix-swing).
 */
public class TextFieldHandler extends DefaultTagHandler {

    public Class getClassToGenerate() {
        return javax.swing.JTextField.class;
    }
}
