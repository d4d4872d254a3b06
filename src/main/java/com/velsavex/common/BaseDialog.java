/*
 * Base for the SDK's two-button dialogs. The constructor applies the given layout and finds its ok
 * and cancel views, which callers then label and wire through setOk and setCancel.
 */
package com.velsavex.common;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velsavex.R;

/**
 * A dialog of the Dialog style with ok and cancel buttons (tv_ok, tv_cancel) in its layout.
 */
public class BaseDialog extends Dialog {
    protected final TextView okView;
    protected final TextView cancelView;

    public BaseDialog(Context context, int layout) {
        super(context, R.style.Dialog);
        // The content must be set before the lookups below, since findViewById on a dialog without
        // content returns null.
        setContentView(layout);
        okView = findViewById(R.id.tv_ok);
        cancelView = findViewById(R.id.tv_cancel);
    }

    public void setOk(String text, View.OnClickListener listener) {
        okView.setText(text);
        // Any earlier listener is replaced, and a click does not dismiss the dialog unless the
        // listener does.
        okView.setOnClickListener(listener);
    }

    public void setCancel(String text, View.OnClickListener listener) {
        cancelView.setText(text);
        cancelView.setOnClickListener(listener);
    }
}
