/*
 * Handles role administration over HTTP. index and saveOrEdit return template names, while
 * findRole, save and deleted return their results as the response body. Each handler delegates to
 * IRoleService. Unlike the menu delete, removing a role makes a single service call, and its
 * returned row count alone decides the reply.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.RoleBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.RolePage;
import com.ixrero.waterinspection.service.IRoleService;
import com.ixrero.waterinspection.util.StringUtil;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/role")
public class RoleController {

    @Autowired
    private IRoleService roleService;

    @RequiresPermissions("Role:index")
    @Logger("角色首页")
    @Permission(name = "角色管理",type = 0)
    @RequestMapping("/index")
    public String index() {
        return "role/index";
    }

    @Permission(name = "查找角色列表")
    @PostMapping("/findRole")
    @ResponseBody
    public BasePage<RoleBean> findRole(RolePage page) {
        return roleService.getByPage(page);
    }

    @Permission(name = "新建/编辑角色")
    @Logger("新建/编辑角色")
    @PostMapping("/save")
    @ResponseBody
    public AjaxResult<RoleBean> save(RoleBean role){
        return roleService.saveOrEdit(role);
    }

    @RequiresPermissions("Role:saveOrEdit")
    @Permission(name = "新建/编辑角色页面",type = 1)
    @Logger("新建/编辑角色页面")
    @RequestMapping("/saveOrEdit")
    public String saveOrEdit(String code, ModelMap model) {
        // With a null or empty code the form page gets no model data. A non-empty code puts the
        // role found by that code into the model under "data" for prefilling.
        if (StringUtil.isNotEmpty(code)) {
            model.addAttribute("data",roleService.findByCode(code));
        }
        return "role/saveOrEdit";
    }

    @Permission(name = "删除角色")
    @Logger("删除角色")
    @PostMapping("/deleted")
    @ResponseBody
    public AjaxResult deleted(String code) {
        AjaxResult result = new AjaxResult();
        // A count above zero means at least one row was removed and yields a success message. Zero
        // yields an error message in the same AjaxResult.
        if (roleService.deleteByCode(code) > 0) {
            result.success("删除成功");
        }else {
            result.error("删除失败");
        }
        return result;
    }
}
