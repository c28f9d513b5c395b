/*
 * Implements IUserModel with bodies that ignore their arguments: getUser returns null and
 * updateUser returns false for every input.
 */
package com.sollaro.kt56yunchang.model;

import com.sollaro.kt56yunchang.model.bean.UserBean;

public class UserModel implements IUserModel {
    @Override
    public UserBean getUser(String username, String password) {
        return null;
    }
    @Override
    public boolean updateUser(String username, String password, String captchas) {
        return false;
    }
}
