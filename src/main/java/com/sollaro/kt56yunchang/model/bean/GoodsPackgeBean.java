package com.sollaro.kt56yunchang.model.bean;

/**
 * 货物名称或包装: type "0" is a goods name, "1" a packing.
 */
public class GoodsPackgeBean {
    private String name;
    private String identification;
    private String type;

    public String getName() {
        return name;
    }

    public String getIdentification() {
        return identification;
    }

    public String getType() {
        return type;
    }
}
