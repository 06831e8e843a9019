/*
 * Extends the two-label widget so that its prenom is an HTML widget holding bold markup. A field
 * of the same name hides the inherited one. componentsCreation passes the new HTML to the
 * inherited setter, so both fields refer to one widget and the inherited tree step adds that HTML.
 */
package org.melravel.guix.client.km;

import com.google.gwt.user.client.ui.HTML;

public abstract class ZalbeNixBisAbstract extends ZalbeNixAbstract implements ZalbeNixBis{

    protected HTML prenom;

    public void applyDataBinding(final String _binding) {
        super.applyDataBinding(_binding);
        processDataBinding(_binding);
    }

    public void processDataBinding(final String _binding) {
        super.processDataBinding(_binding);
		if (activeBindings.contains(_binding)) {
			return;
		}
        activeBindings.add(_binding);

         activeBindings.remove(_binding);
    }

    public HTML getPrenom() {
        return this.prenom;
    }

    public void setPrenom(final HTML newValue) {
        HTML oldValue = this.prenom;
        this.prenom = newValue;
        support.firePropertyChange("prenom", oldValue, newValue);
    }

    public void beforeBinding() {
        super.beforeBinding();
    }

    public void beforeCreation() {
        super.beforeCreation();
    }

    public void beforeSetting() {
        super.beforeSetting();
    }

    public void beforeTree() {
        super.beforeTree();
    }

    /**
     * super.componentsCreation first builds a plain Label for prenom; the inherited setPrenom then
     * replaces it with the HTML, a GWT Label subclass, and fires a prenom event.
     */
    public void componentsCreation() {
        super.componentsCreation();
        prenom = new HTML();
        super.setPrenom(prenom);
    }

    /**
     * Through overriding, super.componentsSetting already calls this class's prenomSettings, so it
     * runs twice here; each pass sets the text and then the same markup, ending with the same
     * content.
     */
    public void componentsSetting() {
        super.componentsSetting();
        _ZalbeNix1Settings();
        prenomSettings();
    }

    public void componentsTree() {
        super.componentsTree();
        // Resolves to setPrenom(HTML) with the widget the field already holds, so old and new are
        // equal and no change event fires.
        this.setPrenom(prenom);
    }

    public void inTheEnd() {
        super.inTheEnd();
    }

    public void initDataBinding() {
        super.initDataBinding();
    }

    public void initialize() {
        beforeCreation();
        componentsCreation();
        beforeSetting();
        componentsSetting();
        beforeTree();
        componentsTree();
        beforeBinding();
        initDataBinding();
        inTheEnd();
    }

    protected void _ZalbeNix1Settings() {
    }

    protected void prenomSettings() {
        super.prenomSettings();
        prenom.setHTML("<strong>Jean</strong>");
    }


}
