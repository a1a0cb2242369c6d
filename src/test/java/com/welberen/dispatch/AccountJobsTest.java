/*
 * Robolectric tests of the account screens. They drive the app through the inherited app driver
 * and check both the UI and the JSON held in server.db. Tests that change a user's password or
 * deleted flag on the server put it back in a finally block, under a lock on server.db, so later
 * tests can still log in with 123456.
 */
package com.welberen.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.welberen.dispatch.entity.UserEntity;

import org.junit.Test;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Period;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J4 login, J5 web pages, J6/J7 forgotten password, J8 main shell, J14 forced logout, J22 switch
 * account, J23/J51 profiles, J24 work tab, J59 my tab, J62 settings, J63 logout and delete, J64
 * change password.
 */
public class AccountJobsTest extends AppTest {

    /**
     * Simple class name of the foreground activity, for example "LoginAct", which the assertions
     * use to check which screen is showing.
     */
    private String screen() {
        return app.current().getClass().getSimpleName();
    }

    /** On LoginAct once the consent is behind: tick the agreement and log in (past the overlay prompt the first time). */
    private void relogin(String mobile, String password) {
        // The condition is evaluated before any tap. Once the prompt is shown, the first login tap
        // only opens it, and back plus a second tap is needed to actually log in.
        boolean prompt = AppApplication.get("isDialog", true) && !android.provider.Settings.canDrawOverlays(app.current());
        app.tap("img_code");
        app.type("et_account", mobile);
        app.type("et_password", password);
        app.tap("tv_login");
        if (prompt) {
            app.back();
            app.tap("tv_login");
        }
        // Two seconds for the login request and the switch to MainAct.
        app.waitMs(2000);
    }

    /** The text of the shown view with that id (tabs reuse ids in hidden fragments). */
    private String shown(String id) {
        // Breadth-first search from every window root; the first shown view with the id wins.
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>(app.windows());
        // Turns the id name into its resource int at run time, for example "tv_age" into
        // R.id.tv_age.
        int want = app.current().getResources().getIdentifier(id, "id", app.current().getPackageName());
        for (View v; (v = todo.poll()) != null; ) {
            // isShown requires the view and all its ancestors to be visible, so copies inside
            // hidden tab fragments are skipped. The match is assumed to be a TextView.
            if (v.getId() == want && v.isShown()) return ((android.widget.TextView) v).getText().toString();
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no shown " + id);
    }

    private JsonObject user(String id) {
        // Compares the id as a string, so user("2") matches a stored id of 2 or "2".
        for (com.google.gson.JsonElement u : server.db.getAsJsonArray("users"))
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) return u.getAsJsonObject();
        throw new AssertionError("no user " + id);
    }

    /** Types {input, text} steps; a {"tv_submit", toast} step taps submit and expects that toast. */
    private void fill(String[][] steps) {
        for (String[] s : steps) {
            // Only a first element of "tv_submit" means a tap; any other first element is taken as
            // an input id.
            if (s[0].equals("tv_submit")) {
                app.tap(s[0]);
                assertEquals(s[1], app.toast());
            } else app.type(s[0], s[1]);
        }
    }

    /** Taps a link, checks that WebAct loads url, and comes back with WebAct's back arrow. */
    private void web(String link, String url) {
        String from = screen();
        app.tap(link);
        assertEquals("WebAct", screen());
        // The WebView is taken as the first child of ll_webview_content. Its shadow records the
        // last loaded URL without any network access.
        WebView page = (WebView) ((ViewGroup) app.find("ll_webview_content")).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        app.tap("iv_web_back");
        assertEquals(from, screen());
    }

    @Test
    public void loginRefusesUntilAgreedAndFilledAndToastsTheServerMessage() {
        app.launch();
        app.waitMs(2100);
        app.tap("tv_agree");
        // As in relogin, this first tap only brings up the overlay prompt, and back closes it, so
        // the second tap reaches the agreement check.
        app.tap("tv_login");
        app.back();
        app.tap("tv_login");
        assertEquals("请阅读并同意用户协议与隐私政策！", app.toast());
        app.tap("img_code");
        app.tap("tv_login");
        assertEquals("请输入账号", app.toast());
        app.type("et_account", "13800000001");
        app.tap("tv_login");
        assertEquals("请输入密码", app.toast());
        app.type("et_password", "654321");
        app.tap("tv_login");
        app.waitMs(1000);
        // A wrong password shows the server's message as a toast and leaves the user on LoginAct.
        assertEquals("账号或密码错误", app.toast());
        assertEquals("LoginAct", screen());
        app.type("et_password", "123456");
        app.tap("tv_login");
        app.waitMs(2000);
        assertEquals("MainAct", screen());
        assertEquals("张三", UserEntity.getCurUser().nickname);
        assertFalse(AppApplication.get("access_token", "").isEmpty());
    }

