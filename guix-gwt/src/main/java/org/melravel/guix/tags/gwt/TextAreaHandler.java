/*
 * Text field handler generating a GWT TextArea, keeping TextFieldHandler's key-release tie for the
 * text getter.
 */
package org.melravel.guix.tags.gwt;

import com.google.gwt.user.client.ui.TextArea;

public class TextAreaHandler extends TextFieldHandler {
    
    public TextAreaHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return TextArea.class;
    }
}
