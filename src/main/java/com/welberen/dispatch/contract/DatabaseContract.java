/*
 * Defines the contract for two searches that share the same filters, resource type and keyword.
 * getList returns DatabaseListEntity rows in pages, with an isRefresh flag for the View.
 * resourceList returns ResourceTypeEntity items. The Model's three String parameters come in the
 * order page, resourceType, keyword.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.DatabaseListEntity;
import com.welberen.dispatch.entity.ResourceTypeEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

public interface DatabaseContract {

    interface Model extends BaseModel {

        void getList(String page, String resourceType, String keyword, OnRequestChangeListener<ArrayList<DatabaseListEntity>> listener);

        /**
         * Also needs page, which the Presenter's resourceList does not take.
         */
        void resourceList(String page, String resourceType, String keyword, OnRequestChangeListener<ArrayList<ResourceTypeEntity>> arrayListONRequestChangeListener);
    }

    interface View extends BaseView {

        void getList(ArrayList<DatabaseListEntity> databaseListEntities, boolean isRefresh);

        /**
         * Unlike getList, this View callback carries no isRefresh flag, only the list.
         */
        void resourceList(ArrayList<ResourceTypeEntity> resourceTypeEntities);

        void onError();
    }

    interface Presenter extends BasePresenter {

        void getList(String resourceType, String keyword, boolean isRefresh);

        void resourceList(String resourceType, String keyword);
    }

}
