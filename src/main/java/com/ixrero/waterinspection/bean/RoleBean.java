/*
 * Role with a name and the menus, which are the permissions it grants. A user's permission codes
 * come from the menus of their roles.
 */
package com.ixrero.waterinspection.bean;

import java.util.List;

/**
 * 角色
 */
public class RoleBean extends BaseBean {
    private String name;
    private List<MenuBean> menus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MenuBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuBean> menus) {
        this.menus = menus;
    }
}
