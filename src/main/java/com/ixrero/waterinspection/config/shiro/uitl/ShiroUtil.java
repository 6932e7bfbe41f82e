/*
 * Reads the current Shiro subject's principal as a UserBean and derives login state, id and code
 * from it. Every helper goes through getLoginUser, so each returns null or false when no user can
 * be read.
 */
package com.ixrero.waterinspection.config.shiro.uitl;

import com.ixrero.waterinspection.bean.UserBean;

import org.apache.shiro.SecurityUtils;

public class ShiroUtil {
    /**
     * 获取当前登录的用户
     *
     * @return
     */
    public static UserBean getLoginUser() {
        try {
            // Any exception falls through to the null return below, including a principal that is
            // not a UserBean.
            return (UserBean) SecurityUtils.getSubject().getPrincipal();
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * 判断是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        return getLoginUser() != null;
    }

    /**
     * 获取当前用户的ID
     *
     * @return
     */
    public static Long getLoginUserId() {
        return getLoginUser() == null ? null : getLoginUser().getId();
    }

    /**
     * 获取当前用户的code
     *
     * @return
     */
    public static String getLoginUserCode() {
        return getLoginUser() == null ? null : getLoginUser().getCode();
    }
}
