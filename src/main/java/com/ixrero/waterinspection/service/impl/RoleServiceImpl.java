/*
 * Saves or updates a role and brings its menu links in line with the menu list sent with it, in
 * one transaction. After the role row is written, the role's current menu codes are read through
 * MenuMapper and compared with the submitted codes. Only the difference is then added or deleted
 * through RoleMapper. The lookup by sign code and the direct menu grant pass straight to
 * RoleMapper.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.bean.MenuBean;
import com.ixrero.waterinspection.bean.RoleBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.mapper.MenuMapper;
import com.ixrero.waterinspection.mapper.RoleMapper;
import com.ixrero.waterinspection.service.IRoleService;
import com.ixrero.waterinspection.util.StringUtil;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * @description: 角色
 */
@Service
public class RoleServiceImpl extends BaseServiceImpl<RoleBean, Long> implements IRoleService {

    @Autowired
    private RoleMapper roleMapper;
    @Autowired
    private MenuMapper menuMapper;

    /**
     * @description 保存，或修改
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<RoleBean> saveOrEdit(RoleBean role) {
        AjaxResult<RoleBean> ajaxResult = new AjaxResult<>();
        List<MenuBean> menus = role.getMenus();
        if (StringUtil.isEmpty(role.getCode())) {
            role.setCode(SnowflakeIdWorker.getId("R"));
            ajaxResult.success(this.save(role), "保存成功!");
        } else {
            this.update(role);
            ajaxResult.success("修改成功!");
        }
        //菜单列表为空时，清空该角色的所有菜单
        List<String> roleMenu = this.menuMapper.findByRole(role.getCode());
        // Diff example: stored menus [A, B] and submitted [B, C]. The filter keeps A for deletion
        // and drops B from codes because it is already linked, which leaves codes = [C] to add. A
        // null or empty submission instead removes all links if the role has any.
        if (menus != null && !menus.isEmpty()) {
            List<String> codes = menus.stream().map(BaseBean::getCode).collect(Collectors.toList());
            if (roleMenu.isEmpty()) {
                this.roleMapper.addMenus(role.getCode(), codes);
            } else {
                //角色原菜单列表不存在当前传入的菜单列表中，删除该角色对应菜单
                List<String> delMenu = roleMenu.stream().filter(m -> {
                    // The filter has a side effect: each stored code found in the submission is
                    // removed from codes. The stream must therefore finish before codes is used
                    // for the insert below.
                    boolean flag = !codes.contains(m);
                    if (!flag) {
                        //角色原菜单列表中存在当前传入的菜单列表中，移除，避免重复添加
                        codes.remove(m);
                    }
                    return flag;
                }).collect(Collectors.toList());
                //添加新增的菜单
                if (!codes.isEmpty()) {
                    this.roleMapper.addMenus(role.getCode(), codes);
                }
                if (!delMenu.isEmpty()) {
                    this.roleMapper.deleteMenus(role.getCode(), delMenu);
                }
            }
        } else if (!roleMenu.isEmpty()) {
            // Reached only when the submission is null or empty and the role still has menus; a
            // role with no menus and no submission gets no link write.
            this.roleMapper.deleteAllMenu(role.getCode());
        }
        return ajaxResult;
    }

    @Override
    public RoleBean findBySignCode(String signCode) {
        return this.roleMapper.findBySignCode(signCode);
    }

    @Override
    public void addMenu(String code, List<String> menuCode) {
        this.roleMapper.addMenu(code, menuCode);
    }

}
