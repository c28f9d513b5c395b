/*
 * Serializable holder for one SitesInfoBean and one UserInfoBean; serializing succeeds only when
 * both are serializable or null.
 */
package com.sollaro.kt56yunchang.model.bean;

import java.io.Serializable;

public class ObjcBean implements Serializable {

    private SitesInfoBean sitesInfo;
    private UserInfoBean userInfo;

    /**
     * Accessor names end in Bean, though the fields are sitesInfo and userInfo.
     */
    public SitesInfoBean getSitesInfoBean() {
        return sitesInfo;
    }

    public void setSitesInfoBean(SitesInfoBean sitesInfoBean) {
        this.sitesInfo = sitesInfoBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfo;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfo = userInfoBean;
    }

}
