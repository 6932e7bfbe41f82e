/*
 * Paging query for users, adding a username filter field to the inherited page, limit and data.
 */
package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.UserBean;

/**
 * 用户分页
 */
public class UserPage extends BasePage<UserBean> {
    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
