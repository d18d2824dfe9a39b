/*
 * Wraps a banner loader as a Runnable whose run starts loadAd with a null callback.
 */
package scar.gma;

import ads.ScarBannerLoader;

public final class BannerLoadTask implements Runnable {
    public final ScarBannerLoader loader;

    public BannerLoadTask(ScarBannerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.loadAd(null);
    }
}
