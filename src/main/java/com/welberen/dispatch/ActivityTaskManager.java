/*
 * Keeps one synchronized list of live activities so that closeAllActivity can finish them all at
 * once from any thread. Each finish is posted to its own activity's UI thread, and the list is
 * emptied at once instead of waiting for those activities to be destroyed.
 */
package com.welberen.dispatch;

import android.app.Activity;

import java.util.ArrayList;

/**
 * 记录存活的 Activity（BaseActivity 在 onCreate 中 addActivity、onDestroy 中 removeActivity），
 * 以便一次关闭全部页面。
 */
public class ActivityTaskManager {

    private static final ActivityTaskManager instance = new ActivityTaskManager();

    private final ArrayList<Activity> activityList = new ArrayList<>();

    private ActivityTaskManager() {
    }

    public static ActivityTaskManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are skipped, so a single remove takes an activity out.
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * 关闭所有页面（可在任意线程调用）
     */
    public synchronized void closeAllActivity() {
        // Iterates a copy; finish runs later on each UI thread.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.runOnUiThread(activity::finish);
        }
        // Emptied at once, so the removeActivity calls from the later onDestroy find nothing to
        // remove.
        activityList.clear();
    }
}
