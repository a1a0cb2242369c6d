/*
 * Requests pre-application fund data from FundModel and passes the resulting FundEntity to the
 * view on success; server errors and failures produce no view callback.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.FundContract;
import com.welberen.dispatch.entity.FundEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.FundModel;

public class FundPresenter implements FundContract.Presenter {

    private FundContract.View mView;
    private FundModel mModel;

    public FundPresenter(FundContract.View view) {
        mView = view;
        mModel = new FundModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void preApplyFunds() {
        // Each call builds a new listener, so overlapping calls each deliver their own result to
        // the view in whatever order the model completes them.
        mModel.preApplyFunds(new OnRequestChangeListener<FundEntity>() {
            @Override
            public void onSuccess(FundEntity data) {
                mView.preApplyFunds(data);
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure() {

            }
        });
    }


}
