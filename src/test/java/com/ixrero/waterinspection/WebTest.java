/*
 * Base class for the web tests: it starts the whole application with MockMvc, including the Shiro
 * filter, against the water_inspection_test MariaDB database with the session time zone set to
 * +08:00. It gives subclasses MockMvc and JdbcTemplate plus helpers that log in through the
 * captcha flow. A MockHttpSession is reused across requests so the login carries over, and the
 * helpers send form posts and read the reply as text or JsonPath values.
 */
package com.ixrero.waterinspection;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.jayway.jsonpath.JsonPath;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 测试基类：真实的 MariaDB(测试库)、Shiro 过滤器，经验证码登录
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:mariadb://localhost:3306/water_inspection_test?sessionVariables=time_zone='+08:00'")
@AutoConfigureMockMvc
public abstract class WebTest {
    @Autowired
    protected MockMvc mvc;
    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * 读取 session 中的验证码后登录，返回登录结果
     */
    protected ResultActions login(MockHttpSession session, String username, String password) throws Exception {
        // The captcha must be fetched first because it writes verifyCode into the session, and
        // that value is sent back as the code; each login uses up one code.
        mvc.perform(get("/verifyCode").session(session));
        return mvc.perform(post("/doLogin").session(session).param("username", username)
                .param("password", password).param("code", (String) session.getAttribute("verifyCode")));
    }

    /**
     * 以 admin 登录后的 session
     */
    protected MockHttpSession admin() throws Exception {
        MockHttpSession session = new MockHttpSession();
        // The login result is not checked; if it fails, later requests with this session are
        // redirected to the login page.
        login(session, "admin", "123456");
        return session;
    }

    /**
     * 带登录 session 的 POST 请求，参数按 name, value 成对传入
     */
    protected ResultActions postAs(MockHttpSession session, String url, String... params) throws Exception {
        MockHttpServletRequestBuilder request = post(url).session(session);
        // Params must come in name and value pairs; an odd count throws at params[i + 1].
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return mvc.perform(request);
    }

    /**
     * 响应正文(UTF-8)
     */
    protected String body(ResultActions result) throws Exception {
        // Decoding as UTF-8 explicitly keeps Chinese messages readable whatever charset the
        // response declares.
        return result.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * 按 JsonPath 读取 JSON 响应中的值
     */
    protected <T> T json(ResultActions result, String path) throws Exception {
        // T is inferred from the caller with no check, so a wrong target type fails with
        // ClassCastException at the caller's assignment or cast.
        return JsonPath.read(body(result), path);
    }
}
