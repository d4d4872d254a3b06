/*
 * Real-name entry dialog that reads the name and ID fields from the portrait layout, or from a
 * layout a subclass supplies. Each value is trimmed of surrounding whitespace.
 */
package com.velsavex.common;

import android.content.Context;
import android.widget.EditText;

import com.velsavex.R;

/**
 * Real-name dialog (portrait): the player's name and ID number.
 */
public class DialogEdit extends BaseDialog {
    private final EditText userNameView;
    private final EditText userIdView;

    public DialogEdit(Context context) {
        this(context, R.layout.dialog_edit);
    }

    /**
     * A subclass's layout must also contain et_user_name, et_user_id, tv_ok and tv_cancel.
     */
    protected DialogEdit(Context context, int layout) {
        super(context, layout);
        userNameView = findViewById(R.id.et_user_name);
        userIdView = findViewById(R.id.et_user_id);
    }

    public String getDialogUserName() {
        return userNameView.getText().toString().trim();
    }

    public String getDialogUserId() {
        return userIdView.getText().toString().trim();
    }
}
