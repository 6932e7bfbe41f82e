/*
 * Record of one user operation: the operation name taken from @Logger, plus the request URI and
 * client IP. LoggerAspect fills all three.
 */
package com.ixrero.waterinspection.bean;

/**
 * 操作日志
 */
public class LoggerBean extends BaseBean {
    /**
     * 操作名称
     */
    private String name;
    private String url;
    private String ip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
