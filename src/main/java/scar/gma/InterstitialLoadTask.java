/*
 * A Runnable that starts one interstitial load. It carries the adapter, loader and info so the
 * callback it creates can reach all three, and each run makes a new callback and passes it to
 * loadAd.
 */
package scar.gma;

import ads.ScarInterstitialLoader;

import model2.Info;

public final class InterstitialLoadTask implements Runnable {
    public final GmaScarAdapter adapter;
    public final ScarInterstitialLoader loader;
    public final Info info;

    public InterstitialLoadTask(GmaScarAdapter adapter, ScarInterstitialLoader loader, Info info) {
        this.adapter = adapter;
        this.loader = loader;
        this.info = info;
    }

    @Override
    public void run() {
        InterstitialLoadCallback callback = new InterstitialLoadCallback(this);
        loader.loadAd(callback);
    }
}
