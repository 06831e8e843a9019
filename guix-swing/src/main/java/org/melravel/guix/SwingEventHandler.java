package org.melravel.guix;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Collects callback bodies per listener event set of a Swing component class, then emits them as
 * anonymous listeners: the listener's Adapter class when one exists and not every callback is
 * given, else the listener itself with empty bodies for the others. The event parameter is named
 * "event".
 */
public class SwingEventHandler {

    Log log = LogFactory.getLog(SwingEventHandler.class);

    /**
     * Event set to callback to body, in the order the events were added.
     */
    Map<EventSetDescriptor, Map<Method, String>> map = new LinkedHashMap<EventSetDescriptor, Map<Method, String>>();

    /**
     * Records code as the body of the listener method named callback of an event set of clazz;
     * false when clazz has none.
     */
    public boolean addEvent(Class clazz, String callback, String code) throws IntrospectionException {
        if (clazz == null || callback == null || code == null)
            return false;
        for (EventSetDescriptor esd : Introspector.getBeanInfo(clazz).getEventSetDescriptors())
            for (Method m : esd.getListenerType().getMethods())
                if (m.getName().equals(callback)) {
                    // "{ foo() }" becomes " foo() ;"
                    while (code.startsWith("{") && code.endsWith("}"))
                        code = code.substring(1, code.length() - 1);
                    if (!code.trim().endsWith(";"))
                        code += ";";
                    if (!map.containsKey(esd))
                        map.put(esd, new LinkedHashMap<Method, String>());
                    map.get(esd).put(m, code);
                    return true;
                }
        if (log.isWarnEnabled())
            log.warn("Event " + callback + " not found.");
        return false;
    }

    /**
     * The add-listener calls on object, e.g. "label.addMouseListener(new
     * java.awt.event.MouseAdapter() {...});".
     */
    public String generate(String object) {
        StringBuffer result = new StringBuffer();
        for (EventSetDescriptor e : map.keySet()) {
            Class listener = e.getListenerType();
            Class adapter = null;
            try {
                adapter = Class.forName(listener.getName().replaceAll("Listener$", "Adapter"));
            } catch (ClassNotFoundException ex) {
            }
            boolean useAdapter = adapter != null && listener.isAssignableFrom(adapter)
                    && map.get(e).size() < listener.getMethods().length;
            result.append(object).append(".").append(e.getAddListenerMethod().getName())
                    .append("(new ").append((useAdapter ? adapter : listener).getCanonicalName())
                    .append("() {\n");
            for (Method m : listener.getMethods()) {
                String body = map.get(e).get(m);
                if (body == null && useAdapter)
                    continue;
                result.append("public ").append(m.getReturnType().getCanonicalName())
                        .append(" ").append(m.getName()).append("(");
                Class[] params = m.getParameterTypes();
                for (int n = 0; n < params.length; n++)
                    result.append(n > 0 ? ", " : "").append(params[n].getCanonicalName())
                            .append(n == 0 ? " event" : " arg" + n);
                result.append(") {\n").append(body != null ? body : "").append("\n}\n");
            }
            result.append("});\n");
        }
        return result.toString();
    }
}
