/*
 * Keeps the device awake with wake locks. The constructor takes a full wake lock that turns the
 * screen on and holds it until release is called on the same instance. The static acquire takes a
 * separate partial lock that ends on its own after 30 seconds.
 */
package com.welberen.commont.utils;

import android.content.Context;
import android.os.PowerManager;

import com.welberen.dispatch.AppApplication;

public class AutoTouch {

    private final PowerManager.WakeLock mWakelock;

    public AutoTouch(){
        PowerManager powerManager=(PowerManager) AppApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time, and ON_AFTER_RELEASE keeps it
        // lit briefly after release. There is no timeout, so the lock lasts until release is
        // called.
        mWakelock=powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "target");
        mWakelock.acquire();
    }

    /**
     * 保持CPU唤醒30秒
     */
    public static void acquire() {
        PowerManager powerManager=(PowerManager) AppApplication.getInstance().getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, AppApplication.getInstance().getClass().getName());
        // The lock is not reference counted and not kept in a field, so the 30000 ms timeout is
        // the only thing that ends it.
        wakeLock.setReferenceCounted(false);
        wakeLock.acquire(30*1000L);
    }

    public void release() {
        mWakelock.release();
    }
}
