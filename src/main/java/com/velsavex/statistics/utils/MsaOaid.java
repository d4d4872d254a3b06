/*
 * Asks the MSA SDK for the OAID and blocks the calling thread on a latch until the SDK's callback
 * answers or the timeout ends; YwStatisticsConfigure therefore calls it from a background thread.
 */
package com.velsavex.statistics.utils;

import android.content.Context;

import com.bun.miitmdid.core.MdidSdkHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * OAID through the MSA SDK; waits for its answer at most the given time, "" when none came.
 */
public class MsaOaid {
    private final Context context;

    public MsaOaid(Context context) {
        this.context = context;
    }

    public String getOaid(long timeoutMs) {
        // A one-element array lets the callback, which may run on another thread, store a result
        // that the lambda could not assign to a local variable.
        final String[] oaid = {""};
        final CountDownLatch answered = new CountDownLatch(1);
        try {
            MdidSdkHelper.InitSdk(context, true, (supported, idSupplier) -> {
                if (idSupplier != null && idSupplier.getOAID() != null) {
                    oaid[0] = idSupplier.getOAID();
                }
                answered.countDown();
            });
            // A callback that arrives after the timeout still writes oaid[0], but the string
            // already returned does not change.
            answered.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            LogUtils.d("MsaOaid", "OAID request failed: " + e);
        }
        return oaid[0];
    }
}
