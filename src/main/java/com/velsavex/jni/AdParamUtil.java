package com.velsavex.jni;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velsavex.statistics.utils.HttpUtils;

import java.net.URLEncoder;

/**
 * Requests to the SDK's own services.
 */
public class AdParamUtil {

    public interface RequestListener {
        void onSuccess(String json);

        void onFail(int errorCode);
    }

    /**
     * POSTs the ID number and name to the local config's real_name_auth_url on a background thread.
     * The answer body reaches onSuccess on the main thread; no answer gives onFail(-1), an HTTP
     * error onFail with its code.
     */
    public static void realNameAuthRequest(Context context, final String userId, final String userName, final RequestListener listener) {
        // Created on the calling thread but bound to the main looper, so every result reaches the
        // listener on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        // The URL is read when the call is made, not inside the request thread.
        final String url = JNIHelper.getLocalConfigStr("real_name_auth_url");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both values are URL-encoded as form fields. A null userId or userName throws
                    // here and ends in onFail(-1).
                    String body = "id_card=" + URLEncoder.encode(userId, "UTF-8") + "&name=" + URLEncoder.encode(userName, "UTF-8");
                    final String answer = HttpUtils.post(url, "application/x-www-form-urlencoded", body);
                    main.post(() -> listener.onSuccess(answer));
                } catch (HttpUtils.HttpCodeException e) {
                    main.post(() -> listener.onFail(e.code));
                } catch (Exception e) {
                    main.post(() -> listener.onFail(-1));
                }
            }
        }).start();
    }
}
