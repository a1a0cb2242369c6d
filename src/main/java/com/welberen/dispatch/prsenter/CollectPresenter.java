/*
 * Loads a paged collection list from CollectModel and passes each page to the view together with
 * whether it was a first load. The page counter is kept across calls. It is reset to 1 on a first
 * load, advanced before each load-more, and rolled back when that load-more fails.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.CollectContract;
import com.welberen.dispatch.entity.CollectEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.CollectModel;

import java.util.ArrayList;

public class CollectPresenter implements CollectContract.Presenter {

    private CollectContract.View mView;
    private CollectModel mModel;
    private int page = 1;

    public CollectPresenter(CollectContract.View view) {
        mView = view;
        mModel = new CollectModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void collectList(final boolean isOne) {
        if (isOne)
            page = 1;
        else
            page++;

        // Example: with page at 3, a load-more sends "4"; if that request fails, page returns to 3
        // so the next load-more asks for "4" again.
        mModel.collectList(String.valueOf(page), new OnRequestChangeListener<ArrayList<CollectEntity>>() {
            @Override
            public void onSuccess(ArrayList<CollectEntity> collectEntities) {
                mView.collectList(collectEntities, isOne);
            }

            @Override
            public void onFailure() {
                // Failure and server error both reach the same no-argument view error. A failed
                // load-more steps the page back, so the next one asks for it again.
                if (!isOne) page--;
                mView.onError();
            }

            @Override
            public void onError(String message) {
                if (!isOne) page--;
                mView.onError();
            }
        });
    }
}
