package com.sollaro.kt56yunchang.model.bean;

/**
 * 中转点 (only in ZhongZhuanDianBean; TransitBean is the one used); nothing reads its members.
 */
public class ZhongZhuanDian {
}
