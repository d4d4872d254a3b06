/*
 * Posts one body over HttpURLConnection and returns the answer text. Any non-2xx status becomes
 * HttpCodeException, so callers see it as an IOException just like a network failure. Connecting
 * and reading each time out after 5000 ms. The connection is released in finally whether the call
 * returns or throws.
 */
package com.velsavex.statistics.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A blocking POST; call it off the main thread.
 */
public class HttpUtils {

    /**
     * An answer outside 2xx: its HTTP code.
     */
    public static class HttpCodeException extends IOException {
        /**
         * The status that caused the exception, for example 503.
         */
        public final int code;

        public HttpCodeException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    public static String post(String url, String contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Integer division groups statuses by hundreds: 204 / 100 = 2 passes, while 302 / 100
            // = 3 and 404 / 100 = 4 throw, so a redirect reaching this point counts as a failure.
            if (code / 100 != 2) {
                throw new HttpCodeException(code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                // Stops at the end of the stream, where read returns -1.
                while ((n = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, n);
                }
                // The answer is decoded as UTF-8 whatever charset the server declares.
                return answer.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
