package org.melravel.guix.tags.gwt;

import com.google.gwt.event.dom.client.KeyPressHandler;
import com.google.gwt.user.client.ui.TextBox;

public class TextFieldHandler extends UIObjectHandler {

    public TextFieldHandler() {
    }
    
    @Override
    public Class getClassToGenerate() {
        return TextBox.class;
    }

    /**
     * getText is tied to key presses; password fields and text areas inherit this.
     */
    @Override
    protected void configureProxyEventInfo() {
        super.configureProxyEventInfo();

        addProxyEventInfo("getText", KeyPressHandler.class);
    }
}
