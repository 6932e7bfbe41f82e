/*
 * Maps the /equipmentLog URLs for equipment history records. Page handlers return view names under
 * equipmentLog/, and data handlers forward to IEquipmentLogService. Import accepts an uploaded
 * file, checks only its name, and lets the service parse it, turning any exception into an error
 * AjaxResult. The template download streams a spreadsheet from the classpath back as an
 * attachment, and the echarts page only carries a signCode into its view.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.EquipmentLogBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.anno.Logger;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.EquipmentLogPage;
import com.ixrero.waterinspection.service.IEquipmentLogService;
import com.ixrero.waterinspection.util.StringUtil;
import com.ixrero.waterinspection.util.excel.ExcelMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

/**
 * @program: WaterInspection-System
 * @description: 处理设备历史数据相关请求与响应
 **/
@RequestMapping("/equipmentLog")
@Controller
public class EquipmentLogController {
    /**
     * Injected by Spring; the only collaborator, used by import, paging, save, delete and
     * rollback.
     */
    @Autowired
    private IEquipmentLogService equipmentLogService;

    /**
     * 首页
     */
    @RequiresPermissions("EquipmentLog:index")
    @Permission(name = "设备历史数据", type = 0)
    @Logger("设备历史数据首页")
    @RequestMapping("/index")
    public String index() {
        return "equipmentLog/index";
    }

    /**
     * 数据导入页面
     */
    @Permission(name = "设备历史数据导入页")
    @Logger("设备历史数据导入页")
    @RequestMapping("/import")
    public String importPage() {
        return "equipmentLog/import";
    }

    /**
     * 设备历史数据导入
     */
    @Permission(name = "设备历史数据导入")
    @Logger("设备历史数据导入")
    @RequestMapping("/doImport")
    @ResponseBody
    public AjaxResult<ExcelMessage> doImport(@RequestParam(name = "file", required = false) MultipartFile file) {
        String fileName = file == null ? null : file.getOriginalFilename();// 获取上传文件名,包括后缀
        // Starts empty, and if no file or no file name arrives it is returned as is with no error
        // set.
        AjaxResult<ExcelMessage> result = new AjaxResult<>();
        if (StringUtil.isNotEmpty(fileName)) {// 如果导入的Excel文件名不为空
            // The check is case sensitive and looks at the name only: data.xlsx and DATA.XLS are
            // rejected, while report.xls passes whatever its content.
            if (!fileName.endsWith(".xls")) {// 判断导入的文件是否符合自定义导入文件格式
                result.error("导入失败:请选择.xls格式Excel文件.");
            } else {
                try {
                    // On success the service's result replaces the local one; if the service
                    // throws, the original empty result receives the error message instead.
                    result = equipmentLogService.doImport(file);// 调用导入文件的service层方法
                } catch (Exception e) {// 捕获异常
                    e.printStackTrace();
                    result.error("解析失败:" + e.getMessage());
                }
            }
        }
        return result;
    }

    /**
     * 设备历史数据导入模板下载
     *
     * @param response
     * @throws IOException
     */
    @Permission(name = "设备历史数据导入模板下载")
    @Logger("设备历史数据导入模板下载")
    @RequestMapping("/downTemplate")
    public void downloadLocal(HttpServletResponse response) throws IOException {
        // Resolved on the classpath, so the template has to be packaged with the application's
        // resources.
        String filePath = "/excel/equipmentLog.xls";
        // 读取文件流
        InputStream inputStream = new ClassPathResource(filePath).getInputStream();
        // reset clears any status, headers and buffered output first, so the headers set below are
        // the ones sent with the file.
        response.reset();
        response.setContentType("application/octet-stream");
        String filename = "设备历史数据导入模板.xls";
        // The Chinese file name is URL-encoded as UTF-8 so that the header value holds only ASCII
        // characters.
        response.addHeader("Content-Disposition", "attachment; filename=" + URLEncoder.encode(filename, "UTF-8"));
        ServletOutputStream outputStream = response.getOutputStream();
        // Copies 1024 bytes at a time until read returns -1 at end of stream, e.g. a 2500-byte
        // file is written in chunks of 1024, 1024 and 452.
        byte[] b = new byte[1024];
        int len;
        // 从输入流中读取一定数量的字节，并将其存储在缓冲区字节数组中
        while ((len = inputStream.read(b)) > 0) {
            // 将一定数量的字节从数组写入文件输出流
            outputStream.write(b, 0, len);
        }
        inputStream.close();
    }

    /**
     * 设备历史数据列表
     */
    @Permission(name = "设备历史数据列表")
    @PostMapping("/findEquipmentLog")
    @ResponseBody
    public BasePage<EquipmentLogBean> findEquipmentLog(EquipmentLogPage page) {
        // POST only; EquipmentLogPage is bound from form parameters and returned as a JSON page.
        return equipmentLogService.getByPage(page);
    }

    /**
     * 保存或编辑设备历史数据信息
     *
     * @param equipmentLog - 设备历史数据信息
     * @return
     */
    @Permission(name = "保存设备历史数据")
    @Logger("保存设备历史数据")
    @PostMapping("/saveEquipmentLog")
    @ResponseBody
    public AjaxResult<EquipmentLogBean> saveEquipmentLog(@RequestBody EquipmentLogBean equipmentLog) {
        // The record comes from a JSON body, and the service's AjaxResult is returned unchanged.
        return equipmentLogService.saveEquipmentLog(equipmentLog);
    }

    /**
     * Echarts图表展示
     *
     * @return
     */
    @Permission(name = "设备历史数据-Echarts数据")
    @Logger("设备历史数据-Echarts数据")
    @RequestMapping("/echarts")
    public String echarts(String signCode, ModelMap modelMap) {
        // No data is loaded here; the view gets only signCode, which may be null.
        modelMap.addAttribute("signCode", signCode);
        return "equipmentLog/echarts";
    }

    /**
     * 删除设备历史数据
     *
     * @param code -设备编号
     * @return
     */
    @Permission(name = "删除设备历史数据")
    @Logger("删除设备历史数据")
    @PostMapping("/deleted")
    @ResponseBody
    public AjaxResult<EquipmentLogBean> deleted(String code) {
        // Deletes by the code parameter, and rollback below restores using a parameter of the same
        // name.
        return equipmentLogService.deleted(code);
    }

    /**
     * 设备历史数据还原首页
     */
    @RequiresPermissions("EquipmentLog:rollbackIndex")
    @Permission(name = "设备历史还原", type = 0)
    @Logger("设备信息还原页面")
    @RequestMapping("/rollbackIndex")
    public String rollbackIndex() {
        return "equipmentLog/rollback_index";
    }

    /**
     * 设备历史数据还原
     *
     * @param code - 设备信息编码
     * @return
     */
    @Permission(name = "还原设备历史数据")
    @Logger("还原设备历史数据")
    @PostMapping("/rollback")
    @ResponseBody
    public AjaxResult<EquipmentLogBean> rollback(String code) {
        return equipmentLogService.rollback(code);
    }
}
