/*
 * Service contract for menus: save or edit, filtering a list of codes, per-user menus as a flat
 * list or as Tree nodes, and clearing a parent code.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.MenuBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.util.tree.Tree;

import java.util.List;

public interface IMenuService extends IBaseService<MenuBean,Long> {

    AjaxResult<MenuBean> saveOrEdit(MenuBean menuBean);

    List<String> getExistCode(List<String> codes);

    List<MenuBean> findMenuByUser(String userCode);

    List<Tree<MenuBean, String>> findTreeMenuByUser(String userCode);

    void deleteParentCode(String code);

}
