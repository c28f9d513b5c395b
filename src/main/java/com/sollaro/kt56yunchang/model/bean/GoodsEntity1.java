package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 货物1 of OrderObjcBean; nothing reads its members.
 */
public class GoodsEntity1 implements Serializable {
}