    @Test
    public void agreementPrivacyAndAboutPagesOpenInWebAct() {
        // Pages opened before login use the first base URL and pages opened from the my tab use
        // the second; for example, about-us is expected at the second base plus "about_us".
        String app1 = "http://app.example/wap/index/agreement?type=", app2 = "http://dispatch.example/wap/index/agreement?type=";
        app.launch();
        app.waitMs(2100);
        web("tv_full_agreement", app1 + "service");
        web("tv_full_policy", app1 + "privacy");
        app.tap("tv_agree");
        web("tv_user", app1 + "service");
        web("tv_privacy_policy", app1 + "privacy");
        relogin("13800000002", "123456");
        app.tap("ll_my");
        // The first pass checks the links on the my tab. img_setting then opens SettingAct, where
        // the same three links are checked again, and the test ends there.
        for (int i = 0; i < 2; i++) {
            web("rl_user_agreement", app2 + "service");
            web("rl_privacy_policy", app2 + "privacy");
            web("rl_about_us", app2 + "about_us");
            if (i == 0) app.tap("img_setting");
        }
        assertEquals("SettingAct", screen());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        try {
            app.launch();
            app.waitMs(2100);
            app.tap("tv_agree");
            app.tap("tv_set_password");
            assertEquals("ForgotPasswordAct", screen());
            app.tap("tv_code");
            assertEquals("请输入账号", app.toast());
            app.type("et_account", "13800000002");
            app.tap("tv_code");
            app.waitMs(1000);
            // Countdown text such as "59s": the pattern accepts 50s to 59s, that is, up to ten
            // seconds after the send.
            assertTrue(app.text("tv_code"), app.text("tv_code").matches("5\\ds"));
            String code = server.db.getAsJsonObject("codes").getAsJsonObject("13800000002").get("code").getAsString();
            // A tap during the countdown must not issue a new code, so the stored code must be
            // unchanged.
            app.tap("tv_code");
            app.waitMs(500);
            assertEquals(code, server.db.getAsJsonObject("codes").getAsJsonObject("13800000002").get("code").getAsString());

            app.type("et_account", "");
            // The code entered is chosen to differ from the real one (111111 if the real code is
            // 000000), so the following submit must fail without changing the password.
            String[][] steps = {{"tv_submit", "请输入账号"}, {"et_account", "13800000002"}, {"tv_submit", "请输入验证码"},
                    {"et_code", code.equals("000000") ? "111111" : "000000"}, {"tv_submit", "请输入新密码"},
                    {"et_new_pasword", "888888"}, {"tv_submit", "请确认新密码"}, {"et_new_password_ok", "88888"},
                    {"tv_submit", "两次输入密码不一致"}, {"et_new_password_ok", "888888"}};
            fill(steps);
            app.tap("tv_submit");
            app.waitMs(1000);
            assertEquals("密码设置失败", app.toast());
            assertEquals("123456", user("2").get("password").getAsString());
            app.type("et_code", code);
            app.tap("tv_submit");
            app.waitMs(1000);
            assertEquals("密码设置成功", app.toast());
            assertEquals("ForgotPasswordAct", screen());
            app.tap("img_black");
            relogin("13800000002", "888888");
            assertEquals("MainAct", screen());
        } finally {
            // Puts the password back even if an assertion failed, taking the same lock as the
            // other server.db writes.
            synchronized (server.db) {
                user("2").addProperty("password", "123456");
            }
        }
    }

