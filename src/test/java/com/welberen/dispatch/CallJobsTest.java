/*
 * Drives the app, logged in as user 1, through the keep-alive services, its socket and one-to-one
 * and group video calls, with each other user played by a Peer: a socket client that logs in over
 * HTTP and talks to the app through the same server. Most tests log in, then relaunch with the
 * overlay permission granted so that the services start and the socket opens, and then check what
 * the app sends with Peer.next and how it reacts to what a Peer sends with one or group. Socket
 * reconnects are detected by comparing instances of the static WebSocketClient.webSocketClient.
 * Peers are gathered in a list and closed after each test.
 */
package com.welberen.dispatch;

import android.Manifest;
import android.app.Notification;
import android.os.PowerManager;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welberen.dispatch.ui.DispatchAct;
import com.welberen.dispatch.ui.MainAct;
import com.welberen.dispatch.ui.VideoCallingAct;
import com.welberen.dispatch.ui.VideoGroupCallingAct;
import com.welberen.dispatch.ui.jpush.service.ForegroundService;
import com.welberen.dispatch.ui.jpush.service.RoundService;
import com.welberen.dispatch.ui.socket.WebSocketClient;
import com.tencent.trtc.TRTCCloud;

import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12 keep-alive services and socket, J30/J54 group call out, J53 one-to-one call out, J55/J56
 * calls in. The app is 张三 (1); each other user is a socket client of the test, as their phone.
 */
public class CallJobsTest extends AppTest {
    /**
     * Every Peer made through peer(), so that quit can close its socket after the test.
     */
    private final List<Peer> peers = new ArrayList<>();

    @After
    public void quit() {
        for (Peer p : peers) p.close();
    }

    /**
     * The first launch goes through the login form; the relaunch then reaches MainAct directly,
     * now with the overlay permission.
     */
    private void startWithOverlay() {
        loginAs("13800000001");
        restartWithOverlay();
    }

    /** Starts the app again once the user has granted the overlay permission, and waits for its socket. */
    private void restartWithOverlay() {
        // The old driver is quit before a fresh one is made, so only one app instance is running
        // at a time.
        app.quit();
        app = new AppDriver();
        // The overlay has to be granted before launch: servicesNeedTheOverlay shows that without
        // it neither service starts.
        AppDriver.overlay();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.launch();
        // Ten seconds gives the services time to start and the socket time to connect before the
        // checks that follow.
        app.waitMs(10000);
        assertTrue(app.current() instanceof MainAct);
        assertTrue(WebSocketClient.webSocketClient.isOpen());
    }

    private Peer peer(String mobile) throws Exception {
        Peer p = new Peer(mobile);
        peers.add(p);
        return p;
    }

    /**
     * Reports whether the view is on screen, with a view that can't be found counting as not
     * shown.
     */
    private boolean shown(String id) {
        try {
            return app.find(id).isShown();
        } catch (AssertionError e) {
            return false;
        }
    }

    @Test
    public void servicesNeedTheOverlayThenKeepTheSocketAndReconnect() {
        loginAs("13800000001");
        // After a login without the overlay, neither keep-alive service has been started.
        assertFalse(app.services.containsKey(RoundService.class.getName()));
        assertFalse(app.services.containsKey(ForegroundService.class.getName()));
        restartWithOverlay();
        assertTrue(shown("close_button"));
        // The foreground notification of the running ForegroundService, as Robolectric's shadow
        // recorded it.
        Notification n = shadowOf(app.services.get(ForegroundService.class.getName()).get()).getLastForegroundNotification();
        assertEquals("保活服务", n.extras.getString(Notification.EXTRA_TITLE));
        WebSocketClient first = WebSocketClient.webSocketClient;
        // Twelve seconds of keep-alive ticks leave an open socket alone: the instance is still the
        // same one.
        app.waitMs(12000);
        assertSame(first, WebSocketClient.webSocketClient);
        // Code 1006 is the WebSocket code for an abnormal close, here standing for a lost network.
        first.closeConnection(1006, "network lost");
        app.waitMs(7000);
        // Within 7 s a new client instance has replaced the closed one and is open.
        assertNotSame(first, WebSocketClient.webSocketClient);
        assertTrue(WebSocketClient.webSocketClient.isOpen());
    }

