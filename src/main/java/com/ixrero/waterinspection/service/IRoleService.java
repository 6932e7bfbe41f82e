/*
 * Service contract for roles: save or edit, lookup by sign code, and attaching a list of menu
 * codes to one role.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.RoleBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;

import java.util.List;

public interface IRoleService extends IBaseService<RoleBean,Long> {
    AjaxResult<RoleBean> saveOrEdit(RoleBean role);

    RoleBean findBySignCode(String signCode);

    void addMenu(String roleCode,List<String> menuCodes);
}
