package org.melravel.guix;

import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Collects callback bodies per listener event set of a widget class, then emits them as anonymous
 * listener registrations.
 */
public class GwtEventHandler {

    Log log = LogFactory.getLog(GwtEventHandler.class);

    /**
     * Keys are event sets found by bean introspection; each maps a listener method to its cleaned
     * body code.
     */
    Map<EventSetDescriptor, Map<Method, String>> map = new HashMap<EventSetDescriptor, Map<Method, String>>();

    /**
     * @param clazz
     *   classe ou interface ou le methode est definit
     * @param name
     *   nom de la methode callback dans le listener
     * @param code
     *   code du callback
     */
    public boolean addEvent(Class clazz, String name, String code) throws IntrospectionException {
        if (clazz == null || name == null || code == null)
            return false;

        // recuperer la deriere interface contenant le callback
        BeanInfo bi = Introspector.getBeanInfo(clazz);

        EventSetDescriptor[] esds = bi.getEventSetDescriptors();

        EventSetDescriptor esd = null;
        Method method = null;
        int j = 0;

        // Stops at the first listener method named name across all event sets, so overloads or
        // same-named methods in later sets are never picked.
        for (int i = 0; i < esds.length && method == null; i++) {
            // ajout listener
            Method mAdd = esds[i].getAddListenerMethod();

            // The listener type is read from the first parameter of the add-listener method.
            Class cl = mAdd.getParameterTypes()[0];

            Method[] ms = cl.getMethods();
            for (j = 0; j < ms.length && method == null; j++) {
                // regarder si c'est notre callback
                if (ms[j].getName().equals(name)) {
                    method = ms[j];
                    esd = esds[i];
                }
            }
        }

        // Example: "{{ foo() }}" becomes " foo() ;", and "{}" or an empty string becomes ";".
        if (method != null) {

            // supprimer les { ... } englobants potentiels
            while (code.startsWith("{") && code.endsWith("}"))
                code = code.substring(1, code.length() - 1);

            // ajouter un ; en fin si besoin
            if (!code.endsWith(";"))
                code += ";";

            // A later call for the same callback replaces its earlier body.
            if (map.get(esd) == null) {
                Map<Method, String> methods = new HashMap<Method, String>();
                methods.put(method, code);
                map.put(esd, methods);
            } else
                map.get(esd).put(method, code);

        } else if (log.isWarnEnabled())
            log.warn("Event " + name + " not found.");

        // False both for null arguments and for a callback name that no listener declares.
        return method != null;
    }

    /**
     * object is the expression on which each add-listener call is written; event sets come out in
     * hash map order.
     */
    public String generate(String object) {
        StringBuffer result = new StringBuffer();

        for (EventSetDescriptor e : map.keySet()) {
            result.append(object).append(".").append(e.getAddListenerMethod().getName()).append("(new ");
            // With 3 listener methods and 3 stored bodies the plain listener type is used,
            // otherwise its name gets an "Adapter" suffix.
            result.append(e.getListenerType().getCanonicalName());

            // Has Adapter ? If every callback of the listener is implemented, no adapter
            if (e.getAddListenerMethod().getParameterTypes()[0].getMethods().length == map.get(e).keySet().size())
                result.append("() {\n");
            else
                result.append("Adapter() {\n");

            // each callback
            for (Method m : map.get(e).keySet()) {
                // Annotation
                // (by name: its toString() also writes the defaulted members, Deprecated's
                // forRemoval and since, which GWT's java.lang lacks)
                for (Annotation a : m.getDeclaredAnnotations())
                    result.append("@").append(a.annotationType().getCanonicalName()).append("\n");

                result.append("public ");
                result.append(m.getReturnType().getCanonicalName());
                result.append(" ").append(m.getName());
                result.append("(");

                // Parameters are named by position, so (int, String) becomes "int arg0, String
                // arg1".
                for (int n=0; n<m.getParameterTypes().length; n++) {
                    result.append(m.getParameterTypes()[n].getCanonicalName());

                    result.append(" arg").append(n).append(", ");
                }

                // drop the trailing ", " only when parameters were written
                if (m.getParameterTypes().length > 0)
                    result.delete(result.length() - 2, result.length());
                result.append(")");

                // Body
                result.append("{\n").append(map.get(e).get(m)).append("\n}\n");
            }

            // Closes both the anonymous class and the add-listener call.
            result.append("});\n\n");
        }

        return result.toString();
    }
}
