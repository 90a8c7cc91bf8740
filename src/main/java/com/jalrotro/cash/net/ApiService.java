package com.jalrotro.cash.net;

import android.support.annotation.NonNull;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.jalrotro.cash.bean.AboutUs;
import com.jalrotro.cash.bean.ActivityVo;
import com.jalrotro.cash.bean.Address;
import com.jalrotro.cash.bean.Advertisement;
import com.jalrotro.cash.bean.ApplyNow;
import com.jalrotro.cash.bean.ApplyRecord;
import com.jalrotro.cash.bean.Home;
import com.jalrotro.cash.bean.HttpResult;
import com.jalrotro.cash.bean.LoanDetail;
import com.jalrotro.cash.bean.LoanList;
import com.jalrotro.cash.bean.LoginResult;
import com.jalrotro.cash.bean.MessageDetail;
import com.jalrotro.cash.bean.MessageList;
import com.jalrotro.cash.bean.PerfectInformationList;
import com.jalrotro.cash.bean.PerfectUserInfo;
import com.jalrotro.cash.bean.PostDetail;
import com.jalrotro.cash.bean.Posts;
import com.jalrotro.cash.bean.Recommend;
import com.jalrotro.cash.bean.User;
import com.jalrotro.cash.bean.VersionVo;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import rx.Observable;

/**
 * 网络请求辅助类
 */
public interface ApiService {

    /**
     * 上传图片
     */
    @Multipart
    @POST("api/account/api/imageFileUpload")
    Observable<ResponseBody> uploadImage(@Part MultipartBody.Part file);

    /**
     * 注册（1）
     * 通过手机验证注册
     *
     * @param userPhone 手机号
     */
    @FormUrlEncoded
    @POST("web/registerOne")
    Observable<HttpResult> registerPhone(@Field("userPhone") String userPhone);

    /**
     * 手机号和密码注册
     */
    @FormUrlEncoded
    @POST("web/registerOne")
    Observable<HttpResult> registerPhoneWithPassword(@Field("userPhone") String userPhone, @Field("passWord") String passWord);

    /**
     * 活动详情列表
     *
     */
    @FormUrlEncoded
    @POST("tblImage/activityList")
    Observable<HttpResult<ActivityVo>> getActivityList(@Field("appVersion") @NonNull String appVersion,
                                                 @Field("pageNum") @NonNull String page,
                                                 @Field("numPerPage") @NonNull String size);

    /**
     * 注册app激活记录
     *
     *  appType = 类型
     *  channelPathId=渠道推广id
              idfa=设备IDFA
              uuid=设备UUID
              idfv=设备IDFV
              deviceNumber=设备号
              appId=appId
     *
     */
    @FormUrlEncoded
    @POST("appActivateRecord")
    Observable<HttpResult> recordAppActivation(@Field("appType") String appType,
                                      @Field("channelPathId") String channelPathId,
                                      @Field("idfa") String idFa,
                                      @Field("uuid") String UUID,
                                      @Field("idfv") String IDFV,
                                      @Field("deviceNumber") String deviceNumber,
                                      @Field("appId") String appId
    );

    /**
     * 注册（2）
     *注册
     */
    @FormUrlEncoded
    @POST("web/registerTwo")
    Observable<HttpResult<LoginResult>> registerUser(@FieldMap Map<String, String> params);

    /**
     * 获取用户信息
     */
    @GET("web/toUserInterface")
    Observable<HttpResult<User>> getUserInfo();

    /**
     * 首页接口
     */
    @GET("gotoIndex")
    Observable<HttpResult<Home>> getHome(@Query("appVersion") String appVersion);

    /**
     * 论坛帖子列表
     */
    @FormUrlEncoded
    @POST("forum/pageList")
    Observable<HttpResult<Posts>> getPostList(@Field("pageNum") @NonNull String page, @Field("numPerPage") @NonNull String size);

    /**
     * 检查版本更新
     */
    @FormUrlEncoded
    @POST("appVersion")
    Observable<HttpResult<VersionVo>> checkAppVersion(@Field("appType")String appType, @Field("appVersion") String appVersion, @Field("appId")String appId);

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("web/gotoLogin")
    Observable<HttpResult<LoginResult>> loginUser(@FieldMap Map<String, String> params);

    /**
     * 完善信息-获取已填写信息
     */
    @GET("web/perfectInformationPage")
    Observable<HttpResult<PerfectUserInfo>> getPerfectUserInfo();

    /**
     * 借款详情
     */
    @FormUrlEncoded
    @POST("productinfo/ProductInfoDetails")
    Observable<HttpResult<LoanDetail>> getLoanDetail(@Field("productEId") String productEId);

    /**
     * 我的借款记录列表
     *
     * @param status      借款状态
     * @param currentPage 当前页数
     * @param pageSize    数量
     */
    @FormUrlEncoded
    @POST("borrowRecord/list")
    Observable<HttpResult<List<ApplyRecord>>> getApplyRecordList(@Field("borrowStatus") String status, @Field("page") String currentPage, @Field("size") String pageSize);

