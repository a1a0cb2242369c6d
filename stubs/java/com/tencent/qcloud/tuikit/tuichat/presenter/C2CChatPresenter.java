// Stand-in for the Tencent IM UI kit's C2CChatPresenter. There is no IM cloud here: a message
// counts as sent at once.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;

public class C2CChatPresenter {

    public void initListener() {
    }

    /** Reports success and returns the message id. */
    public String sendMessage(TUIMessageBean message, boolean onlineUserOnly, boolean isEditStatus, IUIKitCallback<TUIMessageBean> callback) {
        if (message == null) return null;
        if (callback != null) callback.onSuccess(message);
        return message.getId();
    }
}
