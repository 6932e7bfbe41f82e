/*
 * Checks that startup against the test database created the listed tables and synced the
 * permission menus, for example Equipment:index with url equipment/index.
 */
package com.ixrero.waterinspection;

import static org.assertj.core.api.Assertions.assertThat;

import org.junit.jupiter.api.Test;

/**
 * 应用连接 MariaDB 启动，建表并同步权限菜单
 */
class WaterInspectionApplicationTest extends WebTest {

    @Test
    void startsWithTablesAndPermissions() {
        assertThat(jdbc.queryForList("SHOW TABLES", String.class)).contains("user", "role", "menu", "user_role",
                "role_menu", "equipment", "equipment_class", "equipment_log", "logger");
        assertThat(jdbc.queryForObject("SELECT url FROM menu WHERE code = 'Equipment:index'", String.class))
                .isEqualTo("equipment/index");
    }
}
