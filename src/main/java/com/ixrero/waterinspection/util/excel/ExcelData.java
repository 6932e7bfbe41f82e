/*
 * Collects beans in insertion order while also grouping them by key, so callers can read the flat
 * list or the per-key lists. Both collections are created on the first add, so before any add both
 * getters return null.
 */
package com.ixrero.waterinspection.util.excel;

import com.ixrero.waterinspection.bean.BaseBean;
import com.ixrero.waterinspection.bean.EquipmentLogBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExcelData<T extends BaseBean> {

	private List<T> data;

	private Map<String, List<T>> keyOfDataMap;

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

	public ExcelData<T> add(T t){
		if(data == null){
			data = new ArrayList<>();
		}

		if(keyOfDataMap == null){
			keyOfDataMap = new HashMap<>(100);
		}

		String code = t.getCode();
		// Log beans are grouped by their equipment code instead of their own code, so all logs of
		// one device share one list.
		if(t instanceof EquipmentLogBean){
			code = ((EquipmentLogBean) t).getEquipmentCode();
		}

		keyOfDataMap.putIfAbsent(code, new ArrayList<>());
		data.add(t);
		this.keyOfDataMap.get(code).add(t);
		return this;
	}

	public Map<String, List<T>> getKeyOfDataMap() {
		return keyOfDataMap;
	}

	public void setKeyOfDataMap(Map<String, List<T>> keyOfDataMap) {
		this.keyOfDataMap = keyOfDataMap;
	}

}
