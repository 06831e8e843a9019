/*
 * Declares a variant contract whose prenom component is HTML, with the same lifecycle hooks.
 */
package org.melravel.guix.client.km;

import com.google.gwt.user.client.ui.HTML;

public interface ZalbeNixBis {

    HTML getPrenom();

    void setPrenom(HTML newComponent);

    void beforeBinding();

    void beforeCreation();

    void beforeSetting();

    void beforeTree();

    void inTheEnd();

    void initialize();
}
