/*
 * Builds the home page model from the current Shiro user: the user object, that user's menu tree
 * looked up by user code, and the equipment status summary from getIndexData, then renders the
 * index view for both / and /index.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.MenuBean;
import com.ixrero.waterinspection.config.shiro.uitl.ShiroUtil;
import com.ixrero.waterinspection.service.IEquipmentService;
import com.ixrero.waterinspection.service.IMenuService;
import com.ixrero.waterinspection.util.tree.Tree;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 首页相关类
 */
@Controller
public class IndexController {

    @Autowired
    private IEquipmentService equipmentService;
    @Autowired
    private IMenuService menuService;

    /**
     * request to index.html(default)
     *
     * @return
     */
    @RequestMapping({"/index", "/"})
    public String index(ModelMap model) {
        //获取-当前用户
        model.addAttribute("user", ShiroUtil.getLoginUser());
        //获取-左侧目录
        List<Tree<MenuBean, String>> treeMenuByUser = menuService.findTreeMenuByUser(ShiroUtil.getLoginUserCode());
        // If no user is logged in, the user attribute is null and findTreeMenuByUser was called
        // with a null code.
        model.addAttribute("menus", treeMenuByUser);
        //获取-设备状态信息
        model.addAttribute("eqStatus", equipmentService.getIndexData());
        return "index";
    }
}
