/*
 * Same shape as GetOrderBean: one public resp field of SimpleInfoResult<Order_Bean>.
 */
package com.sollaro.kt56yunchang.model.bean;

public class GetOrderEntity {

    public SimpleInfoResult<Order_Bean> resp;

}
