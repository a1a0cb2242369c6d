/*
 * Fetches dispatch data through DispatchModel on each getDispatch call and passes the entity to
 * the view. Only success reaches the view; server errors and failures are dropped with no
 * callback.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.DispatchContract;
import com.welberen.dispatch.entity.DispatchEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.DispatchModel;

public class DispatchPresenter implements DispatchContract.Presenter {

    private DispatchContract.View mView;
    private DispatchModel mModel;

    public DispatchPresenter(DispatchContract.View view) {
        mView = view;
        mModel = new DispatchModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void getDispatch() {
        // The anonymous listener keeps a reference to this presenter, and through it the view, for
        // as long as the model holds the listener.
        mModel.getDispatch(new OnRequestChangeListener<DispatchEntity>() {
            @Override
            public void onSuccess(DispatchEntity data) {
                mView.getDispatch(data);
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
