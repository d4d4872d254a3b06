package com.velsavex.common;

import android.app.Dialog;
import android.content.Context;

import com.velsavex.R;

/**
 * A waiting spinner over the game while a request runs.
 */
public class DialogWait extends Dialog {
    public DialogWait(Context context) {
        // Uses the same Dialog style as BaseDialog, but has no ok or cancel buttons.
        super(context, R.style.Dialog);
        setContentView(R.layout.dialog_wait);
    }
}
