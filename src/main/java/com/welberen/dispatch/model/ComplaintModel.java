package com.welberen.dispatch.model;

import com.welberen.commont.https.RequestHandler;
import com.welberen.commont.https.api.RequestApi;
import com.welberen.dispatch.contract.ComplaintContract;
import com.welberen.dispatch.interf.OnRequestChangeListener;

import java.util.ArrayList;

/*
 * 投诉
 */
public class ComplaintModel implements ComplaintContract.Model {
    private String TAG = ComplaintModel.class.getSimpleName();

    @Override
    public void cancelRequest() {

    }

	/**
	 * Sends the phone number, the text and the image urls. On success the listener gets an empty string. On
	 * a server error the listener gets the server's text.
	 */
	@Override
	public void feedback(String mobile, String content, ArrayList<String> images, final OnRequestChangeListener<String> listener) {
		RequestApi.feedback(mobile, content, images, new RequestHandler(){

			@Override
			public void onSucceed(String data) {
				listener.onSuccess("");
			}

			@Override
			public void onError(String data) {
				listener.onError(data);
			}

			@Override
			public void onFailure() {
				listener.onFailure();
			}
		}, TAG);
	}
}