    @Test
    public void socketTokenGoesInAHeaderAndARefusedConnectIsNoConnection() {
        startWithOverlay();
        // A null query means the token is not in the URL, which matches how Peer sends it in a
        // header.
        assertNull(WebSocketClient.webSocketClient.getURI().getQuery());
        // A connect that the server refuses returns false and leaves the client marked as closed.
        assertFalse(WebSocketClient.connect("expired"));
        assertTrue(WebSocketClient.getIsClosed());
        // the keep-alive tick connects again with the user's token
        app.waitMs(4000);
        assertTrue(WebSocketClient.webSocketClient.isOpen());
    }

    @Test
    public void destroyedKeepAliveServiceReleasesItsWakeLockAndStopsItsLoop() {
        startWithOverlay();
        // The most recent wake lock, identified as the service's own by its tag.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertEquals("ForegroundService:WakeLock", shadowOf(lock).getTag());
        assertTrue(lock.isHeld());
        // Removing the service from the driver's map and destroying it releases the lock.
        app.services.remove(ForegroundService.class.getName()).destroy();
        assertFalse(lock.isHeld());
        WebSocketClient first = WebSocketClient.webSocketClient;
        // With the service gone, a dropped socket stays as it is: there is no new instance after 7
        // s.
        first.closeConnection(1006, "network lost");
        app.waitMs(7000);
        assertSame(first, WebSocketClient.webSocketClient);
    }

    /** Taps 王五's video button; with wang null the server answers at once and the screen may be gone already. */
    private void callWang(Peer wang) throws Exception {
        app.row("subExpandableListView", 0, "tv_send_video");
        if (wang == null) return;
        assertTrue(app.current() instanceof VideoCallingAct);
        // Caller 1 in room 1; this is the message format built by Peer.next.
        assertEquals("one_to_one call from 1 room 1", wang.next());
    }

    @Test
    public void oneToOneCallClosesOnRejectHangUpTimeOutAndBusy() throws Exception {
        startWithOverlay();
        Peer wang = peer("13800000002");
        app.tap("ll_work");
        app.tap("rl_dispatch");
        app.waitMs(1000);
        // Expands group 1, whose row 0 is user 2.
        app.row("expandableListView", 1, null);
        // Each ending sent by the peer to user 1 in room 1 closes the call screen and returns to
        // DispatchAct.
        for (String end : new String[]{"reject", "hang_up"}) {
            callWang(wang);
            wang.one(end, "1", "1");
            app.waitMs(1000);
            assertTrue(end, app.current() instanceof DispatchAct);
        }
        // The app's own hang-up button sends hang_up to the peer.
        callWang(wang);
        app.tap("img_hang_up");
        assertEquals("one_to_one hang_up from 1 room 1", wang.next());
        callWang(wang);
        // Back opens a confirm dialog, and it is the confirmation that sends hang_up.
        app.back();
        app.tap("tv_tips_sure");
        assertEquals("one_to_one hang_up from 1 room 1", wang.next());
        assertTrue(app.current() instanceof DispatchAct);
        // 王五 is in a call with 李四: line_busy; then 王五 is offline: time_out
        Peer li = peer("13800000003");
        // User 2 calls user 3 in room 2, so user 2 is busy when the app calls next.
        wang.one("call", "3", "2");
        assertEquals("one_to_one call from 2 room 2", li.next());
        callWang(null);
        app.waitMs(1000);
        assertTrue(app.current() instanceof DispatchAct);
        // User 2 ends that call and goes offline, so the next call gets no answer from them.
        wang.one("hang_up", "3", "2");
        wang.closeBlocking();
        callWang(null);
        app.waitMs(1000);
        assertTrue(app.current() instanceof DispatchAct);
    }

    @Test
    public void incomingCallIsRejectedGivenUpOrAnswered() throws Exception {
        startWithOverlay();
        Peer wang = peer("13800000002");
        // User 2 calls user 1 in room 2; the three rounds below end with a reject, with the caller
        // giving up, and with an answer.
        wang.one("call", "1", "2");
        app.waitMs(2000);
        assertEquals("王五", app.text("tv_name"));
        assertEquals("邀请您进行视频通话", app.text("tv_tips"));
        app.tap("tv_reject");
        assertEquals("one_to_one reject from 1 room 2", wang.next());
        assertFalse(shown("tv_answer"));
        wang.one("call", "1", "2");
        app.waitMs(2000);
        // A hang_up sent before anyone answers withdraws the invitation, and the answer button
        // goes away.
        wang.one("hang_up", "1", "2");
        app.waitMs(1000);
        assertFalse(shown("tv_answer"));
        wang.one("call", "1", "2");
        app.waitMs(2000);
        app.tap("tv_answer");
        assertTrue(app.current() instanceof VideoCallingAct);
        assertEquals("one_to_one answer from 1 room 2", wang.next());
        wang.one("hang_up", "1", "2");
        app.waitMs(1000);
        assertTrue(app.current() instanceof MainAct);
    }

