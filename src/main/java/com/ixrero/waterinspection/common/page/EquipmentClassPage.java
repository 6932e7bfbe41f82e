package com.ixrero.waterinspection.common.page;

import com.ixrero.waterinspection.bean.EquipmentClassBean;

/**
 * 设备分类分页
 */
public class EquipmentClassPage extends BasePage<EquipmentClassBean> {
}
