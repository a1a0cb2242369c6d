/*
 * Downloads an update package from a URL passed in the start intent, then opens it with the system
 * package installer. It shows progress in a custom notification posted under id 0 and can forward
 * status text to a listener that a bound client registers. onStartCommand builds the notification
 * views and then calls startDownload. That method posts the notification and starts a
 * FileDownloader task. Its listener callbacks update the views, re-post the notification, and stop
 * the service when the download fails or completes.
 */
package com.welberen.dispatch.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.R;
import com.welberen.dispatch.config.AppConfig;

import java.io.File;

public class DownloadService extends Service  {
    private PendingIntent mPendingIntent;
    private Notification mNotification = null;
    private NotificationManager mNotificationManager = null;
    private RemoteViews mRemoteViews = null;

    /**
     * A download starts only when the intent carries extras; the URL is read from the "url" key.
     * The views are built before startDownload because it attaches mRemoteViews to the
     * notification, and the progress callbacks dereference mRemoteViews.
     */
    public int onStartCommand(Intent intent, int flag, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String fileUrl = bundle.getString("url");
                setRemoteViews(0, AppApplication.getStringById(R.string.app_update_down));
                startDownload(fileUrl);
            }
        }
        return super.onStartCommand(intent, flag, startId);
    }

    /**
     * Creates the views lazily, so the title is set only on the first call. Later calls only move
     * the bar, whose maximum is 100, and replace the status text.
     */
    private void setRemoteViews(int progress, String progressText) {
        if (mRemoteViews == null) {
            mRemoteViews = new RemoteViews(getPackageName(), R.layout.view_upload_notification);
            mRemoteViews.setTextViewText(R.id.tv_notification_title, AppApplication.getStringById(R.string.app_update_title));
        }
        mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.VISIBLE);
        mRemoteViews.setProgressBar(R.id.pb_notification_progress, 100, progress, false);
        mRemoteViews.setTextViewText(R.id.tv_notification_progress, progressText);
    }
    /**
     * 开始下载APK
     * @param downloadUrl
     */
    private void startDownload(String downloadUrl) {
        // If the notification service is unavailable, nothing is downloaded.
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }
        // On Android 8.0 and later a notification must name a registered channel. IMPORTANCE_LOW
        // shows it without sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("0", "驻村管理系统", NotificationManager.IMPORTANCE_LOW);
            mNotificationManager.createNotificationChannel(mChannel);
            mNotification = new Notification.Builder(this)
                    .setChannelId("0")
                    .setContentTitle("")
                    .setContentText("")
                    .setContent(mRemoteViews)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .build();
        } else {
            // Before Android 8.0 channels do not exist, so the channel id has no effect.
            // setOngoing keeps the user from swiping the notification away while the download
            // runs.
            mNotification = new NotificationCompat.Builder(this)
                    .setContentTitle("驻村管理系统")
                    .setContentText("")
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setOngoing(true)
                    .setContent(mRemoteViews)
                    .setChannelId("0").build();
        }
        // Every later update posts under the same id 0, so it replaces this notification instead
        // of adding new ones.
        mNotificationManager.notify(0, mNotification);
        //下载的路径
        File file = new File(AppConfig.DOWNLOAD_PATH);
        if (!file.exists()) {
            Log.e("DownloadLog", "创建目录" + file.mkdirs());
            file.mkdirs();
        }
        File fileName = new File(AppConfig.DOWNLOAD_PATH);
        fileName.delete();
        // setPath uses the same AppConfig.DOWNLOAD_PATH that completed() later checks and hands to
        // the installer.
        FileDownloader.getImpl().create(downloadUrl).setPath(AppConfig.DOWNLOAD_PATH).setListener(new FileDownloadListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            /**
             * 更新进度条
             * @param task
             * @param soFarBytes  已下载大小
             * @param totalBytes  总大小
             */
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                // Widening to long before multiplying keeps large sizes from overflowing int. For
                // example, 30,000,000 bytes times 100 would exceed Integer.MAX_VALUE. With 512 of
                // 2048 bytes done, the result is 25.
                int progress = (int) (((long) soFarBytes * 100) / totalBytes);
                // Values from 0 to 99 show a moving bar. Anything else, such as 100 when the last
                // chunk arrives, hides the bar and shows the final text.
                if (progress >= 0 && progress < 100) {
                    mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.VISIBLE);
                    setRemoteViews(progress, "下载 " + progress + "%");
                    Log.e("DownloadLog","下载 " + progress + "%");
                    if (downLoad != null)
                        downLoad.onData("已下载 " + progress + "%");
                } else {
                    mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.GONE);
                    mRemoteViews.setTextViewText(R.id.tv_notification_progress, "下载 100%");
                    Log.e("DownloadLog","下载 100%");
                    if (downLoad != null)
                        downLoad.onData("已下载 100%");
                }
                // The changed views appear only after the notification is re-posted.
                mNotificationManager.notify(0, mNotification);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // The failure text replaces the progress text, and the listener receives the same
                // text. stopSelf then ends the service.
                Log.e("DownloadLog", "下载失败:" + e.getMessage());
                mRemoteViews.setTextViewText(R.id.tv_notification_progress, AppApplication.getStringById(R.string.app_update_failure));
                mNotificationManager.notify(0, mNotification);
                if (downLoad != null)
                    downLoad.onData(AppApplication.getStringById(R.string.app_update_failure));
                stopSelf();
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                // On completion the bar is hidden and the title and text are replaced. The
                // listener is not notified here.
                mRemoteViews.setViewVisibility(R.id.pb_notification_progress, View.GONE);
                mRemoteViews.setTextViewText(R.id.tv_notification_title, AppApplication.getStringById(R.string.app_name));
                mRemoteViews.setTextViewText(R.id.tv_notification_progress, AppApplication.getStringById(R.string.app_update_complete));
                File apkFile = new File(AppConfig.DOWNLOAD_PATH);
                if (apkFile.exists()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Log.e("DownloadLog","数据：" + apkFile.getPath());
                    // The content URI goes through FileProvider, so the manifest must declare a
                    // provider whose authority is the package name plus ".fileprovider".
                    // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the file.
                    intent.setDataAndType(FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".fileprovider", apkFile),
                            "application/vnd.android.package-archive");
                    // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a Service
                    // context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // The same install intent becomes the notification's tap action, so tapping
                    // the notification reopens the installer.
                    mPendingIntent = PendingIntent.getActivity(DownloadService.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                    mNotification.contentIntent = mPendingIntent;
                }
                mNotificationManager.notify(0, mNotification);
                stopSelf();
            }

            @Override
            protected void warn(BaseDownloadTask task) {

            }
        }).start();
    }

    /**
     * Returned from onBind so that a client in the same process gets this service instance
     * directly and can call setDownLoad.
     */
    public class LocalBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }
    private String loading;
    public String getData() {
        return loading;
    }
    private final IBinder binder = new LocalBinder();
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
    /**
     * Receives the progress percentages and the failure message as display text.
     */
    public interface IDownLoad {
        void onData(String message);
    }
    /**
     * Optional listener. Every call site checks for null, so clients that never bind still get the
     * notification-only behaviour.
     */
    private IDownLoad downLoad;
    public void setDownLoad(IDownLoad iDownLoad) {
        downLoad = iDownLoad;
    }

}
