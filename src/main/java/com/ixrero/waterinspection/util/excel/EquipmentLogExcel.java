/*
 * One row of the equipment history import sheet, matched to columns by header text through
 * EasyExcel's @ExcelProperty. Every cell is read as a String, so values arrive unparsed; the
 * status text suits EquipmentStatus.getValueByName.
 */
package com.ixrero.waterinspection.util.excel;

import com.alibaba.excel.annotation.ExcelProperty;

/**
 * 设备历史数据导入模板的一行
 */
public class EquipmentLogExcel {

	/**
	 * A cell binds to this field only when its column header matches this text exactly.
	 */
	@ExcelProperty("内部编号")
	private String signCode;

	/**
	 * Kept as text rather than Date, so whatever time format the sheet holds is read without
	 * failing.
	 */
	@ExcelProperty("测量时间")
	private String measureTime;

	@ExcelProperty("电量")
	private String power;

	@ExcelProperty("水位")
	private String waterLevel;

	@ExcelProperty("温度")
	private String temperature;

	@ExcelProperty("状态")
	private String status;

	public String getSignCode() {
		return signCode;
	}

	public void setSignCode(String signCode) {
		this.signCode = signCode;
	}

	public String getMeasureTime() {
		return measureTime;
	}

	public void setMeasureTime(String measureTime) {
		this.measureTime = measureTime;
	}

	public String getPower() {
		return power;
	}

	public void setPower(String power) {
		this.power = power;
	}

	public String getWaterLevel() {
		return waterLevel;
	}

	public void setWaterLevel(String waterLevel) {
		this.waterLevel = waterLevel;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
