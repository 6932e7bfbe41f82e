/*
 * Manages equipment records that carry a unique sign code next to a generated code, and writes a
 * log snapshot whenever saveOrEdit creates or edits an equipment. Creation rejects a sign code
 * already in use; editing lets an equipment keep its own sign code but not take another's.
 * Deletion removes the equipment and its logs by sign code in one transaction. Map data, index
 * data and class assignment pass straight through to EquipmentMapper.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.EquipmentBean;
import com.ixrero.waterinspection.bean.EquipmentLogBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.mapper.EquipmentLogMapper;
import com.ixrero.waterinspection.mapper.EquipmentMapper;
import com.ixrero.waterinspection.service.IEquipmentService;
import com.ixrero.waterinspection.util.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EquipmentServiceImpl extends BaseServiceImpl<EquipmentBean, Long> implements IEquipmentService {
    @Autowired
    private EquipmentMapper equipmentMapper;

    @Autowired
    private EquipmentLogMapper equipmentLogMapper;

    @Override
    public List<EquipmentBean> getMapData(Integer status) {
        return equipmentMapper.getMapData(status);
    }

    @Override
    public Map<String, Integer> getIndexData() {
        return equipmentMapper.getIndexData();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentBean> saveEquipment(EquipmentBean equipmentBean) {
        AjaxResult<EquipmentBean> result = new AjaxResult<>();
        if (equipmentBean == null) {
            result.error("设备信息为空");
        } else {
            String signCode = equipmentBean.getSignCode();
            if (StringUtil.isEmpty(signCode)) {
                result.error("内部编号不能为空.");
            } else {
                // Any existing equipment with this sign code rejects the save, which keeps sign
                // codes unique.
                EquipmentBean equipment = equipmentMapper.findBySignCode(signCode);
                if (equipment != null) {
                    result.error("内部编号:[" + signCode + "]已存在.");
                } else {
                    // The code gets the prefix "E", apart from the "EL" prefix used for log codes.
                    equipmentBean.setCode(SnowflakeIdWorker.getId("E"));
                    equipmentMapper.save(equipmentBean);
                    result.success(equipmentBean, "操作成功");
                }
            }
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentBean> saveOrEdit(EquipmentBean equipment) {
        AjaxResult<EquipmentBean> result = new AjaxResult<>();
        // An empty code selects creation; a non-empty code edits the equipment with that code.
        String code = equipment.getCode();
        if (StringUtil.isEmpty(code)) {
            // Called on this instance, so saveEquipment's own @Transactional starts no separate
            // transaction; its work joins this method's transaction.
            result = saveEquipment(equipment);
        } else {
            String signCode = equipment.getSignCode();
            if (StringUtil.isEmpty(signCode)) {
                result.error("内部编号不能为空.");
            } else {
                EquipmentBean equipmentBean = equipmentMapper.findByCode(code);
                if (equipmentBean == null) {
                    result.error("设备信息未找到");
                } else {
                    EquipmentBean bean = equipmentMapper.findBySignCode(signCode);
                    // The sign code may belong only to the equipment being edited: editing code C1
                    // with sign code S1 passes when S1 belongs to C1 and fails when it belongs to
                    // C2.
                    if (bean != null && !code.equals(bean.getCode())) {
                        result.error("内部编号:[" + signCode + "]已存在.");
                    } else {
                        // Goes through the inherited update, which stamps the updater from the
                        // Shiro login before the mapper write.
                        update(equipment);
                        result.success(equipment, "操作成功");
                    }
                }
            }
        }
        // A successful create or edit logs the submitted values, so each one leaves one history
        // row; failures log nothing.
        if (result.getCode() == AjaxResult.SUCCESS) {
            EquipmentLogBean equipmentLogBean = new EquipmentLogBean();
            // The log points to the equipment by sign code, the same key EquipmentLogServiceImpl
            // uses to find equipment.
            equipmentLogBean.setEquipmentCode(equipment.getSignCode());
            equipmentLogBean.setLatitude(equipment.getLatitude());
            equipmentLogBean.setLongitude(equipment.getLongitude());
            equipmentLogBean.setMeasureTime(equipment.getMeasureTime());
            equipmentLogBean.setPower(equipment.getPower());
            equipmentLogBean.setStatus(equipment.getStatus());
            equipmentLogBean.setWaterLevel(equipment.getWaterLevel());
            equipmentLogBean.setTemperature(equipment.getTemperature());
            equipmentLogBean.setCode(SnowflakeIdWorker.getId("EL"));

            equipmentLogMapper.save(equipmentLogBean);
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentBean> deleted(String signCode) {
        AjaxResult<EquipmentBean> result = new AjaxResult<>();
        if (StringUtil.isEmpty(signCode)) {
            result.error("内部编码为空");
        } else {
            // Equipment and logs are both removed by sign code in one transaction, so if either
            // delete throws, neither is kept.
            equipmentMapper.deletedBySignCode(signCode);
            equipmentLogMapper.deletedBySignCode(signCode);
            result.success("删除成功");
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentBean> rollback(String signCode) {
        AjaxResult<EquipmentBean> result = new AjaxResult<>();
        if (StringUtil.isEmpty(signCode)) {
            result.error("内部编码为空");
        } else {
            // Only the equipment mapper is called here; the logs removed by deleted are not
            // touched.
            equipmentMapper.rollback(signCode);
            result.success("还原成功");
        }
        return result;
    }

    @Override
    public AjaxResult addClass(String code, String classCode) {
        AjaxResult result = new AjaxResult<>();
        if (StringUtil.isEmpty(code) || StringUtil.isEmpty(classCode)) {
            result.error("参数为空");
        } else {
            // The success message is set before the mapper call; if that call throws, the
            // exception propagates and this result is never returned.
            result.success("选择分类成功");
            equipmentMapper.addClass(code, classCode);
        }
        return result;
    }

    @Override
    public AjaxResult deleteClassByCode(String classCode) {
        AjaxResult result = new AjaxResult<>();
        if (StringUtil.isEmpty(classCode)) {
            result.error("参数为空");
        } else {
            result.success("删除分类成功");
            equipmentMapper.deleteClassByCode(classCode);
        }
        return result;
    }

    @Override
    public void deleteClassCode(String classCode) {
        // Unlike deleteClassByCode, no empty check is made, so any value, null included, goes
        // straight to the mapper.
        equipmentMapper.deleteClassCode(classCode);
    }
}
