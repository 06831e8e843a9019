// Stand-in GWT emulation of java.beans for client code (super-source of org.melravel.guix.beans.Beans).
package java.beans;

/**
 * Told of each change of a bean property it was added for.
 */
public interface PropertyChangeListener {

    void propertyChange(PropertyChangeEvent evt);
}
