/*
 * Records equipment measurements as log rows and keeps each equipment's current readings in step
 * with them. A single save matches the log's equipment code against an equipment sign code,
 * inserts the log with a generated "EL" code and copies its readings onto that equipment. An
 * import does the same in bulk from a spreadsheet, taking the latest measurement per equipment.
 * Deletion and rollback act on log codes only, and validation failures come back as AjaxResult
 * errors rather than exceptions.
 */
package com.ixrero.waterinspection.service.impl;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.exception.ExcelCommonException;
import com.ixrero.waterinspection.bean.EquipmentBean;
import com.ixrero.waterinspection.bean.EquipmentLogBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.mapper.EquipmentLogMapper;
import com.ixrero.waterinspection.mapper.EquipmentMapper;
import com.ixrero.waterinspection.service.IEquipmentLogService;
import com.ixrero.waterinspection.util.StringUtil;
import com.ixrero.waterinspection.util.excel.EquipmentLogExcel;
import com.ixrero.waterinspection.util.excel.ExcelData;
import com.ixrero.waterinspection.util.excel.ExcelMessage;
import com.ixrero.waterinspection.util.excel.listener.ExcelListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

@Service
public class EquipmentLogServiceImpl extends BaseServiceImpl<EquipmentLogBean, Long> implements IEquipmentLogService {

    @Autowired
    private EquipmentLogMapper equipmentLogMapper;

    @Autowired
    private EquipmentMapper equipmentMapper;

