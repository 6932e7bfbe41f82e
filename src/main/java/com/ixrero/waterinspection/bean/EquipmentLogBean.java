/*
 * One historical measurement of a device. It carries the same readings as EquipmentBean (status,
 * time, power, water level, temperature, position), keyed by the device's internal number in
 * equipmentCode, plus a soft-delete flag. Unlike EquipmentBean, it has no name or category link.
 */
package com.ixrero.waterinspection.bean;

import java.util.Date;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 设备历史数据
 */
public class EquipmentLogBean extends BaseBean {
    /**
     * 设备内部编号
     */
    private String equipmentCode;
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
     * 是否删除 0:否 1:是
     */
    private Integer deleted;

    /**
     * Matches EquipmentBean.signCode (the internal number), not the device's inherited code.
     */
    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    /**
     * Holds 0 or 1. Imported text such as 正常 maps through EquipmentStatus.getValueByName, which
     * returns -1 for any other text.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Bound from request parameters with the field's yyyy-MM-dd HH:mm:ss pattern, the same as
     * EquipmentBean.measureTime.
     */
    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    /**
     * The readings are boxed Doubles, so a missing value stays null rather than becoming 0.0.
     */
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
     * Soft-delete flag: 1 hides the log row from normal use while it stays stored;
     * EquipmentLogPage can filter on it.
     */
    public Integer getDeleted() {
        return deleted;
    }

    public void setDeleted(Integer deleted) {
        this.deleted = deleted;
    }
}
