package com.velsavex.example;

import android.app.Application;
import android.content.Context;

import com.velsavex.jni.JNIHelper;

/**
 * The example game's Application: it hands its start to the SDK.
 */
public class GameApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Forwarded right after super, when the base context is attached and before any onCreate.
        JNIHelper.doAttachBaseContext(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The SDK's application step runs before InitYouWanSDK.
        JNIHelper.doApplication(this);
        JNIHelper.InitYouWanSDK(this);
    }
}
