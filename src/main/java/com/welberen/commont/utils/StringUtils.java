/*
 * Classifies a path as image, video or other by its lowercased extension, and reads an image's
 * longest edge from its header without decoding the pixels.
 */
package com.welberen.commont.utils;

import android.graphics.BitmapFactory;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 字符串、文件类型工具类
 */
public class StringUtils {

    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");

    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov", "wmv", "flv", "rmvb", "m4v");

    /**
     * 按扩展名判断文件类型
     *
     * @return 0 图片，1 视频，-1 其他
     */
    public static int isVideo(String path) {
        // Without a dot there is no extension; a path ending in "." yields an empty extension,
        // which also gives -1.
        if (path == null || path.lastIndexOf('.') < 0) {
            return -1;
        }
        // Locale.ROOT keeps lowercasing the same on every device locale, e.g. "a/B.MP4" gives
        // "mp4" and so 1.
        String type = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (IMAGE_TYPES.contains(type)) {
            return 0;
        }
        if (VIDEO_TYPES.contains(type)) {
            return 1;
        }
        return -1;
    }

    /**
     * 图片最长边(px)，读不出时为0
     * Only the header is read; the pixels are not decoded.
     */
    public static int getMaximumEdge(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Uses only the width and height the decoder read from the header.
        return Math.max(options.outWidth, options.outHeight);
    }
}
