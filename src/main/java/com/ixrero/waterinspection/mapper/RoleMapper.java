package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.RoleBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface RoleMapper extends BaseMapper<RoleBean, Long> {

    RoleBean findBySignCode(String signCode);

    void addMenu(String roleCode, List<String> menus);

    /**
     * 获取用户的角色
     * @param userCode
     * @return
     */
    List<String> findByUserCode(String userCode);

    /**
     * 删除部分菜单
     * @param roleCode
     * @param menuCodes
     */
    void deleteMenus(String roleCode, List<String> menuCodes);

    /**
     * 删除所有菜单
     * @param roleCode
     */
    void deleteAllMenu(String roleCode);

    /**
     * 添加部分菜单
     * @param roleCode
     * @param menuCodes
     */
    void addMenus(String roleCode, List<String> menuCodes);
}
