/*
 * A Runnable that starts one rewarded load. It keeps the adapter, loader and info so the callback
 * created on each run can store the loader under the info's name.
 */
package scar.gma;

import ads.ScarRewardedLoader;

import model2.Info;

public final class RewardedLoadTask implements Runnable {
    public final GmaScarAdapter adapter;
    public final ScarRewardedLoader loader;
    public final Info info;

    public RewardedLoadTask(GmaScarAdapter adapter, ScarRewardedLoader loader, Info info) {
        this.adapter = adapter;
        this.loader = loader;
        this.info = info;
    }

    @Override
    public void run() {
        RewardedLoadCallback callback = new RewardedLoadCallback(this);
        loader.loadAd(callback);
    }
}
