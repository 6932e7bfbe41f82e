/*
 * Turns each spreadsheet row read by EasyExcel into an EquipmentLogBean, checking its fields and
 * recording per-row problems in an ExcelMessage instead of throwing. Every row is added to the
 * ExcelData whether it failed or not, so callers must check isSuccess on the message before using
 * the data. The equipment map must be set with setEquips before reading starts, because invoke
 * looks up each sign code in it.
 */
package com.ixrero.waterinspection.util.excel.listener;

import com.alibaba.excel.context.AnalysisContext;
import com.alibaba.excel.event.AnalysisEventListener;
import com.ixrero.waterinspection.bean.EquipmentBean;
import com.ixrero.waterinspection.bean.EquipmentLogBean;
import com.ixrero.waterinspection.common.enums.EquipmentStatus;
import com.ixrero.waterinspection.common.util.SnowflakeIdWorker;
import com.ixrero.waterinspection.util.StringUtil;
import com.ixrero.waterinspection.util.excel.EquipmentLogExcel;
import com.ixrero.waterinspection.util.excel.ExcelData;
import com.ixrero.waterinspection.util.excel.ExcelMessage;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class ExcelListener extends AnalysisEventListener<EquipmentLogExcel> {

	private ExcelMessage message;

	private ExcelData<EquipmentLogBean> data;

	private Map<String, EquipmentBean> equips;

	public ExcelListener() {
		data = new ExcelData<>();
		message = new ExcelMessage();
	}

	@Override
	public void invoke(EquipmentLogExcel equipmentLogExcel, AnalysisContext analysisContext) {
		// The sheet's row index counts from zero, so adding 1 gives the row number a user sees;
		// index 0 is reported as row 1.
		int rowNum  = analysisContext.readSheetHolder().getRowIndex() + 1;
		EquipmentLogBean equipmentLog = new EquipmentLogBean();
		equipmentLog.setCode(SnowflakeIdWorker.getId("EL"));
		//这里可以做业务需要的判断
		String signCode = equipmentLogExcel.getSignCode();
		String measureTime = equipmentLogExcel.getMeasureTime();
		String power = equipmentLogExcel.getPower();
		String waterLevel = equipmentLogExcel.getWaterLevel();
		String temperature = equipmentLogExcel.getTemperature();
		String statusName = equipmentLogExcel.getStatus();

		// A negative lookup result falls back to NORMAL instead of being reported as an error.
		int status = EquipmentStatus.getValueByName(statusName);
		if(status < 0){
			status = EquipmentStatus.NORMAL.getValue();
		}
		equipmentLog.setStatus(status);

		if(StringUtil.isEmpty(signCode)){
			message.addErrorMessage(rowNum, "内部编码为空.");
		}else{
			EquipmentBean equipment = equips.get(signCode);
			// Coordinates and the equipment code are only copied when the device exists in the
			// map; otherwise the log keeps no equipment code.
			if(equipment != null){
				equipmentLog.setLongitude(equipment.getLongitude());
				equipmentLog.setLatitude(equipment.getLatitude());
				equipmentLog.setEquipmentCode(signCode);
			}else{
				message.addErrorMessage(rowNum, "未找到设备内部编码为:[" + signCode + "]的设备.");
			}
		}

		// Blank readings default to zero, so only text that is not a number is reported.
		if(StringUtil.isEmpty(power)){
			power = "0.00";
		}
		if(StringUtil.isEmpty(waterLevel)){
			waterLevel = "0.00";
		}
		if(StringUtil.isEmpty(temperature)){
			temperature = "0.00";
		}

		// Each number is parsed in its own try block, so one row can report several format errors
		// at once.
		try {
			equipmentLog.setPower(Double.valueOf(power));
		}catch (Exception e){
			message.addErrorMessage(rowNum, "电量格式有误, 请输入数字.");
		}

		try {
			equipmentLog.setWaterLevel(Double.valueOf(waterLevel));
		}catch (Exception e){
			message.addErrorMessage(rowNum, "水位格式有误, 请输入数字.");
		}

		try {
			equipmentLog.setTemperature(Double.valueOf(temperature));
		}catch (Exception e){
			message.addErrorMessage(rowNum, "温度格式有误, 请输入数字.");
		}

		if(StringUtil.isEmpty(measureTime)){
			message.addErrorMessage(rowNum, "测量时间为空.");
		}else {
			// The pattern requires slashes and a time, so a dash-separated date or a date without
			// a time fails to parse.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
			try {
				Date date = dateFormat.parse(measureTime);
				equipmentLog.setMeasureTime(date);
			}catch (ParseException e){
				message.addErrorMessage(rowNum, "日期格式有误, 请输入yyyy/MM/dd HH:mm:ss格式的测量时间.");
			}
		}

		// The row is added even when errors were recorded above, with unparsed fields left unset.
		data.add(equipmentLog);
	}

	/**
	 * Nothing runs when the sheet ends; callers read the results through getMessage and getData.
	 */
	@Override
	public void doAfterAllAnalysed(AnalysisContext analysisContext) {
	}

	public ExcelMessage getMessage() {
		return message;
	}

	public void setMessage(ExcelMessage message) {
		this.message = message;
	}

	public ExcelData<EquipmentLogBean> getData() {
		return data;
	}

	public void setData(ExcelData<EquipmentLogBean> data) {
		this.data = data;
	}

	public Map<String, EquipmentBean> getEquips() {
		return equips;
	}

	public void setEquips(Map<String, EquipmentBean> equips) {
		this.equips = equips;
	}
}
