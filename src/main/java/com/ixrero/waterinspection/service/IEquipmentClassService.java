/*
 * Service contract for equipment classes that adds a single save-or-update call and a full listing
 * to the generic base service.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.EquipmentClassBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;

import java.util.List;

public interface IEquipmentClassService extends IBaseService<EquipmentClassBean, Long> {

    AjaxResult<EquipmentClassBean> saveOrEdit(EquipmentClassBean equipmentClass);

    List<EquipmentClassBean> findAll();
}
