/*
 * Serializable pair of strings, company_name and vip_no, with plain getters and setters; both
 * start null and accept any value, including null.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class FuKuanDanWei implements Serializable {

    private String company_name;
    private String vip_no;

    public String getCompany_name() {
        return company_name;
    }

    public void setCompany_name(String company_name) {
        this.company_name = company_name;
    }

    public String getVip_no() {
        return vip_no;
    }

    public void setVip_no(String vip_no) {
        this.vip_no = vip_no;
    }


}
