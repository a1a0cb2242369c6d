package com.welberen.dispatch.contract;

import com.welberen.commont.base.BaseModel;
import com.welberen.commont.base.BasePresenter;
import com.welberen.commont.base.BaseView;
import com.welberen.dispatch.entity.ApplyForInfoEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;

/**
 * The Model performs each call and reports through OnRequestChangeListener, the View receives
 * results, and the Presenter sits between them.
 */
public interface ApplyForInfoContract {

    interface Model extends BaseModel {

        /*
         * 请假详情数据
         * */
        void myApplyForInfo(String approvalId, int type, OnRequestChangeListener<ApplyForInfoEntity> onRequestChangeListener);

        /**
         * agree carries a content text. refuse takes none, so a refusal sends only the id and
         * type.
         */
        void agree(String id, String type, String content, OnRequestChangeListener<String> onRequestChangeListener);

        void refuse(String id, String type, OnRequestChangeListener<String> onRequestChangeListener);

        /**
         * clearLeave identifies the user by userGid plus a start and end, not by the approval id.
         */
        void clearLeave(String userGid, String startAt, String endAt, OnRequestChangeListener<String> onRequestChangeListener);

    }

    interface View extends BaseView {

        void myApplyForInfo(ApplyForInfoEntity applyForInfoEntity);

        void agree();

        void refuse();

        void clearLeave();

        /**
         * Takes no message, so the View cannot show the failure reason.
         */
        void onError();
    }

    interface Presenter extends BasePresenter {

        void myApplyForInfo(String userId, int refresh);

        void agree(String userId, String type, String content);

        void refuse(String userId, String status);

        void clearLeave(String userId, String startTime, String endTime);
    }
}
