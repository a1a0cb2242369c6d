// Stand-in for the PictureSelector library's PictureSelector. Opening the gallery hands on to
// Android's ACTION_GET_CONTENT for images; obtainMultipleResult turns its result into file paths
// (content: Uris are copied into the cache folder). Entry:
// PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(n).forResult(requestCode)
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Application context of the last opener, used to read content: results. */
    private static Context appContext;

    private final Activity activity;
    private int maxSelectNum = 9;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /** Only images are offered (PictureMimeType.ofImage()). */
    public PictureSelector openGallery(int mimeType) {
        // The mimeType argument is ignored here, unlike the library, where other PictureMimeType
        // values open video or all media.
        return this;
    }

    public PictureSelector maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /**
     * maxSelectNum only switches multiple selection on, so unlike the library the system picker
     * does not cap the count at it.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (maxSelectNum > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The picked files; empty when there is no result. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> list = new ArrayList<>();
        if (data == null) return list;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size(); i++) {
            String path = toPath(uris.get(i), i);
            if (path != null) list.add(new LocalMedia(path));
        }
        return list;
    }

    private static String toPath(Uri uri, int index) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) return uri.getPath();
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) || appContext == null) return null;
        ContentResolver resolver = appContext.getContentResolver();
        String type = null;
        try {
            type = resolver.getType(uri);
        } catch (RuntimeException ignored) {
            // Unknown type: saved as .jpg.
        }
        try {
            String ext = type != null && type.matches("image/\\w+") ? "." + type.substring(6) : ".jpg";
            File file = new File(appContext.getCacheDir(), "picked_" + System.currentTimeMillis() + "_" + index + ext);
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
