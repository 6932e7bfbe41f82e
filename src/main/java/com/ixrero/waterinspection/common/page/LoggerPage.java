/*
 * Paging query for operation log entries, adding a name filter field to page and limit.
 */
package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.LoggerBean;

/**
 * 日志分页
 */
public class LoggerPage extends BasePage<LoggerBean> {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
