/*
 * Stand-in for the vivo account sign-in (a sign-in service, not rebuilt here). A login answers on
 * the main looper with a user id derived from the device's ANDROID_ID.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.provider.Settings;

import com.vivo.mobilead.stub.StubAds;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class VivoUnionSDK {
    public static void login(Activity activity, final VivoAccountCallback callback) {
        String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        final String openId = UUID.nameUUIDFromBytes(("vivo:" + androidId).getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        StubAds.MAIN.post(() -> callback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId));
    }
}
