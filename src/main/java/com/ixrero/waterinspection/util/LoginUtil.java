package com.ixrero.waterinspection.util;

/**
 * Input rules for login data: a username must be non-null and non-empty, and a password must be
 * non-null and at least six characters long.
 */
public final class LoginUtil {

    /**
     * @description 校验用户名非空
     */
    public static boolean checkUsername(String username) {
        return username != null && !"".equals(username);
    }

    /**
     * @description 校验密码至少6位
     */
    public static boolean checkPassword(String password) {
        return password != null && !"".equals(password) && password.length() > 5;
    }

}
