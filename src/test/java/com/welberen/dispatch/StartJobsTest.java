/*
 * Tests start-up routing from the splash screen, the first-run consent dialog and its saved flags,
 * and the overlay-permission prompt on the first login tap. It also tests helper utilities for
 * bitmaps, launcher-icon aliases and wake locks. A fresh AppDriver stands for a new start of the
 * app, while flags saved through AppApplication carry over between starts within a test.
 */
package com.welberen.dispatch;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.PowerManager;
import android.provider.Settings;

import com.welberen.commont.utils.ApplicationIconUtils;
import com.welberen.commont.utils.AutoTouch;
import com.welberen.commont.utils.BitmapUtils;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.LoginAct;
import com.welberen.dispatch.ui.MainAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J1 launch and routing, J2 first-run consent, J3 the overlay prompt, J65-J67 the utilities. */
public class StartJobsTest extends AppTest {

    @Test
    public void launchGoesToLoginThenToMainOnceLoggedIn() {
        app.launch();
        assertEquals("SplashAct", app.current().getClass().getSimpleName());
        // The splash stays about two seconds, so 2100 ms passes it.
        app.waitMs(2100);
        assertTrue(app.current() instanceof LoginAct);
        app.back();
        // `loginAs` works through the `app` field, so the new driver has to be assigned before it.
        app = new AppDriver();
        loginAs("13800000001");
        assertEquals("张三", UserEntity.getCurUser().nickname);
        app = new AppDriver();
        // The saved login sends the splash straight to the main screen.
        app.launch();
        app.waitMs(2100);
        assertTrue(app.current() instanceof MainAct);
    }

    @Test
    public void consentRefusedClosesLoginAndAsksAgainAgreedOnce() {
        app.launch();
        app.waitMs(2100);
        app.tap("tv_refuse");
        // Refusing consent finishes every activity, leaving the driver's stack empty.
        assertTrue(app.stack.isEmpty());
        // With default true, this passes whether the flag is stored as true or was never written.
        assertTrue(AppApplication.get("is_installed", true));
        app.launch();
        app.waitMs(2100);
        app.tap("tv_agree");
        // Agreeing stores `is_installed` as false and `is_info` as true, and closes the dialog.
        assertFalse(AppApplication.get("is_installed", true));
        assertTrue(AppApplication.get("is_info", false));
        assertFalse(app.screen().contains("tv_agree"));
        app.back();
        app.launch();
        app.waitMs(2100);
        // Once agreed, later launches skip the dialog.
        assertFalse(app.screen().contains("tv_agree"));
    }

    @Test
    public void overlayPromptComesOnceOnTheFirstLoginTap() {
        app.launch();
        app.waitMs(2100);
        app.tap("tv_agree");
        app.tap("tv_login");
        assertEquals("悬浮窗权限", app.text("tv_title"));
        // `btn_px` sends the system overlay-permission settings intent.
        app.tap("btn_px");
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, app.pendingIntent.getAction());
        // The second tap shows no prompt and stops at the login screen's own agreement check.
        app.tap("tv_login");
        assertEquals("请阅读并同意用户协议与隐私政策！", app.toast());
    }

    @Test
    public void imageHelpersLoadAndTurnPhotos() throws Exception {
        File png = new File(AppApplication.getInstance().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The activity is only built, not created, and serves as the context.
        Bitmap plain = BitmapUtils.onImgBitmap(Robolectric.buildActivity(LoginAct.class).get(), png.getPath());
        assertEquals(40, plain.getWidth());
        File jpg = new File(AppApplication.getInstance().getCacheDir(), "b.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ExifInterface exif = new ExifInterface(jpg.getPath());
        // An EXIF rotate-90 tag is written into the JPEG so the helper has to turn it.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        Bitmap turned = BitmapUtils.onImgBitmap(null, jpg.getPath());
        // Turning 40×20 gives 20×40, so the expected 10×20 means the helper also halved it.
        assertEquals(10, turned.getWidth());
        assertEquals(20, turned.getHeight());
        assertNull(BitmapUtils.onImage(0, jpg.getPath()));
    }

    @Test
    public void launcherIconSwitchEnablesExactlyOneEntry() {
        PackageManager pm = AppApplication.getInstance().getPackageManager();
        String pkg = AppApplication.getInstance().getPackageName();
        // `setApplication` runs before the switches, which act on the application it sets.
        ApplicationIconUtils.setApplication();
        ApplicationIconUtils.threeIcon();
        // `threeIcon` enables the SplashAct3 entry and disables SplashAct; `defaultIcon` reverses
        // both, so exactly one is enabled each time.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".ui.SplashAct3")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".ui.SplashAct")));
        ApplicationIconUtils.defaultIcon();
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".ui.SplashAct3")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(new ComponentName(pkg, pkg + ".ui.SplashAct")));
    }

    @Test
    public void wakeHelpersHoldAndReleaseLocks() {
        AutoTouch.acquire();
        // The shadow returns the most recently created wake lock, so each lookup right after a
        // call picks up the lock that call made.
        PowerManager.WakeLock cpu = ShadowPowerManager.getLatestWakeLock();
        assertTrue(cpu.isHeld());
        AutoTouch screen = new AutoTouch();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        // Releasing the instance frees the lock its constructor took.
        screen.release();
        assertFalse(lock.isHeld());
    }
}
