/*
 * Connects the login screen to LoginModel. Each contract call goes to the model with an anonymous
 * listener, and that listener reports back to the view held since construction. A password login
 * reports success to the view with no data and maps both error kinds to one view error. The sign
 * request hands its string result to the view and does nothing on error or failure.
 */
package com.welberen.dispatch.prsenter;

import com.welberen.dispatch.contract.LoginContract;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.LoginModel;

public class LoginPresenter implements LoginContract.Presenter{

    private LoginContract.View mView;

    private LoginModel mModel;

    public LoginPresenter(LoginContract.View view){
        mModel=new LoginModel();
        mView=view;
    }
    @Override
    public void passwordLogin(String username, String password,String registrationId) {
        mModel.passwordLogin(username, password,registrationId,new OnRequestChangeListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity result) {
                // The UserEntity result is not passed on, so the view only learns that login
                // succeeded.
                mView.passwordLogin();
            }

            @Override
            public void onError(String msg) {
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

    @Override
    public void sign() {
        mModel.sign(new OnRequestChangeListener<String>(){
            @Override
            public void onSuccess(String result) {
                mView.sign(result);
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
