/*
 * Robolectric UI tests for the resource library, driven through the AppDriver `app` against a
 * local server whose JSON store `server.db` the tests also read and edit directly. The static
 * helpers `texts`, `tabs` and `pull` read list rows and tab titles and simulate a finger pull;
 * VehicleJobsTest reuses them. Each test logs in, opens a screen and asserts on rows, toasts and
 * the current activity. Tests that add resources deep-copy the array first and put it back in
 * `finally`, so later tests see the seed data. Every edit to `server.db` runs inside `synchronized
 * (server.db)`.
 */
package com.welberen.dispatch;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welberen.commont.https.api.RequestConfig;
import com.welberen.dispatch.ui.WordInfoAct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J41–J44 and J60: the resource library, reading, who has not read, favourites. */
public class LibraryJobsTest extends AppTest {

    /** The texts of view childId in every row of the list on screen. */
    static List<String> texts(AppDriver app, String listId, String childId) {
        // A 60000-pixel-tall exact layout lets the RecyclerView bind a view holder for every row
        // that fits in that height. Rows beyond it would have no holder, and the lookup below
        // would throw a NullPointerException.
        RecyclerView list = (RecyclerView) app.find(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 60000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The child id is resolved by name at runtime through getIdentifier, so an unknown
            // name gives id 0 and a null view.
            View v = list.findViewHolderForAdapterPosition(i).itemView.findViewById(app.current().getResources().getIdentifier(childId, "id", app.current().getPackageName()));
            // A hidden child gives "" instead of being skipped, so index i of the result always
            // matches adapter position i.
            out.add(v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "");
        }
        return out;
    }

    /** The titles of the tab strip. */
    static List<String> tabs(AppDriver app) {
        // The first child of the `stb_title` strip is taken to be the container holding one
        // TextView per tab, in order.
        ViewGroup strip = (ViewGroup) ((ViewGroup) app.find("stb_title")).getChildAt(0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) out.add(((TextView) strip.getChildAt(i)).getText().toString());
        return out;
    }

    /** A finger pulls the list on screen: up at its end (load more), or down at its top (refresh). */
    static void pull(AppDriver app, boolean up) {
        RecyclerView list = (RecyclerView) app.find("rv_custom_data");
        // Scrolling first puts the list at its last row or at its top, so the swipe below counts
        // as load-more or refresh.
        list.scrollToPosition(up ? list.getAdapter().getItemCount() - 1 : 0);
        app.waitMs(100);
        // Moving from y 250 to 20 is a finger going up, which loads more; 20 to 250 pulls down,
        // which refreshes. The 1500 ms wait gives the request time to finish.
        app.swipe("refreshlayout", 100, up ? 250 : 20, 100, up ? 20 : 250);
        app.waitMs(1500);
    }

    private void openLibrary() {
        // The work tab comes first, then its library entry; the wait lets the first page arrive.
        app.tap("ll_work");
        app.tap("rl_database");
        app.waitMs(1500);
    }

    /** Opens the resource with that title from the list on screen; returns its "N人查看过" count. */
    private int open(String title) {
        // The title must be on screen, or indexOf gives -1 and the next get throws.
        int i = texts(app, "rv_custom_data", "tv_name").indexOf(title);
        String info = texts(app, "rv_custom_data", "tv_info").get(i);
        app.row("rv_custom_data", i, null);
        app.waitMs(1500);
        assertTrue(app.current() instanceof WordInfoAct);
        // The regex keeps the digits between " • " and "人查看过 • ". For example, "… • 12人查看过 • 政策文件"
        // gives 12. A line without that shape stays unchanged, and parseInt throws.
        return Integer.parseInt(info.replaceAll(".* • (\\d+)人查看过 • .*", "$1"));
    }

    private boolean collected() {
        Object state = ((ImageView) app.find("img_collect")).getDrawable().getConstantState();
        // Drawables from the same resource share one ConstantState, so equal states mean the
        // filled favourite icon is showing.
        return state.equals(app.current().getDrawable(R.drawable.ic_collect_yes).getConstantState());
    }

