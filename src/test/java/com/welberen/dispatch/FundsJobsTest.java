/*
 * Exercises the funds and subsidy screens end to end against the in-process server. Each test logs
 * in, opens an entry from the work tab, fills forms and then checks toasts, texts and rows, and
 * sometimes the records the server stored. Helpers confirm the date dialog, page a list by pulling
 * up, read a recycler row's text after forcing a layout, and append seed records under the
 * server.db lock. Some tests hold that lock to delay server replies. One replaces the image folder
 * with a plain file so the signature cannot be written, and restores the folder afterwards.
 */
package com.welberen.dispatch;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welberen.commont.utils.CommonUtils;
import com.welberen.dispatch.config.AppConfig;
import com.welberen.dispatch.ui.AutographAct;
import com.welberen.dispatch.ui.BusinessAct;
import com.welberen.dispatch.ui.FinancialPerformanceAct;
import com.welberen.dispatch.ui.FundAct;
import com.welberen.dispatch.ui.MainAct;
import com.welberen.dispatch.ui.PerformanceDataAct;
import com.welberen.dispatch.ui.PerformanceInfoDataAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J25 funds overview, J26 funds application, J27 funds statistics, J35 subsidy summary, J36 payouts and signing. */
public class FundsJobsTest extends AppTest {

    /**
     * Logs in, opens the work tab, taps the given entry and waits for its first load.
     */
    private void open(String mobile, String entry) {
        loginAs(mobile);
        app.tap("ll_work");
        app.tap(entry);
        app.waitMs(1000);
    }

    /** Confirms the date picker that the time-picker stand-in shows. */
    private void pickDate(int year, int month, int day) {
        // Takes the latest dialog; the cast fails if the preceding tap did not open a
        // DatePickerDialog.
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so month 3 is passed as 2.
        d.updateDate(year, month - 1, day);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.waitMs(1000);
    }

    /** Scrolls the list to its end and pulls up for the next page. */
    private void loadMore(String list) {
        RecyclerView rv = (RecyclerView) app.find(list);
        // Scrolling to the last item first puts the list at its end before the upward swipe asks
        // for the next page.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        app.idle();
        // Swipes from y 600 up to y 100 on the refresh layout.
        app.swipe("refreshlayout", 200, 600, 200, 100);
        app.waitMs(1000);
    }

    private String rowText(String list, int pos, String id) {
        RecyclerView rv = (RecyclerView) app.find(list);
        rv.scrollToPosition(pos);
        // Measuring and laying out at a fixed 1080 by 1920 makes the recycler bind the holder for
        // pos; without a layout findViewHolderForAdapterPosition can return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View v = rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(rv.getResources().getIdentifier(id, "id", rv.getContext().getPackageName()));
        // A view that is not VISIBLE reads as (hidden), so one string checks both visibility and
        // text.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "(hidden)";
    }

