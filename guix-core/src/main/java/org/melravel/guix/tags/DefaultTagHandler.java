package org.melravel.guix.tags;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the tag handlers: attribute renames and proxy event info.
 */
public abstract class DefaultTagHandler implements TagHandler {

    /**
     * Tag attribute to setter property.
     */
    protected Map<String, String> attrMap = new HashMap<String, String>();

    /**
     * Getter to the listener that reports a change of its value, for values that are not bound
     * properties.
     */
    protected Map<String, Class> proxyEventInfo = new HashMap<String, Class>();

    public String getAttrToGenerate(String attribute) {
        return attrMap.get(attribute);
    }

    /**
     * Handlers add their proxy events here.
     */
    protected void configureProxyEventInfo() {
    }

    protected void addProxyEventInfo(String getter, Class listener) {
        proxyEventInfo.put(getter, listener);
    }

    /**
     * The listener that reports a change of the getter's value, or null.
     */
    public Class getProxyEventInfo(String getter) {
        return proxyEventInfo.get(getter);
    }
}
