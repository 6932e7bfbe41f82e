/*
 * Method annotation that declares a permission: a name, a MenuBean type code (default 2, an
 * endpoint), and clz, method, permissionCode and url, which default to empty strings. At startup
 * each scanned instance becomes a MenuBean.
 */
package com.ixrero.waterinspection.common.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 权限注解，clz、method、permissionCode、url 由 AnnotationScanner 扫描时填充
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Permission {
    /**
     * 权限名称
     */
    String name();

    /**
     * 0:左侧菜单页面 1:子页面 其他:接口
     */
    int type() default 2;

    String clz() default "";

    String method() default "";

    String permissionCode() default "";

    String url() default "";
}