    /** Adds the nine notices 901–909 to the seed resources, once; the count of all resources. */
    private int notices() {
        synchronized (server.db) {
            JsonArray resources = server.db.getAsJsonArray("resources");
            // The loop stops at the first id already found in the serialized array. A second call
            // therefore adds nothing and only returns the size.
            for (int n = 901; n <= 909 && resources.toString().indexOf("\"id\":\"" + n + "\"") < 0; n++) {
                JsonObject x = new JsonObject();
                x.addProperty("id", "" + n);
                x.addProperty("resource_type", "2");
                x.addProperty("town_id", "1");
                x.addProperty("title", "通知第" + n + "号");
                // n - 900 runs from 1 to 9, so one digit after the "0" always gives a two-digit
                // day.
                x.addProperty("create_time", "2026-06-0" + (n - 900));
                x.addProperty("content", "<p>通知</p>");
                x.add("views", new JsonArray());
                x.add("collectors", new JsonArray());
                resources.add(x);
            }
            // The result counts every resource, seed and notices together, not just the ones added
            // now.
            return resources.size();
        }
    }

    /** A pull up at the end of the list while the network is down, then one with it back. */
    static void pullUpOfflineThenOnline(AppDriver app) {
        // Port 1 on the loopback address refuses connections, so the first pull fails. The URL is
        // put back in `finally` even if the pull throws, so the second pull reaches the server.
        String url = RequestConfig.DEFAULT_API_URL;
        RequestConfig.DEFAULT_API_URL = "http://127.0.0.1:1";
        try {
            pull(app, true);
        } finally {
            RequestConfig.DEFAULT_API_URL = url;
        }
        pull(app, true);
    }

    @Test
    public void browseByTypeWithTabsAndPaging() {
        // With the nine notices, the list has more rows than its first page of ten.
        int total = notices();
        loginAs("13800000001");
        openLibrary();
        assertEquals(Arrays.asList("全部", "政策文件", "通知公告"), tabs(app));
        app.tap("tv_search");
        // An empty keyword only shows a toast and leaves the app on the library screen.
        assertEquals("请输入搜索关键字", app.toast());
        assertEquals("DatabaseAct", app.current().getClass().getSimpleName());

        assertEquals(10, app.rows("rv_custom_data"));
        pull(app, true);
        // A single load-more must bring the list to `total`, so the seeded resources have to fit
        // in two pages of ten.
        assertEquals(total, app.rows("rv_custom_data"));

        app.tapText("通知公告");
        app.waitMs(1000);
        List<String> info = texts(app, "rv_custom_data", "tv_info");
        assertEquals(10, info.size());
        // The message argument makes a failing row show its own text.
        for (String s : info) assertTrue(s, s.endsWith("人查看过 • 通知公告"));
        app.row("rv_custom_data", 0, null);
        app.waitMs(1500);
        assertTrue(app.current() instanceof WordInfoAct);
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // The deep copy is taken before `notices()` changes the array, so `finally` can put back
        // the exact earlier contents.
        JsonArray saved = server.db.getAsJsonArray("resources").deepCopy();
        try {
            int total = notices();
            loginAs("13800000001");
            openLibrary();
            assertEquals(10, app.rows("rv_custom_data"));
            pullUpOfflineThenOnline(app);
            assertEquals(total, app.rows("rv_custom_data"));
        } finally {
            synchronized (server.db) {
                // Adding under the existing "resources" key replaces the changed array with the
                // saved copy.
                server.db.add("resources", saved);
            }
        }
    }

    @Test
    public void searchListsMatchesAndSearchesAgain() {
        loginAs("13800000001");
        openLibrary();
        app.type("et_search", "补助");
        app.tap("img_search");
        app.waitMs(1500);
        // Searching from the library screen opens a separate search screen. The same
        // `rv_custom_data` and `et_search` ids are then found there.
        assertEquals("DatabaseSearchAct", app.current().getClass().getSimpleName());
        assertEquals(Arrays.asList("驻村补助发放标准"), texts(app, "rv_custom_data", "tv_name"));

        // On the search screen, an empty keyword is also refused with the toast before any
        // request.
        app.type("et_search", "");
        app.tap("tv_search");
        assertEquals("请输入搜索关键字", app.toast());
        app.type("et_search", "春耕");
        app.tap("tv_search");
        app.waitMs(1500);
        assertEquals(Arrays.asList("关于开展春耕生产的通知"), texts(app, "rv_custom_data", "tv_name"));
        open("关于开展春耕生产的通知");
        assertEquals("关于开展春耕生产的通知", app.text("tv_title"));
    }

