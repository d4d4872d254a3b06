package com.velsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.velsavex.ad.vivo.WebActivity;
import com.velsavex.jni.JNIHelper;
import com.velsavex.sdk.ILoginListeners;
import com.velsavex.stub.server.StatServer;

import java.time.Duration;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the stand-in statistics server on a free port and attaches the SDK as the game's
 * Application does, with yw_domain and real_name_auth_url pointed at that server.
 */
public abstract class SdkTestBase {
    protected StatServer server;
    protected Application app;
    protected Activity activity;
    /** What the game's listeners received: "event KEY", "login ...", "loginFail ...". */
    protected final List<String> received = new CopyOnWriteArrayList<>();

    protected void startServer(String sysData, String appData) throws Exception {
        Properties config = new Properties();
        // Must match EncryptUtil's key, since the client decrypts the server's app_data with its
        // own key.
        config.setProperty("aes_key", "yzQcoeQioKnd5025");
        config.setProperty("sys_data", sysData);
        config.setProperty("app_data", appData);
        // Port 0 asks for a free port; server.port() gives the one chosen.
        server = new StatServer(config).start(0);
    }

    protected void attach() {
        app = RuntimeEnvironment.getApplication();
        JNIHelper.ywConfigIsLoad = false; // the sandbox keeps statics from the test before
        JNIHelper.doAttachBaseContext(app);
        // Without a server the domain names a loopback port this test does not serve, so sends go
        // nowhere.
        String domain = server == null ? "http://127.0.0.1:9/" : "http://127.0.0.1:" + server.port() + "/";
        // Both must be in the local config before doApplication so the SDK starts against this
        // server.
        JNIHelper.setLocalConfigStr("yw_domain", domain);
        JNIHelper.setLocalConfigStr("real_name_auth_url", domain + "real_name/check");
        JNIHelper.doApplication(app);
    }

    /** Attaches the SDK, starts the game's activity and calls JNIHelper.init as the game does. */
    protected void startGame() throws Exception {
        startGame("{}");
    }

    /** The same, with config (a JSON object) merged into the local config before init. */
    protected void startGame(String config) throws Exception {
        attach();
        // Merged before init, so init reads the test's config.
        JNIHelper.putAbTestConfig(new org.json.JSONObject(config));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        JNIHelper.init(activity, (key, msg) -> received.add("event " + key), null, new ILoginListeners() {
            @Override
            public void doLoginSuccess(String userInfo) {
                received.add("login " + userInfo);
            }

            @Override
            public void doLoginFail(String info) {
                received.add("loginFail " + info);
            }
        }, null);
        // Lets the work init queued on the main looper and background threads run.
        idle(100);
    }

    /** Lets that much time pass on the main looper, with the background threads running. */
    protected static void idle(long millis) throws InterruptedException {
        // Example: idle(100) advances the looper in two 50 ms steps, sleeping 5 ms of real time
        // after each so the background threads can progress.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    /** The URL that the WebActivity started by this intent loads. */
    protected static String loadedUrl(Intent intent) {
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
    }

    protected View view(int id) {
        return activity.findViewById(id);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails after 10 s of wall-clock time.
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** The next event line the server printed for that path and holding that text. */
    protected String nextEvent(String path, String text) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Polling consumes lines; a line that does not match is discarded and no later call
            // sees it.
            String line = server.events.poll(100, TimeUnit.MILLISECONDS);
            if (line != null && line.startsWith(path + " ") && line.contains(text)) return line;
        }
        throw new AssertionError("no event " + path + " " + text);
    }

    @After
    public void stopServer() {
        // Null when the test never started a server; stopping frees the port for the next test.
        if (server != null) server.stop();
    }
}
