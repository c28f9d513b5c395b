/*
 * Declares user lookup by username and password, and an update also taking captchas.
 */
package com.sollaro.kt56yunchang.model;

import com.sollaro.kt56yunchang.model.bean.UserBean;

public interface IUserModel {

    UserBean getUser(String username,String password);

    boolean updateUser(String username,String password,String captchas);
}
