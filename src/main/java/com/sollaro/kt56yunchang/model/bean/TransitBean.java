package com.sollaro.kt56yunchang.model.bean;

/**
 * 中转点: levelCode picks its cooperating sites; the rates are Strings parsed by callers.
 */
public class TransitBean {
    private String name;
    private String levelCode;
    private String lowest_transfer;
    private String transfer_rate;

    public String getName() {
        return name;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public String getLowest_transfer() {
        return lowest_transfer;
    }

    public String getTransfer_rate() {
        return transfer_rate;
    }
}
