/*
 * Requests the village subsidy figures for one date from SubsidyModel and passes the single result
 * object to the view given at construction.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.SubsidyContract;
import com.welberen.dispatch.entity.SubsidyEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.SubsidyModel;

public class SubsidyPresenter implements SubsidyContract.Presenter{

    private SubsidyContract.View mView;

    private SubsidyModel mModel;

    public SubsidyPresenter(SubsidyContract.View view){
        mModel=new SubsidyModel();
        mView=view;
    }
    @Override
    public void villageSubsidy(String date) {
        // Error and failure both reach the same no-argument view error.
        mModel.villageSubsidy(date, new OnRequestChangeListener<SubsidyEntity>() {
            @Override
            public void onSuccess(SubsidyEntity result) {
                // The result is passed on unchanged, and the date string reaches the model as
                // given, with no parsing or checking here.
                mView.villageSubsidy(result);
            }

            @Override
            public void onError(String msg) {
                // The server message in msg is not used.
                mView.onError();
            }

            @Override
            public void onFailure() {
                mView.onError();
            }
        });
    }

    @Override
    public void onClick(int id) {

    }
}
