// Stand-in for the Tencent IM UI kit's TUIMessageBean: a message id and its read-receipt flag.
package com.tencent.qcloud.tuikit.timcommon.bean;

public class TUIMessageBean {

    private String id;
    private boolean needReadReceipt;

    public String getId() {
        return id;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }
}
