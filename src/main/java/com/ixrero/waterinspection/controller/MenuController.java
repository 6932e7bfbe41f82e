/*
 * Serves the menu administration screens. index and saveOrEdit return template names for the view
 * layer, while findMenu, save and deleted write their results straight into the response body.
 * Every handler hands its work to IMenuService and adds little logic of its own. The edit form is
 * filled with existing data only when a code is supplied, and a delete runs a second service call
 * only after it succeeds.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.MenuBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.MenuPage;
import com.ixrero.waterinspection.service.IMenuService;
import com.ixrero.waterinspection.util.StringUtil;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/menu")
public class MenuController {
    @Autowired
    private IMenuService menuService;

    @RequiresPermissions("Menu:index")
    @Logger("菜单首页")
    @Permission(name = "菜单管理",type = 0)
    @RequestMapping("/index")
    public String index() {
        return "menu/index";
    }

    @Permission(name = "查找菜单列表")
    @PostMapping("/findMenu")
    @ResponseBody
    public BasePage<MenuBean> findMenu(MenuPage page) {
        return menuService.getByPage(page);
    }

    @Permission(name = "新建/编辑菜单")
    @Logger("新建/编辑菜单")
    @PostMapping("/save")
    @ResponseBody
    public AjaxResult<MenuBean> save(MenuBean menu){
        return menuService.saveOrEdit(menu);
    }

    @RequiresPermissions("Menu:saveOrEdit")
    @Permission(name = "新建/编辑菜单",type = 1)
    @Logger("新建/编辑菜单页面")
    @RequestMapping("/saveOrEdit")
    public String saveOrEdit(String code, ModelMap model) {
        // A null or empty code renders the form with no model data. Otherwise the record found by
        // that code is placed in the model as "data" for the template to prefill.
        if (StringUtil.isNotEmpty(code)) {
            model.addAttribute("data",menuService.findByCode(code));
        }
        return "menu/saveOrEdit";
    }

    @Permission(name = "删除菜单")
    @Logger("删除菜单")
    @PostMapping("/deleted")
    @ResponseBody
    public AjaxResult deleted(String code) {
        AjaxResult result = new AjaxResult();
        // The row count from deleteByCode decides the outcome. Above zero, deleteParentCode runs
        // with the same code and a success message is set. At zero, deleteParentCode is skipped
        // and an error message is returned.
        if (menuService.deleteByCode(code) > 0) {
            menuService.deleteParentCode(code);
            result.success("删除成功");
        }else {
            result.error("删除失败");
        }
        return result;
    }
}
