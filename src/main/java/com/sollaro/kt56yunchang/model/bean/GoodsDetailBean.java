/*
 * One goods line of a waybill, with String fields and getters only. GoodsEntity1 to GoodsEntity4
 * extend it and add Serializable. Number, weight, volume and freight are text, so a caller must
 * parse them before any arithmetic.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 货物明细: one goods line of a waybill. Numbers are Strings ("0" when not given).
 */
public class GoodsDetailBean {
    private String code;
    private String goodsName;
    private String goodsNumber;
    private String goodsWeight;
    private String goodsVolume;
    private String goodsFreight;
    private String goodsPacking;

    public String getCode() {
        return code;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public String getGoodsVolume() {
        return goodsVolume;
    }

    public String getGoodsFreight() {
        return goodsFreight;
    }

    public String getGoodsPacking() {
        return goodsPacking;
    }
}
