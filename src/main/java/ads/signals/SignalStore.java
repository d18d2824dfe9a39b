/*
 * Records each query obtained for an ad unit: its id goes into the signal map of the shared
 * SignalResult, its QueryInfo goes into an optional cache, and the listener is notified after each
 * store.
 */
package ads.signals;

import com.google.android.gms.ads.query.QueryInfo;

import java.util.HashMap;

import firebase.crashlytics.SignalResult;

import com.unity3d.scar.adapter.common.a_2;

/**
 * Used to store collected signal data and their query infos.
 *
 *
 * @param <T>         is implied to be QueryInfo
 */
public final class SignalStore<T> {

    public final a_2 listener;
    public final QueryInfoCache<T> cache;
    public final SignalResult result;

    public SignalStore(a_2 listener, QueryInfoCache<T> queryInfoCache, SignalResult signalResult) {
        this.listener = listener;
        this.cache = queryInfoCache;
        this.result = signalResult;
    }

    /**
     * A repeated adUnitId replaces the earlier entry in both maps.
     */
    public final void putQueryInfo(String adUnitId, String queryId, QueryInfo queryInfo) {
        ((HashMap) result.signals).put(adUnitId, queryId);

        // With no cache, the signal is still recorded and the listener still notified.
        if (cache != null) {
            cache.queryInfos.put(adUnitId, queryInfo);
        }

        this.listener.b();
    }
}
