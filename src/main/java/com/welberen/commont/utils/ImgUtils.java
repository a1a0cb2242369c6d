package com.welberen.commont.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;

/**
 * 图片选择工具类
 */
public class ImgUtils {

    /**
     * 选择图片的请求码，结果在 onActivityResult 中用 PictureSelector.obtainMultipleResult 读取
     */
    public static final int CHOOSE_REQUEST = 188;

    /**
     * 打开相册选择图片
     *
     * @param mimeType     PictureMimeType.ofImage() 等
     * @param maxSelectNum 最多选择张数
     * @param enableCrop   是否裁剪；所有调用都传 false，选择器不提供裁剪
     */
    public static void getImagUrl(Activity activity, int mimeType, int maxSelectNum, boolean enableCrop) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .maxSelectNum(maxSelectNum)
                .forResult(CHOOSE_REQUEST);
    }
}
