/*
 * When the load completes, stores the task's rewarded loader through the adapter's b.put, keyed by
 * the task's info name.
 */
package scar.gma;

import model2.AdLoadCallback;

public final class RewardedLoadCallback implements AdLoadCallback {
    public final RewardedLoadTask task;

    public RewardedLoadCallback(RewardedLoadTask task) {
        this.task = task;
    }

    @Override
    public void onAdLoaded() {
        task.adapter.b.put(task.info.name, task.loader);
    }
}
