/*
 * Wraps a java-websocket client as one static connection that the app's services use for call
 * signalling, audio alerts and forced logout. connect builds a fresh instance with a bearer token
 * and blocks until the handshake finishes; onOpen then starts RoundService. onMessage reads each
 * frame's "type" and acts on it: it looks up a caller and opens an incoming-call window, posts
 * close events on EventBus, plays a configured local sound, clears the closed flag on a pong, or
 * logs the user out. The static isClosed flag is shared with ForegroundService's ping loop.
 * onClose and that pinger set it, a pong and the constructor clear it, and connect sets it from
 * the handshake result. Send, Close, Release and Reconnect all act on the single static instance.
 */
package com.welberen.dispatch.ui.socket;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.welberen.dispatch.ActivityTaskManager;
import com.welberen.dispatch.AppApplication;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.entity.CloseEntity;
import com.welberen.dispatch.entity.GroupInfoEntity;
import com.welberen.dispatch.interf.OnRequestChangeListener;
import com.welberen.dispatch.model.LoginModel;
import com.welberen.dispatch.ui.jpush.dialog.FloatingWindowService;
import com.welberen.dispatch.ui.jpush.dialog.GroupFloatingWindowService;
import com.welberen.dispatch.ui.jpush.service.RoundService;
import com.tencent.qcloud.tuikit.tuichat.bean.LoginOutBean;

