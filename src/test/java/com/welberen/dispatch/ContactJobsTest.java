/*
 * Drives the address-book tab through the app and server helpers inherited from AppTest. Each test
 * logs in as a seeded user, taps views by their id names and then checks screen text, row counts
 * and the current activity. Expected counts come from the server's own user table through
 * activeUsers, so they follow the seeded data rather than fixed numbers. One test swaps the
 * default uncaught-exception handler to collect crashes from callbacks that arrive after the
 * screens are closed.
 */
package com.welberen.dispatch;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J52 organisation chart, J57 contact search, J58 IM conversations and the chat screen. */
public class ContactJobsTest extends AppTest {

    /**
     * Counts users whose deleted field is absent or not 1. A user with deleted 0 or no deleted
     * field counts; one with deleted 1 does not.
     */
    private int activeUsers() {
        int n = 0;
        for (JsonElement u : server.db.getAsJsonArray("users"))
            if (!u.getAsJsonObject().has("deleted") || u.getAsJsonObject().get("deleted").getAsInt() != 1) n++;
        return n;
    }

    @Test
    public void orgChartCountsEveryoneShowsDutyAndOpensAChat() {
        loginAs("13800000001");
        app.tap("ll_address_book");
        app.waitMs(1500);
        String screen = app.screen();
        assertTrue(screen, screen.contains("暂无会话"));
        // The chart header carries the active-user count in full-width brackets, so adding or
        // deleting a seeded user changes this expectation with it.
        assertTrue(screen, screen.contains("组织架构（" + activeUsers() + "）"));
        // 县级, 派驻单位, 青山镇, 河口镇; 青山镇 → 驻村工作队 → 张三, 刘七
        assertEquals(4, app.rows("elv_list"));
        // Opens the third top-level group, then its first subgroup, in the order given by the
        // comment above.
        app.row("elv_list", 2, null);
        app.row("subExpandableListView", 0, null);
        assertEquals(5, app.rows("subExpandableListView"));
        screen = app.screen();
        // The pattern accepts any of the three duty labels, so the check does not depend on which
        // one the seed produces.
        assertTrue(screen, screen.contains("tv_name 刘七") && screen.matches("(?s).*tv_style (已领|未领|请假).*"));
        app.row("subExpandableListView", 2, "tv_send");
        assertEquals("TUIC2CChatActivity", app.current().getClass().getSimpleName());
        // The chat title carries the user id, so the third row is expected to be user 6.
        assertTrue(app.screen().contains("与 6 的会话"));
    }

    @Test
    public void leavingBeforeTheListsArriveCrashesNothing() throws InterruptedException {
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects exceptions from any thread that dies uncaught, so a late callback into a closed
        // screen fails the last assertion instead of going unseen.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            loginAs("13800000001");
            // The server answers the chart and the two lists only after the app is left.
            synchronized (server.db) {
                app.tap("ll_address_book");
                app.back();
                app.back();
                // With both screens popped no activity is left, so the app is gone while the
                // replies are still held.
                assertEquals(null, app.current());
            }
            // Once the lock is released the server replies; the pause lets those late callbacks
            // run before the old handler is restored.
            Thread.sleep(1500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Comparing the list's text to [] puts any collected exception into the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void searchNeedsAKeywordAndMatchesNameMobileOrRole() {
        loginAs("13800000001");
        app.tap("ll_address_book");
        app.tap("rl_search");
        app.tap("tv_search");
        assertEquals("请输入搜索关键字", app.toast());
        // The keyword is a prefix of the seeded mobile numbers, so the result is expected to equal
        // the active-user count.
        app.type("et_search", "1380000000");
        app.tap("tv_search");
        app.waitMs(1000);
        assertEquals(activeUsers(), app.rows("rv_custom_data"));
        // A role name matches by role and gives exactly one user.
        app.type("et_search", "派驻干部");
        app.tap("tv_search");
        app.waitMs(1000);
        assertEquals(1, app.rows("rv_custom_data"));
        assertTrue(app.screen().contains("tv_name 王五"));
        app.row("rv_custom_data", 0, "tv_send");
        // 王五 is user 2, so the chat title names 2.
        assertTrue(app.screen(), app.screen().contains("与 2 的会话"));
        app.back();
        app.type("et_search", "无此人");
        app.tap("tv_search");
        app.waitMs(1000);
        assertEquals(0, app.rows("rv_custom_data"));
    }
}
