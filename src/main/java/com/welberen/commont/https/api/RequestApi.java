/*
 * Wraps each server endpoint in a static method that builds a HashMap of form fields, joins
 * RequestConfig.DEFAULT_API_URL with one endpoint path, and hands both plus the caller's
 * RequestHandler to ApiHttpClient. Most calls use doPost; a few use doGet, and the approval and
 * leave submissions pass a prebuilt JSONObject instead of a map. Nothing is returned, so results
 * reach the caller only through the handler. The base URL is read on every call, so any
 * reassignment of DEFAULT_API_URL applies to all requests made after it. cancelRequestByTag is the
 * one method that builds no request; it forwards a tag to ApiHttpClient.
 */
package com.welberen.commont.https.api;

import com.google.gson.Gson;
import com.welberen.commont.https.ApiHttpClient;
import com.welberen.commont.https.ProgressRequestBody;
import com.welberen.commont.https.RequestHandler;
import com.welberen.dispatch.entity.UserEntity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class RequestApi {

    /**
     * 账户密码登录
     */
    public static void passwordLogin(String mobile, String password, String cid, RequestHandler handler, String tag) {
        // Form fields for password login; the three values go into the map exactly as passed, with
        // no empty or null check here, so any validation must happen before the call.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("cid", cid);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.LOGIN_BY_PASSWORD, map, handler);
    }
    /**
     * 意见反馈
     */
    public static void feedback(String mobile,String content,ArrayList<String> images,RequestHandler handler, String tag){
        Gson gson = new Gson();
        // Serializes the image list to a JSON array string, e.g. ["a.jpg","b.jpg"], because the
        // form map only holds strings; the server receives the whole list as the single field
        // images.
        String picJson = gson.toJson(images);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("content",content);
        map.put("images",picJson);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.FEEDBACK, map, handler);
    }
    /**
     * 是否自动打卡
     */
    public static void setClockAuto(String status,RequestHandler handler, String tag) {
        // Only the status string is sent; setClockTip below builds the same map and differs only
        // in endpoint, so calling the wrong one changes the other setting.
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.SET_CLOCK_AUTO, map, handler);
    }
    /**
     * 设置打卡提示
     */
    public static void setClockTip(String status,RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("status", status);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.SET_CLOCK_TIP, map, handler);
    }
    /**
     *获取打卡配置
     */
    public static void getClockSetting(RequestHandler handler, String tag) {
        // An empty map keeps this a POST through doPost with no form fields, rather than a doGet
        // like checkUpdate.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.CLOCK_SETTING, map, handler);
    }
