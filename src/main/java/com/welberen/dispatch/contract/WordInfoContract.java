/*
 * Declares two requests keyed by the same wid string, fetching a work order's detail and
 * collecting or uncollecting it, across View, Model and Presenter. The collect listener yields an
 * Integer that reaches the View as an int code, and onError here carries a message, unlike the
 * other contracts.
 */
package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.DetailEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

public interface WordInfoContract {
    interface View extends BaseView {
        //获取工单详情
        void detail(DetailEntity detailEntity);
        //工单收藏（取消收藏）
        void collect(int code);
        void onError(String message);
    }

    interface Model extends BaseModel {
        //获取工单详情
        void detail(String wid, OnRequestChangeListener<DetailEntity> onChangeListener);
        //工单收藏（取消收藏）
        void collect(String wid, OnRequestChangeListener<Integer> onChangeListener);
    }

    interface Presenter extends BasePresenter {
        //获取工单详情
        void detail(String wid);
        //工单收藏（取消收藏）
        void collect(String wid);
    }
}
