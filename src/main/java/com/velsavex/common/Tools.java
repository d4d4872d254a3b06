package com.velsavex.common;

import android.content.Context;
import android.os.Vibrator;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class Tools {
    /**
     * A string resource of the app by its name; null when there is none.
     */
    public static String getAppString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier returns 0 when no string of that name exists.
        return id == 0 ? null : context.getString(id);
    }

    /**
     * The whole asset as UTF-8 text; null when it can't be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream. The > 0 test also stops on a zero-length read.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            // Any open or decode failure is printed and the method falls through to null.
            e.printStackTrace();
        }
        return null;
    }

    public static void vibrations(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Does nothing when the device has no vibrator service.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
