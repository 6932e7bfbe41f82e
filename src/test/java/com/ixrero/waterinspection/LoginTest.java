/*
 * Checks the login flow against the session-stored captcha: the 4-character code, the order of the
 * validation messages, and that a code works only once. It also checks the admin home page and
 * logout, a 403 for an authenticated user with no role, and that page visits appear in the
 * operation log.
 */
package com.ixrero.waterinspection;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ixrero.waterinspection.util.Md5;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockHttpSession;

/**
 * 登录、验证码、页面权限、首页与操作日志
 */
class LoginTest extends WebTest {

    @Test
    void loginPageShowsCaptchaImage() throws Exception {
        assertThat(body(mvc.perform(get("/login")))).contains("/verifyCode");
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/verifyCode").session(session)).andExpect(status().isOk());
        // The captcha endpoint stores its 4-character code in the session attribute verifyCode.
        assertThat(session.getAttribute("verifyCode").toString()).hasSize(4);
    }

    @Test
    void refusesWrongCaptchaEmptyUsernameShortAndWrongPassword() throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(get("/verifyCode").session(session));
        // With a wrong code the captcha check fails before the credentials are looked at.
        assertThat((String) json(mvc.perform(post("/doLogin").session(session).param("username", "admin")
                .param("password", "123456").param("code", "wrong")), "$.msg")).isEqualTo("验证码错误");
        // login fetches a fresh captcha each time, so these calls reach the username and password
        // checks.
        assertThat((String) json(login(session, "", "123456"), "$.msg")).isEqualTo("用户名为空");
        assertThat((String) json(login(session, "admin", "12345"), "$.msg")).isEqualTo("密码不符合规范(密码必须大于等于6位)");
        mvc.perform(get("/verifyCode").session(session));
        String code = (String) session.getAttribute("verifyCode");
        // A wrong password still uses up the captcha: sending the same code again with the right
        // password gives the try-later message, not a login.
        assertThat((String) json(postAs(session, "/doLogin", "username", "admin", "password", "654321", "code", code),
                "$.msg")).isEqualTo("用户名或密码错误");
        //用过的验证码不能再次登录
        assertThat((String) json(postAs(session, "/doLogin", "username", "admin", "password", "123456", "code", code),
                "$.msg")).isEqualTo("请稍后或刷新页面后再试");
        // No attempt succeeded, so the home page redirects to login.
        mvc.perform(get("/").session(session)).andExpect(redirectedUrl("/login"));
    }

    @Test
    void adminSeesMenuAndCountsThenLogsOut() throws Exception {
        MockHttpSession session = new MockHttpSession();
        assertThat((Integer) json(login(session, "admin", "123456"), "$.code")).isEqualTo(1);
        assertThat(body(mvc.perform(get("/").session(session)))).contains("admin", "/equipment/index\">设备信息管理",
                "/user/index\">用户管理", "equipment/index?status=1");
        mvc.perform(get("/logOut").session(session)).andExpect(redirectedUrl("/login"));
        mvc.perform(get("/").session(session)).andExpect(redirectedUrl("/login"));
    }

    @Test
    void userWithoutRoleIsRefusedPages() throws Exception {
        String username = "norole" + System.nanoTime();
        // The user is inserted directly with no user_role rows, and the password is stored in the
        // form Md5.encryptPassword produces so that login succeeds. The 403 then comes from
        // missing permissions, not from authentication.
        jdbc.update("INSERT INTO user (code, username, password) VALUES (?, ?, ?)", username, username,
                Md5.encryptPassword("123456"));
        MockHttpSession session = new MockHttpSession();
        login(session, username, "123456");
        mvc.perform(get("/equipment/index").session(session)).andExpect(status().isForbidden());
    }

    @Test
    void loggedActionsAppearOnLogPage() throws Exception {
        MockHttpSession session = admin();
        mvc.perform(get("/equipment/rollbackIndex").session(session)).andExpect(status().isOk());
        mvc.perform(get("/logger/index").session(session)).andExpect(status().isOk());
        // The rollback page visit made just before is the first entry in the log list.
        assertThat((String) json(postAs(session, "/logger/findLogger"), "$.data[0].name")).isEqualTo("设备信息还原页面");
    }
}