    /**
     * Runs in one transaction, so the log insert and the equipment update commit or roll back
     * together.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentLogBean> saveEquipmentLog(EquipmentLogBean equipmentLogBean) {
        AjaxResult<EquipmentLogBean> result = new AjaxResult<>();
        if (equipmentLogBean == null) {
            result.error("设备历史数据为空");
        } else {
            // The log's equipment code is compared with the equipment's sign code, not with its
            // generated code.
            String signCode = equipmentLogBean.getEquipmentCode();
            if (StringUtil.isEmpty(signCode)) {
                result.error("内部编号为空.");
            } else {
                EquipmentBean equipmentBean = equipmentMapper.findBySignCode(signCode);
                if (equipmentBean == null) {
                    result.error("未找到内部编号为:[" + signCode + "]的设备信息.");
                } else {
                    // A fresh "EL" code is assigned on every call, so any code already on the bean
                    // is replaced and saving the same payload twice gives two log rows.
                    equipmentLogBean.setCode(SnowflakeIdWorker.getId("EL"));
                    equipmentLogMapper.save(equipmentLogBean);

                    //保存成功后，操作设备信息
                    equipmentBean.setStatus(equipmentLogBean.getStatus());
                    // Every reading here, including position, comes from this log, whether or not
                    // its measure time is later than the equipment's current one.
                    equipmentBean.setMeasureTime(equipmentLogBean.getMeasureTime());
                    equipmentBean.setPower(equipmentLogBean.getPower());
                    equipmentBean.setWaterLevel(equipmentLogBean.getWaterLevel());
                    equipmentBean.setTemperature(equipmentLogBean.getTemperature());
                    equipmentBean.setLatitude(equipmentLogBean.getLatitude());
                    equipmentBean.setLongitude(equipmentLogBean.getLongitude());
                    equipmentMapper.update(equipmentBean);

                    result.success(equipmentLogBean, "保存成功");
                }

            }
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentLogBean> deleted(String code) {
        AjaxResult<EquipmentLogBean> result = new AjaxResult<>();
        if (StringUtil.isEmpty(code)) {
            result.error("编码为空");
        } else {
            // Several codes may be given with commas, e.g. "EL1,EL2" becomes ["EL1","EL2"];
            // String.split drops trailing empty pieces, but pieces are not trimmed.
            equipmentLogMapper.batchDeleteByCode(Arrays.asList(code.split(",")));
            result.success("删除成功");
        }

        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentLogBean> rollback(String code) {
        AjaxResult<EquipmentLogBean> result = new AjaxResult<>();
        if (StringUtil.isEmpty(code)) {
            result.error("编码为空");
        } else {
            // Unlike deleted, the code is passed whole, without splitting on commas.
            equipmentLogMapper.rollback(code);
            result.success("还原成功");
        }
        return result;
    }


    @Override
    public AjaxResult<ExcelMessage> doImport(MultipartFile file) throws Exception {
        AjaxResult<ExcelMessage> result = new AjaxResult<>();
        // A new listener per import holds this file's message, parsed rows and equipment map.
        ExcelListener excelListener = new ExcelListener();
        try {
            // All equipment is loaded first; when there is none, the file is never read and only
            // an error message is returned.
            List<EquipmentBean> equipments = equipmentMapper.getAll();
            ExcelMessage message = excelListener.getMessage();
            if (equipments != null && !equipments.isEmpty()) {
                // Keyed by sign code; when two equipment share a sign code, the first one loaded
                // wins.
                Map<String, EquipmentBean> equipMap =
                        equipments.stream().collect(Collectors.toMap(EquipmentBean::getSignCode, value -> value, (oldValue, newValue) -> oldValue));
                excelListener.setEquips(equipMap);
                // EasyExcel reads the first sheet row by row into EquipmentLogExcel objects and
                // hands each to the listener.
                EasyExcel.read(file.getInputStream(), EquipmentLogExcel.class, excelListener).sheet().doRead();
                // message was taken from the listener before the read, so this check sees whatever
                // the listener recorded while reading.
                if (message.isSuccess()) {
                    ExcelData<EquipmentLogBean> data = excelListener.getData();
                    List<EquipmentLogBean> list = data.getData();
                    if (list != null && !list.isEmpty()) {
                        // All parsed logs are inserted in one batch before any equipment is
                        // changed.
                        equipmentLogMapper.batchSave(list);
                        List<EquipmentBean> updateEquipList = new ArrayList<>();
                        Map<String, List<EquipmentLogBean>> keyOfDataMap = data.getKeyOfDataMap();
                        keyOfDataMap.forEach((key, logBeans) -> {
                            // keyOfDataMap groups the parsed logs by equipment key, and the log
                            // with the greatest measure time wins each group: logs at 08:00 and
                            // 09:00 for one key leave the 09:00 readings on the equipment. Unlike
                            // saveEquipmentLog, latitude and longitude are not copied here.
                            EquipmentLogBean logBean = logBeans.stream().max(Comparator.comparing(EquipmentLogBean::getMeasureTime)).get();
                            EquipmentBean equipmentBean = equipMap.get(key);
                            equipmentBean.setStatus(logBean.getStatus());
                            equipmentBean.setMeasureTime(logBean.getMeasureTime());
                            equipmentBean.setPower(logBean.getPower());
                            equipmentBean.setTemperature(logBean.getTemperature());
                            equipmentBean.setWaterLevel(logBean.getWaterLevel());
                            // The list only counts updates for the summary; each equipment is
                            // written straight away on the next line.
                            updateEquipList.add(equipmentBean);
                            equipmentMapper.update(equipmentBean);
                        });
                        // The second count is the number of keys: 10 rows across 3 equipment
                        // report 10 new logs and 3 changed equipment.
                        message.addSuccessMessage("导入成功, 新增" + list.size() + "条设备历史数据.").addSuccessMessage("导入成功, 修改" + updateEquipList.size() + "条设备信息.");
                    } else {
                        message.addSuccessMessage("导入成功, 新增0条设备历史数据.").addSuccessMessage("导入成功, 修改0条设备信息.");
                    }
                }


            } else {
                message.addErrorMessage("未找到任何有效设备.");
            }

            // The message is set as data even when the listener reported failure, so its error
            // messages reach the caller.
            result.setData(message);
        }catch (ExcelCommonException commonException){
            // Only ExcelCommonException becomes an error result; other exceptions, such as an
            // IOException from getInputStream, propagate to the caller.
            commonException.printStackTrace();
            result.error("请确认文件未损坏, 且表格格式为xls.");
        }
        return result;

    }
}
