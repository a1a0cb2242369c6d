/*
 * Two nested callback interfaces: one receives an HTML5 string, the other a user entity.
 */
package com.welberen.dispatch.observable;

import com.welberen.dispatch.entity.UserEntity;

public interface AppObservable {

    interface onWDChangeListener{
        void onChanged(String html5);
    }

    interface onUserChangeListener {
        void onChanged(UserEntity user);
    }

}
