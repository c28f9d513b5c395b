/*
 * Carries three price values as text, for number, volume and weight, through plain getters and
 * setters. No calculation is done, and all three start null.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class PriceBean implements Serializable {
    /**
     * Prices are strings, so any arithmetic needs the caller to parse them first.
     */
    private String numberPrice;
    private String volumePrice;
    private String weightPrice;

    public String getNumberPrice() {
        return numberPrice;
    }

    public void setNumberPrice(String numberPrice) {
        this.numberPrice = numberPrice;
    }

    public String getVolumePrice() {
        return volumePrice;
    }

    public void setVolumePrice(String volumePrice) {
        this.volumePrice = volumePrice;
    }

    public String getWeightPrice() {
        return weightPrice;
    }

    public void setWeightPrice(String weightPrice) {
        this.weightPrice = weightPrice;
    }
}