    /**
     * 验证码登录
     *
     */
    @FormUrlEncoded
    @POST("web/verificationCodeLogin")
    Observable<HttpResult<LoginResult>> loginWithVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 获取广告信息
     */
    @POST("advisingApi/queryApiSyjAdvertisingInfo")
    Observable<HttpResult<Advertisement>> getAdvertisement();


    /**
     * 关于我们
     */
    @GET("web/toAbout")
    Observable<HttpResult<AboutUs>> getAboutUs(@Query("appId")String appId);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("web/sendVerificationCode")
    Observable<HttpResult> sendVerificationCode(@FieldMap Map<String, String> params);

    /**
     * 消息详情
     *
     * @param id 消息Id
     */
    @FormUrlEncoded
    @POST("web/selectByIdMsgDetail")
    Observable<HttpResult<MessageDetail>> getMessageDetail(@Field("id") String id);

    /**
     * 核实短信验证码
     */
    @FormUrlEncoded
    @POST("web/verifySmsCode")
    Observable<HttpResult> verifySmsCode(@FieldMap Map<String, String> params);

    /**
     * 论坛帖子详情
     */
    @FormUrlEncoded
    @POST("forum/detail")
    Observable<HttpResult<PostDetail>> getPostDetail(@Field("forumId") @NonNull String forumId);

    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST("web/sendSmsCode")
    Observable<HttpResult> sendSmsCode(@FieldMap Map<String, String> params);

    /**
     * 论坛帖子点赞接口
     */
    @FormUrlEncoded
    @POST("forum/like")
    Observable<HttpResult> likePost(@Field("forumId") @NonNull String forumId);

    /**
     * 注册前验证手机号是否存在
     */
    @FormUrlEncoded
    @POST("web/checkUserPhone")
    Observable<HttpResult> checkUserPhone(@FieldMap Map<String, String> params);

    /**
     * 推荐列表
     */
    @FormUrlEncoded
    @POST("plateProduct/list")
    Observable<HttpResult<List<Recommend>>> getRecommendList(@Field("plateType") String plateType);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("web/updatePassword")
    Observable<HttpResult> updatePassword(@FieldMap Map<String, String> params);

    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("web/updateLoginPassword")
    Observable<HttpResult> updateLoginPassword(@FieldMap Map<String, String> params);

    /**
     * 设置登录密码
     */
    @FormUrlEncoded
    @POST("web/settingPassword")
    Observable<HttpResult<LoginResult>> setPassword(@FieldMap Map<String, String> params);

    /**
     * 退出登录
     */
    @FormUrlEncoded
    @POST("web/signOut")
    Observable<HttpResult> signOut(@FieldMap Map<String, String> params);

    /**
     * 消息列表接口
     */
    @FormUrlEncoded
    @POST("web/userMsgList")
    Observable<HttpResult<MessageList>> getMessageList(@FieldMap Map<String, String> params);

    /**
     * 提意见接口
     */
    @FormUrlEncoded
    @POST("web/savefromAdvise")
    Observable<HttpResult> submitAdvice(@FieldMap Map<String, String> params);

    /**
     * 获取申请/推荐借款列表
     */
    @FormUrlEncoded
    @POST("productinfo/findProductInfoList")
    Observable<HttpResult<LoanList>> getLoanList(@FieldMap Map<String, String> params);

    /**
     * 获取申请/推荐借款列表
     */
    @FormUrlEncoded
    @POST("productinfo/findProductInfoList")
    Observable<HttpResult<Home>> getHomeLoanList(@FieldMap Map<String, String> params);

    /**
     * 立即申请点击接口
     */
    @FormUrlEncoded
    @POST("productinfo/applyForProductInfo")
    Observable<HttpResult<ApplyNow>> applyLoan(@FieldMap Map<String, String> params);


    /**
     * 完善信息-获取信息选项
     */
    @FormUrlEncoded
    @POST("web/selectType")
    Observable<HttpResult<PerfectInformationList>> getPerfectInformationOptions(@FieldMap Map<String, String> params);

    /**
     * 完善信息-提交
     */
    @FormUrlEncoded
    @POST("web/perfectInformation")
    Observable<HttpResult> submitPerfectInformation(@FieldMap Map<String, String> params);

    /**
     * 立即申请点击记录
     */
    @FormUrlEncoded
    @POST("borrowRecord/record")
    Observable<HttpResult> recordBorrow(@FieldMap Map<String, String> params);


    /**
     * 获取所有的省市接口
     */
    @GET("area/provinceCityList")
    Observable<HttpResult<Address>> getAddressList();
    /**
     * 修改个人设置
     * */
    @POST("web/personSetting")
    Observable<HttpResult> updatePersonSetting(@Body RequestBody body);
}
