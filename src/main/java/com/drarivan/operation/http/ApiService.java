/*
 * Retrofit interface describing the backend endpoints. Each method returns a cold Observable that
 * sends its request only when subscribed. Every reply is decoded into an HttpResult envelope whose
 * code, msg and body are then checked by ApiUtil.flatResult. Paths are relative to the base URL
 * set in BaseApiClient.createRetrofit. Scalar arguments go out as URL query parameters, even on
 * POST, while the two @Body methods send their object serialized by the Gson converter. Most calls
 * identify the caller by userId and userType.
 */
package com.drarivan.operation.http;

import com.drarivan.operation.bean.CarPark;
import com.drarivan.operation.bean.ExcepetionType;
import com.drarivan.operation.bean.ExceptionBean;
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

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {

    /**
     * Credentials travel as query parameters; LoginBean has the token field that TokenInterceptor
     * sends, read from the bean AccountManager holds.
     */
    @POST("user/login.html")
    Observable<HttpResult<LoginBean>> login(@Query("userName") String username, @Query("password") String password, @Query("userType") int userType);

    @POST("user/signIn.html")
    Observable<HttpResult<Object>> signIn(@Query("userId") String id, @Query("userType") int userType,
                                          @Query("signPosition") String signPosition, @Query("parkId") String parkId,
                                          @Query("parkName") String parkName);

    @POST("exception/signBack.html")
    Observable<HttpResult<Object>> signOut(@Query("userId") String id, @Query("userType") int userType);

    @GET("leaderIndex.html")
    Observable<HttpResult<HomeBean>> homeInfo(@Query("userId") String id, @Query("userType") int userType,
                                              @Query("parkTime") String parkTime);

    /**
     * Paging uses pageNumber and pageSize. A reply without a body field reaches subscribers as
     * completion with no items, through the converter and flatResult.
     */
    @GET("exception/noticeList.html")
    Observable<HttpResult<List<NoticeBean>>> noticList(@Query("userId") String id, @Query("userType") int userType,
                                                       @Query("pageNumber") int pageNum, @Query("pageSize") int pageSize);

    /**
     * status is sent as a plain string query value, next to the same paging pair.
     */
    @GET("exception/exceptionList.html")
    Observable<HttpResult<List<ExceptionBean>>> exceptionList(@Query("userId") String id, @Query("userType") int userType,
                                                              @Query("status") String status, @Query("pageNumber") int pageNum,
                                                              @Query("pageSize") int pageSize);

    /**
     * The whole ExceptionBean is serialized into the request body, so every field not skipped by
     * the Gson exclusion strategy is sent.
     */
    @POST("exception/reportedException.html")
    Observable<HttpResult<Object>> reportAbnormal(@Body ExceptionBean exceptionBean);

    /**
     * The Java parameter abnornalId is sent under the query name abnormalId.
     */
    @POST("exception/disposeException.html")
    Observable<HttpResult<Object>> dealwithAbnormal(@Query("userId") String id, @Query("userType") int userType,
                                                    @Query("abnormalId") String abnornalId, @Query("handleView") String handleView);

    @GET("exception/exceptionTypeList.html")
    Observable<HttpResult<List<ExcepetionType>>> exceptionTypeList(@Query("userId") String id, @Query("userType") int userType);

    /**
     * parkId, dateTime and the int type go out as query values together with the usual paging
     * pair.
     */
    @GET("exception/patrollingRecordlist.html")
    Observable<HttpResult<List<XunGangBean>>> xungangRecorde(@Query("userId") String id, @Query("userType") int userType,
                                                             @Query("parkId") String parkId, @Query("dateTime") String dateTime,
                                                             @Query("pageNumber") int pageNumber,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("type") int type);

    @GET("exception/inspectionIndexList.html")
    Observable<HttpResult<List<XungangZhibiaoBean>>> xungangZhibiao(@Query("userId") String id, @Query("userType") int userType);


    /**
     * lat and lng are doubles written into the URL in their string form; reportTime is sent as
     * given, so the caller formats it.
     */
    @POST("user/gpsReport.html")
    Observable<HttpResult<Object>> uploadGps(@Query("userId") String id, @Query("userType") int userType,
                                             @Query("lat") double lat, @Query("lng") double lng,
                                             @Query("reportTime") String time);

    /**
     * Only recordId is sent, with no user identity parameters.
     */
    @GET("patrol/recordDetails.html")
    Observable<HttpResult<List<RecordDetailBean>>> recordDetail(@Query("recordId") String id);

    @GET("exception/trackReview.html")
    Observable<HttpResult<LocusRes>> getLocus(@Query("userId") String id, @Query("userType") int userType);

    @GET("exception/staffLocation.html")
    Observable<HttpResult<List<PeopleLocation>>> peopleLocations(@Query("userId") String id, @Query("userType") int userType);

    /**
     * Same path and parameters as xungangZhibiao, with the same element type.
     */
    @GET("exception/inspectionIndexList.html")
    Observable<HttpResult<List<XungangZhibiaoBean>>> remoteReportList(@Query("userId") String userId, @Query("userType") int userType);

    /**
     * The paging parameter here is named pageNum, not pageNumber as in the other list calls;
     * mainKey is an extra string query value.
     */
    @GET("park/getParkList.html")
    Observable<HttpResult<List<CarPark>>> getParkList(@Query("userId") String userId, @Query("userType") int userType,
                                                      @Query("mainKey") String mainKey,
                                                      @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The request object is sent as a JSON body, and the reply body is typed only as Object.
     */
    @POST("patrol/indicatorSubmit.html")
    Observable<HttpResult<Object>> xunchangSubmit(@Body XunChangSubmitReq req);

    @POST("patrol/prefork.html")
    Observable<HttpResult<PreForkXunChange>> xungangPreFork(@Query("userId") String id, @Query("userType") int userType,
                                                            @Query("parkId") String parkId, @Query("parkName") String parkName);

    /**
     * equipId and openReason go out as query values; the reply body is typed only as Object.
     */
    @POST("exception/remoteOpen.html")
    Observable<HttpResult<Object>> kaiZha(@Query("userId") String id, @Query("userType") int userType,
                                          @Query("equipId") String equipId, @Query("openReason") String openReason);

    @GET("exception/remoteOpenedList.html")
    Observable<HttpResult<List<KaiZhaBean>>> kaiZhaList(@Query("userId") String id, @Query("userType") int userType,
                                                        @Query("parkId") String parkId,
                                                        @Query("parkName") String parkName);
}
