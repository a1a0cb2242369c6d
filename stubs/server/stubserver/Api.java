// Stand-in for the app's backend: the endpoints of RequestApi (see shared api.md), computed from the
// request and the in-memory state of StubServer.db.
package stubserver;

import static stubserver.J.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import stubserver.StubServer.Err;
import stubserver.StubServer.Req;

class Api {
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");
    // Names and colours by value: application kind, approval status, trip status, trip type, clock type.
    static final String[] KIND = {"", "补卡", "请假", "经费", "外出报备"}, KIND_C = {"", "#8E7CF8", "#4B94FA", "#38D1A4", "#FFBB43"};
    static final String[] STATUS = {"待审批", "已同意", "已拒绝"}, STATUS_C = {"#FFBB43", "#4B94FA", "#FF7741"};
    static final String[] TRIP = {"", "待接客", "进行中", "已完成"}, TRIP_C = {"", "#FFBB43", "#4B94FA", "#38D1A4"};
    static final String[] TRIP_TYPE = {"", "请假用车", "报备用车", "紧急派车"}, TRIP_TYPE_C = {"", "#4B94FA", "#38D1A4", "#FF7741"};
    static final String[] CLOCK = {"", "正常", "外勤", "补卡"}, CLOCK_C = {"", "#38D1A4", "#FFBB43", "#8E7CF8"};
    static final Set<String> OPEN = Set.of("/api/user/loginByPassword", "/api/user/sendCode", "/api/user/forgetPassword", "/api/user/logout");

    private final StubServer srv;
    private final JsonObject db;

    Api(StubServer srv) {
        this.srv = srv;
        this.db = srv.db;
    }

    static Err bad(String message) {
        return new Err(400, message);
    }

    static String now() {
        return LocalDateTime.now().format(DT);
    }

    static LocalDate today() {
        return LocalDate.now();
    }

    static LocalDate date(String s, String message) {
        try {
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        } catch (RuntimeException e) {
            throw bad(message);
        }
    }

    /** A date field of the request; empty gives the fallback. */
    static LocalDate date(Req r, String k, LocalDate empty, String message) {
        return r.p(k).isEmpty() ? empty : date(r.p(k), message);
    }

    static String id(JsonObject o) {
        return s(o, "id");
    }

    private JsonObject user(String id) {
        return find(db, "users", id);
    }

    private static JsonObject ok() {
        return new JsonObject();
    }

