package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 货物4 of OrderObjcBean; nothing reads its members.
 */
public class GoodsEntity4 implements Serializable {
}
