/*
 * Scales, rotates and loads bitmaps. Most helpers build a Matrix and let Bitmap.createBitmap apply
 * it, while onBitmapRotation draws onto a canvas of swapped size instead. onImgBitmap picks a
 * loader by media type: rotated photos go through onImage, other photos through a URI load with
 * file-based fallbacks, and videos yield a frame.
 */
package com.welberen.commont.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.luck.picture.lib.tools.PictureFileUtils;
import com.welberen.commont.base.BaseActivity;

import java.io.File;
import java.io.IOException;

public class BitmapUtils {
    /**
     * Scales to exactly newWidth by newHeigth and ignores aspect ratio. A 200x100 source sized to
     * 50x50 gets factors 0.25 and 0.5.
     */
    public static Bitmap getNewBitmap(Bitmap bmp, int newWidth, int newHeigth) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeigth) / height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    /**
     * 功能：Drawable转换为Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // 取 drawable 的长宽
        int w = drawable.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as plain color drawables, report -1 here, and
        // createBitmap rejects a non-positive width or height.
        int h = drawable.getIntrinsicHeight();

        // 取 drawable 的颜色格式
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        // 建立对应 bitmap
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        // 建立对应 bitmap 的画布
        Canvas canvas = new Canvas(bitmap);
        // A drawable's bounds start empty, so without this call it would draw nothing onto the
        // canvas.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 把 drawable 内容画到画布中
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 功能：缩放为15dp并旋转
     */
    public static Bitmap sfBitmap(Bitmap bmp, int rotate) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        // Both sides go to 15dp, so a non-square source is stretched to a square. The rotation
        // then grows the result to the rotated bounds; a 45-degree turn gives a bitmap wider than
        // 15dp.
        int newWidth = CommonUtils.dip2px(15);
        int newHeight = CommonUtils.dip2px(15);
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    /**
     * @param rotate   旋转角度
     * @param newWidth 旋转中心点
     * @param newHight 旋转中心点
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int rotate, float newSize, int newWidth, int newHight) {

        int width = bmp.getWidth();
        int height = bmp.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(newSize, newSize);
        // Scales uniformly by newSize, then rotates about (newWidth, newHight). createBitmap sizes
        // its result to the transformed bounds and moves them to the origin, so the pivot does not
        // change the output.
        matrix.postRotate(rotate, newWidth, newHight);

        return Bitmap.createBitmap(bmp, 0, 0, width, height, matrix, true);
    }

    /**
     * Rotates a quarter turn onto a canvas with width and height swapped. A degrees value of 90
     * puts the source origin at the top-right corner (old height, 0). Any other value puts it at
     * the bottom-left (0, old width), which fits 270.
     */
    public static Bitmap onBitmapRotation(Bitmap bitmap, int degrees) {
        Bitmap bmp = null;
        Matrix matrix = new Matrix();
        float px = 0;
        float py = 0;
        matrix.setRotate(degrees, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        if (degrees == 90) {
            px = bitmap.getHeight();
            py = 0;
        } else {
            px = 0;
            py = bitmap.getWidth();
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // MTRANS holds where the source origin lands after the centred rotation. For a 400x300
        // bitmap at 90 that is (350, -50), and the translate of (-50, 50) moves it to (300, 0), so
        // the image fills the 300x400 canvas.
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        matrix.postTranslate(px - x1, py - y1);
        bmp = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(bitmap, matrix, paint);
        return bmp;
    }

    /**
     * 视频 图像 取图片
     */
    public static Bitmap onImgBitmap(BaseActivity context, String path) {
        int degree = 0;
        Bitmap bitmap = null;
        // A result of 0 takes the image branch and 1 takes the video branch. Any other value
        // returns null.
        if (StringUtils.isVideo(path) == 0) {
            degree = PictureFileUtils.readPictureDegree(path);
            // With a positive degree the photo comes only from onImage's half-size decode, and a
            // null result there gets no fallback.
            if (degree > 0) {
                bitmap = onImage(degree, path);
            } else {
                try {
                    bitmap = CommonUtils.getBitmapFormUri(context, Uri.fromFile(new File(path)));
                    if (bitmap == null) {
                        // If the URI load gives nothing, a file whose longest edge is above 2000
                        // is downsampled to fit 2000x2000. A smaller file is read from disk
                        // as it is.
                        if (StringUtils.getMaximumEdge(path) > 2000) {
                            bitmap = ImageCompressKits.getSmallBitmap(path, 2000, 2000);
                        } else {
                            bitmap = CommonUtils.getDiskBitmap(path);
                        }
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    if (StringUtils.getMaximumEdge(path) > 2000) {
                        bitmap = ImageCompressKits.getSmallBitmap(path, 2000, 2000);
                    } else {
                        bitmap = CommonUtils.getDiskBitmap(path);
                    }
                }
            }
        } else if (StringUtils.isVideo(path) == 1) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            media.setDataSource(path);
            // With no time argument, the retriever returns a representative frame from anywhere in
            // the video, or null if it cannot.
            bitmap = media.getFrameAtTime();
        }
        return bitmap;
    }

    /**
     * 不同角度拍照
     */
    public static Bitmap onImage(int degree, String path) {
        Bitmap mBitmap = null;
        // A degree of zero or less returns null. onImgBitmap calls this only with a positive
        // degree.
        if (degree > 0) {
            try {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // A sample size of 2 halves each side, so 4000x3000 decodes as 2000x1500 at a
                // quarter of the memory.
                opt.inSampleSize = 2;
                Bitmap bitmap = BitmapFactory.decodeFile(path, opt);
                mBitmap = PictureFileUtils.rotaingImageView(degree, bitmap);
            } catch (Exception e) {
                // Any failure in decoding or rotating is printed, and null is returned.
                e.printStackTrace();
            }
        }
        return mBitmap;
    }
}
