/*
 * Serves the equipment category pages and the JSON endpoints under /equipmentClass, and hands
 * queries, saves and deletes to the category service. Deleting a category first removes it through
 * the category service. Only when a row was removed does it call the equipment service to clear
 * that category code from equipment. The edit page preloads an existing category when a code is
 * given, so one view serves both create and edit. Shiro guards only the two page views through
 * RequiresPermissions; the data endpoints carry only the project's Permission and Logger
 * annotations.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.EquipmentClassBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.EquipmentClassPage;
import com.ixrero.waterinspection.service.IEquipmentClassService;
import com.ixrero.waterinspection.service.IEquipmentService;
import com.ixrero.waterinspection.util.StringUtil;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 设备分类
 */
@Controller
@RequestMapping("/equipmentClass")
public class EquipmentClassController {
    /**
     * Injected category service, used by every handler here except index.
     */
    @Autowired
    private IEquipmentClassService equipmentClassService;
    /**
     * Injected equipment service, used only by deleted to update equipment after its category is
     * removed.
     */
    @Autowired
    private IEquipmentService equipmentService;

    /**
     * 首页
     */
    @RequiresPermissions("EquipmentClass:index")
    @Permission(name = "设备分类管理", type = 0)
    @Logger("设备分类首页")
    @RequestMapping("/index")
    public String index() {
        return "equipmentClass/index";
    }

    /**
     * 获取设备分类列表
     *
     * @param page 分页信息
     * @return
     */
    @Permission(name = "设备分类列表数据")
    @RequestMapping("/findEquipmentClass")
    @ResponseBody
    public BasePage<EquipmentClassBean> findEquipmentClass(EquipmentClassPage page) {
        // The bound page object supplies filters and paging, and ResponseBody returns the page as
        // JSON.
        return equipmentClassService.getByPage(page);
    }

    /**
     * 保存设备分类
     *
     * @param equipmentClass
     * @return
     */
    @Permission(name = "保存设备分类")
    @Logger("保存设备分类")
    @RequestMapping("/save")
    @ResponseBody
    public AjaxResult<EquipmentClassBean> save(EquipmentClassBean equipmentClass) {
        // The service chooses between insert and update; its AjaxResult is passed back unchanged.
        return equipmentClassService.saveOrEdit(equipmentClass);
    }

    /**
     * 删除设备分类
     *
     * @return
     */
    @Permission(name = "删除设备分类")
    @Logger("删除设备分类")
    @PostMapping("/deleted")
    @ResponseBody
    public AjaxResult deleted(String code) {
        AjaxResult result = new AjaxResult<>();
        // A count of zero, such as for an unknown code, gives the error result and leaves
        // equipment untouched.
        if (equipmentClassService.deleteByCode(code) > 0){
            // Runs only after the category row is gone; its return value is not checked, so the
            // response says success whatever this call affects.
            equipmentService.deleteClassCode(code);
            result.success("删除成功");
        } else {
            result.error("删除失败");
        }
        return result;
    }

    /**
     * 保存、修改分类页面
     */
    @RequiresPermissions("EquipmentClass:saveOrEdit")
    @Permission(name = "新建/编辑设备分类", type = 1)
    @Logger("新建/编辑设备分类页面")
    @RequestMapping("/saveOrEdit")
    public String saveOrEdit(String code, ModelMap model) {
        // A null or empty code opens a blank form for a new category.
        if (StringUtil.isNotEmpty(code)) {
            model.addAttribute("data", equipmentClassService.findByCode(code));
        }
        return "equipmentClass/saveOrEdit";
    }
}
