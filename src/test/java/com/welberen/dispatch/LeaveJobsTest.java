/*
 * Walks the leave, outing, reclock and funds application flows from submission to approval with
 * several seeded accounts. It checks both the screens and the records the server keeps in
 * server.db. Helpers fill and submit the forms; switchTo goes back to the main screen and logs in
 * as an approver, who opens the application from 我的审批 or from a launch of MainAct with push
 * extras. lastApply and pending read the server's applies array directly, so the tests rely on new
 * applications being appended at its end.
 */
package com.welberen.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welberen.dispatch.entity.ApproveFlowEntity;
import com.welberen.dispatch.ui.AutographAct;
import com.welberen.dispatch.ui.MainAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.LocalDate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Leave, outing, applications and approvals: J37 leave for oneself, J38 on someone's behalf, J39
 * image upload, J40 outing report, J31 my approvals with its tabs, J33 the detail of each kind, J34
 * agree, J28 refuse, J29 clear and J32 continue a leave, J13 a push launch, J49/J50 who is away.
 */
public class LeaveJobsTest extends AppTest {

    /**
     * Dates are relative to today, so leave windows stay in the future; day(-20) is the ISO date
     * twenty days back.
     */
    static String day(int plus) {
        return LocalDate.now().plusDays(plus).toString();
    }

    void pickDate(String id, String when) {
        app.tap(id);
        // The picker takes the same text the field later shows: a date, or a date and HH:mm for
        // the departure field.
        app.pickDate(when);
    }

    /** Picks row pos of the dialog list and confirms. */
    void choose(int pos) {
        app.row("rv_list", pos, null);
        app.tap("tv_tips_sure");
    }

    void open(String mobile, String entry) {
        // Sets the device location before login, so screens that read it get fixed values.
        app.location(30.1, 104.1, "四川省", "成都市", "青山村委会");
        loginAs(mobile);
        app.tap("ll_work");
        app.tap(entry);
        app.waitMs(1000);
    }

    String submit() {
        app.tap("tv_submit");
        // The long wait lets submissions that upload images finish before the toast is read.
        app.waitMs(3000);
        return app.toast();
    }

    JsonObject lastApply() {
        // Assumes the newest application was appended last; an empty array makes get(-1) throw.
        JsonArray a = server.db.getAsJsonArray("applies");
        return a.get(a.size() - 1).getAsJsonObject();
    }

    File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes the decoded image bytes, then appends the file name, so a.png and bb.png differ
        // and the upload check can tell them apart.
        Files.write(f.toPath(), java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        Files.write(f.toPath(), name.getBytes(), java.nio.file.StandardOpenOption.APPEND);
        return f;
    }

    /** Back to the main screen, then 切换 (J22) and log in as another user. */
    void switchTo(String mobile) {
        while (!(app.current() instanceof MainAct)) app.back();
        app.tap("ll_home");
        app.tap("tv_switch");
        app.waitMs(500);
        app.tap("img_code");
        app.type("et_account", mobile);
        app.type("et_password", "123456");
        app.tap("tv_login");
        app.waitMs(2000);
        // Fails at once if the login did not reach the main screen.
        assertEquals(MainAct.class, app.current().getClass());
    }

    /** Fills the leave form (type, reason, dates, destination, departure) and submits it. */
    String applyLeave(String reason, int from, int to) {
        app.tap("rl_type");
        // Takes the first leave type; this helper adds no images.
        choose(0);
        app.type("et_content", reason);
        pickDate("tv_start_time", day(from));
        pickDate("tv_end_time", day(to));
        app.type("et_destination", "成都");
        // The departure is on the start day at 08:30.
        pickDate("tv_departure_time", day(from) + " 08:30");
        return submit();
    }

    /** Opens the newest application of the tab in 我的审批 (J31); the tab's row count. */
    int openApply(String tab) {
        app.tap("ll_work");
        app.tap("rl_my_apply_for");
        app.waitMs(1000);
        app.tapText(tab);
        // Counted before row 0 is opened, so it is the size of the tab's first page.
        int n = app.rows("rv_custom_data");
        app.row("rv_custom_data", 0, null);
        app.waitMs(2000);
        return n;
    }

