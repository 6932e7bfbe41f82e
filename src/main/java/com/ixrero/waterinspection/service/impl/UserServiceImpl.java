/*
 * Manages user accounts: lookups by username, validated create-or-update with password hashing,
 * syncing of a user's role links, and reading of permission codes. saveOrEdit runs its checks in a
 * fixed order and returns an error result before any write. It then saves or updates the user and
 * reconciles the submitted roles against those stored through RoleMapper, all in one transaction.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.bean.RoleBean;
import com.ixrero.waterinspection.bean.UserBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.mapper.RoleMapper;
import com.ixrero.waterinspection.mapper.UserMapper;
import com.ixrero.waterinspection.service.IUserService;
import com.ixrero.waterinspection.util.LoginUtil;
import com.ixrero.waterinspection.util.Md5;
import com.ixrero.waterinspection.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserServiceImpl extends BaseServiceImpl<UserBean, Long> implements IUserService {

    @Autowired
    private UserMapper userMapper;
    @Autowired
    private RoleMapper roleMapper;

    @Override
    public UserBean findByUsername(String username) {
        return this.userMapper.findByUsername(username);
    }

    @Override
    public UserBean checkWithUsernameCode(String username, String code) {
        return this.userMapper.checkWithUsernameCode(username, code);
    }

    /**
     * @description 保存用户
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<UserBean> saveOrEdit(UserBean userBean) {
        AjaxResult<UserBean> ajaxResult = new AjaxResult<>();
        if (!LoginUtil.checkUsername(userBean.getUsername())) {
            return ajaxResult.error("用户名为空");
        }
        String password = userBean.getPassword();
        // A new user (empty code) must send a password of at least six characters. On edit, an
        // empty password skips both this check and the hashing below.
        if (StringUtil.isEmpty(userBean.getCode()) && !LoginUtil.checkPassword(password)) {
            return ajaxResult.error("密码不符合规范(密码必须大于等于6位)");
        }
        // The code is passed along with the username. Any non-null match is reported as a
        // duplicate username and stops the save before any write.
        UserBean check = this.userMapper.checkWithUsernameCode(userBean.getUsername(), userBean.getCode());
        if (check != null) {
            return ajaxResult.error("用户名已存在!");
        }
        // Edit with a new password: the length is checked here because the earlier check covered
        // only new users, then the password is replaced by its Md5 hash before update.
        if (StringUtil.isNotEmpty(password) && StringUtil.isNotEmpty(userBean.getCode())) {
            if (!LoginUtil.checkPassword(password)) {
                return ajaxResult.error("密码不符合规范(密码必须大于等于6位)");
            }
            userBean.setPassword(Md5.encryptPassword(password));
        }
        // New user: the password, already checked above, is hashed and a "U"-prefixed code is
        // generated. The saved bean goes into the result, while an edit returns only a message.
        if (StringUtil.isEmpty(userBean.getCode())) {
            userBean.setPassword(Md5.encryptPassword(password));
            userBean.setCode(SnowflakeIdWorker.getId("U"));
            ajaxResult.success(this.save(userBean), "保存成功!");
        } else {
            this.update(userBean);
            ajaxResult.success("修改成功!");
        }
        List<RoleBean> roles = userBean.getRoles();
        List<String> userRoles = this.roleMapper.findByUserCode(userBean.getCode());
        //角色列表为空时，清空该用户的所有角色
        if (roles != null && !roles.isEmpty()) {
            // Same diff as for role menus. Stored roles [R1, R2] and submitted [R2, R3] give
            // delRole [R1] and codes [R3], so only R3 is added and only R1 is deleted.
            List<String> codes = roles.stream().map(BaseBean::getCode).collect(Collectors.toList());
            if (userRoles.isEmpty()) {
                this.userMapper.addRoles(userBean.getCode(), codes);
            } else {
                //用户原角色列表不存在当前传入的角色列表中，删除该用户角色
                List<String> delRole = userRoles.stream().filter(r -> {
                    // Removing each matched code from codes is a side effect of the filter, so the
                    // stream must complete before codes is used for the insert.
                    boolean flag = !codes.contains(r);
                    if (!flag) {
                        //用户原角色列表中存在当前传入的角色列表中，移除，避免重复添加
                        codes.remove(r);
                    }
                    return flag;
                }).collect(Collectors.toList());
                if (!codes.isEmpty()) {
                    //添加新增的角色
                    this.userMapper.addRoles(userBean.getCode(), codes);
                }
                if (!delRole.isEmpty()) {
                    this.userMapper.deleteRoles(userBean.getCode(), delRole);
                }
            }
        } else if (!userRoles.isEmpty()) {
            // A null or empty role list clears all of the user's links, but only if the user has
            // any.
            this.userMapper.deleteAllRole(userBean.getCode());
        }
        return ajaxResult;
    }

    @Override
    public List<String> getUserPermission(UserBean userBean) {
        // A null user or a user without a code yields a new empty list, and the mapper is not
        // queried.
        if (userBean != null && StringUtil.isNotEmpty(userBean.getCode())) {
            return this.userMapper.getUserPermission(userBean.getCode());
        }
        return new ArrayList<>();
    }

    @Override
    public void addRole(String code, String roleCode) {
        this.userMapper.addRole(code, roleCode);
    }

}
