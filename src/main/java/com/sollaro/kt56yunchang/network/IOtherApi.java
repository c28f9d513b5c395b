package com.sollaro.kt56yunchang.network;

import com.sollaro.kt56yunchang.model.bean.ImageBean;
import com.sollaro.kt56yunchang.model.bean.RespPriceBean;
import com.sollaro.kt56yunchang.model.bean.RespRetrunShortCode;
import com.sollaro.kt56yunchang.model.bean.RespReturnImage;
import com.sollaro.kt56yunchang.model.bean.RespVipNumberBean;
import com.sollaro.kt56yunchang.model.bean.SimpleQueryResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * 其它接口: banners, members, prices, receipts, short codes.
 * Calls that only read are GET with query parameters; calls that change data are form POSTs.
 */
public interface IOtherApi {

    /** 首页广告图 */
    @GET("/other/getAD")
    void getAD(@Query("code") String code, @Query("type") String type,
               Callback<SimpleQueryResult<ImageBean>> callback);

    /** 按会员号查会员 */
    @GET("/other/getVipDetail")
    void getVipDetail(@Query("vipNo") String vipNo, Callback<RespVipNumberBean> callback);

    /** 按手机号查会员 */
    @GET("/other/getVipDetailPhone")
    void getVipDetailPhone(@Query("phone") String phone, Callback<RespVipNumberBean> callback);

    /** 运价: priceCode is the member's userCode, consigneeSitesCode the destination site. */
    @GET("/other/getPrice")
    void getPrice(@Query("priceCode") String priceCode, @Query("consigneeSitesCode") String consigneeSitesCode,
                  @Query("goodsName") String goodsName, @Query("sitesCode") String sitesCode,
                  Callback<RespPriceBean> callback);

    /** 回单签收 */
    @FormUrlEncoded
    @POST("/other/recepitSign")
    void recepitSign(@Field("recepitCode") String recepitCode, @Field("path") String path,
                     @Field("status") String status, @Field("remark") String remark,
                     @Field("userCode") String userCode, Callback<RespReturnImage> callback);

    /** 自动短号 */
    @GET("/other/getReturn_ShortCode")
    void getReturn_ShortCode(Callback<RespRetrunShortCode> callback);
}