    JsonElement call(Req r) {
        String p = r.path;
        JsonObject tokens = obj(db, "tokens"), u = user(s(tokens, r.token)), x;
        if (u != null && i(u, "deleted") == 1) u = null;
        if (u == null && !OPEN.contains(p)) throw new Err(401, "登录已过期，请重新登录");
        String me = id(u);
        List<JsonElement> l = new ArrayList<>();
        switch (p) {
            case "/api/user/loginByPassword":
                u = byMobile(r.p("mobile"));
                if (u == null || r.p("password").isEmpty() || !r.p("password").equals(s(u, "password"))) throw bad("账号或密码错误");
                if (i(u, "deleted") == 1) throw bad("该账号已注销");
                r.newToken = UUID.randomUUID().toString().replace("-", "");
                tokens.addProperty(r.newToken, id(u));
                u.addProperty("last_token", r.newToken);
                srv.offline(id(u), r.newToken);
                return pick(o("status", status(u)), u, "id", "nickname", "avatar", "mobile");
            // The value is a plain string built from the user id and a hash of the token, not a
            // TRTC UserSig signed with the app's secret key; it works only because the TRTCCloud
            // stub never checks userSig.
            case "/api/rtc/sign": return o("sign", "stub-sig-" + me + "-" + Integer.toHexString(r.token.hashCode()));
            case "/api/user/logout":
                tokens.remove(r.token);
                srv.drop(r.token);
                return ok();
            case "/api/user/destroy":
                u.addProperty("deleted", 1);
                tokens.entrySet().removeIf(e -> e.getValue().getAsString().equals(me));
                srv.close(me);
                return ok();
            case "/api/user/sendCode": {
                x = byMobile(r.p("mobile"));
                if (x == null || i(x, "deleted") == 1) throw bad("该手机号未注册");
                // The six-digit code reaches no phone: it is only printed to the server console,
                // where a tester reads it, and forgetPassword accepts it for 300 000 ms (five
                // minutes).
                String code = String.format("%06d", new Random().nextInt(1000000));
                obj(db, "codes").add(r.p("mobile"), o("code", code, "expire", System.currentTimeMillis() + 300_000));
                System.out.println("[stub] 验证码 " + r.p("mobile") + ": " + code);
                return ok();
            }
            case "/api/user/forgetPassword": {
                JsonObject c = obj(db, "codes").getAsJsonObject(r.p("mobile"));
                if (c == null || !s(c, "code").equals(r.p("code")) || c.get("expire").getAsLong() < System.currentTimeMillis())
                    throw bad("验证码错误或已过期");
                obj(db, "codes").remove(r.p("mobile"));
                return setPassword(byMobile(r.p("mobile")), r);
            }
            case "/api/user/resetPassword": return setPassword(u, r);
            case "/api/user/homepage": return homepage(r.p("user_id").isEmpty() ? u : active(r.p("user_id")));
            case "/api/user/searchUser":
                for (JsonObject v : active())
                    if ((s(v, "nickname") + s(v, "mobile") + s(v, "role_name")).contains(r.p("keywords"))) l.add(userData(v));
                return o("list", l);
            case "/api/framework/list": return framework();
            case "/api/user/clockCenter": return clockCenter(u);
            case "/api/user/clock": return clockIn(u, r, 1);
            case "/api/user/outClock": return clockIn(u, r, 2);
            case "/api/user/reClock": return reClock(u, r);
            case "/api/user/getClockSetting": return o("is_auto_clock", i(u, "is_auto_clock"), "is_clock_tip", i(u, "is_clock_tip"));
            case "/api/user/setClockAuto":
            case "/api/user/setClockTip":
                u.addProperty(p.endsWith("Auto") ? "is_auto_clock" : "is_clock_tip", r.p("status").equals("1") ? 1 : 0);
                return ok();
            case "/api/user/dayClockData": return dayClockData(u, month(r.p("month")));
            case "/api/user/getClockData": return o("approve_list", people(approversOf(u)));
            case "/api/user/getLeaveData":
                return o("approve_list", people(approversOf(u)), "leave_type", arr(db, "leave_types"), "village_user_list", people(villageUsers(u)));
            case "/api/user/askForLeave": return askForLeave(u, u, r);
            case "/api/user/askForLeaveOther":
                for (JsonObject v : villageUsers(u)) if (id(v).equals(r.p("user_id"))) return askForLeave(v, u, r);
                throw bad("请选择请假人员");
            case "/api/apply/getOutReportData":
                return o("approve_list", people("1".equals(r.p("is_out_county")) ? countyApprovers(u) : approversOf(u)),
                        "address_list", arr(db, "address_list"));
            case "/api/apply/outReport": {
                String out = r.p("is_out_county");
                if (!out.matches("[01]")) throw bad("请选择外出地址");
                LocalDate st = date(r, "start_date", today(), "请选择开始时间");
                x = newApp(4, u, u, out.equals("1") ? countyApprovers(u) : approversOf(u), r.p("reason"), st, date(r, "end_date", st, "请选择结束时间"));
                return ref(copy(r, x, "is_out_county", "lat", "lng", "address", "reason", "destination", "go_time"));
            }
            case "/api/user/myApply": return myApply(u, r);
            case "/api/apply/reclockDetail": return detail(u, r, 1);
            case "/api/apply/leaveDetail": return detail(u, r, 2);
            case "/api/apply/fundsDetail": return detail(u, r, 3);
            case "/api/apply/outReportDetail": return detail(u, r, 4);
            case "/api/apply/agree":
            case "/api/apply/refuse": return decide(u, r, p.endsWith("agree"));
            case "/api/apply/clearLeave":
            case "/api/apply/continueLeave": {
                x = app(r.p("id"), 2);
                boolean clear = p.endsWith("clearLeave");
                if (!activeLeave(x, u)) throw bad("该请假不可" + (clear ? "销假" : "续假"));
                if (clear) return ref(copy(r, pick(x, o("cleared", 1, "clear_date", today(), "clear_time", now()),
                        "cleared", "clear_date", "clear_time"), "lat", "lng"));
                LocalDate e = date(r.p("end_date"), "请选择续假时间");
                if (!e.isAfter(span(x)[1])) throw bad("续假时间需大于原结束时间");
                x.addProperty("end_date", e.toString());
                return ok();
            }
            case "/api/apply/pendingApproval": {
                int n = 0, c = 0;
                for (JsonObject a : list(db, "applies")) if (s(a, "status").equals("0") && has(a, "approvers", me)) n++;
                for (JsonObject t : list(db, "trips")) if (button(t, u) instanceof JsonObject) c++;
                return o("pending_approval_num", n, "car_num", c, "total_num", n + c);
            }
            case "/api/v1/user/leaveUserList": return awayList(2, r.p("sign_image"));
            case "/api/user/recordUserList": return awayList(4, "");
            case "/api/user/villageSubsidy": {
                int[] n = stats(u, month(r.p("date")));
                JsonObject v = find(db, "villages", s(u, "village_id"));
                return o("day_subsidy_amount", fmt(rate(u)), "subsidy_amount", fmt(rate(u) * n[0]), "work_days", n[0] + "",
                        "absences_days", n[2] + "", "leave_days", n[1] + "",
                        "has_data", v != null && !month(r.p("date")).isAfter(YearMonth.now()) ? 1 : 0, // 1 hides the "暂无数据" masks
                        "subsidy_type", v == null ? o("name", "", "tag", "", "value", "") : obj(v, "subsidy_type"));
            }
            case "/api/user/userSubsidySentLog": return o("list", page(payouts(u), r.p("page"), 10));
            case "/api/user/userSubsidySure": {
                String pid = r.p("id");
                if (payouts(u).stream().noneMatch(y -> id(y).equals(pid))) throw bad("记录不存在");
                if (obj(db, "payouts").has(pid)) throw bad("该记录已确认");
                obj(db, "payouts").add(pid, o("sign", r.p("sign"), "time", now()));
                return payouts(u).stream().filter(y -> id(y).equals(pid)).findFirst().get();
            }
            case "/api/apply/preApplyFunds": return preApplyFunds(u);
            case "/api/apply/preApplyFundsData": {
                for (JsonObject t : list(db, "fund_types")) if (s(t, "parent_type").equals(r.p("parent_type"))) l.add(t);
                JsonObject v = find(db, "villages", s(u, "village_id"));
                return o("apply_username", s(u, "nickname"), "apply_unit", v == null ? s(u, "group_name") : s(v, "village_name"), "funds_type", l);
            }
            case "/api/apply/fundsApply": {
                JsonObject t = fundType(r.p("type"));
                double total = d(r.p("total_amount")), used = d(r.p("use_amount"));
                if (t == null || !s(t, "parent_type").equals(r.p("parent_type"))) throw bad("请选择经费类别");
                if (total <= 0 || used < 0) throw bad("请输入正确的金额");
                if (used > total) throw bad("已支出金额不能大于项目总金额");
                LocalDate st = date(r, "start_date", today(), "请选择开始时间");
                x = newApp(3, u, u, countyApprovers(u), r.p("project_content"), st, date(r, "end_date", st, "请选择结束时间"));
                x.addProperty("total_amount", fmt(total));
                x.addProperty("use_amount", fmt(used));
                return ref(copy(r, x, "affiliated_unit", "project_content", "project_progress", "project_benefit", "level", "parent_type", "type"));
            }
            case "/api/apply/fundsStatistics": return fundsStatistics(r);
            case "/api/resource/list":
            case "/api/resource/collectList": return resources(u, r, p.endsWith("collectList"));
            case "/api/resource/detail":
                x = resource(r);
                if (!has(x, "views", me)) arr(x, "views").add(me);
                return pick(o("view_user_num", views(x), "is_collect", has(x, "collectors", me) ? 1 : 0, "no_view_user_num",
                        active().size() - views(x), "resource_type", resourceType(x)), x, "title", "content", "create_time");
            case "/api/resource/collect": {
                x = resource(r);
                boolean on = !has(x, "collectors", me);
                if (on) arr(x, "collectors").add(me);
                else arr(x, "collectors").remove(el(me));
                return o("is_collect", on ? 1 : 0);
            }
            case "/api/resource/noReadUserList":
                x = resource(r);
                for (JsonObject v : active()) if (!has(x, "views", id(v))) l.add(pick(o("role", role(v)), v, "id", "nickname", "avatar"));
                return o("list", l);
            case "/api/car/useList": return useList(u, r);
            case "/api/common/getTownList": return o("list", arr(db, "towns"));
            case "/api/car/getSentCarData":
                for (JsonObject v : active()) l.add(pick(o(), v, "id", "nickname", "avatar"));
                return o("user_list", l, "car_list", freeCars(""));
            case "/api/car/urgentSentCar":
                x = active(r.p("user_id"));
                return trip(newTrip(r.p("car_id"), x, u, 3, "", r.p("go_time"), r.p("destination"), r.p("set_out_place")), u);
            case "/api/car/handle": return handleTrip(u, r);
            case "/api/common/upload": return o("url", srv.storeUpload(r, next()));
            case "/api/user/feedback":
                arr(db, "feedback").add(x = o("id", next(), "user_id", me, "create_time", now()));
                copy(r, x, "mobile", "content", "images");
                return ok();
            case "/api/common/getLatestAppVersion": return obj(db, "app_version");
            case "/api/common/getAudioList": return o("list", arr(db, "audio"));
            default: throw new Err(404, "接口不存在");
        }
    }

