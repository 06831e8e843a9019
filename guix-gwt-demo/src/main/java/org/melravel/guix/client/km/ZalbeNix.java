/*
 * Declares the contract for a two-label widget: getters and setters for both labels, plus the
 * lifecycle hooks run during initialization.
 */
package org.melravel.guix.client.km;

import com.google.gwt.user.client.ui.Label;

public interface ZalbeNix {

    Label getNom();

    Label getPrenom();

    void setNom(Label newComponent);

    void setPrenom(Label newComponent);

    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    void initialize();
}
