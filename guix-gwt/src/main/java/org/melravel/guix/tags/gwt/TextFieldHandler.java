package org.melravel.guix.tags.gwt;

import com.google.gwt.event.dom.client.KeyUpHandler;
import com.google.gwt.user.client.ui.TextBox;

public class TextFieldHandler extends UIObjectHandler {

    public TextFieldHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return TextBox.class;
    }

    /**
     * getText is tied to key releases (a key press comes before its character is in the text);
     * password fields and text areas inherit this.
     */
    @Override
    protected void configureProxyEventInfo() {
        super.configureProxyEventInfo();

        addProxyEventInfo("getText", KeyUpHandler.class);
    }
}
