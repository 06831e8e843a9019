// Stand-in GWT emulation of java.beans for client code (super-source of org.melravel.guix.beans.Beans).
package java.beans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a bean's listeners, those for all properties and those for one property name, and tells
 * them of a change. A change is sent only when the old and new values differ: equal non-null
 * values send nothing.
 */
public class PropertyChangeSupport {

    protected Object source;

    protected List<PropertyChangeListener> listeners = new ArrayList<PropertyChangeListener>();

    protected Map<String, List<PropertyChangeListener>> namedListeners = new HashMap<String, List<PropertyChangeListener>>();

    public PropertyChangeSupport(Object source) {
        this.source = source;
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.add(listener);
    }

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        List<PropertyChangeListener> named = namedListeners.get(propertyName);
        if (named == null) {
            named = new ArrayList<PropertyChangeListener>();
            namedListeners.put(propertyName, named);
        }
        named.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.remove(listener);
    }

    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        List<PropertyChangeListener> named = namedListeners.get(propertyName);
        if (named != null) {
            named.remove(listener);
        }
    }

    /**
     * Tells the listeners for all properties, then those for propertyName. Primitive values come
     * here boxed, so equal numbers count as no change.
     */
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        if (oldValue != null && oldValue.equals(newValue)) {
            return;
        }
        PropertyChangeEvent evt = new PropertyChangeEvent(source, propertyName, oldValue, newValue);
        for (PropertyChangeListener listener : listeners) {
            listener.propertyChange(evt);
        }
        List<PropertyChangeListener> named = namedListeners.get(propertyName);
        if (named != null) {
            for (PropertyChangeListener listener : named) {
                listener.propertyChange(evt);
            }
        }
    }
}
