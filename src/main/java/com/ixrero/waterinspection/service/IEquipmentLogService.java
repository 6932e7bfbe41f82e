/*
 * Service contract for equipment log records, built on the generic base service, with save, delete
 * and rollback by code, and import from an uploaded file.
 */
package com.ixrero.waterinspection.service;

import com.ixrero.waterinspection.bean.EquipmentLogBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.util.excel.ExcelMessage;

import java.io.IOException;

import org.springframework.web.multipart.MultipartFile;

public interface IEquipmentLogService extends IBaseService<EquipmentLogBean, Long> {
    public AjaxResult<EquipmentLogBean> saveEquipmentLog(EquipmentLogBean equipmentLogBean);

    AjaxResult<EquipmentLogBean> deleted(String code);

    AjaxResult<EquipmentLogBean> rollback(String code);

    /**
     * The import outcome comes back as an ExcelMessage inside the AjaxResult, and callers must
     * handle IOException and any other Exception.
     */
    AjaxResult<ExcelMessage> doImport(MultipartFile file) throws IOException, Exception;
}
