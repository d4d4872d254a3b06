/*
 * Stand-in billing module (the real pay modules are outside code that JNIHelper loads by the class
 * name in Configs.json' payConfig). It sells nothing: every purchase answers unpaid and the product
 * list is empty. Only a test's own call to setPaid(true) makes it answer paid.
 */
package com.velsavex.stub.pay;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.velsavex.configs.PayConfig;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IPay;
import com.velsavex.sdk.IPayListeners;

import org.json.JSONArray;
import org.json.JSONObject;

public class StubPay implements IPay {
    private static final String TAG = "StubPay";
    private static boolean paid = false;
    private IPayListeners listeners;

    /** For tests only: whether purchases answer paid. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    @Override
    public void init(Context context, IPayListeners listeners) {
        this.listeners = listeners;
    }

    @Override
    public void queryAllProductDetail() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                JSONObject all = new JSONObject();
                all.put("products", new JSONArray());
                if (listeners != null) listeners.doQueryProduct(all);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public void purchaseIntentReq(final String payItem) {
        Log.d(TAG, "purchase " + payItem + " paid=" + paid);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean removeAd = "remove_ad".equals(payType(payItem));
            if (paid) {
                if (listeners != null) listeners.doComplete(payItem);
                if (removeAd && JNIHelper.clientRemoveAdCallback != null) JNIHelper.clientRemoveAdCallback.onSuccess(payItem);
            } else {
                if (listeners != null) listeners.doFail("Payment was not completed");
                if (removeAd && JNIHelper.clientRemoveAdCallback != null) JNIHelper.clientRemoveAdCallback.onFail("Payment was not completed");
            }
        });
    }

    private static String payType(String payItem) {
        try {
            return new JSONObject(payItem).optString("pay_type");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public void doApplication(Context context) {
    }

    @Override
    public void doAttachBaseContext(Context base) {
    }

    @Override
    public void doOnTrimMemory() {
    }

    @Override
    public void doOnLowMemory() {
    }

    @Override
    public void doOnTerminate() {
    }

    @Override
    public void doOnConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void setConfig(PayConfig config) {
    }
}