    @Test
    public void dispatchCallsTheCheckedOthersAndHangUpEndsItForThem() throws Exception {
        startWithOverlay();
        Peer wang = peer("13800000002");
        app.tap("ll_work");
        app.tap("rl_dispatch");
        app.waitMs(1000);
        // Expands group 2 and taps its row 0 without checking it; once the row 1 check is tapped,
        // dispatch still finds nobody selected and only shows a toast.
        app.row("expandableListView", 2, null);
        app.row("subExpandableListView", 0, null);
        app.row("subExpandableListView", 1, "img_check");
        app.tap("tv_dispatch");
        assertEquals("请选择需要调度的人员", app.toast());
        app.row("subExpandableListView", 2, "img_check");
        // Collapses group 2 and expands group 1, so that row 0 of the sub list is user 2.
        app.row("expandableListView", 2, null);
        app.row("expandableListView", 1, null);
        app.row("subExpandableListView", 0, "img_check");
        app.tap("tv_dispatch");
        assertTrue(app.current() instanceof VideoGroupCallingAct);
        // The group call goes to users 2 and 6, one checked in each group.
        assertEquals("group_call call from 1 room 1 [\"2\",\"6\"]", wang.next());
        app.tap("img_hang_up");
        assertEquals("group_call end_call from 1 room 1 [\"2\",\"6\"]", wang.next());
        assertTrue(app.current() instanceof DispatchAct);
    }

    @Test
    public void incomingGroupCallIsRejectedOrJoinedAndEndsWithTheCaller() throws Exception {
        startWithOverlay();
        Peer wang = peer("13800000002");
        // The peer calls its own room with users 1 and 5; after a reject the peer sends hang_up to
        // end that call before the next round.
        wang.group("call");
        app.waitMs(2000);
        assertEquals("王五", app.text("tv_name"));
        assertEquals("邀请您加入群视频通话", app.text("tv_tips"));
        app.tap("tv_reject");
        assertFalse(shown("tv_answer"));
        wang.group("hang_up");
        wang.group("call");
        app.waitMs(2000);
        wang.group("hang_up");
        app.waitMs(1000);
        assertFalse(shown("tv_answer"));
        wang.group("call");
        app.waitMs(2000);
        app.tap("tv_answer");
        assertTrue(app.current() instanceof VideoGroupCallingAct);
        wang.group("hang_up");
        app.waitMs(1000);
        assertTrue(app.current() instanceof MainAct);
    }

    /** Logs in as 张三 and opens the dispatch list with its group of 王五 open. */
    private void openDispatch() {
        loginAs("13800000001");
        app.tap("ll_work");
        app.tap("rl_dispatch");
        app.waitMs(1000);
        app.row("expandableListView", 1, null);
    }

    @Test
    public void oneToOneCallButtonsWaitForTheRoom() {
        openDispatch();
        // Without the camera and microphone permissions the buttons below do nothing, and the
        // screen and the camera label stay as they were.
        app.row("subExpandableListView", 0, "tv_send_video");
        // Camera and microphone are not granted yet, so there is no room to act on.
        for (String b : new String[]{"btn_mute_video", "btn_mute_audio", "btn_switch_camera", "btn_audio_route", "img_voice", "img_yuyin", "img_shot"}) app.tap(b);
        assertTrue(app.current() instanceof VideoCallingAct);
        assertEquals("关闭摄像头", app.text("btn_mute_video"));
    }

    @Test
    public void groupCallButtonsWaitForTheRoom() {
        openDispatch();
        app.row("subExpandableListView", 0, "img_check");
        app.tap("tv_dispatch");
        for (String b : new String[]{"img_voice", "img_yuyin", "img_shot"}) app.tap(b);
        assertTrue(app.current() instanceof VideoGroupCallingAct);
    }

