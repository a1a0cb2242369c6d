/*
 * Groups the view, presenter and model contracts for a list screen. The presenter's onLoad and
 * onRefresh lead to the view's list, no-data, no-more, error or failure callbacks.
 */
package com.welberen.commont.base;

import java.util.ArrayList;

public interface BaseListContract {

    interface View<T> extends BaseView {
        void onLoadList(ArrayList<T> data);

        void onRefreshList(ArrayList<T> data);

        void onFailure();

        void onError();

        void onNoData();

        void onNoMore();
    }

    interface Presenter extends BasePresenter {
        void onLoad();

        void onRefresh();
    }

    interface Model<T> extends BaseModel {

    }

}
