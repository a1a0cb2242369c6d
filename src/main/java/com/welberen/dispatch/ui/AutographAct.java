/*
 * Captures a handwritten signature and returns the saved image to the caller. The signature view's
 * size is read once it has been laid out. On save, a background thread redraws the view's stored
 * strokes onto a bitmap of that size. It writes the bitmap as a timestamped PNG in the configured
 * image folder, then sends the path back as the "save_path" extra with RESULT_OK and closes.
 */
package com.welberen.dispatch.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberen.commont.base.BaseActivity;
import com.welberen.commont.notification.Notification;
import com.welberen.commont.utils.StatusBarUtil;
import com.welberen.dispatch.R;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.ui.widgit.GestureSignatureView;

import java.io.File;
import java.io.FileOutputStream;

/*
 *
 * 手写签名
 *
 */
public class AutographAct extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.img_black)
    ImageView img_black;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    @BindView(R.id.gsv_autograph)
    GestureSignatureView gsv_autograph;
    @BindView(R.id.tv_save)
    TextView tv_save;

    /**
     * Quality passed to Bitmap.compress; it starts at 0 and only the PNG branch of saveImg sets it
     * to 100.
     */
    private int quality = 0;
    /**
     * Pixel size of the signature view, used as the size of the bitmap that is saved.
     */
    private int width  , height;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_autograph);
        ButterKnife.bind(this);
    }

    @Override
    protected void setView() {
        setActivityName("ClockInSetAct");
        //透明状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        //设置状态栏文字颜色及图标为深色
        StatusBarUtil.StatusBarLightMode(this, true);
        rl_title.setPadding( 0, StatusBarUtil.getStatusBarHeight(this),0, 0);
    }

    @Override
    protected void setListener() {
        img_black.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        tv_save.setOnClickListener(this);

        // Posting waits until the view has been laid out; read any earlier, getWidth and getHeight
        // would still return 0.
        gsv_autograph.post(new Runnable() {
            @Override
            public void run() {
                width = gsv_autograph.getWidth();
                height = gsv_autograph.getHeight();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_black:
                finish();
                break;
            case R.id.tv_clear: //重签按钮
                gsv_autograph.clear();
                break;
            case R.id.tv_save: //保存图片按钮
                // Nothing is saved until the view reports a touch, so a blank signature never
                // produces a file.
                if (gsv_autograph.getTouched()) {
                    createDlg();
                    // Drawing and writing run off the UI thread while the dialog is showing; the
                    // empty string is the thread's name.
                    new SyncThread("").start();
                } else {
                    Notification.showToastMsg("请签名后再保存");
                }
                break;
        }
    }

    //保存图片线程设置
    class SyncThread extends Thread {
        SyncThread(String alias) {
            super(alias);
        }
        @Override
        public void run() {
            Bitmap bitmap = Bitmap.createBitmap(width,height,
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Every stroke is drawn with the view's one paint, so the file takes that paint's
            // current colour and width.
            for (Path p : gsv_autograph.pathList) {
                canvas.save();
                canvas.drawPath(p, gsv_autograph.mPaint);
                canvas.restore();
            }

            File saveDir = new File(AppConfig.IMAGE_SAVE);
            if(!saveDir.exists()){
                saveDir.mkdirs();
            }

            // "png_", the current milliseconds and ".png" give each save its own file name and
            // select the PNG branch in saveImg.
            String saveFile = AppConfig.IMAGE_SAVE + "png_"
                    + System.currentTimeMillis()+".png";
            saveImg(AutographAct.this, bitmap, saveFile);
        }
    }

    /**
     * 保存Bitmap
     */
    public void saveImg(Context context,
                              Bitmap bitmap, String realFilePath) {
        if (bitmap == null) {
            return;
        }

        File vFile = new File(realFilePath);
        String absolutePath = vFile.getAbsolutePath();
        // Text after the last dot, lower-cased: ".../png_123.png" gives "png". With no dot,
        // lastIndexOf is -1, the whole path is taken and PNG is used.
        String extension = absolutePath.substring(absolutePath.lastIndexOf(".") + 1);
        extension = extension.toLowerCase();

        Bitmap.CompressFormat format;
        if ("jpg".equals(extension) || "jpeg".equals(extension)) {
            format = Bitmap.CompressFormat.JPEG;
        } else {
            format = Bitmap.CompressFormat.PNG;
            quality = 100;
        }

        // An older file at this path is removed first; if that fails, nothing is written.
        if (vFile.exists()) {
            if(!vFile.delete()){
                return;
            }
        }

        try (FileOutputStream fos = new FileOutputStream(vFile)) {
            bitmap.compress(format, quality, fos);

            fos.flush();
            fos.close();

            // 通知系统相册刷新
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(vFile)));
            closeDlg();
            // The caller reads the file path from "save_path" when it gets RESULT_OK.
            Intent intent = new Intent();
            intent.putExtra("save_path", realFilePath);
            AutographAct.this.setResult(RESULT_OK, intent);
            AutographAct.this.finish();
        } catch (Exception e) {
            e.fillInStackTrace();
            // The screen stays open, so the user can save again.
            closeDlg();
            Notification.showToastMsg("签名保存失败");
        }
    }
}
