/*
 * Maps the /equipment URLs. Page handlers fill a ModelMap and return a view name under equipment/,
 * while @ResponseBody handlers pass their bound arguments straight to IEquipmentService and return
 * its page, list or AjaxResult as the response body. The controller keeps no state beyond its two
 * injected services, and only classes reads equipment classes through IEquipmentClassService.
 * Shiro's @RequiresPermissions guard appears only on index and rollbackIndex; the other handlers
 * carry just the project's Permission and Logger annotations.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.EquipmentBean;
import com.ixrero.waterinspection.bean.EquipmentClassBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.EquipmentPage;
import com.ixrero.waterinspection.service.IEquipmentClassService;
import com.ixrero.waterinspection.service.IEquipmentService;
import com.ixrero.waterinspection.util.StringUtil;
import com.ixrero.waterinspection.util.tree.TreeUtil;

import java.util.List;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @program: WaterInspection-System
 * @description: 处理设备信息相关请求与响应
 **/
@RequestMapping("/equipment")
@Controller
public class EquipmentController {
    /**
     * Injected by Spring; every data handler except classes delegates to this service.
     */
    @Autowired
    private IEquipmentService equipmentService;
    /**
     * Used only by classes, to load the category list.
     */
    @Autowired
    private IEquipmentClassService equipmentClassService;

    /**
     * 首页
     */
    @RequiresPermissions("Equipment:index")
    @Permission(name = "设备信息管理", type = 0)
    @Logger("设备信息首页")
    @RequestMapping("/index")
    public String index(Integer status, ModelMap model) {
        // status is null when the query omits it and is handed to the view unchanged, e.g.
        // /equipment/index?status=1 puts 1 in the model.
        model.addAttribute("status", status);
        return "equipment/index";
    }

    /**
     * 设备分类首页
     */
    @Permission(name = "设备分类信息", type = 0)
    @Logger("设备分类信息首页")
    @RequestMapping("/classes")
    public String classes(ModelMap modelMap) {
        List<EquipmentClassBean> classes = equipmentClassService.findAll();
        // The flat list goes to TreeUtil.treeList with the property names code and parentCode, and
        // the view receives what that call returns as classes, not the raw list.
        modelMap.addAttribute("classes", TreeUtil.treeList(classes, "code", "parentCode"));
        return "equipment/classes";
    }

    /**
     * 获取设备信息列表
     */
    @Permission(name = "设备信息列表数据")
    @RequestMapping("/findEquipment")
    @ResponseBody
    public BasePage<EquipmentBean> findEquipment(EquipmentPage page) {
        // EquipmentPage is bound from request parameters, not a JSON body, and @RequestMapping
        // lets any HTTP method reach this handler.
        return equipmentService.getByPage(page);
    }

    /**
     * 获取设备地图点数据
     */
    @Permission(name = "获取设备地图标点数据")
    @PostMapping("/getMapData")
    @ResponseBody
    public List<EquipmentBean> getMapData(Integer status) {
        // POST only; status comes from a request parameter and is null when omitted.
        return equipmentService.getMapData(status);
    }

    /**
     * 保存、修改设备信息
     */
    @Permission(name = "保存或修改设备", type = 0)
    @GetMapping("/saveOrEdit")
    public String saveOrEdit(String code, ModelMap model) {
        // With a code the form is filled from findByCode, and with a null or empty code no data
        // attribute is set, so the same view serves both create and edit.
        if (StringUtil.isNotEmpty(code)) {
            model.addAttribute("data", equipmentService.findByCode(code));
        }
        return "equipment/saveOrEdit";
    }

    /**
     * 保存或编辑设备信息
     *
     * @param equipment - 设备信息
     * @return
     */
    @Permission(name = "保存设备信息")
    @Logger("保存设备信息")
    @PostMapping("/saveEquipment")
    @ResponseBody
    public AjaxResult<EquipmentBean> saveEquipment(@RequestBody EquipmentBean equipment) {
        // Reads the equipment from a JSON request body and calls saveEquipment, unlike save, which
        // binds form fields and calls saveOrEdit.
        return equipmentService.saveEquipment(equipment);
    }

    /**
     * 保存设备信息
     *
     * @param equipment
     * @return
     */
    @Permission(name = "保存设备信息")
    @Logger("保存设备信息")
    @RequestMapping("/save")
    @ResponseBody
    public AjaxResult<EquipmentBean> save(EquipmentBean equipment) {
        // Form-bound counterpart of saveEquipment, and any HTTP method is accepted here.
        return equipmentService.saveOrEdit(equipment);
    }

    /**
     * 删除设备信息
     *
     * @param code - 设备编号
     * @return
     */
    @Permission(name = "删除设备信息")
    @Logger("删除设备信息")
    @PostMapping("/deleted")
    @ResponseBody
    public AjaxResult<EquipmentBean> deleted(String code) {
        // Deletes by code, while rollback restores by signCode, so the two handlers take
        // differently named keys.
        return equipmentService.deleted(code);
    }

    /**
     * 设备信息还原首页
     */
    @RequiresPermissions("Equipment:rollbackIndex")
    @Permission(name = "设备信息还原", type = 0)
    @Logger("设备信息还原页面")
    @RequestMapping("/rollbackIndex")
    public String rollbackIndex() {
        return "equipment/rollback_index";
    }


    /**
     * 设备信息还原
     *
     * @param signCode - 设备唯一标识
     * @return
     */
    @Permission(name = "还原设备信息")
    @Logger("还原设备信息")
    @PostMapping("/rollback")
    @ResponseBody
    public AjaxResult<EquipmentBean> rollback(String signCode) {
        return equipmentService.rollback(signCode);
    }

    /**
     * 选择设备分类
     *
     * @param code      - 设备编号
     * @param classCode - 设备分类编号
     * @return
     */
    @Permission(name = "设备选择分类")
    @Logger("设备选择分类")
    @PostMapping("/addClass")
    @ResponseBody
    public AjaxResult addClass(String code, String classCode) {
        // Both values arrive as request parameters and are passed on as received; the service's
        // raw AjaxResult is returned.
        return equipmentService.addClass(code, classCode);
    }

    /**
     * 删除设备分类
     *
     * @param code - 设备Code
     * @return
     */
    @Permission(name = "设备选择分类")
    @Logger("设备删除分类")
    @PostMapping("/deleteClass")
    @ResponseBody
    public AjaxResult deleteClass(String code) {
        // Only the equipment code is sent, and deleteClassByCode receives it as given.
        return equipmentService.deleteClassByCode(code);
    }
}
