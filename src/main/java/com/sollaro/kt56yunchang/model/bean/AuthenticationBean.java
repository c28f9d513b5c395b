/*
 * One authentication record: name, status, opinion and image path, all Strings. It has no setters,
 * so the fields stay null unless something fills them by reflection.
 */
package com.sollaro.kt56yunchang.model.bean;

/**
 * 认证记录: name, status, opinion and image path.
 */
public class AuthenticationBean {
    private String pcName;
    private String auStatus;
    private String auOpinion;
    private String imgPath;

    public String getPcName() {
        return pcName;
    }

    public String getAuStatus() {
        return auStatus;
    }

    public String getAuOpinion() {
        return auOpinion;
    }

    public String getImgPath() {
        return imgPath;
    }
}
