package com.sollaro.kt56yunchang.model.bean;

/**
 * 用户 (only in IUserModel; the login path uses UserInfoBean); nothing reads its members.
 */
public class UserBean {
}
