package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 货物3 of OrderObjcBean; nothing reads its members.
 */
public class GoodsEntity3 implements Serializable {
}
