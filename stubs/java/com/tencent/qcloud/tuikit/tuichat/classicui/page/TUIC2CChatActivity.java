// Stand-in for the Tencent IM UI kit's one-to-one chat screen: shows whom the chat is with
// (extra "chatId"); there is no IM cloud, so no messages.
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class TUIC2CChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setGravity(Gravity.CENTER);
        title.setText("与 " + getIntent().getStringExtra("chatId") + " 的会话");
        setContentView(title);
    }
}
