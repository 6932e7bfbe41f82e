/*
 * Exposes the operation log under /logger through a Shiro-guarded index page reached by GET and a
 * POST endpoint that binds paging and filter fields into a LoggerPage and returns the service's
 * BasePage as JSON.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.LoggerBean;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.common.page.BasePage;
import com.ixrero.waterinspection.common.page.LoggerPage;
import com.ixrero.waterinspection.service.ILoggerService;

import org.apache.shiro.authz.annotation.RequiresPermissions;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/logger")
public class LoggerController {

    /**
     * Injected by Spring; only findLogger uses it.
     */
    @Autowired
    private ILoggerService loggerService;

    /**
     * 日志首页
     *
     * @return
     */
    @RequiresPermissions("Logger:index")
    @Permission(name = "日志首页", type = 0)
    @GetMapping("/index")
    public String index() {
        // GET only, and Shiro denies this view to subjects lacking the Logger:index permission.
        return "logger/index";
    }

    /**
     * 获取日志列表
     *
     * @param loggerPage 分页信息
     * @return
     */
    @Permission(name = "查找日志列表数据")
    @PostMapping("/findLogger")
    @ResponseBody
    public BasePage<LoggerBean> findLogger(LoggerPage loggerPage) {
        // No Shiro check here; the bound page object goes to the service as is.
        return loggerService.getByPage(loggerPage);
    }
}
