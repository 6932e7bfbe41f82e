/*
 * Wires Shiro for the web layer: it registers the realm used for authentication and a URL filter
 * chain that lets anonymous users reach the login pages, the captcha image and the static script
 * paths, while every other path needs a logged-in subject.
 */
package com.ixrero.waterinspection.config.shiro;

import org.apache.shiro.realm.Realm;
import org.apache.shiro.spring.web.config.DefaultShiroFilterChainDefinition;
import org.apache.shiro.spring.web.config.ShiroFilterChainDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Shiro 配置：登录页、验证码与静态资源放行，其余需登录
 */
@Configuration
public class ShiroConfig {

    @Bean
    public Realm realm() {
        return new UserRealm();
    }

    @Bean
    public ShiroFilterChainDefinition shiroFilterChainDefinition() {
        DefaultShiroFilterChainDefinition chain = new DefaultShiroFilterChainDefinition();
        chain.addPathDefinition("/login", "anon");
        chain.addPathDefinition("/doLogin", "anon");
        chain.addPathDefinition("/verifyCode", "anon");
        chain.addPathDefinition("/js/**", "anon");
        chain.addPathDefinition("/webjars/**", "anon");
        // The catch-all entry goes last because Shiro applies the first pattern that matches, so
        // the anon paths above must come before it.
        chain.addPathDefinition("/**", "authc");
        return chain;
    }
}
