package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface ComplaintContract {

    interface Model extends BaseModel {

        /**
         * Sends the phone number, the content and a list of image urls. The View gets a String
         * result, or onError when the request fails.
         */
        void feedback(String mobile, String content, ArrayList<String> images, OnRequestChangeListener<String> listener);

    }

    interface View extends BaseView {

        void feedback(String result);

        void onError();

    }

    interface Presenter extends BasePresenter {

        void feedback(String mobile, String content, ArrayList<String> images);

    }

}
