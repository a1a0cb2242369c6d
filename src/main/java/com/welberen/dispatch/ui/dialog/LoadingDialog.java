/*
 * Shows a centered loading indicator with a message, styled by a fixed theme, and closes itself as
 * soon as its window loses focus.
 */
package com.welberen.dispatch.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.welberen.dispatch.R;

public class LoadingDialog extends Dialog {

    private TextView mtv_text;

    public LoadingDialog(Context context) {
        this(context, R.style.Dialog_Loading);
    }

    private LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);

        initView();
    }

    private void initView() {
        if (getWindow() == null) {
            return;
        }
        setContentView(R.layout.view_dialog_loading);
        getWindow().setGravity(Gravity.CENTER);

        mtv_text = findViewById(R.id.tv_loading_text);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Losing focus, for example when another window comes to the front, dismisses the dialog.
        if (!hasFocus) {
            dismiss();
        }
    }

    public void setText(final String text) {
        // Posting to the view's queue applies the text on the UI thread, so callers on other
        // threads can use this.
        mtv_text.post(new Runnable() {
            @Override
            public void run() {
                mtv_text.setText(text);
            }
        });
    }
}
