/*
 * Holds the server base URL and the path of each endpoint as string constants; RequestApi joins
 * DEFAULT_API_URL with one path per request. The paths are package-private static final, so only
 * classes in this package can reach them, while DEFAULT_API_URL is public and not final, so code
 * anywhere can reassign it and every later request uses the new base. Each path begins with a
 * slash, so a base URL ending in a slash would give a double slash in the joined URL.
 */
package com.welberen.commont.https.api;

/**
 * @description: 地址
 */
public class RequestConfig {

    /**
     * 域名 https
     */
    public static String DEFAULT_API_URL = "https://api.example";
    /**
     * 账号密码登录
     */
    static final String LOGIN_BY_PASSWORD = "/api/user/loginByPassword";
    /**
     * 意见反馈
     */
    static final String FEEDBACK = "/api/user/feedback";

    /**
     * 考勤提示
     */
    static final String SET_CLOCK_AUTO = "/api/user/setClockAuto";
    /**
     * SET_CLOCK_TIP and CLOCK_SETTING share the clock comment above with SET_CLOCK_AUTO;
     * RequestApi uses them in setClockTip and getClockSetting.
     */
    static final String SET_CLOCK_TIP = "/api/user/setClockTip";
    static final String CLOCK_SETTING = "/api/user/getClockSetting";

    /**
     * 获取RTC签名
     */
    static final String SIGN = "/api/rtc/sign";
    /**
     * 我的收藏
     */
    static final String COLLECT_LIST = "/api/resource/collectList";
    /**
     * 营商环境
     */
    static final String USER_SUBSIDY = "/api/user/userSubsidySentLog";
    /**
     * USER_SUBSIDY lists the entries and USER_SUBSIDY_SURE confirms one; RequestApi.businessList
     * and businessQD use them.
     */
    static final String USER_SUBSIDY_SURE = "/api/user/userSubsidySure";

    /**
     * 经费支出统计
     */
    static final String FUNDS_STATISTICS = "/api/apply/fundsStatistics";

    /**
     * 资源详情
     */
    static final String DETAIL = "/api/resource/detail";
    /**
     * 预申请经费
     */
    static final String PRE_APPLY_FUNDS = "/api/apply/preApplyFunds";
    /**
     * 资源收藏/取消收藏
     */
    static final String COLLECT = "/api/resource/collect";

    /**
     * 资源列表
     */
    static final String RESOURCE_LIST = "/api/resource/list";

    /**
     * 外出请假
     */
    static final String LEAVE_DATA = "/api/user/getLeaveData";
    /**
     * 请假
     */
    static final String CLOCK_DATA = "/api/user/getClockData";
    /**
     * 外派初始化数据
     */
    static final String OUT_REPORT_DATA = "/api/apply/getOutReportData";
    /**
     * 外派/外出申请提交
     */
    static final String OUT_REPORT = "/api/apply/outReport";
    /**
     * 文件上传
     */
    static final String UPLOAD = "/api/common/upload";
    /**
     * 我的审批列表
     */
    static final String MY_APPLY_FOR = "/api/user/myApply";
    /**
     * 我的审批列表详情
     */
    static final String RECLOCK_DETAIL = "/api/apply/reclockDetail";
    /**
     * These four share the detail comment above; RequestApi.myApplyForInfo picks one by type: 1
     * RECLOCK_DETAIL, 2 LEAVE_DETAIL, 3 FUNDS_DETAIL, 4 OUT_REPORT_DETAIL.
     */
    static final String LEAVE_DETAIL = "/api/apply/leaveDetail";
    static final String OUT_REPORT_DETAIL = "/api/apply/outReportDetail";
    static final String FUNDS_DETAIL = "/api/apply/fundsDetail";
    /**
     * 同意
     */
    static final String AGREE = "/api/apply/agree";
    /**
     * 拒绝
     */
    static final String REFUSE = "/api/apply/refuse";
    /**
     * 可派车辆数据
     */
    static final String SENT_CAR_DATA = "/api/car/getSentCarData";
    /**
     * 紧急调车
     */
    static final String URGENT_SENT_CAR = "/api/car/urgentSentCar";
    /**
     * 待处理的用车申请进行处理
     */
    static final String HANDLE = "/api/car/handle";
    /**
     * 请假申请
     */
    static final String ASK_FOR_LEAVE = "/api/user/askForLeave";
    /**
     * 代请假
     */
    static final String ASK_FOR_LEAVE_OTHER = "/api/user/askForLeaveOther";
    /**
     * 车辆使用情况
     */
    static final String CAR_USE_LIST = "/api/car/useList";
    /**
     * 补贴列表
     */
    static final String VILLAGE_SUBSIDY = "/api/user/villageSubsidy";
    /**
     * 调度信息
     */
    static final String DISPATCH = "/api/framework/list";
    /**
     * 申请详情
     */
    static final String APPLY_FOR_INFO = "/api/user/applyDetail";
    /**
     * 续假
     */
    static final String CONTINUE_LEAVE = "/api/apply/continueLeave";
    /**
     * 打卡首页
     */
    static final String HOME = "/api/user/clockCenter";
    /**
     * 经费申请
     */
    static final String FUNDS_APPLY = "/api/apply/fundsApply";
    /**
     * 预申请经费获取数据
     */
    static final String PRE_APPLY_FUNDS_DATA = "/api/apply/preApplyFundsData";
    /**
     * 资源未读人员
     */
    static final String NO_READ_USER = "/api/resource/noReadUserList";

    /**
     * 日签到记录
     */
    static final String DAY_CLOCK_DATA = "/api/user/dayClockData";

    /**
     * 销假
     */
    static final String CLEAR_LEAVE = "/api/apply/clearLeave";
    /**
     * 上班打卡
     */
    static final String CLOCK = "/api/user/clock";
    /**
     * 离场
     */
    static final String OUT_CLOCK = "/api/user/outClock";
    /**
     * 返场
     */
    static final String RE_CLOCK = "/api/user/reClock";
    /**
     * 离职（除名）
     */
    static final String DESTROY = "/api/user/destroy";
    /**
     * 待审批总数
     */
    static final String PENDING_APPROVAL = "/api/apply/pendingApproval";
    /**
     * 检查app更新
     */
    static final String UPDATE = "/api/common/getLatestAppVersion";
    /**
     * 首页打卡获取用户状态信息
     */
    static final String HOME_PAGE = "/api/user/homepage";
    /**
     * 语音播放列表
     */
    static final String AUDIO_LIST = "/api/common/getAudioList";
    /**
     * 请假人员列表
     */
    static final String LEAVE_USER_LIST = "/api/v1/user/leaveUserList";
    /**
     * 记录打卡人员列表
     */
    static final String RECORD_USER_LIST = "/api/user/recordUserList";
    /**
     * 获取城镇列表
     */
    static final String TOWN_LIST = "/api/common/getTownList";
    /**
     * 注销登录
     */
    static final String LOGOFF="/api/user/logout";
    /**
     * 发送验证码
     */
    static final String SEND_CODE = "/api/user/sendCode";
    /**
     * 忘记密码
     */
    static final String FORGET_PASSWORD = "/api/user/forgetPassword";
    /**
     * 密码修改
     */
    static final String RESET_PASSWORD = "/api/user/resetPassword";
    /**
     * 联系人搜索
     */
    static final String SEARCH_USER = "/api/user/searchUser";

}
