package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.MenuBean;

/**
 * 菜单分页
 */
public class MenuPage extends BasePage<MenuBean> {
}
