/*
 * Runs a license check on the thread that calls run. If the checker's access policy already allows
 * access, the result handler is answered at once. Otherwise a validation request is queued on the
 * LicenseChecker, first binding to the licensing service if no connection exists.
 */
package app.runnables;

import android.content.Intent;

import app.licensing.LicenseResultHandler;


import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseValidator;
import com.google.android.vending.licensing.NullDeviceLimiter;
import com.google.android.vending.licensing.util.Base64;
import com.google.android.vending.licensing.util.Base64DecoderException;

import license.LicenseCheckerHelper;


public final class LicenseTask implements Runnable {
    public final int kind;
    public final Object target;

    public LicenseTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // (Kinds 0 and 1, InMobi's c7_2 and AppLovin's dc_2 that R8 merged in here, are left out:
        // neither internal is in a served package.)
        switch (i) {
            default:
                LicenseCheckerHelper licenseCheckerHelper = (LicenseCheckerHelper) obj;
                LicenseChecker licenseServiceClient = licenseCheckerHelper.getServiceClient().getValue();
                LicenseResultHandler object = licenseCheckerHelper.getCallback();
                // Locking the checker serialises this block with other code that synchronises on
                // it, so the service check and queue updates are not interleaved.
                synchronized (licenseServiceClient) {
                    if (licenseServiceClient.accessPolicy.allowAccess()) {
                        // On this path no request is built and no service is contacted.
                        object.handleResponse(256);
                    } else {
                        // Each request carries a random int from the checker's shared Random, plus
                        // the package name and version code stored on the checker.
                        LicenseValidator request = new LicenseValidator(licenseServiceClient.accessPolicy, new NullDeviceLimiter(), object, LicenseChecker.random.nextInt(), licenseServiceClient.packageName, licenseServiceClient.versionCode);
                        if (licenseServiceClient.service == null) {
                            try {
                                // flag 1 is Context.BIND_AUTO_CREATE
                                if (licenseServiceClient.context.bindService(new Intent(new String(Base64.decode("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U="))).setPackage(new String(Base64.decode("Y29tLmFuZHJvaWQudmVuZGluZw=="))), licenseServiceClient, 1)) {
                                    // Binding succeeded, so the request waits in the queue rather
                                    // than being processed now.
                                    licenseServiceClient.pendingRequests.offer(request);
                                } else {
                                    // If bindService returns false, the request goes to
                                    // onBindFailed instead of the queue.
                                    licenseServiceClient.onBindFailed(request);
                                }
                            } catch (SecurityException securityException) {
                                // A SecurityException from bindService answers the handler
                                // directly with code 6 and queues nothing.
                                object.handleResponse(6);
                            } catch (Base64DecoderException base64DecoderException) {
                                // A Base64DecoderException is only printed; no response reaches
                                // the handler in that case.
                                base64DecoderException.printStackTrace();
                            }
                        } else {
                            // With a connection already present, the request is queued and
                            // processPending runs at once.
                            licenseServiceClient.pendingRequests.offer(request);
                            licenseServiceClient.processPending();
                        }
                    }
                }
        }
    }
}
