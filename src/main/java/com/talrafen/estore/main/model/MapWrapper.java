/*
 * Wraps a map so it can be passed where a Serializable is required; serializing succeeds only if
 * the map, its keys and its values are serializable.
 */
package com.talrafen.estore.main.model;

import java.io.Serializable;
import java.util.Map;

public class MapWrapper<K,V> implements Serializable {
    private Map<K,V> entryMap;

    public MapWrapper(Map<K, V> entryMap) {
        this.entryMap = entryMap;
    }

    public Map<K, V> getEntryMap() {
        return entryMap;
    }
}
