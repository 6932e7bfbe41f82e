/*
 * Service contract for equipment records, built on the generic base service. It covers map and
 * index-page queries, save and edit, delete and rollback by code, and linking equipment to a
 * class.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.EquipmentBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;

import java.util.List;
import java.util.Map;

public interface IEquipmentService extends IBaseService<EquipmentBean,Long> {

    List<EquipmentBean> getMapData(Integer status);

    Map<String, Integer> getIndexData();

    AjaxResult<EquipmentBean> saveEquipment(EquipmentBean equipment);

    AjaxResult<EquipmentBean> saveOrEdit(EquipmentBean equipment);

    AjaxResult<EquipmentBean> deleted(String code);

    AjaxResult<EquipmentBean> rollback(String code);

    /**
     * Returns a raw AjaxResult, as does deleteClassByCode, so callers get no typed payload.
     */
    AjaxResult addClass(String code, String classCode);

    AjaxResult deleteClassByCode(String classCode);

    /**
     * 删除设备与分类的关联关系
     */
    void deleteClassCode(String code);
}
