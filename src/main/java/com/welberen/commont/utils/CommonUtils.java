/*
 * Static helpers for dp-to-px conversion, starting a FileDownloader task, and decoding images from
 * a content Uri or a file path. getBitmapFormUri opens the Uri twice: once to read only the image
 * size, then again to decode at a power-of-two sample size that keeps the longest edge within 2000
 * px.
 */
package com.welberen.commont.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 通用工具类
 */
public class CommonUtils {

    /**
     * dp转px，四舍五入
     */
    public static int dip2px(float dpValue) {
        // Uses the system display density, not a particular activity's resources.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 下载文件到savePath
     * FileDownloader must have been set up (AppApplication.initFileDownloadManager) first.
     */
    public static void download(String url, String savePath, FileDownloadListener listener) {
        // The task is queued; progress and the result arrive only through the listener.
        FileDownloader.getImpl().create(url)
                .setPath(savePath)
                .setListener(listener)
                .start();
    }

    /**
     * 通过Uri获取图片，最长边不超过2000px
     * Returns null when the stream cannot be decoded as an image.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass consumes the stream, so it is closed and the Uri opened again for the
        // real decode.
        InputStream input = ac.getContentResolver().openInputStream(uri);
        if (input == null) {
            return null;
        }
        BitmapFactory.decodeStream(input, null, options);
        input.close();
        // A non-positive size means the header could not be read.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // Halves the size until the longest edge fits, e.g. 4500 px gives a sample size of 4.
        int edge = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (edge / sampleSize > 2000) {
            sampleSize *= 2;
        }
        // New options clear inJustDecodeBounds, so this pass decodes pixels.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        input = ac.getContentResolver().openInputStream(uri);
        if (input == null) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }

    /**
     * 读取本地图片，文件不存在时返回null
     */
    public static Bitmap getDiskBitmap(String pathString) {
        File file = new File(pathString);
        if (!file.exists()) {
            return null;
        }
        // decodeFile can still give null when the file exists but is not an image.
        return BitmapFactory.decodeFile(pathString);
    }
}
