package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface ComplaintContract {

    interface Model extends BaseModel {

        /**
         * Sends the question type, the explanation and a list of image strings. The View gets a
         * String result, or onError when the request fails.
         */
        void feedback(String questionType, String explain, ArrayList<String> imageString, OnRequestChangeListener<String> listener);

    }

    interface View extends BaseView {

        void feedback(String result);

        void onError();

    }

    interface Presenter extends BasePresenter {

        void feedback(String questionType, String explain, ArrayList<String> imageString);

    }

}