    int pending(String approver) {
        int n = 0;
        for (JsonElement a : server.db.getAsJsonArray("applies"))
            if (a.getAsJsonObject().get("status").getAsString().equals("0") && a.getAsJsonObject().getAsJsonArray("approvers").toString().contains("\"" + approver + "\"")) n++;
        return n;
    }

    /** A push launch (J13) of MainAct with the application's extras, which opens its detail. */
    void pushed(String id, int kind) {
        app.start(new Intent(RuntimeEnvironment.getApplication(), MainAct.class)
                .putExtra("type", "check").putExtra("apply_type", kind + "").putExtra("apply_id", id));
        app.waitMs(2000);
    }

    /** Taps the row of the list whose tv_name reads name. */
    void rowOf(String list, String name) {
        RecyclerView rv = (RecyclerView) app.find(list);
        // A 9000-pixel tall layout binds enough holders for each row's tv_name to be read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 9000);
        for (int i = 0; i < app.rows(list); i++)
            if (((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().equals(name)) {
                app.row(list, i, null);
                app.waitMs(2000);
                return;
            }
        // The screen dump in the message shows what was listed instead.
        throw new AssertionError(name + " not in " + list + app.screen());
    }

    /** Agrees with a signature, first picking a car when the screen offers one. */
    void agree() {
        app.tap("tv_agree");
        // When the tap did not go straight to the signature screen, a car must be picked first:
        // open the picker, take row 0, then confirm the car dialog.
        if (!(app.current() instanceof AutographAct)) {
            app.tap("et_content");
            choose(0);
            app.tap("tv_tips_sure");
        }
        app.swipe("gsv_autograph", 20, 20, 200, 80);
        app.tap("tv_save");
        // The signature is saved and uploaded in the background, hence the long wait.
        app.waitMs(4000);
        assertEquals("审批成功", app.toast());
    }

    @Test
    public void askForLeaveForOneselfWithImages() throws Exception {
        open("13800000001", "rl_ask_for_leave");
        // Toasts in the order the form checks its fields; each shows while that field is the first
        // empty one.
        String[] toasts = {"请选择请假类型", "请输入请假事由", "请选择开始时间", "请选择结束时间", "请选择开离村时间"};
        assertEquals(toasts[0], submit());
        app.tap("rl_type");
        choose(0);
        assertEquals("事假", app.text("tv_type"));
        assertEquals(toasts[1], submit());
        app.type("et_content", "家中有事");
        assertEquals(toasts[2], submit());
        pickDate("tv_start_time", day(30));
        assertEquals(toasts[3], submit());
        pickDate("tv_end_time", day(29));
        // An end before the start is refused with a toast.
        assertEquals("结束时间需大于起始时间", app.toast());
        pickDate("tv_end_time", day(31));
        // Day 30 to day 31 counts as 2 days, both ends included.
        assertEquals("2天", app.text("tv_days"));
        pickDate("tv_start_time", day(32));
        // Moving the start past the end is refused, so the earlier start stays.
        assertEquals("起始时间需小于结束时间", app.toast());
        assertEquals(day(30), app.text("tv_start_time"));
        assertEquals(toasts[4], submit());
        app.type("et_destination", "成都");
        pickDate("tv_departure_time", day(30) + " 08:30");
        // Grants both the newer and the older image-read permission, so the picker opens whichever
        // one the running SDK level asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_EXTERNAL_STORAGE");
        File[] files = {png("a.png"), png("bb.png")};
        for (File f : files) {
            // Each tap on row 0 is answered with a file URI and adds one image; after two the grid
            // holds 3 rows.
            app.row("rlv_image", 0, null);
            app.answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
            app.waitMs(2000);
        }
        assertEquals(3, app.rows("rlv_image"));
        assertEquals("提交成功", submit());
        assertEquals(MainAct.class, app.current().getClass());
        JsonObject a = lastApply();
        assertEquals(day(30), a.get("start_date").getAsString());
        assertEquals(day(30) + " 08:30", a.get("go_time").getAsString());
        JsonArray images = a.getAsJsonArray("images");
        assertEquals(2, images.size());
        for (int i = 0; i < 2; i++)
            try (InputStream in = new URL(images.get(i).getAsString()).openStream()) {
                assertArrayEquals(Files.readAllBytes(files[i].toPath()), in.readAllBytes());
            }
    }

    @Test
    public void refuseWithReasonShowsToBoth() {
        open("13800000001", "rl_ask_for_leave");
        assertEquals("提交成功", applyLeave("回家探亲", 50, 51));
        switchTo("13800000003");
        app.tap("ll_work");
        // The badge on the work tab equals the approver's pending count in the store.
        assertEquals(pending("3") + "", app.text("tv_numbers"));
        // The list pages by 10, so the tab shows at most 10 rows.
        assertEquals(Math.min(10, pending("3")), openApply("待审批"));
        assertEquals("张三的请假申请", app.text("tv_title"));
        assertEquals("回家探亲", app.text("tv_info"));
        app.tap("tv_refuse");
        assertEquals("请输入拒绝原因", app.toast());
        // A reason must be entered before refusing succeeds.
        app.type("tv_refuse_reason4", "人手不足");
        app.tap("tv_refuse");
        app.waitMs(3000);
        assertEquals("已拒绝", app.toast());
        assertEquals("已拒绝", app.text("tv_type"));
        assertEquals("人手不足", app.text("tv_refuse_reason"));
        // After refusing, the agree and refuse bar is hidden.
        assertEquals(View.GONE, app.find("ll_agree_or_refuse").getVisibility());
        switchTo("13800000001");
        // The applicant sees the same reason under the 已拒绝 tab.
        openApply("已拒绝");
        assertEquals("已拒绝", app.text("tv_type"));
        assertEquals("人手不足", app.text("tv_refuse_reason"));
    }

    @Test
    public void agreeWithCarAndSignatureThenContinueAndClearLeave() throws Exception {
        open("13800000006", "rl_ask_for_leave");
        assertEquals("提交成功", applyLeave("生病就医", 0, 1));
        String id = lastApply().get("id").getAsString();
        // Cars still on earlier trips arrive, so that the town has cars to send.
        for (JsonElement t : server.db.getAsJsonArray("trips")) t.getAsJsonObject().addProperty("status", 3);
        switchTo("13800000003");
        // Opens the detail through a push launch rather than from the list.
        pushed(id, 2);
        assertEquals("刘七的请假申请", app.text("tv_title"));
        assertEquals("待审批", app.text("tv_type"));
        app.tap("tv_agree");
        // Confirming without a car is refused.
        app.tap("tv_tips_sure");
        assertEquals("请选择派送车辆", app.toast());
        app.tap("et_content");
        int cars = app.rows("rv_list");
        // Takes the last car in the list.
        choose(cars - 1);
        app.tap("tv_tips_sure");
        app.tap("tv_save");
        assertEquals("请签名后再保存", app.toast());
        app.swipe("gsv_autograph", 20, 20, 200, 80);
        app.tap("tv_save");
        app.waitMs(4000);
        assertEquals("审批成功", app.toast());
        assertEquals("已同意", app.text("tv_type"));
        JsonObject a = lastApply();
        try (InputStream in = new URL(a.get("sign_image").getAsString()).openStream()) {
            // Bytes 1 to 3 of a PNG file read PNG, so the uploaded signature must be a PNG image.
            assertEquals("PNG", new String(in.readAllBytes(), 1, 3));
        }
        JsonArray trips = server.db.getAsJsonArray("trips");
        // Approving with a car appends a trip linked to this application.
        assertEquals(id, trips.get(trips.size() - 1).getAsJsonObject().get("apply_id").getAsString());

        switchTo("13800000006");
        app.tap("ll_address_book");
        app.tapText("请假人");
        // The tab heading carries its row count in full-width brackets.
        assertTrue(app.screen().contains("请假人（" + app.rows("rv_leave") + "）"));
        rowOf("rv_leave", "刘七");
        assertEquals("刘七的请假申请", app.text("tv_title"));
        assertEquals("已同意", app.text("tv_type"));
        app.tap("rfl_xujia");
        app.tap("tv_send");
        // Opening the continue-leave panel and sending without a time is refused.
        assertEquals("请选择续假时间", app.toast());
        pickDate("tv_time", day(3));
        app.tap("tv_send");
        app.waitMs(3000);
        assertEquals("提交成功", app.toast());
        // Continuing moves the end date to the picked day.
        assertEquals(day(3), app.text("tv_end_time"));
        app.tap("rfl_xj");
        app.waitMs(3000);
        assertEquals("销假成功", app.toast());
        assertEquals(View.GONE, app.find("rfl_xj").getVisibility());
        // Clearing hides its control and sets cleared to 1 on the stored record.
        assertEquals(1, lastApply().get("cleared").getAsInt());
    }

    @Test
    public void outingReportReachesCountyHeadAndListsReporter() {
        open("13800000002", "rl_reporting");
        // With no outing type chosen, the address check is the first to fail.
        assertEquals("请选择外出地址", submit());
        app.tap("rl_type");
        app.tap("tv_tips_sure");
        assertEquals("请选择一个类型", app.toast());
        // Row 1 of the type dialog is 县外.
        choose(1);
        app.waitMs(1000);
        assertEquals("县外", app.text("tv_type"));
        assertEquals("陈六", app.text("tv_name"));
        assertEquals("请输入外出事由", submit());
        app.type("et_content", "县外开会");
        pickDate("tv_start_time", day(0));
        pickDate("tv_end_time", day(1));
        app.type("et_destination", "市里");
        pickDate("tv_departure_time", day(0) + " 09:00");
        assertEquals("提交成功", submit());
        JsonObject a = lastApply();
        // An outing outside the county goes to user 5 alone.
        assertEquals("[\"5\"]", a.getAsJsonArray("approvers").toString());
        assertEquals("县外", a.get("address").getAsString());
        switchTo("13800000005");
        openApply("待审批");
        assertEquals("王五的外出报备申请", app.text("tv_title"));
        assertEquals(View.VISIBLE, app.find("ll_reporting").getVisibility());
        assertEquals("县外", app.text("tv_reporting_address"));
        assertEquals("县外开会", app.text("tv_reporting_info"));
        // Day 0 to day 1 counts as 2 days.
        assertEquals("2天", app.text("tv_reporting_number"));
        agree();
        switchTo("13800000002");
        app.tap("ll_address_book");
        app.tapText("报备人");
        rowOf("rv_leave", "王五");
        assertEquals("王五的外出报备申请", app.text("tv_title"));
        assertEquals("已同意", app.text("tv_type"));
    }

    @Test
    public void detailShowsReclockAndFundsApplications() {
        app.location(30.1, 104.1, "四川省", "成都市", "青山村委会");
        loginAs("13800000001");
        app.tap("tv_card_replacement");
        app.waitMs(1000);
        // The missed clock is dated twenty days back.
        pickDate("tv_time", day(-20));
        app.type("et_content", "忘记领取");
        assertEquals("提交成功", submit());
        String reclock = lastApply().get("id").getAsString();
        app.tap("ll_work");
        app.tap("rl_fund");
        app.waitMs(1000);
        app.tap("rl_benefit_the_people");
        app.waitMs(1000);
        app.tap("rl_type");
        choose(0);
        app.type("tv_all_money", "1000");
        app.type("tv_expenditure_money", "200");
        app.type("et_content", "修建水渠");
        app.type("et_loading", "已完工");
        app.type("et_mechanism", "按户分红");
        assertEquals("提交成功", submit());
        // Each id is read right after its submit, before another application is appended.
        String funds = lastApply().get("id").getAsString();
        switchTo("13800000003");
        // Reclock goes to user 3 and funds to user 5, so each is opened as that approver.
        pushed(reclock, 1);
        assertEquals(View.VISIBLE, app.find("ll_replacement").getVisibility());
        assertEquals(day(-20), app.text("tv_replacement_shift"));
        assertEquals("忘记领取", app.text("tv_replacement_reason"));
        switchTo("13800000005");
        pushed(funds, 3);
        assertEquals(View.VISIBLE, app.find("ll_capital").getVisibility());
        assertEquals("产业发展", app.text("tv_capital_type"));
        assertEquals("1000元", app.text("tv_capital_all_money"));
        assertEquals("200元", app.text("tv_capital_expenditure"));
        assertEquals("按户分红", app.text("tv_capital_benefit"));
    }

    @Test
    public void askForLeaveOnSomeonesBehalf() {
        open("13800000001", "rl_ask_for_leave");
        app.tap("tv_others");
        // Filing for someone else with no person chosen fills the rest of the form but is refused
        // for the missing person.
        assertEquals("请选择请假人员", applyLeave("老人住院", 40, 41));
        app.tap("rl_name");
        app.tap("tv_tips_sure");
        assertEquals("请选择一个人员", app.toast());
        choose(0);
        assertEquals("王五", app.text("tv_name"));
        // Resubmits the form already filled above.
        assertEquals("提交成功", submit());
        JsonObject a = lastApply();
        // user_id names the person on leave, creator the one who filed it.
        assertEquals("2", a.get("user_id").getAsString());
        assertEquals("1", a.get("creator").getAsString());
        app.tap("rl_ask_for_leave");
        app.waitMs(1000);
        app.tap("tv_others");
        app.tap("rl_name");
        choose(0);
        // Days 41 to 42 overlap the leave of days 40 to 41 just filed for the same person, so it
        // is refused and the form stays open.
        assertEquals("该时间段已有请假申请", applyLeave("老人住院", 41, 42));
        assertEquals("AskForLeaveAct", app.current().getClass().getSimpleName());
    }

    @Test
    public void myApprovalsLoadTheFailedPageAgain() {
        // The test replaces the applies array, so a copy is kept and put back in finally.
        JsonArray saved = server.db.getAsJsonArray("applies").deepCopy();
        try {
            synchronized (server.db) {
                server.db.add("applies", new JsonArray());
                // Eleven status-2 reclock records of user 1, ids 9901 to 9911, one more than a
                // page of 10.
                for (int n = 1; n <= 11; n++)
                    server.db.getAsJsonArray("applies").add(JsonParser.parseString("{\"id\":\"" + (9900 + n) + "\",\"kind\":1,\"user_id\":\"1\",\"creator\":\"1\","
                            + "\"approvers\":[\"3\"],\"status\":\"2\",\"remarks\":\"补卡" + n + "\",\"create_time\":\"2026-01-05 09:00:00\",\"cleared\":0,"
                            + "\"images\":[],\"village_id\":\"1\",\"start_date\":\"2026-01-05\",\"end_date\":\"2026-01-05\"}"));
            }
            loginAs("13800000001");
            app.tap("ll_work");
            app.tap("rl_my_apply_for");
            app.waitMs(1000);
            assertEquals(10, app.rows("rv_custom_data"));
            // After the shared helper's offline then online pull-up, the eleventh row must be
            // present.
            LibraryJobsTest.pullUpOfflineThenOnline(app);
            assertEquals(11, app.rows("rv_custom_data"));
        } finally {
            synchronized (server.db) {
                server.db.add("applies", saved);
            }
        }
    }

    @Test
    public void aStepWithNoApproverYetStillParses() throws Exception {
        ApproveFlowEntity step = new ApproveFlowEntity();
        // approver and approverRole are JSON null and approve_time is empty; parsing must still
        // fill the status.
        step.fromJson("{\"approve_time\":\"\",\"status\":{\"value\":\"0\",\"name\":\"待审批\",\"color\":\"#FFBB43\"},\"approver\":null,\"approverRole\":null}");
        assertEquals("待审批", step.statusEntity.name);
    }
}
