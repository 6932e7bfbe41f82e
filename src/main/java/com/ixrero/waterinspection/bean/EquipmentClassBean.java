/*
 * Equipment category node with a name, the code of its parent category, and a list of child
 * categories, so categories form a tree linked by code.
 */
package com.ixrero.waterinspection.bean;

import java.util.List;

/**
 * 设备分类
 */
public class EquipmentClassBean extends BaseBean {
    private String name;
    /**
     * Holds another category's inherited code. The classes list stays null unless it is set.
     */
    private String parentCode;
    /**
     * 子分类
     */
    private List<EquipmentClassBean> classes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public List<EquipmentClassBean> getClasses() {
        return classes;
    }

    public void setClasses(List<EquipmentClassBean> classes) {
        this.classes = classes;
    }
}
