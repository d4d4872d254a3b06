package com.velsavex.sdk;

import android.content.Context;

/**
 * Share module contract, created by the class name in shareConfig.
 */
public interface IShare {
    /**
     * Unlike IPush and IStatistics, this also receives the share listener.
     */
    void init(Context context, ILoginListeners loginListeners, IShareListeners shareListeners);

    void doApplication(Context context);

    void doAttachBaseContext(Context base);
}
