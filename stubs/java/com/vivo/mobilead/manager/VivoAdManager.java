/*
 * Stand-in for the vivo ad SDK (outside code, not served by a registry): SDK start-up with the media id.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.util.Log;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String mediaId) {
        Log.d("VivoAdManager", "init media " + mediaId);
    }
}
