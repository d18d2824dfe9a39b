package ads.signals;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Class used for storing a set of QueryInfo.
 *
 *
 * @param <T> Type parameter, is implied to be QueryInfo.
 */
public final class QueryInfoCache<T> {

    /**
     * Keyed by ad unit id; as a ConcurrentHashMap it rejects null keys and values.
     */
    public final ConcurrentHashMap queryInfos = new ConcurrentHashMap<>();

    public QueryInfoCache() {
    }
}