    private void seed(String key, String json) {
        // Holds the same lock the tests use to pause the server, so all records of the call are
        // added in one step.
        synchronized (server.db) {
            // The json must be an array; each element is appended to the array stored under key.
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) server.db.getAsJsonArray(key).add(e);
        }
    }

    @Test
    public void fundsOverviewShowsUsageAndRefusesWithoutRight() {
        double total = 0, used = 0;
        synchronized (server.db) {
            // Recomputes the overview from the store: approved (status 1) funds applications (kind
            // 3) whose parent_type is 1.
            for (JsonElement e : server.db.getAsJsonArray("applies")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("kind").getAsInt() == 3 && a.get("status").getAsString().equals("1") && a.get("parent_type").getAsString().equals("1")) {
                    total += Double.parseDouble(a.get("total_amount").getAsString());
                    used += Double.parseDouble(a.get("use_amount").getAsString());
                }
            }
        }
        // A percentage rounded to one decimal: used 250 of a total of 1000 gives round(250000 /
        // 1000) = 250, then 25.0, shown as 25.0%. A zero total gives 0.
        double rate = total == 0 ? 0 : Math.round(used * 1000 / total) / 10.0;
        open("13800000001", "rl_fund");
        assertTrue(app.current() instanceof FundAct);
        assertEquals("驻村队员", app.text("tv_role_name"));
        assertEquals(rate + "%", app.text("tv_benefit"));
        // The bar's width is the rate's share of 168 dp; at 25.0% that is dip2px(42).
        assertEquals(CommonUtils.dip2px((float) (168.0 * rate / 100.0)), app.find("view_benefit").getLayoutParams().width);
        assertTrue(app.find("rl_be_related_to_view").isShown());
        app.tap("rl_be_related_to");
        // This user can open the section but is refused when applying in it.
        assertEquals("无权申请", app.toast());
        app.tap("rl_benefit_the_people");
        assertTrue(app.current() instanceof FinancialPerformanceAct);
    }

    @Test
    public void fundsApplicationChecksEachFieldAndReachesTheApprover() {
        open("13800000001", "rl_fund");
        app.tap("rl_benefit_the_people");
        app.waitMs(1000);
        assertEquals("青山村", app.text("tv_unit"));
        app.tap("tv_submit");
        assertEquals("请选择经费类别", app.toast());
        app.tap("rl_type");
        app.tap("tv_tips_sure");
        assertEquals("请选择一个类别", app.toast());
        app.row("rv_list", 0, null);
        app.tap("tv_tips_sure");
        assertEquals("产业发展", app.text("tv_type"));
        // Each row holds a field, its value and the toast expected when submitting before that
        // field is filled; the loop submits, checks that toast, then fills the field.
        String[][] steps = {{"tv_all_money", "1000", "请输入项目总金额"}, {"tv_expenditure_money", "2000", "请输入已支出金额"},
                {"et_content", "修建灌溉水渠", "请输入项目内容"}, {"et_loading", "已完成一半", "请输入项目进度"},
                {"et_mechanism", "收益按户分红", "请输入效益及分红机制"}};
        for (String[] s : steps) {
            app.tap("tv_submit");
            assertEquals(s[2], app.toast());
            app.type(s[0], s[1]);
        }
        app.tap("tv_submit");
        app.waitMs(1000);
        // Every field is now filled, but the spent 2000 is more than the total 1000, so submitting
        // is refused.
        assertEquals("已支出金额不能大于项目总金额", app.toast());
        // 400 fits within 1000; the two dates are set next.
        app.type("tv_expenditure_money", "400");
        app.tap("tv_start_time");
        pickDate(2026, 12, 1);
        app.tap("tv_end_time");
        pickDate(2026, 12, 31);
        assertEquals("2026-12-31", app.text("tv_end_time"));
        app.tap("tv_submit");
        app.waitMs(1500);
        assertEquals("提交成功", app.toast());
        assertTrue(app.current() instanceof FundAct);

        // The county head approves funds: the application is in his list.
        app.tap("img_black");
        // Goes home and uses the switch-account flow to log in as user 13800000005.
        app.tap("ll_home");
        app.tap("tv_switch");
        app.tap("img_code");
        app.type("et_account", "13800000005");
        app.type("et_password", "123456");
        app.tap("tv_login");
        app.waitFor(MainAct.class, 10000);
        app.tap("ll_work");
        app.tap("rl_my_apply_for");
        app.waitMs(1500);
        // The newest application heads the list, so row 0 is the one just submitted.
        assertEquals("经费", rowText("rv_custom_data", 0, "tv_type"));
        assertEquals("申请人：张三", rowText("rv_custom_data", 0, "tv_name"));
        assertEquals("时间：2026-12-01 至 2026-12-31", rowText("rv_custom_data", 0, "tv_time"));
    }

    @Test
    public void fundsStatisticsFilterByMonthStandardAndVillageAndPage() {
        // Approved applications of March 2024: units 01..11 of level 1 (used i/10, odd ones in 白云村), one of level 2.
        StringBuilder json = new StringBuilder("[");
        // Twelve records: for i from 1 to 12, id fi, unit 测试单位 with i in two digits, village 2 for
        // odd i and 1 for even i, level and type 2 only for i 12, and use_amount min(i, 10) * 100.
        // For example i 3 uses 300 of 1000 and i 12 uses 1000.
        for (int i = 1; i <= 12; i++)
            json.append(i > 1 ? "," : "").append(String.format("{\"id\":\"f%d\",\"kind\":3,\"status\":\"1\",\"user_id\":\"1\",\"approvers\":[\"5\"],"
                            + "\"start_date\":\"2024-03-05\",\"end_date\":\"2024-03-20\",\"cleared\":0,\"affiliated_unit\":\"测试单位%02d\","
                            + "\"village_id\":\"%d\",\"level\":\"%d\",\"parent_type\":\"1\",\"type\":\"%d\",\"total_amount\":\"1000\",\"use_amount\":\"%d\"}",
                    i, i, i % 2 == 1 ? 2 : 1, i == 12 ? 2 : 1, i == 12 ? 2 : 1, Math.min(i, 10) * 100));
        // Seeding before login makes the first load already include these records.
        seed("applies", json + "]");

        open("13800000005", "rl_fund");
        app.tap("rl_benefit_the_people_view");
        assertTrue(app.current() instanceof PerformanceDataAct);
        app.tap("rl_time");
        pickDate(2024, 3, 1);
        assertEquals("2024-03", app.text("tv_time"));
        // The first page holds 10 rows; the pull-up brings the other two of the twelve.
        assertEquals(10, app.rows("rv_list"));
        loadMore("rv_list");
        assertEquals(12, app.rows("rv_list"));
        assertEquals("测试单位01", rowText("rv_list", 0, "tv_name"));
        // Unit 01 used 100 of 1000.
        assertEquals("100/1000", rowText("rv_list", 0, "tv_money"));
        assertEquals("产业发展", rowText("rv_list", 0, "tv_name_1"));

        // Opening the first row leads to a list that is expected to hold 11 rows over two pages,
        // the number of level-1 records.
        app.row("rv_list", 0, null);
        assertTrue(app.current() instanceof PerformanceInfoDataAct);
        app.tap("rl_time");
        pickDate(2024, 3, 1);
        assertEquals(10, app.rows("rv_list"));
        loadMore("rv_list");
        assertEquals(11, app.rows("rv_list"));
        app.tap("switch_remind");
        app.waitMs(1000);
        // With the switch on only two rows remain; row 1 reads 20%, the share of a record that
        // used 200 of 1000.
        assertEquals(2, app.rows("rv_list"));
        assertEquals("20%", rowText("rv_list", 1, "tv_loading"));
        app.tap("rl_address");
        // Picks the second village in the dialog; 白云村 holds the odd-numbered units.
        app.row("rv_list", 1, null);
        app.tap("tv_tips_sure");
        app.waitMs(1000);
        assertEquals("白云村", app.text("tv_address"));
        assertEquals(1, app.rows("rv_list"));
        app.tap("switch_remind");
        app.waitMs(1000);
        // With the switch off again and the village filter kept, the six odd level-1 units 01, 03,
        // 05, 07, 09 and 11 are listed.
        assertEquals(6, app.rows("rv_list"));
    }

    @Test
    public void subsidySummaryOfAPickedMonth() {
        // Three clock records of user 6 in March 2026, two of type 1 and one of type 2, all
        // counted as days.
        seed("clocks", "[{\"user_id\":\"6\",\"date\":\"2026-03-02\",\"time\":\"08:30:00\",\"type\":1},"
                + "{\"user_id\":\"6\",\"date\":\"2026-03-03\",\"time\":\"08:30:00\",\"type\":1},{\"user_id\":\"6\",\"date\":\"2026-03-04\",\"time\":\"08:30:00\",\"type\":2}]");
        open("13800000006", "rl_subsidy");
        app.tap("ll_time");
        pickDate(2026, 3, 1);
        assertEquals("2026年03月", app.text("tv_time"));
        // 40 per day over 3 days gives 120, and the 28 absent days are March's 31 days minus the 3
        // clocked ones.
        assertEquals("40元", app.text("tv_day_money"));
        assertEquals("3天", app.text("tv_all_day"));
        assertEquals("120元", app.text("tv_all_money"));
        assertEquals("0天", app.text("tv_have_holiday"));
        assertEquals("28天", app.text("tv_absences_days"));
        assertEquals("二类", app.text("tv_type"));
        assertEquals("海拔2000-3000米", app.text("tv_altitude"));
        // For a past month the masking view stays hidden and no dialog is left open.
        assertFalse(app.find("rl_view1").isShown());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        // A month still to come has no data: its figures are masked.
        app.tap("ll_time");
        // January 2027 is still to come, so the figures are masked.
        pickDate(2027, 1, 1);
        assertEquals("0天", app.text("tv_all_day"));
        assertTrue(app.find("rl_view1").isShown());
    }

    @Test
    public void subsidyPayoutIsSignedAndConfirmed() {
        open("13800000001", "rl_subsidy");
        app.tap("tv_subsidy");
        app.waitMs(1000);
        assertTrue(app.current() instanceof BusinessAct);
        // Six payout rows are expected for user 1; the first, November 2026, awaits confirmation.
        assertEquals(6, app.rows("rv_custom_data"));
        assertEquals("2026-11-01 至 2026-11-30", rowText("rv_custom_data", 0, "tv_name"));
        assertEquals("待确认", rowText("rv_custom_data", 0, "tv_style"));
        // Tapping the row's tv_type opens the signature screen.
        app.row("rv_custom_data", 0, "tv_type");
        assertTrue(app.current() instanceof AutographAct);
        app.tap("tv_save");
        assertEquals("请签名后再保存", app.toast());
        // Draws one stroke on the pad so the save has a signature.
        app.swipe("gsv_autograph", 40, 40, 300, 160);
        app.tap("tv_save");
        // The image is saved on a worker thread, then uploaded and sent.
        for (int i = 0; i < 30 && !"已确认".equals(app.current() instanceof BusinessAct ? rowText("rv_custom_data", 0, "tv_style") : ""); i++) app.waitMs(200);
        assertTrue(app.current() instanceof BusinessAct);
        assertEquals("已确认", rowText("rv_custom_data", 0, "tv_style"));
        // The confirm control is hidden once the payout is confirmed.
        assertEquals("(hidden)", rowText("rv_custom_data", 0, "tv_type"));
        synchronized (server.db) {
            // The stored payout keyed 1_202611 gets a sign value containing a slash, as a stored
            // image path has.
            assertTrue(server.db.getAsJsonObject("payouts").getAsJsonObject("1_202611").get("sign").getAsString().contains("/"));
        }
    }

    @Test
    public void fundTypeTappedBeforeThePrefetchReturnsWaitsForIt() {
        open("13800000001", "rl_fund");
        // The server holds the prefetch while the type row is tapped.
        synchronized (server.db) {
            app.tap("rl_benefit_the_people");
            // The type row is tapped while the category list is still held; once the lock is
            // released the screen must stay open and usable.
            app.tap("rl_type");
        }
        app.waitMs(1000);
        assertTrue(app.current() instanceof FinancialPerformanceAct);
        // A second tap now finds the categories loaded.
        app.tap("rl_type");
        app.row("rv_list", 0, null);
        app.tap("tv_tips_sure");
        assertEquals("产业发展", app.text("tv_type"));
    }

    @Test
    public void signatureThatCannotBeWrittenSaysSoAndStaysOpen() throws Exception {
        open("13800000001", "rl_subsidy");
        app.tap("tv_subsidy");
        app.waitMs(1000);
        app.row("rv_custom_data", 1, "tv_type");
        assertTrue(app.current() instanceof AutographAct);
        app.swipe("gsv_autograph", 40, 40, 300, 160);
        // A file where the image folder should be: the signature cannot be written.
        File dir = new File(AppConfig.IMAGE_SAVE), aside = new File(dir.getPath() + ".aside");
        // Moves the real folder aside so its contents survive.
        dir.renameTo(aside);
        try {
            dir.getParentFile().mkdirs();
            // createNewFile must succeed, which shows the path is now a plain file.
            assertTrue(dir.createNewFile());
            app.tap("tv_save");
            // The failure toast comes from the worker thread, so this polls for up to six seconds.
            for (int i = 0; i < 30 && !"签名保存失败".equals(app.toast()); i++) app.waitMs(200);
            assertEquals("签名保存失败", app.toast());
            assertTrue(app.current() instanceof AutographAct);
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing()));
        } finally {
            // Restores the folder whether or not the assertions passed.
            dir.delete();
            aside.renameTo(dir);
        }
    }
}
