package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.MenuBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface MenuMapper extends BaseMapper<MenuBean, Long> {
    //获取存在的菜单编号
    List<String> getExistCode(List<String > codes);

    /**
     * 获取用户的权限菜单
     * @param userCode
     * @return
     */
    List<MenuBean> findMenuByUser(String userCode);

    /**
     * 将子节点指向newParent
     *
     * @param newParentCode
     * @param menus
     */
    void updateMenuParent(String newParentCode, List<MenuBean> menus);

    /**
     * 将子节点父节点置为空
     * @param code
     * @param menus
     */
    void deleteMenuParent(String code, List<MenuBean> menus);

    /**
     * 获取该角色的权限
     * @param roleCode
     * @return
     */
    List<String> findByRole(String roleCode);
}