    @Test
    public void approverBadgeCountsAnApplicationMadeAfterSwitchingAccount() {
        app.location(28.2, 112.9, "湖南省", "长沙市", "青山村");
        loginAs("13800000003");
        app.waitMs(1000);
        // The approver's badge is read first, so the new application can be counted as before + 1.
        int before = Integer.parseInt(app.text("tv_number"));
        app.tap("ll_home");
        app.tap("tv_switch");
        assertEquals("LoginAct", screen());
        assertFalse(UserEntity.isLogin());
        assertEquals("", AppApplication.get("access_token", ""));

        // User 6 submits the application that user 3's badge must then count.
        relogin("13800000006", "123456");
        app.tap("tv_card_replacement");
        app.type("et_content", "走访忘记领取");
        app.tap("tv_submit");
        app.waitMs(1000);
        assertEquals("提交成功", app.toast());
        app.waitMs(600);
        app.tap("tv_switch");
        relogin("13800000003", "123456");
        app.waitMs(1000);
        // The application made under the other account appears as exactly one more on the
        // approver's badge.
        assertEquals(String.valueOf(before + 1), app.text("tv_number"));
        assertEquals(View.VISIBLE, app.find("tv_number").getVisibility());

        app.tap("ll_work");
        assertTrue(app.find("tv_numbers").isShown() && Integer.parseInt(app.text("tv_numbers")) >= 1);
        app.tap("rl_ask_for_leave");
        assertEquals("AskForLeaveAct", screen());
        app.tap("img_black");
        app.tap("ll_address_book");
        assertTrue(app.find("elv_list").isShown());
        app.tap("ll_my");
        assertTrue(app.find("tv_login_out").isShown());
        app.tap("ll_home");
        assertTrue(app.find("tv_switch").isShown());
        // The first back only shows the exit toast and stays on MainAct; the second back finishes
        // it.
        app.back();
        assertEquals(app.current().getString(R.string.app_toast_exit), app.toast());
        assertEquals("MainAct", screen());
        app.back();
        assertTrue(app.stack.isEmpty() || app.current().isFinishing());
    }

    /** A second device logs in as this user, over HTTP, and gets the token. */
    private void loginElsewhere(String mobile) throws Exception {
        // Logs in directly over HTTP, bypassing the app, so the server issues a new token for the
        // same mobile.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/user/loginByPassword").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("mobile=" + mobile + "&password=123456&cid=x").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void forcedLogoutAfterOfflineOnTheSocketAndAfter401() throws Exception {
        AppDriver.overlay();
        app.launch();
        app.waitMs(2100);
        app.tap("tv_agree");
        relogin("13800000001", "123456");
        app.waitMs(7000);
        loginElsewhere("13800000001");
        app.waitMs(2000);
        // The app must react to the second login by itself, with the toast and a return to
        // LoginAct, without any tap.
        assertEquals("账号在别处登录", app.toast());
        assertEquals("LoginAct", screen());
        assertFalse(UserEntity.isLogin());

        relogin("13800000001", "123456");
        assertEquals("MainAct", screen());
        String token = AppApplication.get("access_token", "");
        synchronized (server.db) {
            // Deleting the token on the server makes the next authorised request fail; opening the
            // my tab sends such a request.
            server.db.getAsJsonObject("tokens").remove(token);
        }
        app.tap("ll_my");
        app.waitMs(2000);
        assertEquals("LoginAct", screen());
        assertEquals("账号在别处登录", app.toast());
        assertFalse(UserEntity.isLogin());
    }