    @Test
    public void groupCallMutesAndStopsTheCameraOnTheFirstTap() throws Exception {
        openDispatch();
        // Permissions are granted after login but before the call starts, so that the call has a
        // room to act on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        app.row("subExpandableListView", 0, "img_check");
        app.tap("tv_dispatch");
        app.tap("img_yuyin");
        Object icon = ((ImageView) app.find("img_yuyin")).getDrawable().getConstantState();
        // The first tap switches the icon to ic_yuyin_n.
        assertEquals(app.current().getDrawable(R.drawable.ic_yuyin_n).getConstantState(), icon);
        // Reads TRTCCloud's private localView field by reflection to see whether a local preview
        // is set.
        Field preview = TRTCCloud.class.getDeclaredField("localView");
        preview.setAccessible(true);
        View own = app.current().findViewById(R.id.rl_video1);
        // The first tap clears the preview while rl_video1 stays visible; the second sets a
        // preview and hides rl_video1.
        app.tap("img_voice");
        assertNull(preview.get(TRTCCloud.sharedInstance(null)));
        assertEquals(View.VISIBLE, own.getVisibility());
        app.tap("img_voice");
        assertNotNull(preview.get(TRTCCloud.sharedInstance(null)));
        assertEquals(View.GONE, own.getVisibility());
    }

    /** Another user's phone: logged in over HTTP, with its own socket (api.md §2). */
    static class Peer extends org.java_websocket.client.WebSocketClient {
        final String id;
        private final BlockingQueue<JsonObject> inbox = new LinkedBlockingQueue<>();

        Peer(String mobile) throws Exception {
            // The token goes in an Authorization header as a Bearer token, the same way the app
            // sends its own.
            super(URI.create("ws://socket.example/ws"), Map.of("Authorization", "Bearer " + login(mobile)));
            // The last digit of the 11-digit mobile, so 13800000002 gives id "2".
            id = mobile.substring(10);
            // Waits up to 5 s for the handshake and fails the test if the socket doesn't open.
            assertTrue(connectBlocking(5, TimeUnit.SECONDS));
        }

        /**
         * Posts a form login to the URL in the api.url system property and takes the token from
         * the response's Authorization header.
         */
        static String login(String mobile) throws IOException {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.url") + "/api/user/loginByPassword").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(("mobile=" + mobile + "&password=123456&cid=" + mobile).getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
            // substring(7) drops the 7 characters of "Bearer ".
            return c.getHeaderField("Authorization").substring(7);
        }

        /**
         * Sends a one_to_one event to user `to` in room `room`; the values go into the JSON
         * unescaped, so they must not contain quotes.
         */
        void one(String event, String to, String room) {
            send("{\"type\":\"one_to_one\",\"data\":{\"event_type\":\"" + event + "\",\"to_user_id\":\"" + to + "\",\"room_id\":\"" + room + "\"}}");
        }

        /** A group call of this user's room with 张三 and 陈六. */
        void group(String event) {
            // room_id is this peer's own id, so a call from user 2 uses room "2".
            send("{\"type\":\"group_call\",\"data\":{\"event_type\":\"" + event + "\",\"room_id\":\"" + id + "\",\"to_user_ids\":[\"1\",\"5\"]}}");
        }

        /** The next call message, as "type event from caller room id [ids]", or "" after 5 s. */
        String next() throws InterruptedException {
            // Waits at most 5 s, so a missing message makes an assertion fail instead of hanging
            // the test.
            JsonObject m = inbox.poll(5, TimeUnit.SECONDS);
            if (m == null) return "";
            JsonObject d = m.getAsJsonObject("data");
            // to_user_ids is added as raw JSON, for example ["2","6"].
            return m.get("type").getAsString() + " " + d.get("event_type").getAsString() + " from " + d.get("caller_user_id").getAsString()
                    + " room " + d.get("room_id").getAsString() + (d.has("to_user_ids") ? " " + d.get("to_user_ids") : "");
        }

        @Override
        public void onMessage(String message) {
            // Runs on the socket's thread; the blocking queue passes each message to the test
            // thread that is waiting in next.
            inbox.add(JsonParser.parseString(message).getAsJsonObject());
        }

        /**
         * The base client class requires these callbacks; the tests have no use for them.
         */
        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }
}
