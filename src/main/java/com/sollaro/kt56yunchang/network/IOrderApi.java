package com.sollaro.kt56yunchang.network;

import com.sollaro.kt56yunchang.model.bean.FuKuanDanWeiBean;
import com.sollaro.kt56yunchang.model.bean.GetOrderBean;
import com.sollaro.kt56yunchang.model.bean.GetOrderEntity;
import com.sollaro.kt56yunchang.model.bean.GuiJiBean;
import com.sollaro.kt56yunchang.model.bean.JieCheListBean;
import com.sollaro.kt56yunchang.model.bean.RespArriveSiteBean;
import com.sollaro.kt56yunchang.model.bean.RespBankInfo;
import com.sollaro.kt56yunchang.model.bean.RespBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsDetailBean;
import com.sollaro.kt56yunchang.model.bean.RespGoodsPackgeBean;
import com.sollaro.kt56yunchang.model.bean.RespOnlineOrderBean;
import com.sollaro.kt56yunchang.model.bean.RespOrderObjcBean;
import com.sollaro.kt56yunchang.model.bean.RespRecordBackBean;
import com.sollaro.kt56yunchang.model.bean.RespReturnBase;
import com.sollaro.kt56yunchang.model.bean.RespShipmensAndConsigneeBean;
import com.sollaro.kt56yunchang.model.bean.RespTransitBean;
import com.sollaro.kt56yunchang.model.bean.ReturnBase;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * 运单接口: waybills, online orders, vehicles and the dictionaries the waybill forms use.
 * Calls that only read are GET with query parameters; calls that change data are form POSTs.
 */
public interface IOrderApi {

    /**
     * 运单列表(分页): ordersCode is the user's own sitesCode, sitesCode the current site's code.
     */
    @GET("/order/getOrderList")
    void getOrderList(@Query("page") String page, @Query("rows") String rows,
                      @Query("orderstatus") String orderStatus, @Query("ordersCode") String ordersCode,
                      @Query("sitesCode") String sitesCode, @Query("userCode") String userCode,
                      Callback<RespBean> callback);

    /**
     * 运单列表(查询条件): the search form, or a scanned order code / short order code.
     */
    @GET("/order/getOrderList")
    void getOrderList(@QueryMap Map<String, String> options, Callback<RespBean> callback);

    /** 微信订单列表(分页) */
    @GET("/order/getOnlineOrderList")
    void getOnlineOrderList(@Query("page") String page, @Query("rows") String rows,
                            @Query("sitesCode") String sitesCode, Callback<RespOnlineOrderBean> callback);

    /** 微信订单列表(查询条件) */
    @GET("/order/getOnlineOrderList")
    void getOnlineOrderList(@QueryMap Map<String, String> options, Callback<RespOnlineOrderBean> callback);

    /** 取下一个货号; the answer is a flat object with shortOrderCode. */
    @FormUrlEncoded
    @POST("/order/getShortOrderCode")
    void getShortOrderCode(@Field("userCode") String userCode, Callback<Map<String, String>> callback);

    /** 开单(扫码打印) */
    @FormUrlEncoded
    @POST("/order/record1")
    void record1(@FieldMap Map<String, String> options, Callback<RespRecordBackBean> callback);

    /** 微信订单开单 */
    @FormUrlEncoded
    @POST("/order/onlineRecord")
    void onlineRecord(@FieldMap Map<String, String> options, Callback<RespRecordBackBean> callback);

    /** 修改运单 */
    @FormUrlEncoded
    @POST("/order/orderEdit")
    void orderEdit(@FieldMap Map<String, String> options, Callback<ReturnBase> callback);

    /** 设置货号起始值 */
    @FormUrlEncoded
    @POST("/order/initShortOrderCode")
    void initShortOrderCode(@Field("userCode") String userCode, @Field("shortOrderCode") String shortOrderCode,
                            Callback<Map<String, String>> callback);

    /** 运单的货物明细 */
    @GET("/order/getGoodsDetail")
    void getGoodsDetail(@Query("code") String code, Callback<RespGoodsDetailBean> callback);

    /** 货物名称与包装 (type 0 货物, 1 包装) */
    @GET("/order/getGoodsPackge")
    void getGoodsPackge(@Query("sitesCode") String sitesCode, @Query("type") String type,
                        Callback<RespGoodsPackgeBean> callback);

    /** 中转目的地 */
    @GET("/order/getmudidi")
    void getmudidi(@Query("sitesCode") String sitesCode, @Query("passSitesCode") String passSitesCode,
                   Callback<RespTransitBean> callback);

    /** 运单的货物(GoodsEntity1-4) */
    @GET("/order/getOrderInfo")
    void getOrderInfo(@Query("code") String code, Callback<RespOrderObjcBean> callback);

    /** 作废运单 */
    @FormUrlEncoded
    @POST("/order/revocation")
    void revocation(@FieldMap Map<String, String> options, Callback<ReturnBase> callback);

    /** 签收放货 */
    @FormUrlEncoded
    @POST("/order/releaseCargo")
    void releaseCargo(@FieldMap Map<String, String> options, Callback<RespReturnBase> callback);

    /** 收货人联想 */
    @GET("/order/getConsigneeInfoList")
    void getConsigneeInfoList(@Query("key") String key, Callback<RespShipmensAndConsigneeBean> callback);

    /** 发货人联想 */
    @GET("/order/getShipmentInfoList")
    void getShipmentInfoList(@Query("key") String key, Callback<RespShipmensAndConsigneeBean> callback);

    /** 银行联想 */
    @GET("/order/getBankInfo")
    void getBankInfo(@Query("key") String key, Callback<RespBankInfo> callback);

    /** 运单轨迹 */
    @GET("/order/getOrderGuiJi")
    void getOrderGuiJi(@Query("code") String code, Callback<GuiJiBean> callback);

    /** 合作网点; levelCode "" gives all of them. */
    @GET("/order/getCooperativeSiteInfo")
    void getCooperativeSiteInfo(@Query("sitesCode") String sitesCode, @Query("levelCode") String levelCode,
                                Callback<RespArriveSiteBean> callback);

    /** 开单 */
    @FormUrlEncoded
    @POST("/order/record")
    void record(@FieldMap Map<String, String> options, Callback<GetOrderBean> callback);

    /** 付款单位 */
    @GET("/order/getFuDuanDanDei")
    void getFuDuanDanDei(Callback<FuKuanDanWeiBean> callback);

    /** 待接车辆 */
    @GET("/order/getJieCheList")
    void getJieCheList(@Query("licenseNumber") String licenseNumber, @Query("arriveSitesCode") String arriveSitesCode,
                       @Query("leaveSitesCode") String leaveSitesCode, @Query("leaveTime") String leaveTime,
                       @Query("status") String status, @Query("page") String page, @Query("rows") String rows,
                       Callback<JieCheListBean> callback);

    /** 接车 */
    @FormUrlEncoded
    @POST("/order/getJieChe")
    void getJieChe(@Field("sitesCode") String sitesCode, @Field("userCode") String userCode,
                   @Field("vehicleRecordCode") String vehicleRecordCode, Callback<RespReturnBase> callback);

    /** 微信订单转运单 */
    @FormUrlEncoded
    @POST("/order/saveOnlineOrder")
    void saveOnlineOrder(@FieldMap Map<String, String> options, Callback<GetOrderEntity> callback);
}
