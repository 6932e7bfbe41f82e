/*
 * Service contract for users: account lookup, an account-and-code check, save or edit, permission
 * strings, and role assignment.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.UserBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;

import java.util.List;

public interface IUserService extends IBaseService<UserBean, Long> {

    UserBean findByUsername(String account);

    UserBean checkWithUsernameCode(String account, String code);

    AjaxResult<UserBean> saveOrEdit(UserBean userBean);

    List<String> getUserPermission(UserBean userBean);

    /**
     * Role codes come in as one String here, while IRoleService.addMenu takes a List.
     */
    void addRole(String userCode, String roleCodes);
}
