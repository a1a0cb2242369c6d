/*
 * Delivers synced user info as a typed entity, or signals an error.
 */
package com.welberen.dispatch.interf;

public interface OnSyncUserInfoListener<T> {

    void onUserInfoSuccess(T entity);

    void onUserInfoError();

}
