/*
 * Shiro realm that loads users through IUserService. Authentication finds the user by username and
 * gives Shiro the bean with its stored password, and the realm's credentials matcher makes the
 * comparison. Authorization asks the service for the principal's permission strings.
 */
package com.ixrero.waterinspection.config.shiro;

import com.ixrero.waterinspection.bean.UserBean;
import com.ixrero.waterinspection.service.IUserService;

import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;

/**
 * 用户认证与授权，主体为 UserBean，密码为 Md5.encryptPassword 后的值
 */
public class UserRealm extends AuthorizingRealm {
    @Lazy
    @Autowired
    private IUserService userService;

    /**
     * 授权：用户角色下的菜单编号即权限码
     */
    @Override
    protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
        SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
        // The primary principal is the UserBean stored at login, so the cast holds for subjects
        // authenticated through this realm.
        info.addStringPermissions(userService.getUserPermission((UserBean) principals.getPrimaryPrincipal()));
        return info;
    }

    /**
     * 认证：比对数据库中的密码与令牌中的密码
     */
    @Override
    protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) {
        UserBean user = userService.findByUsername(((UsernamePasswordToken) token).getUsername());
        if (user == null) {
            throw new UnknownAccountException();
        }
        // getName() ties the info to this realm. When the matcher rejects the submitted password,
        // Shiro throws IncorrectCredentialsException.
        return new SimpleAuthenticationInfo(user, user.getPassword(), getName());
    }
}
