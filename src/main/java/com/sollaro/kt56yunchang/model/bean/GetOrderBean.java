/*
 * Holds a SimpleInfoResult of Order_Bean in public field resp, initially null.
 */
package com.sollaro.kt56yunchang.model.bean;

public class GetOrderBean {

    public SimpleInfoResult<Order_Bean> resp;

}
