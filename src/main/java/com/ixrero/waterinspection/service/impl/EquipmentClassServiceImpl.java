/*
 * Creates, updates, lists and deletes equipment classes. It keeps parent links between classes
 * through EquipmentClassMapper and clears equipment references through EquipmentMapper. saveOrEdit
 * runs in one transaction that rolls back on any Exception. It chooses insert or update by whether
 * the code is empty, then applies the submitted child list to the parent links.
 */
package com.ixrero.waterinspection.service.impl;

import com.ixrero.waterinspection.bean.EquipmentClassBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.mapper.EquipmentClassMapper;
import com.ixrero.waterinspection.mapper.EquipmentMapper;
import com.ixrero.waterinspection.service.IEquipmentClassService;
import com.ixrero.waterinspection.util.StringUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <h1>设备分类业务实现</h1>
 */
@Service
public class EquipmentClassServiceImpl extends BaseServiceImpl<EquipmentClassBean, Long> implements IEquipmentClassService {

    @Autowired
    private EquipmentClassMapper equipmentClassMapper;

    @Autowired
    private EquipmentMapper equipmentMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public AjaxResult<EquipmentClassBean> saveOrEdit(EquipmentClassBean equipmentClass) {
        AjaxResult<EquipmentClassBean> ajaxResult = new AjaxResult<>();
        if (StringUtil.isEmpty(equipmentClass.getCode())) {
            // A new class gets a snowflake id with the EC prefix before it is saved, so the
            // parent-link calls below always have a code to work with.
            equipmentClass.setCode(SnowflakeIdWorker.getId("EC"));
            ajaxResult.success(save(equipmentClass), "保存成功!");
        } else {
            update(equipmentClass);
            ajaxResult.setData(equipmentClass);
            ajaxResult.success("修改成功!");
        }
        // These are the child classes submitted with the bean; when there are any, they are
        // pointed at this class's code.
        List<EquipmentClassBean> classes = equipmentClass.getClasses();
        if (classes != null && !classes.isEmpty()){
            equipmentClassMapper.updateClassParent(equipmentClass.getCode(), classes);
        }

        // Runs even when classes is null or empty and passes it on unchanged; the mapper decides
        // which parent links that removes.
        equipmentClassMapper.deleteClassParent(equipmentClass.getCode(),classes);
        return ajaxResult;
    }

    @Override
    public List<EquipmentClassBean> findAll() {
        return equipmentClassMapper.findAll();
    }

    @Override
    public int deleteByCode(String code) {
        // Equipment references and parent links that name this class are cleared first, then the
        // base delete removes the row, all keyed by the same code.
        equipmentMapper.deleteClass(code);
        equipmentClassMapper.deleteClassParent(code,null);
        return super.deleteByCode(code);
    }

}
