/*
 * Saves menus with their parent-child links and reads the menus a user may see, either as a flat
 * list or as a tree. saveOrEdit inserts or updates the menu, then rewrites which menus name it as
 * parent, with both steps in one transaction. findTreeMenuByUser takes the same flat list as
 * findMenuByUser and passes it to TreeUtil, with code and parentCode as the link fields.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.MenuBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.mapper.MenuMapper;
import com.ixrero.waterinspection.service.IMenuService;
import com.ixrero.waterinspection.util.StringUtil;
import com.ixrero.waterinspection.util.tree.Tree;
import com.ixrero.waterinspection.util.tree.TreeUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class MenuServiceImpl extends BaseServiceImpl<MenuBean, Long> implements IMenuService {

    @Autowired
    private MenuMapper menuMapper;

    /**
     * @description 保存或修改
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<MenuBean> saveOrEdit(MenuBean menu) {
        AjaxResult<MenuBean> ajaxResult = new AjaxResult<>();
        // An empty code marks a new menu, which gets a generated "M"-prefixed code before save.
        // Only this branch puts the saved bean into the result; an update returns just a message.
        if (StringUtil.isEmpty(menu.getCode())) {
            menu.setCode(SnowflakeIdWorker.getId("M"));
            ajaxResult.success(this.save(menu), "保存成功!");
        } else {
            this.update(menu);
            ajaxResult.success("修改成功!");
        }
        // Child links are rewritten after the save, so menu.getCode() is set even for a new menu.
        // The deleteMenuParent call below runs even when the child list is null or empty, and it
        // gets that same list.
        List<MenuBean> menus = menu.getMenus();
        if (menus != null && !menus.isEmpty()) {
            //添加子菜单中父菜单为当前菜单
            this.menuMapper.updateMenuParent(menu.getCode(), menus);
        }
        //取消不在当前子菜单列表中的原有子菜单的父级菜单
        this.menuMapper.deleteMenuParent(menu.getCode(), menus);
        return ajaxResult;
    }

    @Override
    public List<String> getExistCode(List<String> permissionCodes) {
        return this.menuMapper.getExistCode(permissionCodes);
    }

    @Override
    public List<MenuBean> findMenuByUser(String userCode) {
        return this.menuMapper.findMenuByUser(userCode);
    }

    @Override
    public List<Tree<MenuBean, String>> findTreeMenuByUser(String userCode) {
        List<MenuBean> menus = this.menuMapper.findMenuByUser(userCode);
        return TreeUtil.treeList(menus, "code", "parentCode");
    }

    @Override
    public void deleteParentCode(String code) {
        // Reuses the mapper call that saveOrEdit makes for stale children, here with null in place
        // of a list of kept children.
        this.menuMapper.deleteMenuParent(code, null);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void batchSave(List<MenuBean> list) {
        super.batchSave(list);
    }

}
