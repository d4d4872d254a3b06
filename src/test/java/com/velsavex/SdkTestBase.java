package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velsavex.jni.JNIHelper;
import com.velsavex.stub.server.StatServer;

import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in statistics server on a free port and attaches the SDK as the game's
 * Application does, with yw_domain and real_name_auth_url pointed at that server.
 */
public abstract class SdkTestBase {
    protected StatServer server;
    protected Application app;

    protected void startServer(String sysData, String appData) throws Exception {
        Properties config = new Properties();
        config.setProperty("aes_key", "yzStatSdkKey2024");
        config.setProperty("sys_data", sysData);
        config.setProperty("app_data", appData);
        server = new StatServer(config).start(0);
    }

    protected void attach() {
        app = RuntimeEnvironment.getApplication();
        JNIHelper.doAttachBaseContext(app);
        String domain = server == null ? "http://127.0.0.1:9/" : "http://127.0.0.1:" + server.port() + "/";
        JNIHelper.setLocalConfigStr("yw_domain", domain);
        JNIHelper.setLocalConfigStr("real_name_auth_url", domain + "real_name/check");
        JNIHelper.doApplication(app);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next event line the server printed for that path and holding that text. */
    protected String nextEvent(String path, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            String line = server.events.poll(100, TimeUnit.MILLISECONDS);
            if (line != null && line.startsWith(path + " ") && line.contains(text)) return line;
        }
        throw new AssertionError("no event " + path + " " + text);
    }

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }
}
