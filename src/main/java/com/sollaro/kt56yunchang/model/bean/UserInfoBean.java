package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

/**
 * 用户信息；knockOff为下班时间"yyyy-MM-dd HH:mm:ss"，jpushTag为逗号分隔的推送标签
 */
public class UserInfoBean implements Serializable {
    private String code;
    private String sitesCode;
    private String name;
    private String password;
    private String jpushAlias;
    private String jpushTag;
    private String knockOff;

    public String getCode() {
        return code;
    }

    public String getSitesCode() {
        return sitesCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getJpushAlias() {
        return jpushAlias;
    }

    public String getJpushTag() {
        return jpushTag;
    }

    public String getKnockOff() {
        return knockOff;
    }
}
