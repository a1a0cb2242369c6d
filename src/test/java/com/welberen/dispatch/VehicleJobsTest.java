/*
 * Tests the vehicle usage list, the driver's trip actions, phoning, and urgent dispatch. Besides
 * the UI, an OkHttp client logs in over HTTP as user 5, a dispatcher, to create and advance trips
 * directly. Its token is kept in a static map and reused by every later test. `trip` reads trips
 * from `server.db`, and `tripForDriver` first ends any trip car 1 is still on so a new one can be
 * created. Most tests start by making a fresh trip and find its row by its key.
 */
package com.welberen.dispatch;

import android.Manifest;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static com.welberen.dispatch.LibraryJobsTest.pull;
import static com.welberen.dispatch.LibraryJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J45–J48: vehicle usage list, acting on a trip, phoning, urgent dispatch. */
public class VehicleJobsTest extends AppTest {
    /**
     * The field is static, so the token fetched by the first request is reused by every test of
     * the class.
     */
    private static final Map<String, String> tokens = new HashMap<>();
    private static final OkHttpClient http = new OkHttpClient();

    /** A request of the county head (user 5, a dispatcher) from his own phone; returns data, or null on an error. */
    private JsonObject dispatcher(String path, String... kv) {
        try {
            if (!tokens.containsKey("5")) {
                Response r = http.newCall(new Request.Builder().url(server.url() + "/api/user/loginByPassword")
                        .post(new FormBody.Builder().add("mobile", "13800000005").add("password", "123456").build()).build()).execute();
                // The token comes back in the login response's Authorization header.
                tokens.put("5", r.header("Authorization"));
                r.close();
            }
            FormBody.Builder form = new FormBody.Builder();
            // `kv` alternates names and values; an odd count throws.
            for (int i = 0; i < kv.length; i += 2) form.add(kv[i], kv[i + 1]);
            try (Response r = http.newCall(new Request.Builder().url(server.url() + path).header("Authorization", tokens.get("5"))
                    .post(form.build()).build()).execute()) {
                JsonElement data = JsonParser.parseString(r.body().string()).getAsJsonObject().get("data");
                // The body is parsed as a JSON object in every case, and null is returned on an
                // HTTP error or a non-object `data`.
                return r.isSuccessful() && data.isJsonObject() ? data.getAsJsonObject() : null;
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Brings the trip on to its end as the dispatcher. */
    private void finish(String id) {
        // Two actions bring a trip through set-out to arrival, both with empty coordinates.
        dispatcher("/api/car/handle", "id", id, "action", "set_out", "lat", "", "lng", "");
        dispatcher("/api/car/handle", "id", id, "action", "arrive", "lat", "", "lng", "");
    }

    /** A new trip of 赵师傅's car 1 (driver user 4) for 张三, dispatched after any trip it was still on; its key. */
    private String tripForDriver() {
        // The far-future go_time keeps the trip pending, at the end of the list's date order.
        JsonObject t = dispatcher("/api/car/urgentSentCar", "car_id", "1", "user_id", "1", "go_time", "2099-01-01 09:00:00",
                "destination", "县医院", "set_out_place", "青山村");
        // A null answer is taken as car 1 being busy. Its latest trip is ended and the request is
        // repeated.
        if (t != null) return t.get("key").getAsString();
        finish(trip("car_id", "1").get("id").getAsString());
        return tripForDriver();
    }

    /** The latest trip at the server whose field has that value, or null. */
    private JsonObject trip(String field, String value) {
        JsonObject t = null;
        synchronized (server.db) {
            for (JsonElement e : server.db.getAsJsonArray("trips"))
                if (e.getAsJsonObject().get(field).getAsString().equals(value)) t = e.getAsJsonObject();
        }
        return t;
    }

    private void openList(String mobile) {
        loginAs(mobile);
        app.tap("ll_work");
        app.tap("rl_vehicle_management");
        app.waitMs(1500);
    }

    /** Picks the row with that text in the open picker dialog and confirms it. */
    private void pick(String text) {
        // The text must be in the picker; otherwise row -1 is tapped.
        app.row("rv_list", texts(app, "rv_list", "tv_name").indexOf(text), null);
        app.tap("tv_tips_sure");
    }

    @Test
    public void listHasStatusTabsFiltersAndPaging() {
        // Eleven past trips, done late (so abnormal), of cars 2 (青山镇) and 3 (河口镇).
        for (int d = 1; d <= 11 && trip("go_time", String.format("2025-01-%02d 08:00:00", d)) == null; d++) {
            JsonObject t = dispatcher("/api/car/urgentSentCar", "car_id", d % 2 == 0 ? "2" : "3", "user_id", "" + (d % 2 + 1),
                    "go_time", String.format("2025-01-%02d 08:00:00", d), "destination", "县城", "set_out_place", "村委会");
            finish(t.get("id").getAsString());
        }
        String key = tripForDriver();
        int all = server.db.getAsJsonArray("trips").size();
        openList("13800000003");
        assertEquals(List.of("全部", "待接客", "进行中", "已完成"), LibraryJobsTest.tabs(app));
        assertEquals(10, app.rows("rv_custom_data"));
        pull(app, true);
        // One load-more adds at most a page of ten.
        assertEquals(Math.min(all, 20), app.rows("rv_custom_data"));

        app.tap("tv_abnormal");
        app.waitMs(1500);
        List<String> marks = texts(app, "rv_custom_data", "tv_error");
        assertFalse(marks.isEmpty());
        for (String m : marks) assertEquals("异常", m);
        // The new future trip is not abnormal.
        assertFalse(texts(app, "rv_custom_data", "tv_id").contains(key));
        // The panel shows the quick filter as chosen, and OK without a change keeps it.
        app.tap("ll_screen");
        app.tap("tv_ok");
        app.waitMs(1500);
        assertFalse(texts(app, "rv_custom_data", "tv_id").contains(key));
        // Tapping again turns the quick filter off before the tab changes.
        app.tap("tv_abnormal");

        app.tapText("待接客");
        app.waitMs(1000);
        assertTrue(texts(app, "rv_custom_data", "tv_id").contains(key));
        for (String s : texts(app, "rv_custom_data", "tv_style")) assertEquals("待接客", s);

        // The filter applies to every tab, also to one first opened after it.
        app.tap("ll_screen");
        // Choosing 河口镇 and then `tv_car1` limits the list to car 3.
        app.tap("tv_township");
        pick("河口镇");
        assertEquals("河口镇", app.text("tv_township"));
        app.tap("tv_car1");
        app.tap("tv_ok");
        app.waitMs(1500);
        app.tapText("已完成");
        app.waitMs(1000);
        // An empty list would pass the loops below, hence this check.
        List<String> plates = texts(app, "rv_custom_data", "tv_license_plate");
        assertFalse(plates.isEmpty());
        for (String p : plates) assertEquals("车牌 川B24680", p);
        for (String s : texts(app, "rv_custom_data", "tv_name")) assertEquals("紧急派车", s);
        for (String s : texts(app, "rv_custom_data", "tv_style")) assertEquals("已完成", s);

        app.tapText("全部");
        app.waitMs(1000);
        app.tap("ll_screen");
        app.tap("tv_reset");
        // Reset clears the township.
        assertEquals("", app.text("tv_township"));
        app.tap("tv_start_time");
        // The range covers the whole day of the new trip's go_time.
        app.pickDate("2099-01-01 00:00");
        app.tap("tv_end_time");
        app.pickDate("2099-01-01 23:59");
        app.tap("tv_ok");
        app.waitMs(1500);
        assertTrue(texts(app, "rv_custom_data", "tv_id").contains(key));
        for (String s : texts(app, "rv_custom_data", "tv_go_time")) assertTrue(s, s.startsWith("离村时间：2099-01-01"));
    }

    @Test
    public void driverMovesTheTripOnAndAStaleActionIsRefused() {
        String key = tripForDriver();
        openList("13800000004");
        // A location fix is set before the permissions are granted, so the set-out can be sent
        // with coordinates.
        app.location(30.5, 104.1, "四川省", "成都市", "青山村");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        int row = texts(app, "rv_custom_data", "tv_id").indexOf(key);
        // A pending trip offers "出发"; confirming moves it to status 2, "进行中", and offers "到达".
        assertEquals("出发", texts(app, "rv_custom_data", "tv_type").get(row));
        app.row("rv_custom_data", row, "tv_type");
        assertEquals("是否确定出发?", app.text("tv_tips_content"));
        app.tap("tv_tips_sure");
        app.waitMs(2000);
        assertFalse(app.screen().contains("tv_tips_content"));
        assertEquals("进行中", texts(app, "rv_custom_data", "tv_style").get(row));
        assertEquals("到达", texts(app, "rv_custom_data", "tv_type").get(row));
        assertEquals(2, trip("key", key).get("status").getAsInt());
        // The stored latitude is the fix set above.
        assertEquals("30.5", trip("key", key).get("set_out_lat").getAsString());

        // A later fix, as when the page is made again, sends nothing by itself.
        app.tapText("已完成");
        app.waitMs(1000);
        app.tapText("全部");
        app.waitMs(1000);
        assertEquals(2, trip("key", key).get("status").getAsInt());

        // The dispatcher ends the trip behind the driver's back, while the row still offers "到达".
        dispatcher("/api/car/handle", "id", trip("key", key).get("id").getAsString(), "action", "arrive", "lat", "", "lng", "");
        app.row("rv_custom_data", row, "tv_type");
        app.tap("tv_tips_sure");
        app.waitMs(2000);
        // The server refuses the stale action and its message is shown as a toast.
        assertEquals("当前行程不可执行该操作", app.toast());
    }

    @Test
    public void aFailedFixSendsNoAction() {
        String key = tripForDriver();
        openList("13800000004");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        int row = texts(app, "rv_custom_data", "tv_id").indexOf(key);
        app.row("rv_custom_data", row, "tv_type");
        app.tap("tv_tips_sure");
        app.waitMs(2000);
        // With no fix set, locating fails and the trip stays at status 1 with "出发".
        assertEquals("定位失败", app.toast());
        assertEquals(1, trip("key", key).get("status").getAsInt());
        assertEquals("出发", texts(app, "rv_custom_data", "tv_type").get(row));
    }

    @Test
    public void anAnswerAfterTheListChangedUpdatesOnlyItsOwnTrip() throws InterruptedException {
        String key = tripForDriver();
        openList("13800000004");
        app.location(30.5, 104.1, "四川省", "成都市", "青山村");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        int row = texts(app, "rv_custom_data", "tv_id").indexOf(key);
        // The server answers neither the action nor the list of abnormal trips asked for after it
        // until both are sent; both answers are then in before the app's main thread runs again.
        synchronized (server.db) {
            app.row("rv_custom_data", row, "tv_type");
            app.tap("tv_tips_sure");
            app.tap("tv_abnormal");
        }
        // A real sleep lets the server threads answer while the main looper stands still; `waitMs`
        // then runs both answers.
        Thread.sleep(2000);
        app.waitMs(500);
        assertEquals(2, trip("key", key).get("status").getAsInt());
        // The abnormal list that answered last does not gain the trip the action changed.
        assertFalse(texts(app, "rv_custom_data", "tv_id").contains(key));
    }

    @Test
    public void phonesThePassengerOrTheDriver() {
        String key = tripForDriver();
        openList("13800000003");
        int row = texts(app, "rv_custom_data", "tv_id").indexOf(key);
        app.row("rv_custom_data", row, "tv_contact_passengers");
        // Without CALL_PHONE, no call intent is sent.
        assertNotEquals(Intent.ACTION_CALL, app.pendingIntent.getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        app.row("rv_custom_data", row, "tv_contact_passengers");
        assertEquals(Intent.ACTION_CALL, app.pendingIntent.getAction());
        // The passenger of this trip is user 1; the driver of car 1 is user 4.
        assertEquals("tel:13800000001", app.pendingIntent.getDataString());
        app.row("rv_custom_data", row, "tv_contact_the_driver");
        assertEquals("tel:13800000004", app.pendingIntent.getDataString());
    }

    @Test
    public void urgentDispatchChecksEachFieldThenCreatesATrip() {
        openList("13800000003");
        app.tap("ll_car");
        app.waitMs(1500);
        app.tap("tv_submit");
        assertEquals("请选择乘客", app.toast());
        app.tap("rl_tpassenger");
        // Confirming the picker with nothing chosen is refused.
        app.tap("tv_tips_sure");
        assertEquals("请选择一个类别", app.toast());
        pick("刘七");
        app.tap("tv_submit");
        assertEquals("请选择司机", app.toast());
        app.tap("rl_car");
        List<String> cars = texts(app, "rv_list", "tv_name");
        // The last car in the picker is used, and its name before "--" shows on the form.
        String car = cars.get(cars.size() - 1);
        pick(car);
        assertEquals(car.split("--")[0], app.text("tv_car"));
        app.tap("tv_submit");
        assertEquals("请添加出发地", app.toast());
        app.type("et_start_address", "白云村村委会");
        app.tap("tv_submit");
        assertEquals("请添加目的地", app.toast());
        app.type("et_destination", "镇卫生院");
        app.tap("tv_submit");
        assertEquals("请选择离村时间", app.toast());
        // Tomorrow's date keeps the time in the future.
        String day = LocalDate.now().plusDays(1).toString();
        app.tap("tv_go_time");
        app.pickDate(day + " 07:45");
        app.tap("tv_submit");
        app.waitMs(1500);
        assertEquals("提交成功", app.toast());
        assertEquals("VehicleManagementAct", app.current().getClass().getSimpleName());

        JsonObject t = trip("set_out_place", "白云村村委会");
        // The passenger picked above is stored as user 6.
        assertEquals("6", t.get("user_id").getAsString());
        assertEquals(day + " 07:45:00", t.get("go_time").getAsString());
        assertEquals("镇卫生院", t.get("destination").getAsString());
        assertEquals(3, t.get("type").getAsInt());
        // Status 1 is the value a trip has before it sets out, as in the failed-fix test.
        assertEquals(1, t.get("status").getAsInt());
        // The new trip is ended, so later tests find no trip blocking them.
        finish(t.get("id").getAsString());
    }
}
