package com.welberen.dispatch.ui.jpush.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.entity.CloseEntity;
import com.welberen.dispatch.entity.GroupInfoEntity;
import com.welberen.dispatch.entity.UserEntity;
import com.welberen.dispatch.ui.VideoGroupCallingAct;
import com.welberen.dispatch.ui.socket.WebSocketClient;

import java.util.ArrayList;

/**
 * 群聊来电悬浮窗. The same window as FloatingWindowService (OnInfoListener and setInfoListener are
 * inherited), fed by AppApplication.groupInfoEntity: 接听 opens VideoGroupCallingAct, 拒绝 tells
 * the caller, and end_call closes it.
 */
public class GroupFloatingWindowService extends FloatingWindowService {

    @Override
    protected String getTips() {
        return "邀请您加入群视频通话";
    }

    @Override
    protected boolean isEnd(CloseEntity entity) {
        return "group_call".equals(entity.callType) && "end_call".equals(entity.type);
    }

    /**
     * The other members are the caller plus the invited ids other than one's own. event_type must
     * not be "call", which VideoGroupCallingAct would send again to all of them ("answer" is a
     * guess).
     */
    @Override
    protected void answer() {
        GroupInfoEntity info = AppApplication.groupInfoEntity;
        String myId = UserEntity.getCurUser().id;
        ArrayList<String> userIdList = new ArrayList<>();
        userIdList.add(info.data.caller_user_id);
        for (String id : info.data.to_user_ids) {
            if (!id.equals(myId) && !userIdList.contains(id)) userIdList.add(id);
        }
        Bundle bundle = new Bundle();
        bundle.putString("roomId", info.data.room_id);
        bundle.putString("userId", info.data.caller_user_id);
        bundle.putStringArrayList("mUserIdList", userIdList);
        bundle.putString("type", "group_call");
        bundle.putString("event_type", "answer");
        Intent intent = new Intent(this, VideoGroupCallingAct.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void reject() {
        GroupInfoEntity info = AppApplication.groupInfoEntity;
        GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
        groupInfoEntity.type = "group_call";
        groupInfoEntity.data.event_type = "reject";
        groupInfoEntity.data.room_id = info.data.room_id;
        groupInfoEntity.data.to_user_ids.add(info.data.caller_user_id);
        new Thread(() -> WebSocketClient.Send(new Gson().toJson(groupInfoEntity))).start();
    }
}
