/*
 * Drives the equipment history endpoints through the full web stack as an admin user, then checks
 * both the JSON replies and the equipment and equipment_log tables through JDBC. Each test first
 * creates a fresh equipment with the save form, then adds readings by JSON report or by XLS
 * import. It then checks the listing, the water level copied onto the equipment, the per-row
 * import messages, and soft delete with restore. Sign codes carry System.nanoTime, so runs and
 * tests can share one database without clashing.
 */
package com.ixrero.waterinspection;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.alibaba.excel.EasyExcel;
import com.alibaba.excel.support.ExcelTypeEnum;
import com.ixrero.waterinspection.util.excel.EquipmentLogExcel;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;

/**
 * 设备历史数据：上报、导入、图表、删除与还原
 */
class EquipmentLogTest extends WebTest {

    /**
     * Returns the sign code, not the generated record code, because reports and imports name the
     * equipment by sign code; the save itself also writes one history row, which later counts
     * include.
     */
    private String newEquipment(MockHttpSession session) throws Exception {
        String signCode = "L" + System.nanoTime();
        postAs(session, "/equipment/save", "signCode", signCode, "status", "0", "power", "90");
        return signCode;
    }

    private ResultActions report(MockHttpSession session, String signCode, String measureTime) throws Exception {
        // The JSON is built by concatenation, so signCode and measureTime must not contain quotes;
        // the water level 3.5 is the value the report test expects to find on the equipment
        // afterwards.
        String json = "{\"equipmentCode\":\"" + signCode + "\",\"status\":1,\"measureTime\":\"" + measureTime
                + "\",\"power\":50,\"waterLevel\":3.5,\"temperature\":18}";
        return mvc.perform(post("/equipmentLog/saveEquipmentLog").session(session).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Cells come in pairs of sign code and measure time, so an odd count throws at cells[i + 1];
     * every row gets water level 2.5 and status 异常, which the import test reads back.
     */
    private ResultActions importXls(MockHttpSession session, String fileName, String... cells) throws Exception {
        List<EquipmentLogExcel> rows = new ArrayList<>();
        for (int i = 0; i < cells.length; i += 2) {
            EquipmentLogExcel row = new EquipmentLogExcel();
            row.setSignCode(cells[i]);
            row.setMeasureTime(cells[i + 1]);
            row.setWaterLevel("2.5");
            row.setStatus("异常");
            rows.add(row);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bytes are a real XLS workbook; only the file name passed below changes between
        // cases.
        EasyExcel.write(out, EquipmentLogExcel.class).excelType(ExcelTypeEnum.XLS).sheet().doWrite(rows);
        return mvc.perform(multipart("/equipmentLog/doImport").file(new MockMultipartFile("file", fileName, null, out.toByteArray())).session(session));
    }

    private Double waterLevelOf(String signCode) {
        return jdbc.queryForObject("SELECT water_level FROM equipment WHERE sign_code = ?", Double.class, signCode);
    }

    @Test
    void reportIsListedAndUpdatesEquipment() throws Exception {
        MockHttpSession session = admin();
        String signCode = newEquipment(session);
        assertThat((Integer) json(report(session, signCode, "2026-02-01 09:30:00"), "$.code")).isEqualTo(1);
        assertThat(waterLevelOf(signCode)).isEqualTo(3.5);
        mvc.perform(get("/equipmentLog/index").session(session)).andExpect(status().isOk());
        List<String> times = json(postAs(session, "/equipmentLog/findEquipmentLog", "equipmentCode", signCode), "$.data[*].measureTime");
        // The report's time comes first, and the size of 2 counts the reported entry plus the one
        // written when newEquipment saved the equipment.
        assertThat(times).startsWith("2026-02-01 09:30:00").hasSize(2);
        // A sign code that matches no equipment gives an error message that echoes the code.
        assertThat((String) json(report(session, "unknown" + signCode, "2026-02-01 09:30:00"), "$.msg"))
                .isEqualTo("未找到内部编号为:[unknown" + signCode + "]的设备信息.");
    }

    @Test
    void importsXlsAndRejectsBadRowsOrFiles() throws Exception {
        MockHttpSession session = admin();
        // The template check only asserts that the body is longer than 1000 bytes.
        assertThat(mvc.perform(get("/equipmentLog/downTemplate").session(session)).andReturn().getResponse()
                .getContentAsByteArray()).hasSizeGreaterThan(1000);
        mvc.perform(get("/equipmentLog/import").session(session)).andExpect(status().isOk());
        String first = newEquipment(session), second = newEquipment(session);
        // Both rows match existing equipment, so each row adds one history entry and updates one
        // equipment; the water levels checked next show the update.
        assertThat((String) json(importXls(session, "a.xls", first, "2026/03/01 10:00:00", second, "2026/03/02 10:00:00"),
                "$.data.message")).contains("新增2条设备历史数据", "修改2条设备信息");
        assertThat(waterLevelOf(first)).isEqualTo(2.5);
        assertThat(waterLevelOf(second)).isEqualTo(2.5);
        // Data rows are numbered from 2 because the header is row 1. The first row's date has no
        // time part and fails on format; the second names unknown equipment.
        assertThat((String) json(importXls(session, "b.xls", first, "2026-03-01", "none" + first, "2026/03/01 10:00:00"),
                "$.data.message")).contains("第2行, 日期格式有误", "第3行, 未找到设备内部编码为:[none" + first + "]的设备.");
        // Two entries means the save entry plus the one row from a.xls; neither row of b.xls was
        // stored.
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM equipment_log WHERE equipment_code = ?", Integer.class, first)).isEqualTo(2);
        // A one-byte file named .txt is rejected by its extension with a failure message.
        assertThat((String) json(mvc.perform(multipart("/equipmentLog/doImport")
                .file(new MockMultipartFile("file", "a.txt", null, new byte[1])).session(session)), "$.msg"))
                .isEqualTo("导入失败:请选择.xls格式Excel文件.");
    }

    @Test
    void chartPageDrawsOneEquipment() throws Exception {
        MockHttpSession session = admin();
        String signCode = newEquipment(session);
        assertThat(body(mvc.perform(get("/equipmentLog/echarts").session(session).param("signCode", signCode))))
                .contains("\"" + signCode + "\"", "/webjars/echarts/5.3.1/dist/echarts.min.js");
        mvc.perform(get("/webjars/echarts/5.3.1/dist/echarts.min.js").session(session)).andExpect(status().isOk());
    }

    @Test
    void deletesTogetherAndRestoresOne() throws Exception {
        MockHttpSession session = admin();
        String signCode = newEquipment(session);
        // Each report returns the new log's code in data.code; delete and rollback use these
        // codes.
        String first = json(report(session, signCode, "2026-04-01 08:00:00"), "$.data.code");
        String second = json(report(session, signCode, "2026-04-02 08:00:00"), "$.data.code");
        // Repeating the code parameter deletes both logs in one request.
        postAs(session, "/equipmentLog/deleted", "code", first, "code", second);
        mvc.perform(get("/equipmentLog/rollbackIndex").session(session)).andExpect(status().isOk());
        // deleted=1 switches the listing to soft-deleted entries.
        assertThat(body(postAs(session, "/equipmentLog/findEquipmentLog", "equipmentCode", signCode, "deleted", "1")))
                .contains(first, second);
        postAs(session, "/equipmentLog/rollback", "code", first);
        // Only the first log was restored, so the normal listing shows it and still hides the
        // second.
        assertThat(body(postAs(session, "/equipmentLog/findEquipmentLog", "equipmentCode", signCode)))
                .contains(first).doesNotContain(second);
    }
}
