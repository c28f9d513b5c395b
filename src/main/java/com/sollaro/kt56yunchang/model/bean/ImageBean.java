package com.sollaro.kt56yunchang.model.bean;

/**
 * 广告图: url of the image; a remark holding an http link opens that page when tapped.
 */
public class ImageBean {
    private String url;
    private String remark;

    public String getUrl() {
        return url;
    }

    public String getRemark() {
        return remark;
    }
}
