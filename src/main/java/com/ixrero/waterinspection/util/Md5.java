/*
 * Returns the MD5 of the password's UTF-8 bytes as 32 lowercase hex characters. A null password
 * throws NullPointerException.
 */
package com.ixrero.waterinspection.util;

import java.nio.charset.StandardCharsets;

import org.springframework.util.DigestUtils;

/**
 * @description: MD5加密
 */
public class Md5 {

    /**
     * @description 密码加密为十六进制MD5
     */
    public static String encryptPassword(String password) {
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }
}
