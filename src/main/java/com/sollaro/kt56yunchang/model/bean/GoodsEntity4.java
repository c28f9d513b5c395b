package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 货物4 of OrderObjcBean: a goods line (getOrderInfo sends the GoodsDetailBean fields).
 */
public class GoodsEntity4 extends GoodsDetailBean implements Serializable {
}
