/*
 * Submits feedback made of a mobile number, content and images through ComplaintModel and reports
 * the result to the view. On success the server's string goes to view.feedback. On either error
 * kind, view.onError runs first, then a toast shows the server message or, on failure, a fixed
 * network message.
 */
package com.welberen.dispatch.prsenter;

import android.text.TextUtils;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.ComplaintContract;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.ComplaintModel;

import java.util.ArrayList;

public class ComplaintPresenter implements ComplaintContract.Presenter {

    private ComplaintContract.View mView;
    private ComplaintModel mModel;
    private int page = 1;

    public ComplaintPresenter(ComplaintContract.View view) {
        mView = view;
        mModel = new ComplaintModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void feedback(String mobile, String content, ArrayList<String> images) {
        mModel.feedback(mobile,content,images, new OnRequestChangeListener<String>() {
            @Override
            public void onSuccess(String data) {
                mView.feedback(data);
            }

            @Override
            public void onError(String msg) {
                mView.onError();
                // An empty or null server message shows no toast, so the view's error callback is
                // the only signal in that case.
                if (!TextUtils.isEmpty(msg)) {
                    Notification.showToastMsg(msg);
                }
            }

            @Override
            public void onFailure() {
                mView.onError();
                Notification.showToastMsg("网络异常");
            }
        });
    }


}
