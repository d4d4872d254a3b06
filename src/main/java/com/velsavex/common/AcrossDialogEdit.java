package com.velsavex.common;

import android.content.Context;

import com.velsavex.R;

/**
 * Real-name dialog for landscape screens: the same fields side by side.
 */
public class AcrossDialogEdit extends DialogEdit {
    /**
     * Only the layout differs; the fields are found by the same ids as in DialogEdit.
     */
    public AcrossDialogEdit(Context context) {
        super(context, R.layout.dialog_edit_across);
    }
}
