/*
 * Current state of one piece of monitoring equipment: its identity, latest reading (power, water
 * level, temperature), position, category link and a soft-delete flag. Every field is a boxed
 * type, so null means "not set" and stays distinct from 0.
 */
package com.ixrero.waterinspection.bean;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 设备信息
 */
public class EquipmentBean extends BaseBean {
    /**
     * 内部编号
     */
    private String signCode;
    private String name;
    /**
     * 状态 0:正常 1:异常
     */
    private Integer status;
    /**
     * 测量时间
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date measureTime;
    /**
     * 电量
     */
    private Double power;
    /**
     * 水位
     */
    private Double waterLevel;
    /**
     * 温度
     */
    private Double temperature;
    /**
     * 纬度
     */
    private Double latitude;
    /**
     * 经度
     */
    private Double longitude;
    /**
     * 设备分类编码
     */
    private String classCode;
    /**
     * 是否删除 0:否 1:是
     */
    private Integer deleted;

    /**
     * signCode is the internal number. EquipmentLogBean.equipmentCode and the import sheet's 内部编号
     * column carry the same kind of identifier, not the inherited code.
     */
    public String getSignCode() {
        return signCode;
    }

    public void setSignCode(String signCode) {
        this.signCode = signCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Holds 0 or 1. EquipmentStatus.getValueByName turns the 正常 and 异常 display names into these
     * values.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * When Spring binds a request parameter to this field, the text must match the field's
     * yyyy-MM-dd HH:mm:ss pattern.
     */
    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public Double getPower() {
        return power;
    }

    public void setPower(Double power) {
        this.power = power;
    }

    public Double getWaterLevel() {
        return waterLevel;
    }

    public void setWaterLevel(Double waterLevel) {
        this.waterLevel = waterLevel;
    }

    public Double getTemperature() {
        return temperature;
    }

    public void setTemperature(Double temperature) {
        this.temperature = temperature;
    }

    /**
     * Latitude and longitude are separate doubles, and nothing here checks their range.
     */
    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    /**
     * Refers to an EquipmentClassBean by that category's inherited code.
     */
    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }

    /**
     * Soft-delete flag: 1 marks the device as removed while the row itself stays.
     */
    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
