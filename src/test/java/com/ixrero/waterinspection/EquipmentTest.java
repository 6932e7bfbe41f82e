/*
 * Covers equipment records, the equipment class tree and the map data through the web layer as
 * admin. It checks form and JSON creation, edit history, filtering by status, and soft delete with
 * restore. It also checks linking equipment to classes and what deleting a class does to linked
 * rows, using direct JDBC queries.
 */
package com.ixrero.waterinspection;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;

/**
 * 设备信息、设备分类与设备地图
 */
class EquipmentTest extends WebTest {

    /**
     * Saves through the form with a fixed measure time and power and returns the generated record
     * code from data.code, which differs from the sign code passed in.
     */
    private String saveEquipment(MockHttpSession session, String signCode, int status) throws Exception {
        return json(postAs(session, "/equipment/save", "signCode", signCode, "name", "设备", "status",
                String.valueOf(status), "measureTime", "2026-01-01 08:00:00", "power", "80"), "$.data.code");
    }

    @Test
    void addsByFormAndJsonAndRefusesDuplicateOrMissingSignCode() throws Exception {
        MockHttpSession session = admin();
        String signCode = "F" + System.nanoTime();
        // Generated equipment codes begin with E.
        assertThat(saveEquipment(session, signCode, 0)).startsWith("E");
        mvc.perform(get("/equipment/saveOrEdit").session(session)).andExpect(status().isOk());
        // The JSON endpoint gets a J-prefixed sign code so it does not collide with the
        // form-created equipment.
        String json = "{\"signCode\":\"J" + signCode + "\",\"name\":\"接口设备\",\"measureTime\":\"2026-01-01 08:00:00\"}";
        assertThat((String) json(mvc.perform(post("/equipment/saveEquipment").session(session)
                .contentType(MediaType.APPLICATION_JSON).content(json)), "$.data.measureTime")).isEqualTo("2026-01-01 08:00:00");
        assertThat((String) json(postAs(session, "/equipment/save", "signCode", signCode), "$.msg"))
                .isEqualTo("内部编号:[" + signCode + "]已存在.");
        assertThat((String) json(postAs(session, "/equipment/save", "name", "无编号"), "$.msg")).isEqualTo("内部编号不能为空.");
    }

    @Test
    void editWritesHistoryAndListFiltersByStatus() throws Exception {
        MockHttpSession session = admin();
        String signCode = "S" + System.nanoTime();
        // Status 1 lets the later status filter find this row.
        String code = saveEquipment(session, signCode, 1);
        assertThat(body(mvc.perform(get("/equipment/saveOrEdit").session(session).param("code", code))))
                .contains("value=\"2026-01-01 08:00:00\"");
        // Passing code makes save an edit; the count of 2 is one history row from creation and one
        // from this edit.
        postAs(session, "/equipment/save", "code", code, "signCode", signCode, "status", "1", "power", "60");
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM equipment_log WHERE equipment_code = ?", Integer.class,
                signCode)).isEqualTo(2);
        mvc.perform(get("/equipment/index").session(session).param("status", "1")).andExpect(status().isOk());
        // A limit of 1000 widens the page, and containsOnly(1) checks that no other status leaks
        // into the filtered list.
        List<Integer> statuses = json(postAs(session, "/equipment/findEquipment", "status", "1", "limit", "1000"),
                "$.data[*].status");
        assertThat(statuses).isNotEmpty().containsOnly(1);
    }

    @Test
    void deletesAndRestores() throws Exception {
        MockHttpSession session = admin();
        String signCode = "D" + System.nanoTime();
        saveEquipment(session, signCode, 0);
        // Delete takes the sign code under the name code, while rollback below takes it as
        // signCode.
        postAs(session, "/equipment/deleted", "code", signCode);
        mvc.perform(get("/equipment/rollbackIndex").session(session)).andExpect(status().isOk());
        assertThat(body(postAs(session, "/equipment/findEquipment", "deleted", "1", "limit", "1000"))).contains(signCode);
        assertThat(body(postAs(session, "/equipment/findEquipment", "limit", "1000"))).doesNotContain(signCode);
        postAs(session, "/equipment/rollback", "signCode", signCode);
        assertThat(body(postAs(session, "/equipment/findEquipment", "limit", "1000"))).contains(signCode);
    }

    @Test
    void classTreeIsChosenRemovedAndDeleted() throws Exception {
        MockHttpSession session = admin();
        mvc.perform(get("/equipmentClass/index").session(session)).andExpect(status().isOk());
        String child = json(postAs(session, "/equipmentClass/save", "name", "子分类"), "$.data.code");
        // Listing the child under classes[0].code makes it a child of the new class, and the edit
        // page then marks it as checked.
        String parent = json(postAs(session, "/equipmentClass/save", "name", "父分类", "classes[0].code", child), "$.data.code");
        assertThat(body(mvc.perform(get("/equipmentClass/saveOrEdit").session(session).param("code", parent))))
                .contains("data-checked=\"" + child + "\"");
        String equipment = saveEquipment(session, "C" + System.nanoTime(), 0);
        // The link's ampersand is HTML-escaped in the rendered page.
        assertThat(body(mvc.perform(get("/equipment/classes").session(session).param("code", equipment))))
                .contains("/equipment/addClass?code=" + equipment + "&amp;classCode=" + child);
        postAs(session, "/equipment/addClass", "code", equipment, "classCode", child);
        // deleteClass only needs the equipment code and clears its class.
        postAs(session, "/equipment/deleteClass", "code", equipment);
        assertThat(classOf(equipment)).isNull();
        postAs(session, "/equipment/addClass", "code", equipment, "classCode", parent);
        assertThat(classOf(equipment)).isEqualTo(parent);
        // Deleting the parent class clears the class on equipment that used it and detaches the
        // child, leaving its parent_code null instead of deleting it.
        postAs(session, "/equipmentClass/deleted", "code", parent);
        assertThat(classOf(equipment)).isNull();
        assertThat(jdbc.queryForObject("SELECT parent_code FROM equipment_class WHERE code = ?", String.class, child)).isNull();
    }

    private String classOf(String equipmentCode) {
        return jdbc.queryForObject("SELECT class_code FROM equipment WHERE code = ?", String.class, equipmentCode);
    }

    @Test
    void mapListsPointsOfChosenStatus() throws Exception {
        MockHttpSession session = admin();
        saveEquipment(session, "M" + System.nanoTime(), 1);
        assertThat(body(mvc.perform(get("/map/index").session(session)))).contains("127.0.0.1");
        // getMapData replies with a bare array, hence the root path $[*].
        List<Integer> statuses = json(postAs(session, "/equipment/getMapData", "status", "1"), "$[*].status");
        assertThat(statuses).isNotEmpty().containsOnly(1);
    }
}
