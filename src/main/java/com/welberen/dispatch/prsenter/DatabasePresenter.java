/*
 * Serves a resource screen with two requests to DatabaseModel. resourceList fetches resource types
 * for a type and keyword, and getList fetches one page of list items. Only getList is paged: it
 * keeps the page counter across calls, resetting it on a first load, advancing it on a load-more
 * and rolling it back on failure.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.DatabaseContract;
import com.welberen.dispatch.entity.DatabaseListEntity;
import com.welberen.dispatch.entity.ResourceTypeEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.DatabaseModel;

import java.util.ArrayList;

public class DatabasePresenter implements DatabaseContract.Presenter {

    private DatabaseContract.View mView;
    private DatabaseModel mModel;
    private int page = 1;

    public DatabasePresenter(DatabaseContract.View view) {
        mView = view;
        mModel = new DatabaseModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void resourceList(String resourceType, String keyword) {

        // Always asks for page "1" and leaves the page field alone, so it does not disturb getList
        // paging; errors and failures are ignored.
        mModel.resourceList("1", resourceType, keyword, new OnRequestChangeListener<ArrayList<ResourceTypeEntity>>() {
            @Override
            public void onSuccess(ArrayList<ResourceTypeEntity> resourceTypeEntities) {
                mView.resourceList(resourceTypeEntities);
            }

            @Override
            public void onError(String message) {

            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void getList(final String resourceType, final String keyword, final boolean isOne) {
        if (isOne)
            page = 1;
        else
            page++;
        // The counter does not remember the filter, so after resourceType or keyword changes, a
        // first load (isOne true) is needed to start again from page 1.
        mModel.getList(String.valueOf(page), resourceType, keyword, new OnRequestChangeListener<ArrayList<DatabaseListEntity>>() {
            @Override
            public void onSuccess(ArrayList<DatabaseListEntity> databaseListEntities) {
                mView.getList(databaseListEntities, isOne);
            }

            // Failure and server error both reach the same no-argument view error. A failed
            // load-more steps the page back, so the next one asks for it again.
            @Override
            public void onFailure() {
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
