/*
 * Runs the example game inside Robolectric as a single JUnit test and drives it from standard
 * input. main runs that test and turns its outcome into the exit status. run builds GameActivity,
 * then reads one line at a time, splits it with words and passes it to handle. The view commands
 * go to small helpers; any other first word is matched by call against JNIHelper's static methods,
 * with convert turning argument text into parameter values. After each line the looper advances
 * and report prints the activities and toasts that appeared.
 */
package com.velsavex.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.velsavex.jni.JNIHelper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Stand-in for the game engine's JNI bridge: hosts GameApplication and GameActivity under
 * Robolectric and reads commands from standard input, a line each:
 *   NAME ARG...        calls JNIHelper's static method NAME (a Context parameter gets the activity,
 *                      a callback parameter left without an argument gets null)
 *   tap ID             clicks the view with that id name, in the open dialog or else the activity
 *   type ID TEXT       fills the text field with that id name
 *   wait MS            lets that much time pass on the main looper
 *   screenshot FILE    writes the open dialog, or else the window, as a PNG
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameBridge {
    /**
     * Set once in run; call passes it to every Context parameter, and find, root and report search
     * it.
     */
    private Activity activity;
    private int toastsSeen = 0;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        org.junit.runner.Result result = JUnitCore.runClasses(GameBridge.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // setup drives the activity through create, start and resume, so GameActivity.onCreate has
        // already started the SDK by the time commands are read.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        waitFor(500);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                handle(words(line));
            } catch (Exception e) {
                // A failing command leaves the loop running. For a reflective call the real
                // exception is the cause, so the cause is printed instead of the wrapper.
                System.out.println("error: " + (e.getCause() != null ? e.getCause() : e));
            }
            // Each command is followed by 100 ms of looper time, which is two 50 ms steps, so
            // callbacks it posts can land before the report.
            waitFor(100);
            report();
        }
    }

    private void handle(List<String> words) throws Exception {
        // The trimmed line is not empty, so a first word always exists. A missing ID or MS makes
        // get(0) throw, and run prints that as an error.
        String command = words.remove(0);
        switch (command) {
            case "tap": tap(find(words.get(0))); break;
            case "type": ((EditText) find(words.get(0))).setText(words.size() > 1 ? words.get(1) : ""); break;
            case "wait": waitFor(Long.parseLong(words.get(0))); break;
            case "screenshot": screenshot(words.get(0)); break;
            default: call(command, words);
        }
    }

    /** Calls the overload of JNIHelper.NAME whose parameters take the most arguments as typed values. */
    private void call(String name, List<String> args) throws Exception {
        Method best = null;
        Object[] bestValues = null;
        int bestScore = -1;
        for (Method method : JNIHelper.class.getMethods()) {
            if (!method.getName().equals(name) || !Modifier.isStatic(method.getModifiers())) continue;
            List<Object> values = new ArrayList<>();
            int next = 0;
            int score = 0;
            // A Context parameter takes the activity without using an argument. A value that
            // converts takes the next argument and scores one unless it is a String, so "5"
            // prefers an int overload (score 1) over a String one (score 0). An interface
            // parameter never converts and gets null. Any other parameter that cannot be filled
            // rejects the overload.
            for (Class<?> type : method.getParameterTypes()) {
                if (Context.class.isAssignableFrom(type)) {
                    values.add(activity);
                    continue;
                }
                Object value = next < args.size() ? convert(type, args.get(next)) : null;
                if (value != null) {
                    values.add(value);
                    next++;
                    if (type != String.class) score++;
                } else if (type.isInterface()) {
                    values.add(null);
                } else {
                    score = -1;
                    break;
                }
            }
            // An overload counts only if it used every argument. A rejected one has score -1 and
            // cannot beat the starting -1, and on equal scores the first one found stays.
            if (score > bestScore && next == args.size()) {
                best = method;
                bestValues = values.toArray();
                bestScore = score;
            }
        }
        if (best == null) throw new IllegalArgumentException("no JNIHelper." + name + " takes " + args);
        Object result = best.invoke(null, bestValues);
        if (best.getReturnType() != void.class) System.out.println("= " + result);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> type, String text) {
        try {
            if (type == String.class) return text;
            if (type == int.class) return Integer.parseInt(text);
            if (type == long.class) return Long.parseLong(text);
            if (type == float.class) return Float.parseFloat(text);
            if (type == double.class) return Double.parseDouble(text);
            // Only the exact words true and false convert, because parseBoolean would turn any
            // other word into false and let a boolean parameter take an unrelated argument.
            if (type == boolean.class) return text.equals("true") || text.equals("false") ? Boolean.parseBoolean(text) : null;
            if (type == JSONObject.class) return new JSONObject(text);
            if (type == Map.class) return new com.google.gson.Gson().fromJson(text, Map.class);
            if (type.isEnum()) return Enum.valueOf((Class<Enum>) type, text);
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /** Splits on spaces; a {...} JSON object stays one word. */
    private static List<String> words(String line) {
        // Depth counts braces, so spaces inside them stay in the word: `eventAd {"a": {"b": 1}} 2`
        // gives three words, and the middle one is the whole object. Runs of spaces give no empty
        // words, and braces inside quoted text count too.
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        int depth = 0;
        for (char c : line.toCharArray()) {
            if (c == ' ' && depth == 0) {
                if (word.length() > 0) words.add(word.toString());
                word.setLength(0);
                continue;
            }
            if (c == '{') depth++;
            if (c == '}') depth--;
            word.append(c);
        }
        if (word.length() > 0) words.add(word.toString());
        return words;
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private View find(String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) id = activity.getResources().getIdentifier(idName, "id", "android");
        View view = root().findViewById(id);
        if (view == null) view = activity.findViewById(id);
        if (view == null) throw new IllegalArgumentException("no view " + idName);
        return view;
    }

    /** A view with a click listener is clicked; others get a touch down and up. */
    private static void tap(View view) {
        if (view.hasOnClickListeners()) {
            view.performClick();
            return;
        }
        long now = SystemClock.uptimeMillis();
        // Both events sit at (1, 1) in the view's coordinates, with the up 50 ms after the down,
        // so they read as a short tap inside the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void waitFor(long millis) throws InterruptedException {
        // Time advances in 50 ms steps, rounding up: 120 gives steps at t = 0, 50 and 100, so 150
        // ms pass, and 0 gives none. Each step also sleeps 10 ms of real time, which gives
        // background threads time to progress.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    private void screenshot(String file) throws Exception {
        View view = root();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file);
    }

    /** Prints the activities started and the toasts shown since the last command. */
    private void report() {
        Intent intent;
        // The shadow hands out each started intent once, so this loop drains everything started
        // since the last report. An intent without a component is shown by its action and data.
        while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started: " + (intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString()) + " " + intent.getExtras());
        }
        while (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen++;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
