/*
 * MyBatis mapper for equipment log records. It adds a deletion keyed by a sign code and a rollback
 * by log code to the inherited BaseMapper operations keyed by Long.
 */
package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.EquipmentLogBean;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface EquipmentLogMapper extends BaseMapper<EquipmentLogBean,Long>{
    /**
     * 根据设备id修改标记为已删除，并关联到最新版设备
     * @param currentCode
     */
    void deletedBySignCode(String currentCode);

    /**
     * 设备日志版本回退
     * @param logCode
     */
    void rollback(String logCode);
}