    // ---- people ----

    private static JsonElement setPassword(JsonObject u, Req r) {
        if (r.p("password").isEmpty()) throw bad("请输入新密码");
        if (!r.p("password").equals(r.p("confirm_password"))) throw bad("两次输入密码不一致");
        u.addProperty("password", r.p("password"));
        return ok();
    }

    List<JsonObject> active() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject u : list(db, "users")) if (i(u, "deleted") != 1) l.add(u);
        return l;
    }

    private JsonObject active(String id) {
        JsonObject u = user(id);
        if (u == null || i(u, "deleted") == 1) throw bad("用户不存在");
        return u;
    }

    private JsonObject byMobile(String mobile) {
        for (JsonObject u : list(db, "users")) if (!mobile.isEmpty() && s(u, "mobile").equals(mobile)) return u;
        return null;
    }

    private static JsonObject role(JsonObject u) {
        return pick(o(), u, "role_name", "framework_label");
    }

    /** Approver / village user rows: id, nickname, role_name. */
    private List<JsonElement> people(List<JsonObject> users) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject u : users) l.add(pick(o(), u, "id", "nickname", "role_name"));
        return l;
    }

    private int status(JsonObject u) {
        return away(id(u), 2, today()) != null ? 2 : 1;
    }

    private JsonObject onlineStatus(JsonObject u) {
        if (status(u) == 2) return tag("2", "请假", "#FF7741");
        return away(id(u), 4, today()) != null ? tag("3", "外出", "#FFBB43") : tag("1", "在岗", "#38D1A4");
    }

    private JsonObject userData(JsonObject u) {
        JsonObject t = tag("", "", "");
        if (!s(u, "village_id").isEmpty())
            t = clockOf(id(u), today()) != null ? tag("1", "已领", "#38D1A4") : status(u) == 2 ? tag("3", "请假", "#4B94FA") : tag("0", "未领", "#FF7741");
        return pick(o("user_id", id(u), "framework_type", i(u, "framework_type"), "key_node", 0, "is_stay", 1, "start_date", "", "end_date", "",
                        "online_status", onlineStatus(u), "approve_status", o(), "clock_tag", t, "role", role(u)),
                u, "id", "nickname", "avatar", "role_name", "framework_label", "group_name", "create_time");
    }

    private JsonElement homepage(JsonObject u) {
        LocalDate t = today(), y0 = t.withDayOfYear(1), y1 = t.withDayOfYear(t.lengthOfYear()), b = date(s(u, "birthday"), "");
        int yl = 0, yo = 0, ml = 0, rec = 0;
        for (JsonObject a : approved(id(u), 2)) {
            yl += overlap(a, y0, y1);
            ml += overlap(a, t.withDayOfMonth(1), t.withDayOfMonth(t.lengthOfMonth()));
        }
        for (JsonObject a : approved(id(u), 4)) {
            rec += overlap(a, y0, y1) > 0 ? 1 : 0;
            yo += s(a, "is_out_county").equals("1") ? overlap(a, y0, y1) : 0;
        }
        return pick(o("role", role(u), "create_time", s(u, "create_time").substring(0, 10), "allowance", fmt(rate(u) * stats(u, YearMonth.now())[0]),
                        "record_days", rec + "", "month_leave_days", ml + "", "year_leave_out_days", yo + "", "year_leave_days", yl + "",
                        "year_over_leave_days", Math.max(0, yl - i(db, "leave_quota")) + "",
                        "birthday", o("age", b.until(t).getYears(), "birthday", b.toString()), "config", new JsonArray()),
                u, "id", "nickname", "avatar", "mobile", "origin_group", "group_name", "send_group", "direct_leader");
    }

    private JsonElement framework() {
        List<JsonElement> county = new ArrayList<>(), send = new ArrayList<>(), towns = new ArrayList<>();
        for (JsonObject u : active()) (i(u, "framework_type") == 1 ? county : send).add(userData(u));
        send.removeIf(x -> i((JsonObject) x, "framework_type") != 2);
        for (JsonObject t : list(db, "towns")) {
            Map<String, List<JsonElement>> groups = new LinkedHashMap<>();
            for (JsonObject u : active())
                if (i(u, "framework_type") == 3 && s(u, "town_id").equals(id(t)))
                    groups.computeIfAbsent(s(u, "framework_label"), k -> new ArrayList<>()).add(userData(u));
            List<JsonElement> rg = new ArrayList<>();
            groups.forEach((k, v) -> rg.add(o("framework_type", "3", "framework_label", k, "user", v)));
            towns.add(o("id", id(t), "town_name", s(t, "town_name"), "role_group", rg));
        }
        return o("country_group", o("framework_type", "1", "framework_label", "县级", "user", county),
                "send_group", o("framework_type", "2", "framework_label", "派驻单位", "user", send), "town", towns);
    }

    /** Users the given one may file leave for: same village (or town when without a village). */
    private List<JsonObject> villageUsers(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        String k = s(u, "village_id").isEmpty() ? "town_id" : "village_id";
        for (JsonObject x : active()) if (x != u && i(x, "is_report") == 1 && s(x, k).equals(s(u, k))) l.add(x);
        return l;
    }

    private List<JsonObject> approversOf(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : active()) if (has(u, "approvers", id(a)) && !id(a).equals(id(u))) l.add(a);
        return l;
    }

    private List<JsonObject> countyApprovers(JsonObject u) {
        return approversOf(o("id", id(u), "approvers", arr(db, "county_approvers")));
    }

    // ---- attendance ----

    JsonObject clockOf(String uid, LocalDate d) {
        for (JsonObject c : list(db, "clocks")) if (s(c, "user_id").equals(uid) && s(c, "date").equals(d.toString())) return c;
        return null;
    }

    private double rate(JsonObject u) {
        return Math.max(0, d(s(find(db, "villages", s(u, "village_id")), "subsidy_amount")));
    }

    /** Work, leave and absent days of the month up to today. */
    private int[] stats(JsonObject u, YearMonth ym) {
        int[] n = new int[3];
        LocalDate t = today(), created = date(s(u, "create_time"), "");
        for (LocalDate d = ym.atDay(1); !d.isAfter(ym.atEndOfMonth()) && !d.isAfter(t); d = d.plusDays(1)) {
            if (clockOf(id(u), d) != null) n[0]++;
            else if (away(id(u), 2, d) != null) n[1]++;
            else if (!s(u, "village_id").isEmpty() && d.isBefore(t) && !d.isBefore(created)) n[2]++;
        }
        return n;
    }

    private JsonElement clockCenter(JsonObject u) {
        YearMonth ym = YearMonth.now();
        int[] n = stats(u, ym);
        int rec = 0;
        for (JsonObject a : approved(id(u), 4)) rec += overlap(a, ym.atDay(1), ym.atEndOfMonth()) > 0 ? 1 : 0;
        JsonObject x = pick(o("today_is_clock", clockOf(id(u), today()) != null ? 1 : 0, "normal_days", n[0], "record_days", rec,
                "leave_days", n[1], "absenteeism_days", n[2], "status", status(u), "is_report", i(u, "is_report"),
                "role", role(u), "online_status", onlineStatus(u)), u, "nickname", "avatar");
        JsonObject v = find(db, "villages", s(u, "village_id")), t = find(db, "towns", s(u, "town_id"));
        if (v != null) x.add("village", pick(o("clock_range", i(v, "clock_range")), v, "id", "village_name", "clock_start_time",
                "clock_end_time", "clock_lat", "clock_lng", "subsidy_amount"));
        if (t != null) x.add("town", t);
        return x;
    }

    private JsonElement clockIn(JsonObject u, Req r, int type) {
        String time = LocalTime.now().format(HMS);
        JsonObject v = find(db, "villages", s(u, "village_id"));
        if (v == null) throw bad("您无需领取补助");
        if (clockOf(id(u), today()) != null) throw bad("今日已领取补助");
        if (status(u) == 2) throw bad("请假期间无需领取补助");
        if (time.compareTo(s(v, "clock_start_time")) < 0 || time.compareTo(s(v, "clock_end_time")) > 0)
            throw bad("当前不在领取补助时间内（" + s(v, "clock_start_time") + "-" + s(v, "clock_end_time") + "）");
        if (type == 1 && !r.p("lat").isEmpty() && distance(d(r.p("lat")), d(r.p("lng")),
                d(s(v, "clock_lat")), d(s(v, "clock_lng"))) > i(v, "clock_range") * 1000) throw bad("您不在考勤范围内，请使用外勤领补助");
        addClock(id(u), today().toString(), time, type, r);
        return ok();
    }

    private void addClock(String id, String date, String time, int type, Req r) {
        arr(db, "clocks").add(copy(r, o("user_id", id, "date", date, "time", time, "type", type),
                "lat", "lng", "province", "city", "poi_address", "record"));
    }

    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 12742000 * Math.asin(Math.sqrt(h));
    }

    private JsonElement reClock(JsonObject u, Req r) {
        LocalDate d = date(r.p("date"), "请选择补领日期");
        if (s(u, "village_id").isEmpty()) throw bad("您无需领取补助");
        if (d.isAfter(today())) throw bad("不能补领未来日期");
        if (clockOf(id(u), d) != null) throw bad("该日期已领取补助");
        for (JsonObject a : list(db, "applies"))
            if (i(a, "kind") == 1 && s(a, "user_id").equals(id(u)) && s(a, "status").equals("0") && s(a, "clock_date").equals(d.toString()))
                throw bad("该日期已提交补领申请");
        JsonObject a = newApp(1, u, u, approversOf(u), r.p("record"), d, d);
        a.addProperty("clock_date", d.toString());
        return ref(copy(r, a, "lat", "lng", "province", "city", "poi_address"));
    }

    private JsonElement dayClockData(JsonObject u, YearMonth ym) {
        String[] week = {"一", "二", "三", "四", "五", "六", "日"};
        LocalDate created = date(s(u, "create_time"), "");
        JsonArray a = new JsonArray();
        for (LocalDate d = ym.atDay(1); !d.isAfter(ym.atEndOfMonth()); d = d.plusDays(1)) {
            JsonObject c = clockOf(id(u), d), type = o();
            if (c != null) type = tag(1, CLOCK[i(c, "type")], CLOCK_C[i(c, "type")]);
            else if (away(id(u), 2, d) != null) type = tag(3, "请假", "#4B94FA");
            else if (d.isBefore(today()) && !d.isBefore(created) && !s(u, "village_id").isEmpty()) type = tag(2, "未领", "#FF7741");
            a.add(o("day", d.getDayOfMonth() + "", "week", week[d.getDayOfWeek().getValue() - 1], "date", d.toString(),
                    "clock_time", s(c, "time"), "is_clock", c == null ? 0 : 1, "type", type));
        }
        for (int k = 0; k < 14; k++) a.add(o("date", "", "is_clock", 1, "type", o()));
        return a;
    }

    private static YearMonth month(String m) {
        return m.isEmpty() ? YearMonth.now() : YearMonth.parse(m);
    }

    // ---- applications ----

    private String next() {
        db.addProperty("seq", i(db, "seq") + 1);
        return s(db, "seq");
    }

    /** Copies request fields into the object and returns it. */
    private static JsonObject copy(Req r, JsonObject to, String... keys) {
        for (String k : keys) to.addProperty(k, r.p(k));
        return to;
    }

    /** The answer to a create or update: {"id": …}. */
    private static JsonObject ref(JsonObject a) {
        return o("id", id(a));
    }

    private JsonObject newApp(int kind, JsonObject applicant, JsonObject creator, List<JsonObject> approvers, String remarks,
                              LocalDate start, LocalDate end) {
        if (approvers.isEmpty()) throw bad("未设置审批人，请联系管理员");
        if (end.isBefore(start)) throw bad("结束时间需大于起始时间");
        List<String> ids = new ArrayList<>();
        for (JsonObject a : approvers) {
            ids.add(id(a));
            srv.audio(id(a), "new_apply");
        }
        JsonObject a = o("id", next(), "kind", kind, "user_id", id(applicant), "creator", id(creator), "approvers", ids,
                "status", "0", "remarks", remarks, "create_time", now(), "cleared", 0, "images", new JsonArray(),
                "village_id", s(applicant, "village_id"), "start_date", start, "end_date", end);
        arr(db, "applies").add(a);
        return a;
    }

    private List<JsonObject> approved(String uid, int kind) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : list(db, "applies")) if (i(a, "kind") == kind && s(a, "status").equals("1") && s(a, "user_id").equals(uid)) l.add(a);
        return l;
    }

    /** First and last day of an application; a cleared leave ends the day before it was cleared. */
    private static LocalDate[] span(JsonObject a) {
        LocalDate s = LocalDate.parse(s(a, "start_date")), e = LocalDate.parse(s(a, "end_date"));
        if (i(a, "cleared") == 1 && LocalDate.parse(s(a, "clear_date")).isBefore(e.plusDays(1))) e = LocalDate.parse(s(a, "clear_date")).minusDays(1);
        return new LocalDate[]{s, e};
    }

    private static int overlap(JsonObject a, LocalDate from, LocalDate to) {
        LocalDate[] s = span(a);
        LocalDate b = s[0].isAfter(from) ? s[0] : from, e = s[1].isBefore(to) ? s[1] : to;
        return e.isBefore(b) ? 0 : (int) (e.toEpochDay() - b.toEpochDay()) + 1;
    }

    /** The approved leave (kind 2) or out report (kind 4) of the user covering the day, or null. */
    JsonObject away(String uid, int kind, LocalDate d) {
        for (JsonObject a : approved(uid, kind)) if (overlap(a, d, d) > 0) return a;
        return null;
    }

    private JsonElement askForLeave(JsonObject u, JsonObject creator, Req r) {
        JsonObject b = r.json;
        if (list(db, "leave_types").stream().noneMatch(t -> s(t, "value").equals(s(b, "leave_type")))) throw bad("请选择请假类型");
        LocalDate st = date(s(b, "start_date"), "请选择开始时间"), e = date(s(b, "end_date"), "请选择结束时间");
        for (JsonObject a : list(db, "applies"))
            if (i(a, "kind") == 2 && s(a, "user_id").equals(id(u)) && !s(a, "status").equals("2") && i(a, "cleared") == 0
                    && overlap(a, st, e) > 0) throw bad("该时间段已有请假申请");
        JsonObject a = pick(newApp(2, u, creator, approversOf(u), s(b, "record"), st, e), b,
                "lat", "lng", "province", "city", "poi_address", "leave_type", "destination", "go_time");
        if (b.get("images") instanceof JsonArray) a.add("images", b.get("images"));
        return ref(a);
    }

    private static JsonObject statusTag(JsonObject a) {
        int st = i(a, "status");
        return tag(st + "", STATUS[st], STATUS_C[st]);
    }

    private JsonElement myApply(JsonObject u, Req r) {
        String me = id(u), st = r.p("approve_status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list(db, "applies")) {
            int k = i(a, "kind");
            if (!(s(a, "user_id").equals(me) || s(a, "creator").equals(me) || has(a, "approvers", me))
                    || !st.isEmpty() && !s(a, "status").equals(st)) continue;
            rows.add(0, o("apply_id", id(a), "status", statusTag(a),
                    "apply", pick(o("id", i(a, "id"), "nickname", s(user(s(a, "user_id")), "nickname"), "type", tag(k, KIND[k], KIND_C[k])),
                            a, "remarks", "start_date", "end_date", "create_time"),
                    "clear_tag", k != 2 ? tag("", "", "") : i(a, "cleared") == 1 ? tag("1", "已销假", "#38D1A4") : tag("0", "未销假", "#FF7741")));
        }
        return o("list", page(rows, r.p("page"), 10));
    }

    private static boolean canApprove(JsonObject a, JsonObject u) {
        return s(a, "status").equals("0") && has(a, "approvers", id(u));
    }

    private static boolean activeLeave(JsonObject a, JsonObject u) {
        return i(a, "kind") == 2 && s(a, "user_id").equals(id(u)) && s(a, "status").equals("1") && i(a, "cleared") == 0
                && !span(a)[1].isBefore(today());
    }

    private JsonObject app(String id, int kind) {
        JsonObject a = find(db, "applies", id);
        if (a == null || kind > 0 && i(a, "kind") != kind) throw bad("申请不存在");
        return a;
    }

    private JsonElement detail(JsonObject u, Req r, int kind) {
        JsonObject a = app(r.p("id"), kind), who = user(s(a, "user_id"));
        int st = i(a, "status");
        LocalDate[] sp = span(a);
        int days = Math.max(0, (int) (sp[1].toEpochDay() - sp[0].toEpochDay()) + 1);
        boolean car = kind % 2 == 0 && canApprove(a, u) && i(u, "send_car_auth") == 1, mine = activeLeave(a, u);
        List<JsonElement> flow = new ArrayList<>();
        for (String id : st == 0 ? strs(a, "approvers") : List.of(s(a, "decider")))
            flow.add(o("approve_time", s(a, "decide_time"), "create_time", s(a, "create_time"), "status", statusTag(a),
                    "approver", pick(o(), user(id), "nickname"), "approverRole", pick(o(), user(id), "role_name")));
        JsonObject lt = list(db, "leave_types").stream().filter(t -> s(t, "value").equals(s(a, "leave_type"))).findFirst().orElse(o());
        return pick(o("title", s(who, "nickname") + "的" + KIND[kind] + "申请", "apply_user", s(who, "nickname"),
                        "user", pick(o(), who, "nickname"), "role_name", s(who, "role_name"), "group_name", s(who, "group_name"),
                        "apply_time", s(a, "create_time"), "approve_status", tag(st, STATUS[st], STATUS_C[st]),
                        "can_approve", canApprove(a, u) ? 1 : 0, "images", arr(a, "images"), "approve_flow", flow, "day_num", days,
                        "leave_days", days + "", "leave_reason", s(a, "remarks"), "clock_reason", s(a, "remarks"),
                        "village_total_user", villageUsers(who).size() + 1, "send_car_auth", car ? 1 : 0,
                        "car_list", car ? freeCars(s(who, "town_id")) : new JsonArray(), "leave_type", tag(i(lt, "value"), s(lt, "label"), "#4B94FA"),
                        "clear_button", mine ? tag("1", "销假", "#4B94FA") : tag("0", "", ""),
                        "continue_button", mine ? tag("1", "续假", "#4B94FA") : tag("0", "", ""),
                        "funds_type", tag(i(a, "type"), s(fundType(s(a, "type")), "type_name"), "")),
                a, "id", "create_time", "remarks", "refuse_reason", "start_date", "end_date", "destination", "go_time",
                "clock_date", "address", "reason", "affiliated_unit", "total_amount", "use_amount", "project_content",
                "project_progress", "project_benefit");
    }

    private JsonElement decide(JsonObject u, Req r, boolean agree) {
        JsonObject a = app(r.p("id"), 0), who = user(s(a, "user_id"));
        if (!canApprove(a, u)) throw bad(s(a, "status").equals("0") ? "您无权审批该申请" : "该申请已处理");
        if (agree && !r.p("car_id").isEmpty()) {
            if (i(u, "send_car_auth") != 1 || i(a, "kind") % 2 != 0) throw bad("您无权派车");
            newTrip(r.p("car_id"), who, u, i(a, "kind") / 2, id(a), s(a, "go_time"), s(a, "destination"),
                    s(find(db, "villages", s(who, "village_id")), "village_name"));
        }
        pick(a, o("status", agree ? 1 : 2, "decider", id(u), "decide_time", now()), "status", "decider", "decide_time");
        copy(r, a, agree ? "sign_image" : "refuse_reason");
        if (agree && i(a, "kind") == 1 && clockOf(id(who), date(s(a, "clock_date"), "")) == null) {
            Req x = new Req();
            x.f.put("record", s(a, "remarks"));
            addClock(id(who), s(a, "clock_date"), "", 3, x);
        }
        srv.audio(id(who), "apply_result");
        return ref(a);
    }

    /** Approved applications of the kind (2 leave, 4 out report) covering today, as people rows. */
    private JsonElement awayList(int kind, String keyword) {
        List<JsonElement> l = new ArrayList<>();
        for (JsonObject u : active()) {
            JsonObject a = away(id(u), kind, today());
            if (a == null || !s(u, "nickname").contains(keyword)) continue;
            JsonObject x = pick(userData(u), a, "id", "start_date", "create_time");
            x.addProperty("end_date", span(a)[1].toString());
            x.add("online_status", kind == 2 ? tag("2", "请假", "#FF7741") : tag("3", "外出", "#FFBB43"));
            x.add("approve_status", tag(1, STATUS[1], STATUS_C[1]));
            l.add(x);
        }
        return o("list", l);
    }

    /** One subsidy payout per finished month (at most six, not before the account existed), newest first. */
    private List<JsonObject> payouts(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        YearMonth first = YearMonth.from(date(s(u, "create_time"), ""));
        for (YearMonth m = YearMonth.now().minusMonths(1); !s(u, "village_id").isEmpty() && !m.isBefore(first) && l.size() < 6; m = m.minusMonths(1)) {
            int[] n = stats(u, m);
            String pid = id(u) + "_" + m.toString().replace("-", ""), made = m.plusMonths(1).atDay(5) + " 10:00:00";
            JsonObject sure = obj(db, "payouts").getAsJsonObject(pid);
            l.add(o("id", pid, "user_id", id(u), "start_date", m.atDay(1), "end_date", m.atEndOfMonth(), "clock_days", n[0] + "",
                    "leave_days", n[1] + "", "absent_days", n[2] + "", "amount", fmt(rate(u) * n[0]), "create_time", made,
                    "update_time", sure == null ? made : s(sure, "time"), "sure_grant", sure == null ? 0 : 1,
                    "sure_grant_tag", sure == null ? tag("0", "待确认", "#FF7741") : tag("1", "已确认", "#38D1A4"),
                    "sure_button", sure == null ? tag("1", "签字确认", "#4B94FA") : tag("", "", "")));
        }
        return l;
    }

    // ---- funds ----

    private JsonObject fundType(String type) {
        for (JsonObject t : list(db, "fund_types")) if (s(t, "type").equals(type)) return t;
        return null;
    }

    private JsonElement preApplyFunds(JsonObject u) {
        double[] total = new double[3], used = new double[3];
        for (JsonObject a : list(db, "applies")) if (i(a, "kind") == 3 && s(a, "status").equals("1") && s(a, "parent_type").matches("[12]")) {
                total[i(a, "parent_type")] += d(s(a, "total_amount"));
                used[i(a, "parent_type")] += d(s(a, "use_amount"));
            }
        JsonObject f = obj(u, "funds");
        return pick(o("user_id", id(u), "benefit_view_auth", i(f, "benefit_view"), "relate_view_auth", i(f, "relate_view"),
                "benefit_apply_auth", i(f, "benefit_apply"), "relate_apply_auth", i(f, "relate_apply"),
                "benefit_rate", total[1] == 0 ? 0 : Math.round(used[1] * 1000 / total[1]) / 10.0,
                "relate_rate", total[2] == 0 ? 0 : Math.round(used[2] * 1000 / total[2]) / 10.0), u, "nickname", "avatar", "role_name");
    }

    private static JsonObject sums(JsonObject x, double[] v) {
        double rate = v[0] == 0 ? 0 : v[1] / v[0];
        x.addProperty("total", fmt(v[0]));
        x.addProperty("used_total", fmt(v[1]));
        x.addProperty("used_rate", Math.round(rate * 10000) / 10000.0);
        x.addProperty("used_rate_tag", Math.round(rate * 100) + "%");
        return x;
    }

    /** Approved funds applications of the month, by unit and category. */
    private JsonElement fundsStatistics(Req r) {
        YearMonth ym = month(r.p("date"));
        Map<String, Map<String, double[]>> units = new LinkedHashMap<>();
        for (JsonObject a : list(db, "applies")) {
            boolean skip = i(a, "kind") != 3 || !s(a, "status").equals("1") || overlap(a, ym.atDay(1), ym.atEndOfMonth()) == 0;
            for (String k : new String[]{"parent_type", "type", "town_id", "level"})
                skip |= !r.p(k).isEmpty() && !r.p(k).equals(s(a, k.equals("town_id") ? "village_id" : k));
            if (skip) continue;
            // Rows by category level and unit: a row's level is what its drill-down asks for.
            double[] x = units.computeIfAbsent(s(a, "level") + "|" + s(a, "affiliated_unit"), k -> new LinkedHashMap<>()).computeIfAbsent(s(a, "type"), k -> new double[2]);
            x[0] += d(s(a, "total_amount"));
            x[1] += d(s(a, "use_amount"));
        }
        List<JsonObject> rows = new ArrayList<>();
        units.forEach((unit, types) -> {
            List<JsonElement> child = new ArrayList<>();
            double[] all = new double[2];
            types.forEach((type, x) -> {
                child.add(sums(fundType(type).deepCopy(), x));
                all[0] += x[0];
                all[1] += x[1];
            });
            JsonObject row = sums(o("title", unit.substring(unit.indexOf('|') + 1), "level", unit.substring(0, unit.indexOf('|')), "child", child), all);
            if (!r.p("only_not_compliance").equals("1") || row.get("used_rate").getAsDouble() * 100 < d(r.p("rate"))) rows.add(row);
        });
        JsonArray l = a(page(rows, r.p("page"), d(r.p("page_size")) > 0 ? (int) d(r.p("page_size")) : 10));
        List<JsonElement> villages = new ArrayList<>();
        for (JsonObject v : list(db, "villages")) villages.add(pick(o(), v, "id", "village_name"));
        return r.p("level").equals("1") ? o("village", villages, "list", l) : l;
    }

    // ---- resources ----

    private JsonObject resource(Req r) {
        JsonObject x = find(db, "resources", r.p("resource_id"));
        if (x == null) throw bad("资料不存在");
        return x;
    }

    private JsonObject resourceType(JsonObject x) {
        for (JsonObject t : list(db, "resource_types"))
            if (s(t, "value").equals(s(x, "resource_type"))) return pick(o(), t, "value", "name", "color");
        return tag("", "", "");
    }

    private int views(JsonObject x) {
        return (int) active().stream().filter(u -> has(x, "views", id(u))).count();
    }

    private JsonElement resources(JsonObject u, Req r, boolean collected) {
        List<JsonObject> rows = new ArrayList<>();
        String type = r.p("resource_type");
        for (JsonObject x : list(db, "resources"))
            if (collected ? has(x, "collectors", id(u)) : (type.isEmpty() || type.equals(s(x, "resource_type")))
                    && (s(x, "title") + s(x, "content")).contains(r.p("keyword")))
                rows.add(0, pick(o("id", i(x, "id"), "view_user_num", views(x) + "", "resource_type", resourceType(x)),
                        x, "title", "town_id", "create_time"));
        JsonObject x = o("list", page(rows, r.p("page"), 10));
        if (!collected) x.add("resource_type", arr(db, "resource_types"));
        return x;
    }

    // ---- cars ----

    private boolean busy(String carId) {
        return list(db, "trips").stream().anyMatch(t -> s(t, "car_id").equals(carId) && i(t, "status") < 3);
    }

    private JsonArray freeCars(String town) {
        JsonArray l = new JsonArray();
        for (JsonObject c : list(db, "cars")) if (!busy(id(c)) && (town.isEmpty() || s(c, "town_id").equals(town))) l.add(c);
        return l;
    }

    private JsonObject newTrip(String carId, JsonObject passenger, JsonObject by, int type, String applyId,
                               String goTime, String destination, String from) {
        JsonObject c = find(db, "cars", carId), driver = byMobile(s(c, "driver_mobile"));
        if (c == null) throw bad("请选择司机");
        if (busy(carId)) throw bad("该车辆正在执行任务，请选择其他车辆");
        String go = goTime.trim().isEmpty() ? now() : goTime.trim().length() == 16 ? goTime.trim() + ":00" : goTime.trim(), tid = next();
        try {
            LocalDateTime.parse(go, DT);
        } catch (RuntimeException e) {
            throw bad("请选择离村时间");
        }
        JsonObject t = o("id", tid, "key", "PC" + go.substring(0, 10).replace("-", "") + tid, "apply_id", applyId, "car_id", carId,
                "town_id", s(c, "town_id"), "user_id", id(passenger), "creator", id(by), "type", type, "status", 1, "go_time", go,
                "destination", destination, "set_out_place", from, "set_out_time", "", "arrive_time", "");
        arr(db, "trips").add(t);
        if (driver != null) srv.audio(id(driver), "new_trip");
        return t;
    }

    private boolean isDriver(JsonObject t, JsonObject u) {
        return s(find(db, "cars", s(t, "car_id")), "driver_mobile").equals(s(u, "mobile"));
    }

    /** The next action on the trip for this user (its driver or a dispatcher), or []. */
    private JsonElement button(JsonObject t, JsonObject u) {
        int st = i(t, "status");
        if (st >= 3 || !(isDriver(t, u) || i(u, "send_car_auth") == 1)) return new JsonArray();
        return st == 1 ? o("name", "出发", "action", "set_out", "color", "#4B94FA") : o("name", "到达", "action", "arrive", "color", "#38D1A4");
    }

    /** Abnormal: set out, or still waiting, more than 30 minutes after go_time. */
    private static boolean late(JsonObject t) {
        String out = s(t, "set_out_time");
        return (out.isEmpty() ? LocalDateTime.now() : LocalDateTime.parse(out, DT)).isAfter(LocalDateTime.parse(s(t, "go_time"), DT).plusMinutes(30));
    }

    private JsonObject trip(JsonObject t, JsonObject u) {
        JsonObject p = user(s(t, "user_id"));
        int st = i(t, "status"), ty = i(t, "type");
        return pick(o("date", s(t, "go_time").substring(0, 10), "status_tag", tag(st + "", TRIP[st], TRIP_C[st]),
                        "type_tag", tag(ty + "", TRIP_TYPE[ty], TRIP_TYPE_C[ty]),
                        "trip_status_tag", late(t) ? tag("2", "异常", "#FF7741") : tag("1", "正常", "#38D1A4"),
                        "user", pick(o("status", status(p)), p, "id", "nickname", "avatar", "mobile"),
                        "driver_info", pick(o(), find(db, "cars", s(t, "car_id")), "driver_name", "driver_mobile", "car_no"),
                        "handle_button", button(t, u)),
                t, "id", "key", "apply_id", "destination", "go_time", "set_out_place", "set_out_time", "arrive_time");
    }

    private JsonElement useList(JsonObject u, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : list(db, "trips")) {
            String go = s(t, "go_time");
            boolean skip = !(i(u, "send_car_auth") == 1 || s(t, "user_id").equals(id(u)) || s(t, "creator").equals(id(u)) || isDriver(t, u))
                    || !r.p("start_time").isEmpty() && go.compareTo(r.p("start_time")) < 0
                    || !r.p("end_time").isEmpty() && go.compareTo(r.p("end_time")) > 0;
            for (String k : new String[]{"status", "type", "trip_status", "town_id"}) {
                String want = r.p(k), have = k.equals("trip_status") ? late(t) ? "2" : "1" : s(t, k);
                skip |= !want.isEmpty() && !want.equals("0") && !want.equals(have);
            }
            if (!skip) rows.add(trip(t, u));
        }
        rows.sort((x, y) -> s(y, "go_time").compareTo(s(x, "go_time")));
        return o("list", page(rows, r.p("page"), d(r.p("page_size")) > 0 ? (int) d(r.p("page_size")) : 10));
    }

    private JsonElement handleTrip(JsonObject u, Req r) {
        JsonObject t = find(db, "trips", r.p("id"));
        JsonElement b = t == null ? null : button(t, u);
        if (!(b instanceof JsonObject) || !s((JsonObject) b, "action").equals(r.p("action"))) throw bad("当前行程不可执行该操作");
        String k = i(t, "status") == 1 ? "set_out" : "arrive";
        t.addProperty("status", i(t, "status") + 1);
        t.addProperty(k + "_time", now());
        t.addProperty(k + "_lat", r.p("lat"));
        t.addProperty(k + "_lng", r.p("lng"));
        return trip(t, u);
    }

    static <T> List<T> page(List<T> rows, String page, int size) {
        int from = Math.min(rows.size(), (Math.max(1, (int) d(page)) - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }
}
