/*
 * MyBatis mapper for equipment classes, adding a full read and two bulk parent-code updates over a
 * supplied list.
 */
package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.EquipmentClassBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

/**
 * Nothing is implemented here. MyBatis builds a proxy and binds each method to its mapped SQL
 * statement.
 */
@Repository
@Mapper
public interface EquipmentClassMapper extends BaseMapper<EquipmentClassBean, Long> {

    /**
     * 把子节点的父节点更改为newParentCode
     * @param newParentCode
     * @param classes
     */
    void updateClassParent(String newParentCode,List<EquipmentClassBean> classes);

    /**
     * 将所有parentCode code的Class的父节点删除
     * @param code
     * @param classes
     */
    void deleteClassParent(String code,List<EquipmentClassBean> classes);

    /**
     * 查找所有分类
     * @return
     */
    List<EquipmentClassBean> findAll();
}