/**
     * 我的收藏
     */
    public static void collectList(String page,RequestHandler handler, String tag) {
        // Only the page number is sent; no page_size field goes out here, unlike CarList and
        // fundsStatistics.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.COLLECT_LIST, map, handler);
    }
    /**
     * 营商环境列表
     */
    public static void businessList(String page,RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        // Unlike the other methods, user_id is not a parameter but is read from
        // UserEntity.getCurUser() at call time, so a current user must be set before this runs;
        // the endpoint used is USER_SUBSIDY.
        map.put("user_id", UserEntity.getCurUser().id);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.USER_SUBSIDY, map, handler);
    }
    /**
     * 营商环境列表签发
     */
    public static void businessQD(String id,String sign,RequestHandler handler, String tag) {
        // Sends the record id and the sign value together to USER_SUBSIDY_SURE, the confirm
        // endpoint paired with the USER_SUBSIDY list that businessList reads.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("sign", sign);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.USER_SUBSIDY_SURE, map, handler);
    }
    /**
     * 获取RTC签名
     */
    public static void sign(RequestHandler handler, String tag) {
        // No fields are sent; the request targets RequestConfig.SIGN and the signature arrives
        // only through handler.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.SIGN, map, handler);
    }
    /**
     * 经费支出统计
     */
    public static void fundsStatistics(String date,String level,String parentType,String type,String townId,String onlyNotCompliance,String rate,String page, String pageSize,RequestHandler handler, String tag) {
        // Nine filter and paging fields go out under snake_case keys, e.g. parentType becomes
        // parent_type and onlyNotCompliance becomes only_not_compliance; a null argument is still
        // stored in the map as a null value.
        HashMap<String, String> map = new HashMap<>();
        map.put("date", date);
        map.put("level", level);
        map.put("parent_type", parentType);
        map.put("type", type);
        map.put("town_id", townId);
        map.put("only_not_compliance", onlyNotCompliance);
        map.put("rate", rate);
        map.put("page", page);
        map.put("page_size", pageSize);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.FUNDS_STATISTICS, map, handler);
    }

    /**
     * 资源详情
     */
    public static void detail(String resourceId,RequestHandler handler, String tag) {
        // The resource_id key is shared with collect and noReadUserList, so the same resource id
        // drives detail, favorite and unread lookups.
        HashMap<String, String> map = new HashMap<>();
        map.put("resource_id", resourceId);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.DETAIL, map, handler);
    }
    /**
     * 预申请经费
     */
    public static void preApplyFunds(RequestHandler handler, String tag) {
        // Fetches with no fields; preApplyFundsData is the variant that narrows the request by
        // parent_type.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.PRE_APPLY_FUNDS, map, handler);
    }
    /**
     * 收藏/取消收藏资源
     */
    public static void collect(String resourceId,RequestHandler handler, String tag) {
        // One endpoint serves both adding and removing a favorite, and the request carries only
        // resource_id with no flag for the direction.
        HashMap<String, String> map = new HashMap<>();
        map.put("resource_id", resourceId);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.COLLECT, map, handler);
    }

    /**
     * 资源列表
     */
    public static void resourceList(String page,String resourceType,String keyword,RequestHandler handler, String tag) {
        // Keyword and resource type are put even when empty, since a plain HashMap has no
        // empty-value check, unlike RequestParams.put.
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        map.put("resource_type", resourceType);
        map.put("keyword", keyword);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.RESOURCE_LIST, map, handler);
    }
    /**
     * 外出请销假
     */
    public static void askForLeave(RequestHandler handler, String tag) {
        // Takes no arguments and reads LEAVE_DATA; it overloads askForLeave(JSONObject), which
        // instead submits a leave request to ASK_FOR_LEAVE.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.LEAVE_DATA, map, handler);
    }
    /**
     * 请假
     */
    public static void clockLeave( RequestHandler handler, String tag) {
        // Posts an empty map to CLOCK_DATA; the leave wording in its doc pairs with the clock data
        // endpoint.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.CLOCK_DATA, map, handler);
    }
    /**
     * 外派/外出初始化
     */
    public static void getOutReportData(String isOutCounty,RequestHandler handler, String tag) {
        // is_out_county is the only field; outReport submits under the same key, so the loaded
        // data and the submission use one flag.
        HashMap<String, String> map = new HashMap<>();
        map.put("is_out_county", isOutCounty);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.OUT_REPORT_DATA, map, handler);
    }
    /**
     * 外派/外出提交申请
     */
    public static void outReport(String isOutCounty,String lat,String lng,String address
            ,String startDate,String endDate,String reason,String destination,String goTime,RequestHandler handler, String tag) {
        // Collects location (lat, lng, address), date range, reason, destination and departure
        // time under snake_case keys; all nine are strings, so any number or date formatting is
        // done by the caller.
        HashMap<String, String> map = new HashMap<>();
        map.put("is_out_county", isOutCounty);
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("address", address);
        map.put("start_date", startDate);
        map.put("end_date", endDate);
        map.put("reason", reason);
        map.put("destination", destination);
        map.put("go_time", goTime);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.OUT_REPORT, map, handler);

    }
    /**
     * 查看车辆使用状况
     */
    public static void CarList(String page,String status,String type,String startTime,String endTime,String tripStatus,String townId,RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("page", page);
        // page_size is fixed at "10" here rather than taken from the caller, unlike
        // fundsStatistics.
        map.put("page_size", "10");
        map.put("status", status);
        map.put("type", type);
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("trip_status", tripStatus);
        map.put("town_id", townId);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.CAR_USE_LIST, map, handler);
    }
    /**
     * 获取城镇列表
     */
    public static void getTwonList(RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.TOWN_LIST, map, handler);
    }
    /**
     * 获取可用的车辆列表
     */
    public static void getUrgentCar(RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.SENT_CAR_DATA, map, handler);
    }
    /**
     * 紧急派车
     */
    public static void urgentSentCar(String carId,String userId,String goTime,String destination,String setOutPlace,RequestHandler handler, String tag) {
        // The five values are sent as given under snake_case keys such as car_id and
        // set_out_place.
        HashMap<String, String> map = new HashMap<>();
        map.put("car_id", carId);
        map.put("user_id", userId);
        map.put("go_time", goTime);
        map.put("destination", destination);
        map.put("set_out_place", setOutPlace);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.URGENT_SENT_CAR, map, handler);
    }
    /**
     * 对用车申请进行操作
     */
    public static void handle(String id,String action,String lat,String lng,RequestHandler handler, String tag) {
        // The action string and current coordinates are sent with the application id to HANDLE;
        // the method itself does not restrict which action values are allowed.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("action", action);
        map.put("lat", lat);
        map.put("lng", lng);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.HANDLE, map, handler);
    }
    /**
     * 新建请假申请
     */
    public static void askForLeave(JSONObject json, RequestHandler handler, String tag) {
        // Passes the JSONObject straight to the doPost overload that takes JSON, so the caller
        // builds the whole body and no map is used.
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.ASK_FOR_LEAVE, json, handler);
    }
    /**
     * 代请假申请
     */
    public static void askForLeaveOther(HashMap<String, String> params, RequestHandler handler, String tag) {
        // Both askForLeaveOther overloads hit the same ASK_FOR_LEAVE_OTHER endpoint; this one
        // sends the caller's map, the next one a JSONObject, so which doPost runs depends only on
        // the argument type.
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.ASK_FOR_LEAVE_OTHER, params, handler);
    }
    /**
     * 代请假申请
     */
    public static void askForLeaveOther(JSONObject json, RequestHandler handler, String tag) {
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.ASK_FOR_LEAVE_OTHER, json, handler);
    }
    /**
     * 我的审批-同意
     */
    public static void agree(JSONObject json, RequestHandler handler, String tag) {
        // agree and refuse differ only in endpoint; both send the caller's JSONObject unchanged.
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.AGREE, json, handler);
    }
    /**
     * 我的审批-拒绝
     */
    public static void refuse(JSONObject json, RequestHandler handler, String tag) {
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.REFUSE, json, handler);
    }
    /**
     * 我的补贴(驻村补贴)
     */
    public static void villageSubsidy(String date,RequestHandler handler, String tag) {
        // date is the only filter sent for the subsidy list.
        HashMap<String, String> map = new HashMap<>();
        map.put("date", date);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.VILLAGE_SUBSIDY, map, handler);
    }
    /**
     * 获取调度信息
     */
    public static void getDispatch(RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.DISPATCH, map, handler);
    }
    /**
     * 我的审批
     */
    public static void myApplyFor(String approveStatus,String page,RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("approve_status", approveStatus);
        map.put("page", page);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.MY_APPLY_FOR, map, handler);
    }
    /**
     * 获取我的申请详细信息
     */
    public static void myApplyForInfo(String id,int type,RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // type picks the detail endpoint: 1 reclock, 2 leave, 3 funds, 4 out report; the branches
        // are ordered 1, 2, 4, 3 but each is an exact match, so order does not matter. Any other
        // value, e.g. 5, matches no branch, no request is sent and handler is never called.
        if (type == 1){
            ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.RECLOCK_DETAIL, map, handler);
        } else if (type == 2){
            ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.LEAVE_DETAIL, map, handler);
        } else if (type == 4){
            ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.OUT_REPORT_DETAIL, map, handler);
        } else if (type == 3){
            ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.FUNDS_DETAIL, map, handler);
        }
    }
    /**
     * 续假
     */
    public static void continueLeave(String id,String endDate,RequestHandler handler, String tag) {
        // Extends an existing leave: id names it and end_date carries the new end date.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("end_date", endDate);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.CONTINUE_LEAVE, map, handler);
    }
    /**
     * 打卡中心
     */
    public static void clockCenter(RequestHandler handler, String tag) {
        // Posts to HOME, which maps to /api/user/clockCenter; HOME_PAGE, used by homepage, is a
        // different endpoint.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.HOME, map, handler);
    }
    /**
     * 销假
     */
    public static void clearLeave(String id,String lat,String lng,RequestHandler handler, String tag) {
        // lat and lng are sent along with the leave id, so the caller supplies a position when
        // ending a leave.
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("lat", lat);
        map.put("lng", lng);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.CLEAR_LEAVE, map, handler);
    }
    /**
     * 上班打卡
     */
    public static void clock(String lat,String lng,String province, String city, String poiAddress,RequestHandler handler, String tag) {
        // Five location fields are sent; both outClock overloads repeat them and add more.
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("province", province);
        map.put("city", city);
        map.put("poi_address", poiAddress);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.CLOCK, map, handler);
    }
    /**
     * 离场
     */
    public static void outClock(String lat,String lng,String province, String city, String poiAddress,String record,RequestHandler handler, String tag) {
        // This overload and the next share a name and five leading location arguments; with six
        // strings it posts to OUT_CLOCK, and with seven (date before record) it posts to RE_CLOCK,
        // so adding or dropping the date argument switches the endpoint.
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("province", province);
        map.put("city", city);
        map.put("poi_address", poiAddress);
        map.put("record", record);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.OUT_CLOCK, map, handler);
    }
    /**
     * 返场
     */
    public static void outClock(String lat,String lng,String province, String city, String poiAddress,String date,String record,RequestHandler handler, String tag) {
        // The extra date field is what separates this return call from the leave call above.
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", lat);
        map.put("lng", lng);
        map.put("province", province);
        map.put("city", city);
        map.put("poi_address", poiAddress);
        map.put("date", date);
        map.put("record", record);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.RE_CLOCK, map, handler);
    }
    /**
     * 账号注销（离职/除名）
     */
    public static void loginOff(RequestHandler handler, String tag) {
        // Empty POST to DESTROY; contrast logoff, which GETs the LOGOFF path.
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.DESTROY, map, handler);
    }

    /**
     * 待审批总数
     */
    public static void pendingApproval(RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.PENDING_APPROVAL, map, handler);
    }

    /**
     * 检测apk更新
     */
    public static void checkUpdate(RequestHandler handler, String tag) {
        // This is a GET with no parameters.
        ApiHttpClient.doGet(RequestConfig.DEFAULT_API_URL + RequestConfig.UPDATE, handler);
    }
    /**
     * 首页获取用户信息
     */
    public static void homepage(String userId, RequestHandler handler, String tag) {
        // user_id comes from the caller here, unlike businessList which reads it from UserEntity.
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id",userId);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.HOME_PAGE, map, handler);
    }

    /**
     * 语音播放列表
     */
    public static void getAudioList(RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.AUDIO_LIST, map, handler);
    }
    /**
     * 经费申请
     */
    public static void fundsApply(String affiliatedUnit,String startDate,String endDate,String totalAmount,String useAmount,String projectContent,String projectProgress,String projectBenefit
        ,String level,String parentType,String type,RequestHandler handler, String tag) {
        // Eleven fields, amounts included, are sent as strings; level, parent_type and type use
        // the same keys as fundsStatistics.
        HashMap<String, String> map = new HashMap<>();
        map.put("affiliated_unit",affiliatedUnit);
        map.put("start_date",startDate);
        map.put("end_date",endDate);
        map.put("total_amount",totalAmount);
        map.put("use_amount",useAmount);
        map.put("project_content",projectContent);
        map.put("project_progress",projectProgress);
        map.put("project_benefit",projectBenefit);
        map.put("level", level);
        map.put("parent_type", parentType);
        map.put("type", type);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.FUNDS_APPLY, map, handler);
    }
    /**
     * 预申请经费获取数据
     */
    public static void preApplyFundsData(String parentType, RequestHandler handler, String tag) {
        // parent_type is the only field, the same key fundsApply later submits.
        HashMap<String, String> map = new HashMap<>();
        map.put("parent_type",parentType);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.PRE_APPLY_FUNDS_DATA, map, handler);
    }

    /**
     * 未读人员列表
     */
    public static void noReadUserList(String resourceId,RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        map.put("resource_id",resourceId);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.NO_READ_USER, map, handler);
    }

    /**
     * 日签到记录
     */
    public static void dayClockData(String month, RequestHandler handler, String tag) {
        // month is the only field sent.
        HashMap<String, String> map = new HashMap<>();
        map.put("month", month);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.DAY_CLOCK_DATA, map, handler);
    }

    /**
     * 未打卡-请假人员选择
     */
    public static void leaveUserList(String signImage,RequestHandler handler, String tag) {
        // Sends sign_image to LEAVE_USER_LIST, the one path in RequestConfig with an /api/v1
        // prefix.
        HashMap<String, String> map = new HashMap<>();
        map.put("sign_image", signImage);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.LEAVE_USER_LIST, map, handler);
    }

    /**
     * 记录打卡人员列表
     */
    public static void recordUserList(RequestHandler handler, String tag) {
        HashMap<String, String> map = new HashMap<>();
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.RECORD_USER_LIST, map, handler);
    }

    /**
     * 图片上传
     */
    public static void doPostImage(String path,ProgressRequestBody.ProgressListener listener,RequestHandler handler,String tag) {
        // The upload always targets UPLOAD. The path argument and the progress listener are passed
        // straight to ApiHttpClient.doPostImage.
        ApiHttpClient.doPostImage(RequestConfig.DEFAULT_API_URL + RequestConfig.UPLOAD, path, listener, handler);
    }

    /**
     * 手动退出登录
     */
    public static void logoff(RequestHandler handler,String tag){
        // Uses doGet with no parameters, like checkUpdate; the other calls with empty maps still
        // go through doPost.
        ApiHttpClient.doGet(RequestConfig.DEFAULT_API_URL + RequestConfig.LOGOFF,handler);
    }

    /**
     * 获取验证码
     */
    public static void getCode(String mobile,RequestHandler handler,String tag){
        // Requests a code for mobile; forgetPassword then sends that code with the new password.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.SEND_CODE,map,handler);
    }

    /**
     * 忘记密码
     */
    public static void forgetPassword(String mobile,String code,String password,String confirmPassword,RequestHandler handler,String tag){
        // Both password and confirm_password are sent; the method does not compare them, so no
        // match check happens here.
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile",mobile);
        map.put("code",code);
        map.put("password",password);
        map.put("confirm_password",confirmPassword);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.FORGET_PASSWORD,map,handler);
    }

    /**
     * 账密登录-修改密码
     */
    public static void modifyPassword(String password,String confirmPassword,RequestHandler handler,String tag){
        // Same password pair as forgetPassword but without mobile or code, posted to
        // RESET_PASSWORD.
        HashMap<String, String> map = new HashMap<>();
        map.put("password",password);
        map.put("confirm_password",confirmPassword);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.RESET_PASSWORD,map,handler);
    }

    /**
     * The key is keywords, plural, unlike keyword in resourceList.
     */
    public static void searchUser(String keywords, RequestHandler handler, String tag){
        HashMap<String, String> map = new HashMap<>();
        map.put("keywords", keywords);
        ApiHttpClient.doPost(RequestConfig.DEFAULT_API_URL + RequestConfig.SEARCH_USER, map, handler);
    }

    /**
     * Builds no request; it only forwards requestTag to ApiHttpClient.cancelRequestByTag.
     */
    public static void cancelRequestByTag(String requestTag) {
        ApiHttpClient.cancelRequestByTag(requestTag);
    }




}
