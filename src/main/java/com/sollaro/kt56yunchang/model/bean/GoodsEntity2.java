package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 货物2 of OrderObjcBean; nothing reads its members.
 */
public class GoodsEntity2 implements Serializable {
}