    @Test
    public void ownProfileFromEachTabHeaderAnotherFromAPortraitAndMySummary() {
        loginAs("13800000001");
        for (String tab : new String[]{"ll_home", "ll_work", "ll_my"}) {
            app.tap(tab);
            app.tap("img_portrait");
            app.waitMs(500);
            assertEquals("PersonalInformationAct", screen());
            assertEquals("张三", app.text("tv_nickname"));
            assertEquals("13800000001", app.text("tv_mobile"));
            assertFalse(app.find("ll_send").isShown());
            app.tap("img_black");
        }
        LocalDate birth = LocalDate.parse("1989-05-01");
        // The expected age is computed as full years up to today, so the assertion keeps holding
        // as time passes.
        assertEquals(Period.between(birth, LocalDate.now()).getYears() + "岁", shown("tv_age"));
        assertEquals("2026-01-01", shown("tv_time"));
        assertEquals("李四", shown("tv_leader"));
        assertEquals("县农业农村局", shown("tv_group"));
        // Leave balance in the form of three numbers separated by slashes, for example 5/2/3.
        assertTrue(shown("tv_vacation"), shown("tv_vacation").matches("\\d+/\\d+/\\d+"));
        assertTrue(shown("tv_money").matches("[\\d.]+"));

        app.tap("ll_address_book");
        app.tap("rl_search");
        app.type("et_search", "王五");
        app.tap("tv_search");
        app.waitMs(1000);
        // Taps img_portrait inside row 0 of the search results to open that person's profile.
        app.row("rv_custom_data", 0, "img_portrait");
        app.waitMs(500);
        assertEquals("王五", app.text("tv_nickname"));
        assertEquals("派驻干部", app.text("tv_role_name"));
        assertEquals("县交通运输局", app.text("tv_danwei"));
        assertTrue(app.find("ll_send").isShown() && app.find("rl_paidan").isShown());
        app.tap("img_portrait");
        assertTrue(app.find("img_max").isShown());
        app.back();
        assertFalse(app.find("rl_image").isShown());
        // With CALL_PHONE granted, the call button fires a tel: intent, which the driver records
        // instead of dialling.
        shadowOf(app.current().getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        app.tap("tv_video_send");
        assertEquals("tel:13800000002", app.pendingIntent.getDataString());
    }

    @Test
    public void workTabShowsTheUserAndGatesLeaveAndReportOnIsReport() {
        loginAs("13800000004");
        app.tap("ll_work");
        assertEquals("赵师傅", shown("tv_name"));
        assertEquals("司机", shown("tv_role_name"));
        app.tap("rl_ask_for_leave");
        // User 4 needs neither leave nor reporting, so both entries only toast and the screen
        // stays MainAct.
        assertEquals("您无需请假", app.toast());
        app.tap("rl_reporting");
        assertEquals("您无需报备", app.toast());
        assertEquals("MainAct", screen());
    }

    @Test
    public void logoutEndsTheSessionAndDeletedAccountCannotLogIn() {
        try {
            loginAs("13800000006");
            String token = AppApplication.get("access_token", "");
            app.tap("ll_my");
            app.tap("tv_login_out");
            assertEquals("确定退出当前账号？", app.text("tv_tips_content"));
            // Cancelling the confirmation keeps the session and the screen.
            app.tap("tv_tips_cancel");
            assertEquals("MainAct", screen());
            app.tap("tv_login_out");
            app.tap("tv_tips_sure");
            app.waitMs(1000);
            assertEquals("退出成功", app.toast());
            assertEquals("LoginAct", screen());
            // Logging out must also delete the token on the server, not just on the device.
            assertFalse(server.db.getAsJsonObject("tokens").has(token));

            relogin("13800000006", "123456");
            app.tap("ll_my");
            app.tap("img_setting");
            app.tap("rl_log_off");
            assertEquals("注销账号后您将无法再登录，确定要注销吗？", app.text("tv_tips_content"));
            app.tap("tv_tips_sure");
            app.waitMs(1000);
            assertEquals("注销成功", app.toast());
            assertEquals("LoginAct", screen());
            relogin("13800000006", "123456");
            assertEquals("该账号已注销", app.toast());
            assertEquals("LoginAct", screen());
        } finally {
            synchronized (server.db) {
                // Clears the deleted flag so that mobile 13800000006 can still log in for other
                // tests, such as the account-switch test.
                user("6").remove("deleted");
            }
        }
    }

    @Test
    public void passwordChangedInSettingsLogsInAfterLogout() {
        try {
            loginAs("13800000005");
            app.tap("ll_my");
            app.tap("img_setting");
            assertTrue(app.text("tv_banben").startsWith("当前版本："));
            app.tap("rl_modify_password");
            assertEquals("ModifyPasswordAct", screen());
            // The form has no old-password field, so the steps start with the new password.
            String[][] steps = {{"tv_submit", "请输入新密码"}, {"et_new_password", "777777"}, {"tv_submit", "请确认新密码"},
                    {"et_new_password_ok", "77777"}, {"tv_submit", "两次输入密码不一致"}, {"et_new_password_ok", "777777"}};
            fill(steps);
            app.tap("tv_submit");
            app.waitMs(1000);
            assertEquals("密码修改成功", app.toast());
            assertEquals("SettingAct", screen());
            app.tap("tv_login_out");
            app.tap("tv_tips_sure");
            app.waitMs(1000);
            assertEquals("LoginAct", screen());
            relogin("13800000005", "123456");
            // After the change, the old password must be rejected before the new one is tried.
            assertEquals("账号或密码错误", app.toast());
            app.type("et_password", "777777");
            app.tap("tv_login");
            app.waitMs(2000);
            assertEquals("MainAct", screen());
        } finally {
            synchronized (server.db) {
                user("5").addProperty("password", "123456");
            }
        }
    }
}
