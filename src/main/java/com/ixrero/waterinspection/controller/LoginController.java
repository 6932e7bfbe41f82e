/*
 * Handles the login page, the captcha image, logout and the JSON login request. verifyCode must be
 * requested before doLogin: it stores a numeric captcha text in the session, and doLogin reads and
 * removes that text before comparing. doLogin checks the username, password and code format, then
 * the captcha, then hashes the password with Md5.encryptPassword and passes it to Shiro's
 * subject.login. Any exception from login becomes one generic credential error, and logout clears
 * the Shiro subject and redirects to the login page.
 */
package com.ixrero.waterinspection.controller;

import com.ixrero.waterinspection.bean.UserBean;
import com.ixrero.waterinspection.common.ajax.AjaxResult;
import com.ixrero.waterinspection.util.LoginUtil;
import com.ixrero.waterinspection.util.Md5;
import com.ixrero.waterinspection.util.StringUtil;
import com.wf.captcha.SpecCaptcha;
import com.wf.captcha.base.Captcha;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.shiro.SecurityUtils;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.subject.Subject;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * @program: WaterInspection-System
 * @description: 处理登录相关请求
 **/
@Controller
public class LoginController {

    /**
     * 登录页面
     *
     * @return
     */
    @GetMapping("/login")
    public String login() {
        return "login";
    }

    /**
     * 验证码图片，验证码文本存入session的verifyCode
     *
     * @param request
     * @param response
     * @throws IOException
     */
    @GetMapping("/verifyCode")
    public void verifyCode(HttpServletRequest request, HttpServletResponse response) throws IOException {
        // Builds a 130 by 48 pixel image with four characters; the next line limits them to
        // digits.
        SpecCaptcha captcha = new SpecCaptcha(130, 48, 4);
        captcha.setCharType(Captcha.TYPE_ONLY_NUMBER);
        // The text is stored before the image is written, so it is already in the session when the
        // client receives the picture.
        request.getSession().setAttribute("verifyCode", captcha.text());
        response.setContentType("image/png");
        captcha.out(response.getOutputStream());
    }

    /**
     * 注销登录
     *
     * @return
     */
    @GetMapping("/logOut")
    public String logOut() {
        Subject currentUser = SecurityUtils.getSubject();
        currentUser.logout();
        return "redirect:/login";
    }

    /**
     * 登录
     *
     * @param username
     * @param password
     * @param code
     * @param request
     * @return
     */
    @PostMapping("/doLogin")
    @ResponseBody
    public AjaxResult<UserBean> doLogin(String username, String password, String code, HttpServletRequest request) {
        AjaxResult<UserBean> result = new AjaxResult<>();
        //用户名和密码格式验证
        if (!LoginUtil.checkUsername(username)) {
            return result.error("用户名为空");
        }
        if (!LoginUtil.checkPassword(password)) {
            // The rule in the message, at least six characters, is enforced inside
            // LoginUtil.checkPassword.
            return result.error("密码不符合规范(密码必须大于等于6位)");
        }
        if (StringUtil.isEmpty(code)) {
            return result.error("验证码为空");
        }
        HttpSession session = request.getSession();
        // This is null when verifyCode was never fetched in this session or an earlier attempt
        // already used it up.
        Object verifyCode = session.getAttribute("verifyCode");
        //验证码只能使用一次
        session.removeAttribute("verifyCode");
        if (verifyCode == null) {
            return result.error("请稍后或刷新页面后再试");
        }
        // Exact string match: a stored "4821" matches only "4821".
        if (!verifyCode.toString().equals(code)) {
            return result.error("验证码错误");
        }
        //Shiro认证登录
        Subject subject = SecurityUtils.getSubject();
        // The token carries the hashed password, so the realm must compare it with hashes made the
        // same way.
        UsernamePasswordToken token = new UsernamePasswordToken(username, Md5.encryptPassword(password));
        try {
            subject.login(token);
        } catch (Exception e) {
            return result.error("用户名或密码错误");
        }
        return result.success("登录成功");
    }
}
