/*
 * Holds seven strings (consignee area and pass site in plain, Transit and Online variants, plus a
 * vehicle remark) behind getters and setters, and is Serializable.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class ConfigCache  implements Serializable {

    private String consigneeArea;
    private String passSite;
    /**
     * Fields beginning with a capital letter keep that spelling in their accessors, e.g.
     * getTransitConsigneeArea for TransitConsigneeArea; the setters' parameters shadow the fields,
     * so the this. prefix is what assigns them.
     */
    private String TransitConsigneeArea;
    private String TransitPassSite;
    private String OnlineConsigneeArea;
    private String OnlinePassSite;
    /**
     * VEHICEL_REMARK is spelled as it stands, and its accessors are getVEHICEL_REMARK and
     * setVEHICEL_REMARK.
     */
    private String VEHICEL_REMARK;

    public String getConsigneeArea() {
        return consigneeArea;
    }

    public void setConsigneeArea(String consigneeArea) {
        this.consigneeArea = consigneeArea;
    }

    public String getPassSite() {
        return passSite;
    }

    public void setPassSite(String passSite) {
        this.passSite = passSite;
    }

    public String getTransitConsigneeArea() {
        return TransitConsigneeArea;
    }

    public void setTransitConsigneeArea(String TransitConsigneeArea) {
        this.TransitConsigneeArea = TransitConsigneeArea;
    }

    public String getTransitPassSite() {
        return TransitPassSite;
    }

    public void setTransitPassSite(String TransitPassSite) {
        this.TransitPassSite = TransitPassSite;
    }

    public String getOnlineConsigneeArea() {
        return OnlineConsigneeArea;
    }

    public void setOnlineConsigneeArea(String OnlineConsigneeArea) {
        this.OnlineConsigneeArea = OnlineConsigneeArea;
    }

    public String getOnlinePassSite() {
        return OnlinePassSite;
    }

    public void setOnlinePassSite(String OnlinePassSite) {
        this.OnlinePassSite = OnlinePassSite;
    }

    public String getVEHICEL_REMARK() {
        return VEHICEL_REMARK;
    }

    public void setVEHICEL_REMARK(String VEHICEL_REMARK) {
        this.VEHICEL_REMARK = VEHICEL_REMARK;
    }
}
