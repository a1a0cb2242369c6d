/*
 * Keeps one lazily created shared instance that stores an HTML5 string and pushes it to each
 * registered listener when notifyChanged runs. Call setHtml5 first, because a null or empty string
 * makes notifyChanged return without calling anyone.
 */
package com.welberen.dispatch.observable;

import android.database.Observable;
import android.text.TextUtils;

public class WebObservable extends Observable<AppObservable.onWDChangeListener> {

    private static WebObservable mObservable;

    private String mHtml5;

    private WebObservable() {

    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance.
     */
    public static synchronized WebObservable getObservable() {
        if (mObservable == null) {
            mObservable = new WebObservable();
        }
        return mObservable;
    }

    public void setHtml5(String html5) {
        mHtml5 = html5;
    }

    public void notifyChanged() {
        if (TextUtils.isEmpty(mHtml5))
            return;
        synchronized (mObservers) {
            // Iterating from the end means a listener that unregisters itself during its callback
            // does not shift the entries still to be visited.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                if (null != mObservers.get(i))
                    mObservers.get(i).onChanged(mHtml5);
            }
        }
    }
}
