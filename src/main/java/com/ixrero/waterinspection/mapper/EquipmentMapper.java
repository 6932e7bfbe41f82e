package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.EquipmentBean;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface EquipmentMapper extends BaseMapper<EquipmentBean,Long> {

    /**
     * 查找用于地图显示
     * @param type 查找类型
     * @return 用于地图显示的设备list
     */
    List<EquipmentBean> getMapData(Integer type);

    /**
     * 数据首页展示
     * @return
     */
    Map<String,Integer> getIndexData();

    /**
     * 查找最新的设备
     * @param signCode
     * @return
     */
    EquipmentBean findBySignCode(String signCode);

    /**
     * 版本删除
     * @param currentCode 要替换的最新版本设备code
     */
    void deletedBySignCode(String currentCode);

    /**
     * 从旧版本回退到currentCode的最新版本
     * @param currentCode
     */
    void rollback(String currentCode);

    /**
     * 把设备下关联对类型取消
     * @param classCode
     */
    void deleteClass(String classCode);

    /**
     * base为基准添加关联
     * @param base 要更新关联的基准现在以最新版
     * @param add 要添加关联的分类，所有历史版本都需要添加关联
     */
    void addClass(String base, String add);

    /**
     * 取消code关联
     * @param code
     */
    void deleteClassByCode(String code);

    /**
     * 取消删除的分类下的关联设备
     * @param classCode
     */
    void deleteClassCode(String classCode);

}
