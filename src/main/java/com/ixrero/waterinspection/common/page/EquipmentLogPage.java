/*
 * Paging query for equipment history rows. It adds an equipment code and a deleted flag as filter
 * fields, both starting null, and the rows come back in the inherited data list.
 */
package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.EquipmentLogBean;

/**
 * 设备历史数据分页
 */
public class EquipmentLogPage extends BasePage<EquipmentLogBean> {
    private String equipmentCode;
    private Integer deleted;

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
