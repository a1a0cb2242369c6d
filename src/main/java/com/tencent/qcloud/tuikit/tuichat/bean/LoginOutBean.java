/*
 * Holds one string, stored in the type field but read and written as draft text.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

public class LoginOutBean {
    private String type;

    public String getDraftText() {
        return type;
    }

    public void setDraftText(String draftText) {
        this.type = draftText;
    }
}
