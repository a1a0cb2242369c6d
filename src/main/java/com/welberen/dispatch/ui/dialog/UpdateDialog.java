/*
 * Shows a centred, non-cancellable update prompt with a title, a content text and an update
 * button, and then shows download progress on that button. setInfo fills in the url, text and
 * title, and a tap on the button is passed to the OnUpdateListener. update() is a separate public
 * call: it binds to DownloadService, then starts it with the url as an extra. Once the binding
 * connects, the dialog registers a callback that writes each progress string the service reports
 * into the button text.
 */
package com.welberen.dispatch.ui.dialog;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welberen.commont.base.dialog.BaseDialog;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.service.DownloadService;

public class UpdateDialog extends BaseDialog implements View.OnClickListener {
    private TextView mtv_content;
    private TextView mtv_update;
    private ImageView img_close;
    private TextView tv_update_new_title;
    private String mUrl;
    private String content;
    private OnUpdateListener mListener;
    /**
     * Becomes false once update() runs. After that, taps on the button no longer reach the
     * listener, so a running download is not started a second time from this dialog.
     */
    private boolean isButton = true;

    public UpdateDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        // The dialog is 90% of the display width. On a 1080-pixel-wide display that is (int) 972.0
        // = 972.
        setWidth((int) (AppApplication.getDisplayWidth() * 0.9));
        setContentView(R.layout.view_dialog_update);
        setGravity(Gravity.CENTER);
        // With both outside taps and back disabled, the close icon is the dialog's only dismiss
        // control of its own.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setCancelable(false);
    }

    @Override
    public void initView() {
        mtv_content = mDialog.findViewById(R.id.tv_update_new_content);
        mtv_update = mDialog.findViewById(R.id.tv_update_new_now);
        img_close = mDialog.findViewById(R.id.img_close);
        tv_update_new_title = mDialog.findViewById(R.id.tv_update_new_title);
        // Applies any content that was stored before the views existed. It is null if setInfo has
        // not run yet.
        mtv_content.setText(content);
    }

    @Override
    public void setListener() {
        mtv_update.setOnClickListener(this);
        img_close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismissDialog();
                break;
            case R.id.tv_update_new_now:
                // Without a url there is nothing to download, so the tap is ignored even when a
                // listener is set.
                if (TextUtils.isEmpty(mUrl))
                    return;
                if (null != mListener) {
                    // Once update() has run, later taps return here and the listener is not called
                    // again.
                    if (!isButton)
                        return;
                    mListener.onUpdateClick();
                }
                break;
        }
    }

    /**
     * Needs initView to have run, because it writes straight into the text views. A type of 1
     * removes the close icon. Combined with the non-cancellable setup, the dialog then has no
     * control of its own to dismiss it. Any other type leaves the icon as it is.
     */
    public void setInfo(String url, String content, String title, int type) {
        this.content = content;
        mtv_content.setText(content);
        tv_update_new_title.setText(title);
        mUrl = url;
        if (type == 1) {
            img_close.setVisibility(View.GONE);
        }
    }

    /**
     * The bind and the start use the same Intent object. The url extras are added after
     * bindService, so only the startService call carries them. BIND_AUTO_CREATE creates the
     * service if it is not running yet.
     */
    public void update() {
        isButton = false;
        Intent service = new Intent(mContext, DownloadService.class);
        mContext.bindService(service, serviceConnection, Context.BIND_AUTO_CREATE);

        Bundle bundle = new Bundle();
        bundle.putString("url", mUrl);
        service.putExtras(bundle);

        mContext.startService(service);
    }

    /**
     * Set when the service connects. Until then it is null, and no progress text is shown.
     */
    private DownloadService.LocalBinder binder;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (DownloadService.LocalBinder) service;
            // Registers this dialog as the service's progress receiver. Each onData string
            // replaces the update button text, so the button shows progress instead of its label.
            binder.getService().setDownLoad(new DownloadService.IDownLoad() {
                @Override
                public void onData(String pro) {
                    mtv_update.setText(pro);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public void setUpdateListener(OnUpdateListener listener) {
        mListener = listener;
    }

    public interface OnUpdateListener {
        void onUpdateClick();
    }
}
