/*
 * Like OnRequestChangeListener, except that errors deliver the whole HttpResponse rather than just
 * a message string.
 */
package com.welberen.dispatch.interf;

import com.welberen.commont.https.entity.HttpResponse;

public interface OnRequestListener<T> {
    //成功返回
    void onSuccess(T msg);
    //错误信息返回
    void onError(HttpResponse response);
    //失败
    void onFailure();
}
