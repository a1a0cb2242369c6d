/*
 * Typed request outcome: an entity on success, a message on error, or a bare failure.
 */
package com.welberen.dispatch.interf;

public interface OnRequestChangeListener<T> {
    //成功返回
    void onSuccess(T entity);
    //错误信息返回
    void onError(String msg);
    //失败
    void onFailure();
}
