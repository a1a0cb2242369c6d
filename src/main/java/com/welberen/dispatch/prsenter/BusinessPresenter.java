/*
 * Loads a paged business list and submits a business sign action, passing results from
 * BusinessModel to the view. The page field carries state between calls. A first load resets it,
 * each load-more advances it before the request, and a failed load-more rolls it back.
 */
package com.welberen.dispatch.prsenter;

import android.text.TextUtils;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.contract.BusinessContract;
import com.welberen.dispatch.entity.BusinessEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.BusinessModel;

import java.util.ArrayList;

public class BusinessPresenter implements BusinessContract.Presenter {

    private BusinessContract.View mView;
    private BusinessModel mModel;
    /**
     * Number of the last page requested, starting at 1; it is sent to the model as a string.
     */
    private int page = 1;

    public BusinessPresenter(BusinessContract.View view) {
        mView = view;
        mModel = new BusinessModel();
    }

    @Override
    public void onClick(int id) {

    }

    @Override
    public void businessList(final boolean isOne) {
        // Example: after pages 1 and 2 have loaded, page is 2. With isOne false it becomes 3 for
        // this request, and with isOne true it goes back to 1.
        if (isOne)
            page = 1;
        else
            page++;
        mModel.businessList(String.valueOf(page), new OnRequestChangeListener<ArrayList<BusinessEntity>>() {
            @Override
            public void onSuccess(ArrayList<BusinessEntity> businessEntities) {
                // isOne is passed on so the view can tell a first load from a load-more.
                mView.businessList(businessEntities, isOne);
            }

            @Override
            public void onFailure() {
                // A failed load-more steps the page back, so the next one asks for it again.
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

    @Override
    public void businessQD(String id, String sign) {
        // Both error paths call view.onError first. A failure then toasts a fixed network message,
        // and a server error toasts its message only when that message is non-empty.
        mModel.businessQD(id, sign, new OnRequestChangeListener<BusinessEntity>() {
            @Override
            public void onSuccess(BusinessEntity businessEntity) {
                mView.businessQD(businessEntity);
            }

            @Override
            public void onFailure() {
                mView.onError();
                Notification.showToastMsg("网络异常");
            }

            @Override
            public void onError(String message) {
                mView.onError();
                if (!TextUtils.isEmpty(message)) {
                    Notification.showToastMsg(message);
                }
            }
        });
    }


}
