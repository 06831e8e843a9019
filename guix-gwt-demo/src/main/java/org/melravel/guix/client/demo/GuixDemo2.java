/*
 * Contract for a widget holding one toggle button, plus the lifecycle hooks that initialize runs.
 */
package org.melravel.guix.client.demo;

import com.google.gwt.user.client.ui.ToggleButton;

public interface GuixDemo2 {

    ToggleButton getButton();

    void setButton(ToggleButton button);

    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    void initialize();
}
