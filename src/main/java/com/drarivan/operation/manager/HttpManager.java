/*
 * Single access point for the app's HTTP endpoints. A lazily created singleton builds one
 * ApiService from getRetrofit, and the base URL and timeout hooks are overridden here for the base
 * class. Every public method forwards its arguments to the matching ApiService call, passes the
 * response through ApiUtil.flatResult with flatMap, and composes a new ApiSchedulers transformer.
 * It returns an Observable for the caller to subscribe to. The only state kept is the service,
 * which all calls share.
 */
package com.drarivan.operation.manager;

import android.content.Context;

import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.ExcepetionType;
import com.drarivan.operation.bean.ExceptionBean;
import com.drarivan.operation.bean.GpsBean;
import com.drarivan.operation.bean.HomeBean;
import com.drarivan.operation.bean.KaiZhaBean;
import com.drarivan.operation.bean.LocusRes;
import com.drarivan.operation.bean.LoginBean;
import com.drarivan.operation.bean.NoticeBean;
import com.drarivan.operation.bean.PeopleLocation;
import com.drarivan.operation.bean.PreForkXunChange;
import com.drarivan.operation.bean.RecordDetailBean;
import com.drarivan.operation.bean.XunChangSubmitReq;
import com.drarivan.operation.bean.XunGangBean;
import com.drarivan.operation.bean.XungangZhibiaoBean;
import com.drarivan.operation.http.ApiSchedulers;
import com.drarivan.operation.http.ApiService;
import com.drarivan.operation.http.ApiUtil;
import com.drarivan.operation.http.BaseApi;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class HttpManager extends BaseApi {

    /**
     * Volatile, so the double-checked locking in getInstance never hands another thread a partly
     * constructed instance.
     */
    private static volatile HttpManager instance;

    /**
     * Created once in the constructor and shared by every request method; being final, it is never
     * swapped after construction.
     */
    protected final ApiService service;

    @Override
    protected TimeUnit getTimeOutUnit() {
        // This is the unit for the number returned by getTimeOut, so together the two mean 30
        // seconds.
        return TimeUnit.SECONDS;
    }

    @Override
    protected String getBaseUrl() {
        // When the system property operation.baseUrl is set, it replaces the built-in default, so
        // the endpoint can change without editing this class.
        return System.getProperty("operation.baseUrl", "https://www.operation.example/xhpark-housewife/hoursewife/app/");
    }

    @Override
    protected long getTimeOut() {
        return 30L;
    }

    private HttpManager(Context context) {
        // getRetrofit runs while this object is still being built; the overrides above return
        // constants and read no fields, so they give the right values even then.
        service = getRetrofit(context).create(ApiService.class);
    }

    public static HttpManager getInstance(Context context) {
        if (null == instance) {
            synchronized (HttpManager.class) {
                if (null == instance) {
                    // Only the application context is kept, so the singleton holds no Activity;
                    // the context passed on later calls is ignored.
                    instance = new HttpManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 登录
     * @param username
     * @param password
     * @param userType
     * @return
     */
    public Observable<LoginBean> login(String username, String password, int userType) {
        // The LoginBean emitted here is the type that AccountManager.setLoginBean accepts for
        // storage.
        return service.login(username, password, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 获取停车场列表
     * @param userId
     * @param userType
     * @param parkName
     * @param page
     * @param pageSize
     * @return
     */
    public Observable<List<CarPark>> getParkList(String userId, int userType, String parkName, int page, int pageSize) {
        // parkName, page and pageSize are forwarded unchanged; no paging or filtering happens on
        // this side.
        return service.getParkList(userId, userType, parkName, page, pageSize)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 提交gps数据
     * @param gpsBean
     * @return
     */
    public Observable<Object> uploadGps(GpsBean gpsBean) {
        // The GpsBean is unpacked into separate arguments in the order userId, userType, lat, lng,
        // reportTime; the bean itself is not sent.
        return service.uploadGps(gpsBean.userId, gpsBean.userType,
                        gpsBean.lat, gpsBean.lng,gpsBean.reportTime)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 签到
     * @param userId
     * @param userType
     * @param signPosition
     * @param parkId
     * @param parkName
     * @return
     */
    public Observable<Object> signIn(String userId, int userType, String signPosition, String parkId, String parkName) {
        // The argument order must match ApiService.signIn; parkId and parkName are both Strings,
        // so the compiler would not catch a swap.
        return service.signIn(userId, userType, signPosition, parkId, parkName)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 签退
     * @param userId
     * @param userType
     * @return
     */
    public Observable<Object> signOut(String userId, int userType) {
        // Sends only the user fields, with no position or park, unlike signIn.
        return service.signOut(userId, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 上报异常信息
     * @param exceptionBean
     * @return
     */
    public Observable<Object> reportAbnormal(ExceptionBean exceptionBean) {
        // Unlike uploadGps, the whole ExceptionBean is passed to the service.
        return service.reportAbnormal(exceptionBean)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 公告列表
     * @param userId
     * @param userType
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<List<NoticeBean>> noticeList(String userId, int userType, int pageNum, int pageSize) {
        // Calls the service method spelled noticList.
        return service.noticList(userId, userType, pageNum, pageSize)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 异常列表
     * @param userId
     * @param userType
     * @param status
     * @param pageNum
     * @param pageSize
     * @return
     */
    public Observable<List<ExceptionBean>> exceptionList(String userId, int userType, String status, int pageNum, int pageSize) {
        // status travels as a String with no check here.
        return service.exceptionList(userId, userType, status, pageNum, pageSize)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 异常类型列表
     * @param userId
     * @param userType
     * @return
     */
    public Observable<List<ExcepetionType>> exceptionTypeList(String userId, int userType) {
        return service.exceptionTypeList(userId, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 人员定位
     * @param userId
     * @param userType
     * @return
     */
    public Observable<List<PeopleLocation>> peopleLocations(String userId, int userType) {
        return service.peopleLocations(userId, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 巡岗记录
     * @param userId
     * @param userType
     * @param parkId
     * @param dateTime
     * @param pageNum
     * @param pageSize
     * @param type
     * @return
     */
    public Observable<List<XunGangBean>> xungangRecord(String userId, int userType, String parkId,
                                                              String dateTime, int pageNum, int pageSize, int type) {
        // Maps to the service method xungangRecorde; type goes last, after the paging values.
        return service.xungangRecorde(userId, userType, parkId, dateTime, pageNum,pageSize,type)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 巡岗指标列表
     * @param userId
     * @param userType
     * @return
     */
    public Observable<List<XungangZhibiaoBean>> xungangZhibiao(String userId, int userType) {
        return service.xungangZhibiao(userId, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 点击岗点，请求预生成巡岗数据
     * @param userId
     * @param userType
     * @param parkId
     * @param parkName
     * @return
     */
    public Observable<PreForkXunChange> preForkXunChange(String userId, int userType, String parkId, String parkName) {
        // Forwards to xungangPreFork and yields a single PreForkXunChange rather than a list.
        return service.xungangPreFork(userId, userType, parkId, parkName)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 提交巡岗信息
     * @param req
     * @return
     */
    public Observable<Object> xunChangSubmit(XunChangSubmitReq req) {
        // The request object is passed whole, as in reportAbnormal.
        return service.xunchangSubmit(req)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 远程告警记录
     * @param userId
     * @param userType
     * @return
     */
    public Observable<Object> remoteReportList(String userId, int userType) {
        // Typed as Object, so subscribers get whatever ApiUtil.flatResult emits, with no concrete
        // bean type.
        return service.remoteReportList(userId, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 处理异常信息
     * @param userId
     * @param userType
     * @param itemId
     * @param remark
     * @return
     */
    public Observable<Object> dealwithAbnormal(String userId, int userType, String itemId, String remark) {
        // itemId and remark are forwarded unchanged; nothing checks that remark is non-empty.
        return service.dealwithAbnormal(userId, userType, itemId, remark)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 工作轨迹
     * @param userId
     * @param userType
     * @return
     */
    public Observable<LocusRes> getLocus(String userId, int userType) {
        return service.getLocus(userId, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 首页信息
     * @param userId
     * @param userType
     * @param parkTime
     * @return
     */
    public Observable<HomeBean> homeInfo(String userId, int userType, String parkTime) {
        // parkTime is sent as the caller formats it; no parsing happens here.
        return service.homeInfo(userId, userType, parkTime)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 开闸记录
     * @param userId
     * @param userType
     * @param parkId
     * @param parkName
     * @return
     */
    public Observable<List<KaiZhaBean>> kaiZhaList(String userId, int userType, String parkId, String parkName) {
        // parkId and parkName are both sent; neither is derived from the other here.
        return service.kaiZhaList(userId, userType, parkId, parkName)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 开闸
     * @param userId
     * @param userType
     * @param equipId
     * @param openReason
     * @return
     */
    public Observable<Object> kaiZha(String userId, int userType, String equipId, String openReason) {
        return service.kaiZha(userId, userType, equipId, openReason)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 获取巡岗记录详情
     * @param recordId
     * @return
     */
    public Observable<List<RecordDetailBean>> recordDetail(String recordId) {
        // The only call here that takes no userId or userType; recordId alone selects the record.
        return service.recordDetail(recordId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

}