    @Test
    public void readingCountsTheViewFitsImagesAndTogglesTheFavourite() {
        loginAs("13800000006");
        openLibrary();
        int seen = open("驻村工作队管理办法");
        assertEquals("驻村工作队管理办法", app.text("tv_title"));
        assertEquals("2026-03-01 • 政策文件", app.text("tv_time"));
        // The detail's count is one more than the list showed, so opening it is counted as a view.
        assertEquals((seen + 1) + "人", app.text("tv_read_number"));
        // Robolectric's WebView shadow keeps the data last passed to loadDataWithBaseURL. This
        // shows image sources made absolute against the server and sized to the full width.
        String html = shadowOf((WebView) app.find("webview")).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<img src=\"" + server.url() + "/files/resource_1.png\" width=\"100%\" height=\"auto\">"));
        assertFalse(collected());

        // Each tap is a request, and the wait lets the icon update before it is checked; two taps
        // bring it back.
        app.tap("img_collect");
        app.waitMs(1000);
        assertTrue(collected());
        app.tap("img_collect");
        app.waitMs(1000);
        assertFalse(collected());
    }

    @Test
    public void unreadListLeavesOutTheReader() {
        loginAs("13800000002");
        openLibrary();
        // While the test holds `server.db`, the detail answer cannot be read. The tap on
        // `ll_no_user_num` lands before the detail has arrived, and the comment in this block
        // states that it does nothing.
        synchronized (server.db) {
            // The row is tapped while the detail is still on its way: nothing happens yet.
            app.row("rv_custom_data", texts(app, "rv_custom_data", "tv_name").indexOf("驻村补助发放标准"), null);
            app.tap("ll_no_user_num");
        }
        app.waitMs(1500);
        assertTrue(app.current() instanceof WordInfoAct);
        // The unread count is read from the detail screen so the list can be compared with it.
        String unread = app.text("tv_unread_number");
        app.tap("ll_no_user_num");
        app.waitMs(1500);
        assertEquals("NoUserNumAct", app.current().getClass().getSimpleName());
        assertEquals(unread, app.text("tv_number"));
        List<String> names = texts(app, "rv_list", "tv_name");
        // The count reads as "N人", where N is the number of rows on the unread screen.
        assertEquals(unread, names.size() + "人");
        // The account logged in here must not be among the people who have not read it.
        assertFalse(names.contains("王五"));
    }

    @Test
    public void favouritesListDropsAResourceNoLongerFavoured() {
        loginAs("13800000005");
        openLibrary();
        open("关于开展春耕生产的通知");
        app.tap("img_collect");
        app.waitMs(1000);
        // Two backs leave the detail and the library, returning to the main screen with its "my"
        // tab.
        app.back();
        app.back();
        app.tap("ll_my");
        app.tap("rl_collect_materials");
        app.waitMs(1500);
        // This needs user 13800000005 to have no other favourites.
        assertEquals(Arrays.asList("关于开展春耕生产的通知"), texts(app, "rv_custom_data", "tv_name"));

        open("关于开展春耕生产的通知");
        assertTrue(collected());
        app.tap("img_collect");
        app.waitMs(1000);
        app.back();
        // After un-favouring, the favourites list is still open and only a refresh drops the row.
        assertEquals("CollectAct", app.current().getClass().getSimpleName());
        pull(app, false);
        assertEquals(0, app.rows("rv_custom_data"));
    }

    @Test
    public void favouritesLoadTheFailedPageAgain() {
        JsonArray saved = server.db.getAsJsonArray("resources").deepCopy();
        try {
            int total = notices();
            synchronized (server.db) {
                // The string "1" is added to every resource's collectors, so the account logged in
                // next (user 1, per the vehicle tests) favours them all. This happens even if it
                // already did; `finally` restores the array.
                for (JsonElement x : server.db.getAsJsonArray("resources")) x.getAsJsonObject().getAsJsonArray("collectors").add("1");
            }
            loginAs("13800000001");
            app.tap("ll_my");
            app.tap("rl_collect_materials");
            app.waitMs(1500);
            // Favourites page the same way as the library: ten rows first.
            assertEquals(10, app.rows("rv_custom_data"));
            pullUpOfflineThenOnline(app);
            assertEquals(total, app.rows("rv_custom_data"));
        } finally {
            synchronized (server.db) {
                server.db.add("resources", saved);
            }
        }
    }
}
