/*
 * Starts the Spring Boot application and, once the context is ready, turns the @Permission
 * annotations that AnnotationScanner returns for IndexController's package into menu (permission)
 * rows. Each annotation instance becomes a MenuBean holding its code, name, type and url. All
 * codes are checked against storage in one call. Only codes not yet stored are then batch-saved.
 */
package com.ixrero.waterinspection;

import com.ixrero.waterinspection.bean.MenuBean;
import com.ixrero.waterinspection.common.anno.Permission;
import com.ixrero.waterinspection.controller.IndexController;
import com.ixrero.waterinspection.service.IMenuService;
import com.ixrero.waterinspection.util.AnnotationScanner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.CommandLineRunner;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 水质巡检系统启动类
 */
@SpringBootApplication
public class WaterInspectionApplication implements CommandLineRunner {
    @Autowired
    private IMenuService menuService;

    public static void main(String[] args) {
        SpringApplication.run(WaterInspectionApplication.class, args);
    }

    /**
     * 启动时把控制器上的 @Permission 同步为菜单(权限)，已存在的编号跳过
     */
    @Override
    public void run(String... args) {
        List<MenuBean> menus = new ArrayList<>();
        for (Permission permission : AnnotationScanner.packageScan(IndexController.class.getPackage(), Permission.class)) {
            MenuBean menu = new MenuBean();
            menu.setCode(permission.permissionCode());
            menu.setName(permission.name());
            menu.setType(permission.type());
            menu.setUrl(permission.url());
            menus.add(menu);
        }
        // One lookup covers every scanned code, and removeIf then drops the menus whose code is
        // already stored.
        List<String> existCodes = menuService.getExistCode(menus.stream().map(MenuBean::getCode).collect(Collectors.toList()));
        menus.removeIf(menu -> existCodes.contains(menu.getCode()));
        // Skips the save when nothing is new, for example on a restart where every code is already
        // stored.
        if (!menus.isEmpty()) {
            menuService.batchSave(menus);
        }
    }
}
