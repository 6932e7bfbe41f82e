/*
 * Exposes user administration: list and form pages, JSON listing, save and delete, all delegated
 * to IUserService. index answers GET only, and findUser accepts any HTTP method while the save and
 * delete handlers accept only POST. The form page loads an existing user only when given a
 * non-empty code.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.UserBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.UserPage;
import com.ixrero.waterinspection.service.IUserService;
import com.ixrero.waterinspection.util.StringUtil;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/user")
public class UserController {
    @Autowired
    private IUserService userService;

    @RequiresPermissions("User:index")
    @Permission(name = "用户管理",type = 0)
    @Logger("用户管理首页")
    @GetMapping("/index")
    public String index() {
        return "user/index";
    }

    @Permission(name = "新建/编辑用户")
    @Logger("新建/编辑用户")
    @PostMapping("/save")
    @ResponseBody
    public AjaxResult<UserBean> save(UserBean user) {
        // The service decides whether to create or update and builds the AjaxResult itself; this
        // handler only forwards the bound UserBean.
        return userService.saveOrEdit(user);
    }
    @Permission(name = "删除用户")
    @Logger("删除用户")
    @PostMapping("/deleted")
    @ResponseBody
    public AjaxResult deleted(String code) {
        AjaxResult result = new AjaxResult();
        // The reply depends on the returned count: above zero gives a success message, and zero
        // gives an error message.
        if (userService.deleteByCode(code) > 0) {
            result.success("删除成功");
        }else {
            result.error("删除失败");
        }
        return result;
    }


    @Permission(name = "查找用户列表")
    @RequestMapping("/findUser")
    @ResponseBody
    public BasePage<UserBean> findUser(UserPage page) {
        // UserPage is populated from request parameters, and the resulting page of users is
        // written to the body as JSON.
        return userService.getByPage(page);
    }

    @Permission(name = "新建/编辑用户",type = 1)
    @Logger("新建/编辑用户页面")
    @RequestMapping("/saveOrEdit")
    public String saveOrEdit(String code, ModelMap model) {
        // An empty or null code leaves the model without "data", so the template renders without a
        // loaded user.
        if (StringUtil.isNotEmpty(code)) {
            model.addAttribute("data",userService.findByCode(code));
        }
        return "user/saveOrEdit";
    }
}
