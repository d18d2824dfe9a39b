/*
 * Declares two ways to start signal collection, both given a Context, an AdRequestConfig, an a_2
 * listener and a SignalResult to fill; collectSignals also takes an extra String.
 */
package ads.signals;

import android.content.Context;

import firebase.crashlytics.SignalResult;

import model2.AdRequestConfig;

import com.unity3d.scar.adapter.common.a_2;

public interface SignalCollector {

    void collectSignalsDefault(
            Context context,
            AdRequestConfig adRequestConfig,
            a_2 signalCollectionListener,
            SignalResult signals
    );

    void collectSignals(
            Context context,
            String adRequestConfig,
            AdRequestConfig adRequest,
            a_2 signalCollectionListener,
            SignalResult signalResult
    );
}
