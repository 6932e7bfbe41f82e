/*
 * Menu entry that doubles as a permission. Its inherited code serves as the permission string, and
 * type separates left-menu pages, sub-pages and endpoints. The parentCode and menus fields let
 * entries form a tree.
 */
package com.ixrero.waterinspection.bean;

import java.util.List;

/**
 * 菜单(权限)
 */
public class MenuBean extends BaseBean {
    private String name;
    /**
     * During startup sync this comes from Permission.url.
     */
    private String url;
    /**
     * 0:左侧菜单页面 1:子页面 其他:接口
     */
    private Integer type;
    private String parentCode;
    /**
     * 子菜单
     */
    private List<MenuBean> menus;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Startup sync copies Permission.type, which defaults to 2, so an annotation without an
     * explicit type is stored as an endpoint.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public List<MenuBean> getMenus() {
        return menus;
    }

    public void setMenus(List<MenuBean> menus) {
        this.menus = menus;
    }
}
