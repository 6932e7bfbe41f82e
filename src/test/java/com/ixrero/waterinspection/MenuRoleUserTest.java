/*
 * Covers menus, roles and users through the admin pages. Child links and role menus are bound from
 * indexed form fields such as menus[0].code and roles[0].code, and the tests then check the join
 * tables through JDBC. A second session logged in as a new user confirms that role permissions
 * decide which pages it may open, and that deleting the role takes effect on its next request.
 */
package com.ixrero.waterinspection;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * 菜单、角色与用户
 */
class MenuRoleUserTest extends WebTest {

    /**
     * Params are name and value pairs, as postAs expects; returns the generated menu code.
     */
    private String saveMenu(MockHttpSession session, String... params) throws Exception {
        return json(postAs(session, "/menu/save", params), "$.data.code");
    }

    private List<String> roleMenus(String role) {
        return jdbc.queryForList("SELECT menu_code FROM role_menu WHERE role_code = ?", String.class, role);
    }

    @Test
    void menuShowsChildrenAndDeletingItFreesThem() throws Exception {
        MockHttpSession session = admin();
        mvc.perform(get("/menu/index").session(session)).andExpect(status().isOk());
        String first = saveMenu(session, "name", "子菜单一", "type", "1");
        String second = saveMenu(session, "name", "子菜单二", "type", "1");
        String parent = saveMenu(session, "name", "父菜单", "type", "0", "menus[0].code", first, "menus[1].code", second);
        assertThat(body(mvc.perform(get("/menu/saveOrEdit").session(session).param("code", parent))))
                .contains("data-checked=\"" + first + "," + second + "\"");
        postAs(session, "/menu/deleted", "code", parent);
        // Deleting the parent keeps both children and only clears their parent_code.
        assertThat(jdbc.queryForList("SELECT parent_code FROM menu WHERE code IN (?, ?)", String.class, first, second))
                .containsOnlyNulls().hasSize(2);
    }

    @Test
    void roleEndsWithExactlyTheEditedMenus() throws Exception {
        MockHttpSession session = admin();
        String role = json(postAs(session, "/role/save", "name", "角色", "menus[0].code", "Equipment:index",
                "menus[1].code", "Logger:index", "menus[2].code", "Map:index"), "$.data.code");
        // The second save swaps Map:index for User:index, and the exact match below shows the
        // menus are replaced, not merged.
        postAs(session, "/role/save", "code", role, "name", "角色", "menus[0].code", "Equipment:index",
                "menus[1].code", "Logger:index", "menus[2].code", "User:index");
        assertThat(roleMenus(role)).containsExactlyInAnyOrder("Equipment:index", "Logger:index", "User:index");
        assertThat(body(mvc.perform(get("/role/saveOrEdit").session(session).param("code", role)))).contains("User:index");
        // A save with no menus fields empties the role's menu list.
        postAs(session, "/role/save", "code", role, "name", "角色");
        assertThat(roleMenus(role)).isEmpty();
    }

    @Test
    void userWithRoleSeesOnlyItsPages() throws Exception {
        MockHttpSession session = admin();
        // The role grants only the equipment index and its list query, so the user can see
        // equipment pages but not user management.
        String role = json(postAs(session, "/role/save", "name", "巡检员", "menus[0].code", "Equipment:index",
                "menus[1].code", "Equipment:findEquipment"), "$.data.code");
        String username = "user" + System.nanoTime();
        String user = json(postAs(session, "/user/save", "username", username, "password", "secret1",
                "roles[0].code", role), "$.data.code");
        assertThat((String) json(postAs(session, "/user/save", "username", username, "password", "secret1"), "$.msg"))
                .isEqualTo("用户名已存在!");
        assertThat((String) json(postAs(session, "/user/save", "username", "new" + username, "password", "short"), "$.msg"))
                .isEqualTo("密码不符合规范(密码必须大于等于6位)");
        // Editing with a blank password keeps the old one; the login with secret1 below depends on
        // that.
        postAs(session, "/user/save", "code", user, "username", username, "password", "", "roles[0].code", role);

        MockHttpSession userSession = new MockHttpSession();
        assertThat((Integer) json(login(userSession, username, "secret1"), "$.code")).isEqualTo(1);
        assertThat(body(mvc.perform(get("/").session(userSession)))).contains("设备信息管理").doesNotContain("用户管理");
        mvc.perform(get("/user/index").session(userSession)).andExpect(status().isForbidden());

        mvc.perform(get("/user/index").session(session)).andExpect(status().isOk());
        assertThat(body(mvc.perform(get("/user/saveOrEdit").session(session).param("code", user))))
                .contains("data-checked=\"" + role + "\"");
        postAs(session, "/role/deleted", "code", role);
        // Removing the role takes away the permission on the user's next request, without a fresh
        // login.
        mvc.perform(get("/equipment/index").session(userSession)).andExpect(status().isForbidden());
        postAs(session, "/user/deleted", "code", user);
        // After deletion, searching by the username returns an empty data list.
        assertThat((List<?>) json(postAs(session, "/user/findUser", "username", username), "$.data")).isEmpty();
        assertThat(body(postAs(session, "/role/findRole", "limit", "1000"))).doesNotContain(role);
    }
}
