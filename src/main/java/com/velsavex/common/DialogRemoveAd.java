/*
 * Message dialog with ok and cancel, whose text is set after construction.
 */
package com.velsavex.common;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsavex.R;

/**
 * The remove-ad purchase dialog: a message with ok and cancel.
 */
public class DialogRemoveAd extends BaseDialog {
    public DialogRemoveAd(Context context) {
        super(context, R.layout.dialog_remove_ad);
    }

    public void setContentText(String text) {
        ((TextView) findViewById(R.id.tv_content)).setText(text);
    }

    public void hideCancel() {
        // GONE, unlike INVISIBLE, frees the button's space, so only ok takes part in layout.
        cancelView.setVisibility(View.GONE);
    }
}
