/*
 * Text field handler generating a GWT PasswordTextBox, keeping TextFieldHandler's key-release tie
 * for the text getter.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.PasswordTextBox;

public class PasswordFieldHandler extends TextFieldHandler {
    
    public PasswordFieldHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return PasswordTextBox.class;
    }
}
