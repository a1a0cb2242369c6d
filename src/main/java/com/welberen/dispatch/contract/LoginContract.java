/*
 * Defines the contract for a sign request that yields a String and for password login. The Model
 * reports a UserEntity for login, but the View's passwordLogin takes no argument.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface LoginContract {

    interface Model extends BaseModel {

        void sign(OnRequestChangeListener<String> onRequestChangeListener);

        void passwordLogin(String mobile, String password, String registrationId, OnRequestChangeListener<UserEntity> onRequestChangeListener);
    }

    interface View extends BaseView {

        void onError();

        void sign(String result);

        void passwordLogin();
    }

    interface Presenter extends BasePresenter {

        void sign();

        /**
         * account corresponds to the Model's mobile parameter, and all three arguments are
         * Strings, so their order is checked only by position.
         */
        void passwordLogin(String account, String password, String registrationId);
    }

}
