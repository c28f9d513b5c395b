package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 货物1 of OrderObjcBean: a goods line (getOrderInfo sends the GoodsDetailBean fields).
 */
public class GoodsEntity1 extends GoodsDetailBean implements Serializable {
}
