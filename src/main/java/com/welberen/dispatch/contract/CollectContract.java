/*
 * Defines the contract for a paged list of CollectEntity items. The Presenter takes isRefresh, the
 * Model fetches by a page string, and the View receives the list with an isRefresh flag or an
 * onError without details.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.CollectEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface CollectContract {

    interface Model extends BaseModel {

        /**
         * The Presenter form takes no page, so the Presenter supplies it itself.
         */
        void collectList(String page, OnRequestChangeListener<ArrayList<CollectEntity>> listener);
    }

    interface View extends BaseView {

        void collectList(ArrayList<CollectEntity> collectEntities, boolean isRefresh);

        void onError();
    }

    interface Presenter extends BasePresenter {

        void collectList(boolean isRefresh);

    }
}
