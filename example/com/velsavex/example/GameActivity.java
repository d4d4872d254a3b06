/*
 * Starts the SDK from the game's activity and keeps it informed of that activity's life. onCreate
 * hands JNIHelper the activity and one listener per callback family, and each listener only prints
 * what arrives. Every later lifecycle callback runs the framework's own step first. It then
 * forwards the same event, with its arguments, to the JNIHelper method of the matching name.
 */
package com.velsavex.example;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.IAdListeners;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.sdk.IPayListeners;
import com.velsavex.sdk.IShareListeners;

import org.json.JSONObject;

/**
 * The example game's Activity: it starts the SDK with listeners that print what they receive, and
 * forwards its lifecycle.
 */
public class GameActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game-box callback is a static field on JNIHelper that is set before init, so it is
        // already in place when the SDK starts; it only prints.
        JNIHelper.gameBoxListeners = () -> System.out.println("game: back to game box");
        // The listeners are passed in the order ad, pay, login, share; the share listener
        // overrides nothing.
        JNIHelper.init(this, new IAdListeners() {
            @Override
            public void sendEvent(String key, String msg) {
                System.out.println("game: ad event " + key + " " + msg);
            }
        }, new IPayListeners() {
            @Override
            public void doComplete(String message) {
                System.out.println("game: paid " + message);
            }

            @Override
            public void doFail(String info) {
                System.out.println("game: pay failed " + info);
            }

            @Override
            public void doQueryProduct(JSONObject productall) {
                // The whole product list arrives as one JSON object and is printed whole.
                System.out.println("game: products " + productall);
            }
        }, new ILoginListeners() {
            @Override
            public void doLoginSuccess(String userInfo) {
                System.out.println("game: logged in " + userInfo);
            }

            @Override
            public void doLoginFail(String info) {
                System.out.println("game: login failed " + info);
            }
        }, new IShareListeners() {
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        JNIHelper.doStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JNIHelper.doResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JNIHelper.doPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        JNIHelper.doStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        JNIHelper.doRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JNIHelper.doDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        JNIHelper.doNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of activities that the SDK started come back here and are passed on with their
        // request and result codes unchanged.
        JNIHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JNIHelper.doOnConfigurationChanged(newConfig);
    }
}
