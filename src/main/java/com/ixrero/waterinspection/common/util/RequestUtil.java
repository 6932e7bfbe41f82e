/*
 * Works out the client IP of a request so operation logs can record it.
 */
package com.ixrero.waterinspection.common.util;

import com.ixrero.waterinspection.util.StringUtil;

import javax.servlet.http.HttpServletRequest;

/**
 * 请求工具
 */
public class RequestUtil {

    /**
     * 获取客户端IP，经过代理时取X-Forwarded-For中的第一个
     */
    public static String getIp(HttpServletRequest request) {
        String forwarded = request.getHeader("X-Forwarded-For");
        if (StringUtil.isNotEmpty(forwarded)) {
            // For a header such as "client, proxy1" the first entry is returned trimmed. Without
            // the header, the socket peer address is used.
            return forwarded.split(",")[0].trim();
        }
        return request.getRemoteAddr();
    }
}
