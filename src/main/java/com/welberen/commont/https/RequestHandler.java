/*
 * Base callback that sorts an HTTP status and body into onSucceed, onError or onFailure for
 * subclasses to implement. Statuses 401 and 403 also force a logout.
 */
package com.welberen.commont.https;

import android.util.Log;

import com.welberen.commont.notification.Notification;
import com.welberen.dispatch.ActivityTaskManager;
import com.tencent.qcloud.tuikit.tuichat.bean.LoginOutBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestHandler {

    public RequestHandler(boolean isFlag) {

    }

    public RequestHandler() {
        this(false);
    }

    /**
     * 请求成功代理
     *
     * @param code 状态码
     * @param string 响应内容
     */
    public void onSuccessOne(String code,String string){
        Log.e("mrchenJson",string);
        // Status 0 or any status from 400 up counts as an error. The body's message field goes to
        // onError, or a fixed network-error text when the body is not JSON.
        if (Integer.parseInt(code) >= 400 || Integer.parseInt(code) == 0) {
            try {
                JSONObject entity = new JSONObject(string);
                String msg = entity.optString("message");
                Log.e("mrchenJson", "错误：" + msg);
                onError(msg);
            } catch (JSONException e) {
                e.printStackTrace();
                onError("网络异常");
            }
            //token过期重新登录返回code
            if (Integer.parseInt(code) == 401 || Integer.parseInt(code) == 403) {
                Notification.showToastMsg("账号登录已过期或在其他地方登录，请重新登录。");
                ActivityTaskManager.getInstance().closeAllActivity();
                LoginOutBean loginOutBean = new LoginOutBean();
                loginOutBean.setDraftText("login_out");
                EventBus.getDefault().post(loginOutBean);
            }

        } else if (Integer.parseInt(code) < 200 || Integer.parseInt(code) > 299) {
            onFailure();

        } else {
            // Only 2xx statuses reach onSucceed, which gets the raw body text.
            onSucceed(string);

        }
    }

    public abstract void onSucceed(String string);

    public abstract void onError(String msg);

    public abstract void onFailure();


}
