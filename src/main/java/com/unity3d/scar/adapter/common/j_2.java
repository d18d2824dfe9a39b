/*
 * Abstract f_2 base that holds only shared state; subclasses must implement all three f_2 methods.
 */
package com.unity3d.scar.adapter.common;

import java.util.concurrent.ConcurrentHashMap;

import ads.signals.BaseSignalCollector;

import model2.AdConfig;

/** Base for the SCAR ad loaders */
public abstract class j_2 implements f_2 {
    public AdConfig c;
    public BaseSignalCollector a;
    /**
     * Rejects null keys and values, unlike HashMap.
     */
    public final ConcurrentHashMap b = new ConcurrentHashMap();
    public final d_2<l_2> d;

    public j_2(d_2<l_2> d) {
        this.d = d;
    }
}
