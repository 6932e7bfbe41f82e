package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.RoleBean;

/**
 * 角色分页
 */
public class RolePage extends BasePage<RoleBean> {
}
