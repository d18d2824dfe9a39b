// Stand-in for com.google.android.vending.licensing.LicenseChecker (Google Play Licensing, LVL, not
// served here): the members the app's inlined checkAccess (app.runnables.LicenseTask) and
// LicenseCheckerHelper use. No licensing service answers here and this stand-in always refuses:
// a check that reaches the service gets NOT_LICENSED (0x0231), one whose bind fails gets RETRY
// (0x0123), both through dontAllow (callback.b); the policy never allows access.
package com.google.android.vending.licensing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.Queue;

public class LicenseChecker implements ServiceConnection {
    public static final SecureRandom random = new SecureRandom();

    public IBinder service;
    public final Context context;
    public final Handler handler;
    public final Policy accessPolicy;
    public final String packageName;
    public final String versionCode;
    public final Queue<LicenseValidator> pendingRequests = new LinkedList<>();

    public LicenseChecker(Context context, Policy policy) {
        this.context = context;
        this.accessPolicy = policy;
        this.packageName = context.getPackageName();
        String version;
        try {
            version = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        this.versionCode = version;
        HandlerThread thread = new HandlerThread("background thread");
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    /** Answers every queued check: the stand-in service refuses each one. */
    public synchronized void processPending() {
        LicenseValidator request;
        while ((request = pendingRequests.poll()) != null) {
            request.callback.b(Policy.NOT_LICENSED);
        }
    }

    /** handleServiceConnectionError: the check could not reach the service. */
    public synchronized void onBindFailed(LicenseValidator request) {
        if (accessPolicy.allowAccess()) {
            request.callback.a(Policy.RETRY);
        } else {
            request.callback.b(Policy.RETRY);
        }
    }

    /** Opens the app's store page (no licensing URL was ever received). */
    public void followLastLicensingUrl(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public synchronized void onServiceConnected(ComponentName name, IBinder binder) {
        service = binder;
        processPending();
    }

    @Override
    public synchronized void onServiceDisconnected(ComponentName name) {
        service = null;
    }
}
