/*
 * Maps equipment status display names to the numbers stored in status fields: 正常 is 0, 异常 is 1.
 */
package com.ixrero.waterinspection.common.enums;

/**
 * 设备状态
 */
public enum EquipmentStatus {
    NORMAL("正常", 0),
    ABNORMAL("异常", 1);

    private final String name;
    private final int value;

    EquipmentStatus(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * 根据状态名称获取状态值，未知名称返回-1
     */
    public static int getValueByName(String name) {
        // Linear search over the constants. A null name returns -1, because equals on the non-null
        // constant name is false.
        for (EquipmentStatus status : values()) {
            if (status.name.equals(name)) {
                return status.value;
            }
        }
        return -1;
    }
}
