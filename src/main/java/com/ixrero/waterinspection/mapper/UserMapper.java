/*
 * Declares user data access: generic CRUD from BaseMapper typed to UserBean with Long IDs, plus
 * username lookups and methods that manage user-role links keyed by user code strings, with
 * MyBatis supplying the implementation because of the Mapper annotation.
 */
package com.ixrero.waterinspection.mapper;

import com.ixrero.waterinspection.bean.UserBean;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface UserMapper extends BaseMapper<UserBean, Long> {

    UserBean findByUsername(String username);

    UserBean checkWithUsernameCode(String username, String code);

    /**
     * Links a single role code to the user, while addRoles below takes a list of role codes.
     */
    void addRole(String userCode, String roleCode);

    /**
     * 删除所有角色
     * @param userCode
     */
    void deleteAllRole(String userCode);

    /**
     * 添加部分角色
     * @param userCode
     * @param roleCodes
     */
    void addRoles(String userCode, List<String> roleCodes);

    /**
     * 删除部分角色
     * @param userCode
     * @param roleCodes
     */
    void deleteRoles(String userCode, List<String> roleCodes);

    /**
     * 获取用户权限
     * @param userCode
     * @return
     */
    List<String> getUserPermission(String userCode);
}
