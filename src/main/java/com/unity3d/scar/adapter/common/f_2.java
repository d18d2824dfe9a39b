/*
 * Declares three ad entry points, one per format. Each takes a Context, an Info request and a
 * handler of the type for that format: banner, rewarded or interstitial.
 */
package com.unity3d.scar.adapter.common;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import model2.Info;

public interface f_2 {
    /**
     * Only the banner method also takes the target BannerView plus a width and a height.
     */
    void a(Context context, BannerView bannerView, Info request, int width, int height,
                    ScarBannerAdHandler handler
    );

    void b(Context context, Info request,
                      ScarRewardedAdHandler handler
    );

    void c(Context context, Info request,
                          ScarInterstitialAdHandler handler
    );
}