import java.io.IOException;
import java.net.URI;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketClient extends org.java_websocket.client.WebSocketClient {

    /**
     * stopHeartbeat cancels this timer and clears it when one is set.
     */
    private Timer heartbeatTimer;
    /**
     * The one live connection. It is null before the first connect and after Release, and each
     * successful pass through connect replaces it.
     */
    public static WebSocketClient webSocketClient;
    /**
     * Set to true when a pong arrives.
     */
    public boolean isReceivePong = true;//是否收到pong的标志

    /**
     * Holds the token passed to the latest connect call.
     */
    public static String tokens;
    /**
     * True when the connection is known or presumed to be down. ForegroundService and RoundService
     * read it to decide whether to reconnect; being static, it can be checked without an instance.
     */
    public static boolean isClosed;

    // 单聊来电悬浮窗实例
    private FloatingWindowService floatingWindowService;
    // 群聊来电悬浮窗实例
    private GroupFloatingWindowService groupFloatingWindowService;

    /**
     * 连接websocket
     */
    public WebSocketClient(URI serverUri) {
        super(serverUri);
        // A new instance clears the flag before it has connected; connect overwrites it with the
        // handshake result right afterwards.
        isClosed = false;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("devTY", "onOpen成功连接到：" + getRemoteSocketAddress());
        startHeartbeat();

        // RoundService is started on each open. If it is already running, Android does not call
        // its onCreate again.
        Intent intent = new Intent(AppApplication.getInstance(), RoundService.class);
        AppApplication.getInstance().startService(intent);
    }

    @Override
    public void onMessage(String message) {
        Log.e("devSH", "收到消息：" + message);
        // 根据后台传输信息，进行处理
        try {
            //解析data中的数据
            JSONObject jsonObject = new JSONObject(message);
            // optString returns an empty string for a missing key, so a message with a missing or
            // unknown type matches no branch below and is ignored.
            String type = jsonObject.optString("type");

            if (type.equals("one_to_one")) {
                // data arrives as a nested JSON value; it is read back as text and parsed a second
                // time.
                String data = jsonObject.optString("data");
                JSONObject jsondata = new JSONObject(data);
                // 获取event_type字段的值
                String eventType = jsondata.optString("event_type");
                String caller_user_id = jsondata.optString("caller_user_id");
                // optInt gives 0 when room_id is missing or not a number.
                int room_id = jsondata.optInt("room_id");

                if (!TextUtils.isEmpty(eventType)) {
                    // Every non-empty event type is first posted as a plain String, so EventBus
                    // subscribers for String see call, hang_up and the others before the switch
                    // below handles them.
                    EventBus.getDefault().post(eventType);
                }

                switch (eventType) {
                    case "call":
                        // The caller's profile is fetched asynchronously. The call window starts
                        // only in onSuccess, after the name, avatar, group and role have been
                        // stored on AppApplication for that window to read. onError and onFailure
                        // show nothing.
                        new LoginModel().searchUser(caller_user_id, new OnRequestChangeListener<String>() {

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject userJson = new JSONObject(result);
                                    Log.e("devSHAA", "进来消息：" + userJson.optString("nickname"));
                                    AppApplication.callerName = userJson.optString("nickname");
                                    AppApplication.callerIcon = userJson.optString("avatar");
                                    AppApplication.group_name = userJson.optString("group_name");
                                    String role = userJson.optString("role");
                                    if (!TextUtils.isEmpty(role)) {
                                        // role is itself a JSON object, and only its role_name is
                                        // kept.
                                        JSONObject roleJson = new JSONObject(role);
                                        AppApplication.role_name = roleJson.optString("role_name");
                                    }

                                    floatingWindowService = new FloatingWindowService();
                                    floatingWindowService.setInfoListener(new FloatingWindowService.OnInfoListener() {
                                        @Override
                                        public void hangUp() {

                                        }

                                        @Override
                                        public void answer() {

                                        }
                                    });
                                    AppApplication.room_id = room_id;
                                    // Android builds its own service instance from the class in
                                    // this intent. That is why room_id and the caller details
                                    // travel through AppApplication statics.
                                    Intent intent = new Intent(AppApplication.getInstance(), floatingWindowService.getClass());
                                    AppApplication.getInstance().startService(intent);
                                } catch (JSONException e) {
                                    // A malformed profile reply surfaces as an unchecked exception
                                    // on the callback's thread.
                                    throw new RuntimeException(e);
                                }

                            }

                            @Override
                            public void onError(String errMsg) {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });


                        break;
                    case "hang_up":
                        //通话结束
                        CloseEntity closeEntity = new CloseEntity();
                        closeEntity.type = "hang_up";
                        closeEntity.callType = "one_to_one";
                        EventBus.getDefault().post(closeEntity);
                        break;
                    case "reject":
                        CloseEntity rejectEntity = new CloseEntity();
                        rejectEntity.type = "reject";
                        rejectEntity.callType = "one_to_one";
                        EventBus.getDefault().post(rejectEntity);
                        break;
                    case "time_out":
                        CloseEntity timeOutEntity = new CloseEntity();
                        timeOutEntity.type = "time_out";
                        timeOutEntity.callType = "one_to_one";
                        EventBus.getDefault().post(timeOutEntity);
                        break;
                    case "line_busy":
                        CloseEntity lineBusyEntity = new CloseEntity();
                        lineBusyEntity.type = "line_busy";
                        lineBusyEntity.callType = "one_to_one";
                        EventBus.getDefault().post(lineBusyEntity);
                        break;
                }
            } else if (type.equals("pong")) {
                // Clears the flag that ForegroundService set before its ping, marking the link
                // alive until the next ping.
                isClosed = false;
                isReceivePong = true;

            } else if (type.equals("group_call")) {
                GroupInfoEntity groupInfoEntity = new GroupInfoEntity();
                // fromJson parses the whole message, and event_type, room_id and caller_user_id
                // are then read from its data member.
                groupInfoEntity.fromJson(message);
                AppApplication.groupInfoEntity = groupInfoEntity;

                String eventType = groupInfoEntity.data.event_type;
                if (!TextUtils.isEmpty(eventType)) {
                    EventBus.getDefault().post(eventType);
                }
                switch (eventType) {
                    case "call":
                        // room_id arrives as a string in group messages and is parsed here, before
                        // the asynchronous lookup; the callback then captures a plain int.
                        int room_id = Integer.parseInt(groupInfoEntity.data.room_id);
                        new LoginModel().searchUser(groupInfoEntity.data.caller_user_id, new OnRequestChangeListener<String>() {

                            @Override
                            public void onSuccess(String result) {
                                try {
                                    JSONObject userJson = new JSONObject(result);
                                    Log.e("devSHAA", "进来消息：" + userJson.optString("nickname"));
                                    AppApplication.callerName = userJson.optString("nickname");
                                    AppApplication.callerIcon = userJson.optString("avatar");
                                    AppApplication.group_name = userJson.optString("group_name");
                                    String role = userJson.optString("role");
                                    if (!TextUtils.isEmpty(role)) {
                                        JSONObject roleJson = new JSONObject(role);
                                        AppApplication.role_name = roleJson.optString("role_name");
                                    }

                                    groupFloatingWindowService = new GroupFloatingWindowService();
                                    groupFloatingWindowService.setInfoListener(new GroupFloatingWindowService.OnInfoListener() {
                                        @Override
                                        public void hangUp() {

                                        }

                                        @Override
                                        public void answer() {

                                        }
                                    });
                                    AppApplication.room_id = room_id;
                                    Intent intent = new Intent(AppApplication.getInstance(), groupFloatingWindowService.getClass());
                                    AppApplication.getInstance().startService(intent);
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }

                            }

                            @Override
                            public void onError(String errMsg) {

                            }

                            @Override
                            public void onFailure() {

                            }
                        });
                        break;
                    case "hang_up":
                    case "reject":
                    case "time_out":
                    case "line_busy":

                        // These group events are published only as the plain String posted above;
                        // no CloseEntity is posted for them.
                        break;
                    case "end_call":
                        Log.e("devSHAIOP", "结束群聊：" + type);
                        // end_call is the only group event that posts a CloseEntity, tagged with
                        // callType group_call.
                        CloseEntity closeEntity = new CloseEntity();
                        closeEntity.type = "end_call";
                        closeEntity.callType = "group_call";
                        EventBus.getDefault().post(closeEntity);
                        break;
                    default:
                        Log.e("devSHAIOP", "结束群聊111：" + type);
                        break;
                }


            } else if (type.equals("play_audio")) {
                String data = jsonObject.optString("data");
                JSONObject dataJson = new JSONObject(data);
                // 获取event_type字段的值
                String eventType = dataJson.optString("event_type");
                Log.e("devSHYUI", "当前收到播放音频数据:" + eventType);
                // 检查 event_type 是否在 audioList 中
                for (int i = 0; i < AppApplication.audioList.size(); i++) {
                    if (eventType.equals(AppApplication.audioList.get(i).type)) {
                        // 如果存在匹配，使用 MediaPlayer 播放音频
                        int[] bofang = {1};
                        // 获取播放次数
                        int playTimes = Integer.parseInt(AppApplication.audioList.get(i).play_times); // 播放次数
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            // 下载后文件的本地路径
                            String audioUrl = AppApplication.audioList.get(i).url;
                            // Only the last path segment of the URL is used. For example, a URL
                            // ending in /alerts/ring.mp3 gives ring.mp3 under MUSIC_PATH, so the
                            // file must already have been downloaded there.
                            String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
                            String audioPath = AppConfig.MUSIC_PATH + fileName;
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(audioPath);
                            // prepare is synchronous and opens the local file before start is
                            // called.
                            mediaPlayer.prepare();
                            // 设置播放完成监听器
                            int finalI = i;
                            mediaPlayer.setOnCompletionListener(mp -> {
                                // Example with play_times 3: the first completion sees 1<3,
                                // restarts after sep_milliseconds and counts 2; the second sees
                                // 2<3 and counts 3; the third sees 3<3 as false and releases the
                                // player. That makes three plays in all.
                                if (bofang[0] < playTimes) {
                                    Log.e("devSHYUI", "进来重复播放:" + bofang[0]);
                                    // 播放次数未达到设定值，继续播放
                                    Handler handler = new Handler();
                                    handler.postDelayed(() -> mediaPlayer.start(), AppApplication.audioList.get(finalI).sep_milliseconds);
                                    bofang[0] += 1;
                                } else {
                                    // 播放次数达到设定值，释放 MediaPlayer
                                    mp.release();
                                }
                            });

                            // 开始播放音频
                            mediaPlayer.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // If the file is missing or unreadable, the player is released and
                            // nothing plays.
                            mediaPlayer.release();
                        }
                        break;
                    }
                }
            } else if (type.equals("offline")) {
                // On offline, all activities are closed and a LoginOutBean marked login_out is
                // posted, so subscribers can finish the logout.
                ActivityTaskManager.getInstance().closeAllActivity();
                LoginOutBean loginOutBean = new LoginOutBean();
                loginOutBean.setDraftText("login_out");
                EventBus.getDefault().post(loginOutBean);
            }
        } catch (JSONException e) {
            Log.e("devSHAIOP", "接收到消息3：" + e.getMessage());
            // Parse errors are logged and rethrown as unchecked exceptions, which then leave
            // onMessage.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("devTY", "onClose:" + reason);
        stopHeartbeat();
        // onClose sets the flag; onError does not set it and only stops the timer.
        isClosed = true;
    }

    @Override
    public void onError(Exception ex) {
        Log.e("devTY", "onError:" + ex.getMessage());
        stopHeartbeat();
    }

    //开始心跳监测
    private void startHeartbeat() {
    }

    //停止心跳监测
    public void stopHeartbeat() {
        if (heartbeatTimer != null) {
            heartbeatTimer.cancel();
            heartbeatTimer = null;
        }
    }

    /**
     * 连接
     */
    public static boolean connect(String token) {
        // When sockets are switched off in AppApplication, false is returned and the existing
        // connection, token and flag are left as they were.
        if (!AppApplication.isSocket) {
            return false;
        }
        tokens = token;
        // A java-websocket client cannot be connected a second time with connect. So any old
        // instance is closed and dropped, and a fresh one is built with the token in its
        // Authorization header; after Release the null check below always passes.
        if (webSocketClient != null) {
            Release();
        }
        if (webSocketClient == null) {
            URI url = URI.create("ws://socket.example/ws");
            Log.e("devSUI", "连接socket");
            webSocketClient = new WebSocketClient(url);
            webSocketClient.addHeader("Authorization", "Bearer " + token);
        }
        try {
            // connectBlocking waits for the handshake and returns whether it succeeded. The flag
            // is set to the opposite, and the method returns true only when the connection opened.
            isClosed = !webSocketClient.connectBlocking();
            return !isClosed;

        } catch (InterruptedException e) {
            e.printStackTrace();
            // If the waiting thread is interrupted, the connection is treated as closed.
            isClosed = true;
            return false;
        }
    }

    /**
     * 断开连接,释放对象
     */
    public static void Release() {
        // Closing first shuts the old socket before its reference is dropped.
        Close();
        webSocketClient = null;
    }

    /**
     * 断开连接
     */
    public static void Close() {
        if (webSocketClient == null) {
            return;
        }
        // Only an open connection is closed. closeBlocking waits for the close handshake, after
        // which onClose sets isClosed.
        if (!webSocketClient.isOpen()) {
            return;
        }
        try {
            webSocketClient.closeBlocking();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息
     */
    public static void Send(String message) {
        if (webSocketClient == null) {
            return;
        }
        // A connection that is not open is reopened before sending. If it is still not connected,
        // send throws WebsocketNotConnectedException, which is only printed, and the message is
        // dropped. For ForegroundService's ping, a dropped ping leaves the flag set.
        if (!webSocketClient.isOpen()) {
            Reconnect();
        }
        try {
            webSocketClient.send(message);
        } catch (WebsocketNotConnectedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新连接
     */
    public static boolean Reconnect() {
        if (webSocketClient == null) {
            return false;
        }
        // Returns true at once when the connection is already open. Otherwise true means only that
        // reconnectBlocking returned without throwing; its own boolean result is not checked.
        if (webSocketClient.isOpen()) {
            return true;
        }
        try {
            webSocketClient.reconnectBlocking();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * ForegroundService sets this to true before each ping, and RoundService sets it after its
     * connect.
     */
    public static void setIsClosed(boolean isClosed) {
        WebSocketClient.isClosed = isClosed;
    }

    public static boolean getIsClosed() {
        return isClosed;
    }
}
