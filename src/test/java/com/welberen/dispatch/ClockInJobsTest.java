/*
 * Checks the Home tab's attendance features: the location fix and range, the claim button's label,
 * claims both in and out of range, the automatic claim, the settings switches, the monthly
 * calendar and make-up claims. Tests set up the server by editing its JSON store directly while
 * holding the lock on server.db (village time windows, user flags, removing today's clock), then
 * drive the screens and compare labels, toasts and the records the server stored. Because the
 * server keeps its state between tests, every test that changes it puts it back in a finally
 * block. Locations are placed on the device with app.location before the app reads them.
 */
package com.welberen.dispatch;

import android.Manifest;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welberen.dispatch.ui.CardReplacementAct;
import com.welberen.dispatch.ui.MainAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.time.LocalTime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home tab attendance: J11 location fix, J15 dashboard and button state, J16 claim, J17 field
 * claim, J18 automatic claim, J19 clock settings, J20 monthly calendar, J21 make-up claim (补卡).
 * 青山村 (users 1, 2): point 30.657,104.066, range 1 km; 白云村 (user 6): 30.70,104.10, 2 km.
 */
public class ClockInJobsTest extends AppTest {

    /**
     * Linear search of a table by string id; it does no locking itself, so callers hold the
     * server.db lock.
     */
    private JsonObject find(String key, String id) {
        for (JsonElement e : server.db.getAsJsonArray(key))
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** Today's clock record of the user on the server, or null. */
    private JsonObject clockOf(String uid) {
        // The lock is reentrant, so unclock can call this while holding the same monitor.
        synchronized (server.db) {
            for (JsonElement e : server.db.getAsJsonArray("clocks")) {
                JsonObject c = e.getAsJsonObject();
                // Dates are compared as ISO strings such as 2024-05-01, the format
                // LocalDate.toString gives.
                if (c.get("user_id").getAsString().equals(uid) && c.get("date").getAsString().equals(LocalDate.now().toString())) return c;
            }
        }
        return null;
    }

    /** Drops today's clock of the user, so that a test starts from an unclaimed day. */
    private void unclock(String uid) {
        synchronized (server.db) {
            JsonArray a = server.db.getAsJsonArray("clocks");
            // Removes matches one at a time until none is left, so any duplicate records for today
            // also go.
            for (JsonObject c; (c = clockOf(uid)) != null; ) a.remove(c);
        }
    }

    /**
     * Sets the village's daily claim window as HH:mm:ss strings; the server checks a claim against
     * it.
     */
    private void window(String village, String start, String end) {
        synchronized (server.db) {
            find("villages", village).addProperty("clock_start_time", start);
            find("villages", village).addProperty("clock_end_time", end);
        }
    }

    private void setUser(String uid, String key, int value) {
        synchronized (server.db) {
            find("users", uid).addProperty(key, value);
        }
    }

    private int userInt(String uid, String key) {
        synchronized (server.db) {
            return find("users", uid).get(key).getAsInt();
        }
    }

    /** Logs in with the location permission granted and a fix at (lat, lng) on the device. */
    private void loginAt(String mobile, double lat, double lng, String poi) {
        // The permissions are granted before login so the app can read the fix when Home opens; a
        // null poi puts no fix on the device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (poi != null) app.location(lat, lng, "四川省", "成都市", poi);
        loginAs(mobile);
        // Gives Home a second to load the dashboard and the fix.
        app.waitMs(1000);
    }

    /** Puts a new fix on the device and asks for it with Home's 重新定位. */
    private void relocate(double lat, double lng, String poi) {
        app.location(lat, lng, "四川省", "成都市", poi);
        app.tap("ll_address_new");
        app.waitMs(1000);
    }

    /**
     * Reads the on/off state of a switch or any other Checkable view.
     */
    private boolean checked(String id) {
        return ((Checkable) app.find(id)).isChecked();
    }

    private String rowText(String list, int pos, String id) {
        RecyclerView rv = (RecyclerView) app.find(list);
        // Measures and lays out the list at a 1080x1920 size so that it binds view holders;
        // without a layout pass there is no holder to find, and a row has to fall within that
        // height.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.findViewHolderForAdapterPosition(pos).itemView;
        // Resolves the string id to its resource id in the app's package.
        return ((TextView) row.findViewById(rv.getResources().getIdentifier(id, "id", rv.getContext().getPackageName()))).getText().toString();
    }

    @Test
    public void j11FixArrivesOnRequestAndFillsHome() {
        loginAt("13800000001", 0, 0, null);
        // No fix on the device yet: no address, out of range.
        assertEquals("", app.text("tv_address"));
        assertEquals("你不在考勤范围：", app.text("tv_range"));
        // Counts the records before the tap, to show that the tap adds none.
        int clocks = server.db.getAsJsonArray("clocks").size();
        app.location(30.657, 104.066, "四川省", "成都市", "青山村委会");
        // Without a province the claim button asks for a fix instead of claiming.
        app.tap("rl_clock_in");
        app.waitMs(1000);
        assertEquals(clocks, server.db.getAsJsonArray("clocks").size());
        assertEquals("四川省成都市青山村委会", app.text("tv_address"));
        assertEquals("你已进入考勤范围：", app.text("tv_range"));
        // 30.70,104.20 is far outside the 1 km range around 30.657,104.066.
        relocate(30.70, 104.20, "河口");
        assertEquals("四川省成都市河口", app.text("tv_address"));
        assertEquals("你不在考勤范围：", app.text("tv_range"));
    }

    @Test
    public void j15InRangeIsWithinClockRangeKilometres() {
        unclock("2");
        // 0.89 km north of the village point, the range being 1 km.
        loginAt("13800000002", 30.665, 104.066, "村口");
        assertEquals("你已进入考勤范围：", app.text("tv_range"));
        // In range the button reads as a plain claim.
        assertEquals("领取补助", app.text("tv_clock_in"));
        // 1.11 km north: out of range, so the claim becomes a field claim.
        relocate(30.667, 104.066, "山脚");
        assertEquals("你不在考勤范围：", app.text("tv_range"));
        assertEquals("外勤领补助", app.text("tv_clock_in"));
    }

    @Test
    public void j15OutsideTheTimeWindowNoClaim() {
        // Starting from no clock record today, so that the button offers a claim.
        unclock("1");
        loginAt("13800000001", 30.657, 104.066, "青山村委会");
        assertEquals("领取补助", app.text("tv_clock_in"));
        // A one-second window away from now.
        String edge = LocalTime.now().isBefore(LocalTime.NOON) ? "23:59:59" : "00:00:00";
        window("1", edge, edge);
        try {
            // The label still follows the old window: the server refuses and says why.
            app.tap("rl_clock_in");
            app.waitMs(1000);
            // The toast states the window the server now enforces.
            assertEquals("当前不在领取补助时间内（" + edge + "-" + edge + "）", app.toast());
            // A fresh fix reloads Home, and the label then follows the new window.
            relocate(30.657, 104.066, "青山村委会");
            assertEquals("你已进入考勤范围：", app.text("tv_range"));
            assertEquals("禁领补助", app.text("tv_clock_in"));
            app.tap("rl_clock_in");
            // The locked button only repeats its label as a toast and sends nothing, so no record
            // is created.
            assertEquals("禁领补助", app.toast());
            assertNull(clockOf("1"));
        } finally {
            // Puts back an all-day window so later tests can claim.
            window("1", "00:00:00", "23:59:59");
        }
    }

    @Test
    public void j16ClaimRecordsTodayAndLocksTheButton() {
        unclock("1");
        try {
            loginAt("13800000001", 30.657, 104.066, "青山村委会");
            // The count of days claimed so far, read before claiming so the increase can be
            // checked.
            int days = Integer.parseInt(app.text("tv_attendance"));
            app.tap("rl_clock_in");
            app.waitMs(1500);
            assertTrue(app.screen().contains("领取成功"));
            assertEquals("四川省成都市青山村委会", app.text("tv_address"));
            app.tap("tv_tips_sure");
            assertEquals(String.valueOf(days + 1), app.text("tv_attendance"));
            assertEquals("禁领补助", app.text("tv_clock_in"));
            JsonObject c = clockOf("1");
            // Type 1 is an in-range claim; the field claim in j17 is stored as type 2.
            assertEquals(1, c.get("type").getAsInt());
            // The latitude of the device's fix is stored with the record.
            assertEquals("30.657", c.get("lat").getAsString());
            assertEquals("青山村委会", c.get("poi_address").getAsString());
        } finally {
            unclock("1");
        }
    }

    @Test
    public void j17FieldClaimNeedsAReason() {
        unclock("2");
        try {
            loginAt("13800000002", 30.70, 104.20, "河口");
            assertEquals("外勤领补助", app.text("tv_clock_in"));
            app.tap("rl_clock_in");
            assertEquals("四川省成都市河口", app.text("tv_address"));
            app.tap("tv_tips_sure");
            // Confirming with an empty reason gives only a toast, and no claim is made.
            assertEquals("请输入原因内容", app.toast());
            app.type("et_content", "去镇上开会");
            app.tap("tv_tips_sure");
            app.waitMs(1500);
            assertTrue(app.screen().contains("领取成功"));
            assertEquals("禁领补助", app.text("tv_clock_in"));
            JsonObject c = clockOf("2");
            assertEquals(2, c.get("type").getAsInt());
            // The typed reason is stored in the record's "record" field.
            assertEquals("去镇上开会", c.get("record").getAsString());
        } finally {
            unclock("2");
        }
    }

    @Test
    public void j18AutoClaimOnTheNextStartInRange() {
        unclock("6");
        // Opens village 2's window for the whole day so the automatic claim can happen at any
        // time.
        window("2", "00:00:00", "23:59:59");
        try {
            loginAt("13800000006", 30.70, 104.10, "白云村委会");
            assertEquals("领取补助", app.text("tv_clock_in"));
            assertNull(clockOf("6"));
            app.tap("ll_setting");
            app.waitMs(1000);
            // Turns automatic claiming on; img_black then closes the settings screen.
            app.tap("switch_automatic");
            app.waitMs(1000);
            app.tap("img_black");
            // The app started again claims by itself once in window and range.
            app = new AppDriver();
            app.launch();
            app.waitMs(4000);
            assertTrue(app.current() instanceof MainAct);
            assertTrue(app.screen().contains("领取成功"));
            assertEquals(1, clockOf("6").get("type").getAsInt());
            assertEquals("禁领补助", app.text("tv_clock_in"));
        } finally {
            // Puts back village 2's window and user 6's auto flag, and drops the claim made here.
            window("2", "08:00:00", "10:00:00");
            setUser("6", "is_auto_clock", 0);
            unclock("6");
        }
    }

    @Test
    public void j19SettingsAreSavedAndReadBack() {
        try {
            loginAs("13800000002");
            app.tap("ll_setting");
            app.waitMs(1000);
            assertFalse(checked("switch_remind"));
            assertFalse(checked("switch_automatic"));
            app.tap("switch_remind");
            app.waitMs(1000);
            assertEquals("设置成功", app.toast());
            // The switch is saved on the server as an integer flag, 1 for on.
            assertEquals(1, userInt("2", "is_clock_tip"));
            app.tap("switch_automatic");
            app.waitMs(1000);
            assertEquals(1, userInt("2", "is_auto_clock"));
            app.tap("img_black");
            // Changed elsewhere: the screen follows the server, not its cache.
            setUser("2", "is_clock_tip", 0);
            app.tap("ll_setting");
            app.waitMs(1000);
            assertFalse(checked("switch_remind"));
            assertTrue(checked("switch_automatic"));
            app.tap("switch_automatic");
            app.waitMs(1000);
            assertEquals(0, userInt("2", "is_auto_clock"));
        } finally {
            setUser("2", "is_clock_tip", 0);
            setUser("2", "is_auto_clock", 0);
        }
    }

    @Test
    public void j20CalendarNavigatesMonthsAndShowsTheSelectedDay() {
        unclock("2");
        loginAs("13800000002");
        app.tap("ll_statistics");
        app.waitMs(1500);
        LocalDate t = LocalDate.now(), p = t.minusMonths(1).withDayOfMonth(1), q = t.minusMonths(2).withDayOfMonth(1);
        assertEquals(t.getYear() + "-" + t.getMonthValue(), app.text("tv_time"));
        // Cells are the blanks before day 1 plus the days of the month; getValue() % 7 gives
        // Sunday 0 and Monday 1, so a 31-day month starting on a Wednesday has 3 + 31 = 34 cells.
        assertEquals(t.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + t.lengthOfMonth(), app.rows("rv_day"));
        assertEquals("未领补助", app.text("tv_state"));
        app.tap("img_start");
        app.waitMs(1500);
        assertEquals(p.getYear() + "-" + p.getMonthValue(), app.text("tv_time"));
        int blanks = p.getDayOfWeek().getValue() % 7;
        assertEquals(blanks + p.lengthOfMonth(), app.rows("rv_day"));
        // Position `blanks` is the cell for day 1.
        app.row("rv_day", blanks, null);
        assertEquals(p.toString(), app.text("tv_times"));
        assertEquals(p.isBefore(LocalDate.of(2026, 1, 1)) ? "" : "未领", app.text("tv_state"));
        // The current screen's own 补卡 button: Home's, below it, has the same id.
        assertEquals(View.VISIBLE, app.current().findViewById(R.id.tv_card_replacement).getVisibility());
        app.tap("img_end");
        app.waitMs(1500);
        assertEquals(t.getYear() + "-" + t.getMonthValue(), app.text("tv_time"));
        assertEquals(t.toString(), app.text("tv_times"));
        // tv_time opens a date picker, and the month picked becomes the one shown.
        app.tap("tv_time");
        app.pickDate(q.toString());
        app.waitMs(1500);
        assertEquals(q.getYear() + "-" + q.getMonthValue(), app.text("tv_time"));
        assertEquals(q.getDayOfWeek().getValue() % 7 + q.lengthOfMonth(), app.rows("rv_day"));
        // After the month change the page's make-up button opens the make-up claim screen.
        app.tap("tv_card_replacement");
        assertTrue(app.current() instanceof CardReplacementAct);
    }

    @Test
    public void j21MakeUpClaimReachesApplicantAndApprover() {
        loginAs("13800000001");
        app.tap("tv_card_replacement");
        app.waitMs(1000);
        assertEquals(LocalDate.now().toString(), app.text("tv_time"));
        // The first row of the approver list is user 3.
        assertEquals("李四", rowText("rlv_approved_by", 0, "tv_name"));
        // Submitting with no reason gives only a toast.
        app.tap("tv_submit");
        assertEquals("请输入补领原因", app.toast());
        // A date 40 days back, picked in place of today's default.
        String d = LocalDate.now().minusDays(40).toString();
        app.tap("tv_time");
        app.pickDate(d);
        assertEquals(d, app.text("tv_time"));
        app.type("et_content", "入户走访忘记领取");
        app.tap("tv_submit");
        app.waitMs(1500);
        assertEquals("提交成功", app.toast());
        assertTrue(app.current() instanceof MainAct);
        app.tap("ll_work");
        app.tap("rl_my_apply_for");
        app.waitMs(1500);
        // The new application heads the applicant's own list, waiting for approval, with the
        // chosen date as both start and end.
        assertEquals("补卡", rowText("rv_custom_data", 0, "tv_type"));
        assertEquals("待审批", rowText("rv_custom_data", 0, "tv_state"));
        assertEquals("时间：" + d + " 至 " + d, rowText("rv_custom_data", 0, "tv_time"));
        // The approver finds it among his applications.
        app.tap("img_black");
        app.tap("ll_home");
        // Switches the account to user 3, the approver, through the login form.
        app.tap("tv_switch");
        app.tap("img_code");
        app.type("et_account", "13800000003");
        app.type("et_password", "123456");
        app.tap("tv_login");
        app.waitMs(2000);
        app.tap("ll_work");
        app.tap("rl_my_apply_for");
        app.waitMs(1500);
        assertEquals("补卡", rowText("rv_custom_data", 0, "tv_type"));
        assertEquals("申请人：张三", rowText("rv_custom_data", 0, "tv_name"));
        assertEquals("事由：入户走访忘记领取", rowText("rv_custom_data", 0, "tv_remarks"));
    }

    @Test
    public void j20MonthPickerDismissedLeavesNavigationOn() {
        loginAs("13800000002");
        app.tap("ll_statistics");
        app.waitMs(1500);
        LocalDate p = LocalDate.now().minusMonths(1);
        app.tap("tv_time");
        // Back dismisses the month picker without a choice, and the arrows still navigate
        // afterwards.
        app.back();
        app.tap("img_start");
        app.waitMs(1500);
        assertEquals(p.getYear() + "-" + p.getMonthValue(), app.text("tv_time"));
    }

    @Test
    public void j20MonthChangeWaitsForTheReloadOnReturn() {
        unclock("2");
        loginAs("13800000002");
        app.tap("ll_statistics");
        app.waitMs(1500);
        LocalDate t = LocalDate.now(), p = t.minusMonths(1).withDayOfMonth(1);
        // The server holds the reload on return while the previous month is tapped.
        synchronized (server.db) {
            app.tap("tv_card_replacement");
            app.tap("img_black");
            app.tap("img_start");
            assertEquals(t.getYear() + "-" + t.getMonthValue(), app.text("tv_time"));
        }
        // Once the lock is released and the reload completes, the same arrow moves back one month.
        app.waitMs(1500);
        app.tap("img_start");
        app.waitMs(1500);
        assertEquals(p.getYear() + "-" + p.getMonthValue(), app.text("tv_time"));
        // Taps day 1 of that month, which comes after its leading blank cells.
        app.row("rv_day", p.getDayOfWeek().getValue() % 7, null);
        assertEquals(p.toString(), app.text("tv_times"));
    }
}
