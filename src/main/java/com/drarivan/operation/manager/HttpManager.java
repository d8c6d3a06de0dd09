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

    private static volatile HttpManager instance;

    protected final ApiService service;

    @Override
    protected TimeUnit getTimeOutUnit() {
        return TimeUnit.SECONDS;
    }

    @Override
    protected String getBaseUrl() {
        return System.getProperty("operation.baseUrl", "https://www.operation.example/xhpark-housewife/hoursewife/app/");
    }

    @Override
    protected long getTimeOut() {
        return 30L;
    }

    private HttpManager(Context context) {
        service = getRetrofit(context).create(ApiService.class);
    }

    public static HttpManager getInstance(Context context) {
        if (null == instance) {
            synchronized (HttpManager.class) {
                if (null == instance) {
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
        return service.login(username, password, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 获取停车场列表
     * @param token
     * @param userId
     * @param parkName
     * @param page
     * @param status
     * @return
     */
    public Observable<List<CarPark>> getParkList(String token, int userId, String parkName, int page, int status) {
        return service.getParkList(token, userId, parkName, page, status)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 提交gps数据
     * @param gpsBean
     * @return
     */
    public Observable<Object> uploadGps(GpsBean gpsBean) {
        return service.uploadGps(gpsBean.userId, gpsBean.userType,
                        gpsBean.lat, gpsBean.lng,gpsBean.reportTime)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 签到
     * @param token
     * @param userId
     * @param longtitude
     * @param latitude
     * @param signinTime
     * @return
     */
    public Observable<Object> signIn(String token, int userId, String longtitude, String latitude, String signinTime) {
        return service.signIn(token, userId, longtitude, latitude, signinTime)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 签退
     * @param token
     * @param userId
     * @return
     */
    public Observable<Object> signOut(String token, int userId) {
        return service.signOut(token, userId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 上报异常信息
     * @param exceptionBean
     * @return
     */
    public Observable<Object> reportAbnormal(ExceptionBean exceptionBean) {
        return service.reportAbnormal(exceptionBean)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 公告列表
     * @param token
     * @param userId
     * @param page
     * @param pageNum
     * @return
     */
    public Observable<List<NoticeBean>> noticeList(String token, int userId, int page, int pageNum) {
        return service.noticList(token, userId, page, pageNum)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 异常列表
     * @param token
     * @param userId
     * @param startTime
     * @param page
     * @param pageNum
     * @return
     */
    public Observable<List<ExceptionBean>> exceptionList(String token, int userId, String startTime, int page, int pageNum) {
        return service.exceptionList(token, userId, startTime, page, pageNum)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 异常类型列表
     * @param token
     * @param userType
     * @return
     */
    public Observable<List<ExcepetionType>> exceptionTypeList(String token, int userType) {
        return service.exceptionTypeList(token, userType)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 人员定位
     * @param token
     * @param userId
     * @return
     */
    public Observable<List<PeopleLocation>> peopleLocations(String token, int userId) {
        return service.peopleLocations(token, userId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 巡岗记录
     * @param token
     * @param userId
     * @param startTime
     * @param endTime
     * @param type
     * @param page
     * @param pageNum
     * @return
     */
    public Observable<List<XunGangBean>> xungangRecord(String token, int userId, String startTime,
                                                              String endTime, int type, int page, int pageNum) {
        return service.xungangRecorde(token, userId, startTime, endTime, type,page,pageNum)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 巡岗指标列表
     * @param token
     * @param userId
     * @return
     */
    public Observable<List<XungangZhibiaoBean>> xungangZhibiao(String token, int userId) {
        return service.xungangZhibiao(token, userId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 点击岗点，请求预生成巡岗数据
     * @param token
     * @param userId
     * @param parkId
     * @param startTime
     * @return
     */
    public Observable<PreForkXunChange> preForkXunChange(String token, int userId, String parkId, String startTime) {
        return service.xungangPreFork(token, userId, parkId, startTime)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 提交巡岗信息
     * @param req
     * @return
     */
    public Observable<Object> xunChangSubmit(XunChangSubmitReq req) {
        return service.xunchangSubmit(req)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 远程告警记录
     * @param token
     * @param userId
     * @return
     */
    public Observable<Object> remoteReportList(String token, int userId) {
        return service.remoteReportList(token, userId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 处理异常信息
     * @param token
     * @param userId
     * @param itemId
     * @param remark
     * @return
     */
    public Observable<Object> dealwithAbnormal(String token, int userId, String itemId, String remark) {
        return service.dealwithAbnormal(token, userId, itemId, remark)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 工作轨迹
     * @param token
     * @param userId
     * @return
     */
    public Observable<LocusRes> getLocus(String token, int userId) {
        return service.getLocus(token, userId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 首页信息
     * @param token
     * @param userId
     * @param parkId
     * @return
     */
    public Observable<HomeBean> homeInfo(String token, int userId, String parkId) {
        return service.homeInfo(token, userId, parkId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 开闸记录
     * @param token
     * @param userId
     * @param startTime
     * @param endTime
     * @return
     */
    public Observable<List<KaiZhaBean>> kaiZhaList(String token, int userId, String startTime, String endTime) {
        return service.kaiZhaList(token, userId, startTime, endTime)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 开闸
     * @param token
     * @param userId
     * @param startTime
     * @param cameraId
     * @return
     */
    public Observable<Object> kaiZha(String token, int userId, String startTime, String cameraId) {
        return service.kaiZha(token, userId, startTime, cameraId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

    /**
     * 获取巡岗记录详情
     * @param recordId
     * @return
     */
    public Observable<List<RecordDetailBean>> recordDetail(String recordId) {
        return service.recordDetail(recordId)
                .flatMap(ApiUtil::flatResult).compose(new ApiSchedulers<>());
    }

}
