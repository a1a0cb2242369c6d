/*
 * Defines the contract for a single argument-free fetch of a DispatchEntity: the Model reports it
 * through its listener and the View receives it. The View has no error callback.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.DispatchEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface DispatchContract {

    interface Model extends BaseModel {

        void getDispatch(OnRequestChangeListener<DispatchEntity> onRequestChangeListener);
    }

    interface View extends BaseView {

        void getDispatch(DispatchEntity dispatchEntity);
    }

    interface Presenter extends BasePresenter {

        void getDispatch();
    }

}
