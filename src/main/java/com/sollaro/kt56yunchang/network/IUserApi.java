package com.sollaro.kt56yunchang.network;

import com.sollaro.kt56yunchang.model.bean.RespMailBean;
import com.sollaro.kt56yunchang.model.bean.RespReturnBase;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;
import com.sollaro.kt56yunchang.model.bean.SimpleRespBean;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 用户接口: login, the user's and site's data, notices, location.
 * Calls that only read are GET with query parameters; calls that change data or send a password
 * are form POSTs.
 */
public interface IUserApi {

    /** 登录: a wrong name or password answers HTTP 401, i.e. failure(). */
    @FormUrlEncoded
    @POST("/user/getUser")
    void getUser(@Field("userName") String userName, @Field("passWord") String passWord,
                 Callback<SimpleRespBean> callback);

    /** 总部公告(分页) */
    @GET("/user/queryMail")
    void queryMail(@Query("sitesCode") String sitesCode, @Query("page") String page, @Query("rows") String rows,
                   Callback<RespMailBean> callback);

    /** 上报位置 */
    @FormUrlEncoded
    @POST("/user/submitLocation")
    void submitLocation(@FieldMap Map<String, String> options, Callback<ReturnBase> callback);

    /** 修改网点信息 */
    @FormUrlEncoded
    @POST("/user/updateSite")
    void updateSite(@FieldMap Map<String, String> options, Callback<ReturnBase> callback);

    /** 修改昵称/密码 */
    @FormUrlEncoded
    @POST("/user/updateUser")
    void updateUser(@FieldMap Map<String, String> options, Callback<RespReturnBase> callback);
}
