// Stand-in for com.google.android.gms.ads.query.QueryInfo (play-services-ads, not served here):
// called members only (the type itself; nothing builds one here).
package com.google.android.gms.ads.query;

public class QueryInfo {
    private QueryInfo() {}
}
