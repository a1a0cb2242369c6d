/*
 * Tests the update dialog and APK download, voice prompts fetched at start and played on a socket
 * message, and the complaint form with image uploads. `release` swaps fields of the server's
 * version record and returns a copy that `restore` puts back in `finally`. Downloads are checked
 * byte for byte against the same URL fetched directly. Submitted complaints are read as the last
 * row of the server's feedback array.
 */
package com.welberen.dispatch;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.ui.socket.WebSocketClient;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J9 app update, J10 voice prompts, J61 complaint and feedback. */
public class UpdateJobsTest extends AppTest {

    /** Sets the server's latest version record; returns the previous one. */
    private JsonObject release(int version, int force) {
        synchronized (server.db) {
            // The copy is taken before the fields change, so `old` holds the previous record,
            // including its `apk_url`.
            JsonObject v = server.db.getAsJsonObject("app_version"), old = v.deepCopy();
            v.addProperty("version", version);
            v.addProperty("is_force", force);
            return old;
        }
    }

    private void restore(JsonObject old) {
        synchronized (server.db) {
            server.db.add("app_version", old);
        }
    }

    private static byte[] get(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            // Fetches the whole body straight from the server, giving the bytes the app's copy
            // must match.
            return in.readAllBytes();
        }
    }

    /** A 1×1 PNG, picked as a feedback image. */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    private JsonObject lastFeedback() {
        synchronized (server.db) {
            JsonArray all = server.db.getAsJsonArray("feedback");
            // This assumes a complaint was just stored; an empty array would throw.
            return all.get(all.size() - 1).getAsJsonObject();
        }
    }

    @Test
    public void newerVersionAtStartDownloadsTheApkAndOpensTheInstaller() throws IOException {
        // Version 2 without force triggers the dialog at login.
        JsonObject old = release(2, 0);
        try {
            loginAs("13800000001");
            app.waitMs(1000);
            assertEquals("发现新版本", app.text("tv_update_new_title"));
            assertEquals("1. 优化领取补助流程\n2. 修复已知问题", app.text("tv_update_new_content"));
            // An unforced update shows the close button.
            assertTrue(app.find("img_close").isShown());
            app.tap("tv_update_new_now");
            // Polls up to 100 × 100 ms for the installer intent.
            for (int i = 0; i < 100 && app.pendingIntent == null; i++) app.waitMs(100);
            assertEquals("已下载 100%", app.text("tv_update_new_now"));
            File apk = new File(AppConfig.DOWNLOAD_PATH);
            assertArrayEquals(get(old.get("apk_url").getAsString()), Files.readAllBytes(apk.toPath()));
            NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
            // Notification id 0 carries a content intent.
            assertNotNull(shadowOf(nm).getNotification(0).contentIntent);
            Intent install = app.pendingIntent;
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The APK is handed over through the app's FileProvider rather than a file URI.
            assertEquals("com.welberen.dispatch.fileprovider", install.getData().getAuthority());
        } finally {
            restore(old);
        }
    }

    @Test
    public void failedDownloadTellsTheDialog() {
        JsonObject old = release(2, 0);
        try {
            synchronized (server.db) {
                // The appended suffix makes the URL point to nothing, so the download fails.
                server.db.getAsJsonObject("app_version").addProperty("apk_url", old.get("apk_url").getAsString() + ".gone");
            }
            loginAs("13800000001");
            app.waitMs(1000);
            app.tap("tv_update_new_now");
            // Polls up to ten seconds for the failure text on the button.
            for (int i = 0; i < 100 && !app.text("tv_update_new_now").startsWith("下载失败"); i++) app.waitMs(100);
            assertEquals("下载失败，请稍后重试", app.text("tv_update_new_now"));
        } finally {
            restore(old);
        }
    }

    @Test
    public void settingsCheckSaysLatestOrOffersTheUpdate() {
        loginAs("13800000002");
        app.waitMs(1000);
        // User 2 sees no dialog at start, because the server's version is not newer.
        assertFalse(app.screen().contains("tv_update_new_title"));
        app.tap("ll_my");
        app.tap("img_setting");
        assertEquals("当前版本：1.0", app.text("tv_banben"));
        app.tap("rl_banben");
        app.waitMs(1000);
        assertEquals("当前已是最新版本！", app.toast());
        // A forced version 3 changes the settings check from the "latest" toast to the dialog.
        JsonObject old = release(3, 1);
        try {
            app.tap("rl_banben");
            app.waitMs(1000);
            assertEquals("发现新版本", app.text("tv_update_new_title"));
            // A forced update hides the close button.
            assertFalse(app.find("img_close").isShown());
        } finally {
            restore(old);
        }
    }

    @Test
    public void promptsAreDownloadedAndTheMatchingOnePlaysOnASocketMessage() throws IOException {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer created from now on is recorded, so the test can assert that exactly
        // one is made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        JsonArray list;
        synchronized (server.db) {
            // A copy is taken under the lock so the list can be read while the server runs.
            list = server.db.getAsJsonArray("audio").deepCopy();
        }
        File[] files = new File[list.size()];
        for (int i = 0; i < files.length; i++) {
            String url = list.get(i).getAsJsonObject().get("url").getAsString();
            // Each prompt is saved under MUSIC_PATH by the last segment of its URL. Deleting it
            // first forces a fresh download.
            files[i] = new File(AppConfig.MUSIC_PATH + url.substring(url.lastIndexOf('/') + 1));
            files[i].delete();
        }
        loginAs("13800000006");
        // With the overlay allowed, the next start runs the keep-alive service, which opens the socket.
        AppDriver.overlay();
        // The new driver is a new start, which now runs the keep-alive service.
        app = new AppDriver();
        app.launch();
        // Each prompt is fetched once into the audio folder.
        for (int i = 0; i < files.length; i++) {
            // Waits up to ten seconds for each file.
            for (int k = 0; k < 100 && !files[i].exists(); k++) app.waitMs(100);
            String url = list.get(i).getAsJsonObject().get("url").getAsString();
            assertArrayEquals(url, get(url), Files.readAllBytes(files[i].toPath()));
        }
        // Waits up to 15 s for the socket to open, then 300 ms more before the server sends.
        for (int i = 0; i < 150 && !(WebSocketClient.webSocketClient != null && WebSocketClient.webSocketClient.isOpen()); i++) app.waitMs(100);
        app.waitMs(300);
        // The message is addressed to user 6, the account logged in above.
        server.audio("6", "new_trip");
        for (int i = 0; i < 50 && (players.isEmpty() || !players.get(0).isReallyPlaying()); i++) app.waitMs(100);
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(AppConfig.MUSIC_PATH + "new_trip.wav"), players.get(0).getDataSource());
        // new_trip: one second of sound twice, 1.5 s apart, then released
        app.waitMs(1500);
        // At 1.5 s the first second of sound has finished; at 2.7 s it plays again; by 4.2 s the
        // player is released.
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, players.get(0).getState());
        app.waitMs(1200);
        assertTrue(players.get(0).isReallyPlaying());
        app.waitMs(1500);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(1, players.size());
    }

    @Test
    public void complaintNeedsPhoneContentAndAnImageThenIsStored() throws IOException {
        loginAs("13800000002");
        app.tap("ll_my");
        app.tap("rl_feedback");
        // Checks come in order: phone, content, then image, each with its own toast.
        app.tap("tv_submit");
        assertEquals("请输入手机号", app.toast());
        app.type("et_phone", "13912345678");
        app.tap("tv_submit");
        assertEquals("请输入投诉内容", app.toast());
        app.type("et_content", "村口路灯坏了");
        app.tap("tv_submit");
        assertEquals("请添加图片凭证", app.toast());
        // The permission is granted first, so the picker opens instead of a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Row 0 of the image grid is the add tile; it sends a GET_CONTENT intent.
        app.row("rlv_image", 0, null);
        assertEquals(Intent.ACTION_GET_CONTENT, app.pendingIntent.getAction());
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lamp.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(PNG);
        }
        // `app.answer` delivers the picked file as the result of that intent.
        app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Two rows: the picked image plus the add tile.
        assertEquals(2, app.rows("rlv_image"));
        app.tap("tv_submit");
        app.waitMs(2000);
        assertEquals("提交成功", app.toast());
        JsonObject row = lastFeedback();
        assertEquals("13912345678", row.get("mobile").getAsString());
        assertEquals("村口路灯坏了", row.get("content").getAsString());
        // `images` is stored as a JSON string holding an array of URLs.
        JsonArray images = JsonParser.parseString(row.get("images").getAsString()).getAsJsonArray();
        assertEquals(1, images.size());
        // The uploaded file must be the exact bytes picked.
        assertArrayEquals(PNG, get(images.get(0).getAsString()));
    }

    @Test
    public void complaintSentAgainAfterAFailedUploadCarriesEachImageOnce() throws IOException {
        loginAs("13800000002");
        app.tap("ll_my");
        app.tap("rl_feedback");
        app.type("et_phone", "13912345678");
        app.type("et_content", "水管漏水");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        File dir = RuntimeEnvironment.getApplication().getCacheDir(), second = new File(dir, "pipe2.png"), away = new File(dir, "pipe2.away");
        for (File f : new File[]{new File(dir, "pipe1.png"), second}) {
            Files.write(f.toPath(), PNG);
            // Each pick taps row 0, the add tile, and answers with one file.
            app.row("rlv_image", 0, null);
            app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        }
        // The second image is gone while it is sent, so its upload fails after the first one's.
        assertTrue(second.renameTo(away));
        app.tap("tv_submit");
        app.waitMs(2000);
        // The file is put back, so the second submit can upload it.
        assertTrue(away.renameTo(second));
        app.tap("tv_submit");
        app.waitMs(2000);
        assertEquals("提交成功", app.toast());
        JsonObject row = lastFeedback();
        assertEquals("水管漏水", row.get("content").getAsString());
        // Two URLs, not three: the image uploaded in the failed attempt is sent once, not again.
        assertEquals(2, JsonParser.parseString(row.get("images").getAsString()).getAsJsonArray().size());
    }
}
