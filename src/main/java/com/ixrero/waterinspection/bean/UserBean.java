/*
 * Login account with a username, the stored password value and the assigned roles. UserRealm makes
 * the whole bean the Shiro principal and gives Shiro its password to compare against the submitted
 * credential.
 */
package com.ixrero.waterinspection.bean;

import java.util.List;

/**
 * 用户
 */
public class UserBean extends BaseBean {
    private String username;
    private String password;
    private List<RoleBean> roles;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public List<RoleBean> getRoles() {
        return roles;
    }

    public void setRoles(List<RoleBean> roles) {
        this.roles = roles;
    }
}
