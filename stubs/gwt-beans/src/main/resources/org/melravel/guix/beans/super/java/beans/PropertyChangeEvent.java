// Stand-in GWT emulation of java.beans for client code (super-source of org.melravel.guix.beans.Beans).
package java.beans;

import java.util.EventObject;

/**
 * One change of a bean property: the source bean, the property name and its old and new values.
 * The client code only passes it on, so it has no getters beyond getSource.
 */
public class PropertyChangeEvent extends EventObject {

    protected String propertyName;

    protected Object oldValue;

    protected Object newValue;

    public PropertyChangeEvent(Object source, String propertyName, Object oldValue, Object newValue) {
        super(source);
        this.propertyName = propertyName;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }
}
