/*
 * Paging query for equipment. It adds status (0 normal, 1 abnormal) and the deleted flag as filter
 * fields on top of page and limit.
 */
package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.EquipmentBean;

/**
 * 设备信息分页
 */
public class EquipmentPage extends BasePage<EquipmentBean> {
    private Integer status;
    private Integer deleted;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
