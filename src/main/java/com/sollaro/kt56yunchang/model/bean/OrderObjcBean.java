/*
 * Groups four goods entries, typed GoodsEntity1 to GoodsEntity4, into one serializable object with
 * a getter and setter per slot. The slots are independent, start null and may be filled in any
 * order.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class OrderObjcBean implements Serializable {

    /**
     * Each field is named exactly like its type. Inside the setters, the bare name therefore
     * refers to the field, not the type.
     */
    private GoodsEntity1 GoodsEntity1;
    private GoodsEntity2 GoodsEntity2;
    private GoodsEntity3 GoodsEntity3;
    private GoodsEntity4 GoodsEntity4;

    public GoodsEntity1 getGoodsEntity1() {
        return GoodsEntity1;
    }

    public void setGoodsEntity1(GoodsEntity1 goodsEntity1) {
        GoodsEntity1 = goodsEntity1;
    }

    public GoodsEntity2 getGoodsEntity2() {
        return GoodsEntity2;
    }

    public void setGoodsEntity2(GoodsEntity2 goodsEntity2) {
        GoodsEntity2 = goodsEntity2;
    }

    public GoodsEntity3 getGoodsEntity3() {
        return GoodsEntity3;
    }

    public void setGoodsEntity3(GoodsEntity3 goodsEntity3) {
        GoodsEntity3 = goodsEntity3;
    }

    public GoodsEntity4 getGoodsEntity4() {
        return GoodsEntity4;
    }

    public void setGoodsEntity4(GoodsEntity4 goodsEntity4) {
        GoodsEntity4 = goodsEntity4;
    }

}
