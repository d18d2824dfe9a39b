/*
 * Starts banner, rewarded and interstitial ad loads for the inherited base type. Each entry method
 * builds a loader from the context, the info, the shared signalFactory and the inherited d. It
 * then attaches a listener that wraps the given handler and passes a load task to k_2.a. The
 * rewarded and interstitial tasks carry this adapter and the info, so their callbacks can store
 * the loaded loader under info.name. The banner task keeps no such reference.
 */
package scar.gma;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import signals.ScarSignalFactory;

import ads.ScarBannerListener;
import ads.ScarBannerLoader;
import ads.ScarInterstitialListener;
import ads.ScarInterstitialLoader;
import ads.ScarRewardedListener;
import ads.ScarRewardedLoader;

import model2.Info;

public final class GmaScarAdapter extends j_2 {
    /**
     * Shared by every loader this adapter creates. It is public and not set in the constructor, so
     * each loader receives whatever value it holds at call time, which is null until it is
     * assigned.
     */
    public ScarSignalFactory signalFactory;

    @Override
    public final void a(Context context, BannerView banner, Info info, int w, int h, ScarBannerAdHandler scarAdHandler) {
        // The banner view, size and AdView are set on the loader before the task is queued, so
        // they are in place when loadAd runs.
        ScarBannerLoader loader = new ScarBannerLoader(context, info, signalFactory, d, 0);
        loader.bannerView = banner;
        loader.width = w;
        loader.height = h;
        loader.adView = new AdView(context);
        loader.listener = new ScarBannerListener(scarAdHandler, loader);
        k_2.a(new BannerLoadTask(loader));
    }

    @Override
    public final void b(Context context, Info info, ScarRewardedAdHandler scarHandler) {
        ScarRewardedLoader loader = new ScarRewardedLoader(context, info, signalFactory, d, 0);
        loader.listener = new ScarRewardedListener(scarHandler, loader);
        k_2.a(new RewardedLoadTask(this, loader, info));
    }

    @Override
    public final void c(Context context, Info info, ScarInterstitialAdHandler scarHandler) {
        ScarInterstitialLoader loader = new ScarInterstitialLoader(context, info, signalFactory, d, 0);
        loader.listener = new ScarInterstitialListener(scarHandler, loader);
        k_2.a(new InterstitialLoadTask(this, loader, info));
    }

    public GmaScarAdapter(com.unity3d.scar.adapter.common.d_2 loadedAds) {
        super(loadedAds);
    }
}
