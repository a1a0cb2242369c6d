/*
 * Handles collecting and loading details for one item id through WordInfoModel, and each call
 * reports back to the view given at construction. Detail errors reach the view with a message: the
 * model's own message on error, and a fixed string on failure. Collect passes its integer result
 * to the view and ignores both error callbacks.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.WordInfoContract;
import com.welberen.dispatch.entity.DetailEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.WordInfoModel;

public class WordInfoPresenter implements WordInfoContract.Presenter{

    private WordInfoContract.View mView;

    private WordInfoModel mModel;

    public WordInfoPresenter(WordInfoContract.View view){
        mModel=new WordInfoModel();
        mView=view;
    }

    @Override
    public void collect(String Id) {
        mModel.collect(Id,new OnRequestChangeListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                mView.collect(result);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void detail(String Id) {
        mModel.detail(Id,new OnRequestChangeListener<DetailEntity>() {
            @Override
            public void onSuccess(DetailEntity result) {
                mView.detail(result);
            }

            @Override
            public void onError(String msg) {
                mView.onError(msg);
            }

            @Override
            public void onFailure() {
                // A failure brings no message from the model, so the view is given a fixed text
                // instead.
                mView.onError("网络异常");
            }
        });
    }

    @Override
    public void onClick(int id) {

    }
}
