package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.MyApplyForContract;
import com.welberen.dispatch.entity.MyApplyForEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.MyApplyForModel;

import java.util.ArrayList;

public class MyApplyForPresenter implements MyApplyForContract.Presenter{

    private MyApplyForContract.View mView;

    private MyApplyForModel mModel;

    public MyApplyForPresenter(MyApplyForContract.View view){
        mModel=new MyApplyForModel();
        mView=view;
    }
    /**
     * One-based page counter kept between calls. It is the only paging state this presenter holds.
     */
    private int page=1;
    @Override
    public void myApplyFor(String approveStatus,final boolean isOne) {
        // isOne restarts at page 1. Otherwise the counter advances before the request, so calls
        // with true, false, false ask for pages 1, 2, 3. A failed load-more steps it back, so the
        // next one asks for the same page again.
        if (isOne){
            page=1;
        }else {
            page++;
        }
        mModel.myApplyFor(approveStatus,String.valueOf(page), new OnRequestChangeListener<ArrayList<MyApplyForEntity>>() {
            @Override
            public void onSuccess(ArrayList<MyApplyForEntity> result) {
                // Success is forwarded with the same isOne flag the request used.
                mView.myApplyFor(result,isOne);
            }

            @Override
            public void onError(String msg) {
                if (!isOne) page--;
                mView.onError();
            }

            @Override
            public void onFailure() {
                if (!isOne) page--;
                mView.onError();
            }
        });
    }

    @Override
    public void onClick(int id) {

    }
}
