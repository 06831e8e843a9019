package org.melravel.guix.tags.swing;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;

import org.melravel.guix.tags.DefaultTagHandler;

/**
 * The text field tag is generated as a JTextField. Its text is not a bound property: document
 * events (through getDocument()) report its changes.
 */
public class TextFieldHandler extends DefaultTagHandler {

    public TextFieldHandler() {
        addProxyEventInfo("getText", DocumentListener.class);
    }

    @Override
    public Class getClassToGenerate() {
        return JTextField.class;
    }
}
