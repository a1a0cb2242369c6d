/*
 * Defines the contract for one argument-free preApplyFunds fetch. The Model reports a FundEntity
 * and the View receives it, with no error callback.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.FundEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface FundContract {

    interface Model extends BaseModel {

        void preApplyFunds(OnRequestChangeListener<FundEntity> onRequestChangeListener);
    }

    interface View extends BaseView {

        void preApplyFunds(FundEntity fundEntity);
    }

    interface Presenter extends BasePresenter {

        void preApplyFunds();
    }

}
