/*
 * Fields shared by the entity beans: a numeric id, a unique code, and the creator and last updater
 * with their timestamps. There is no logic here, only getters and setters.
 */
package com.ixrero.waterinspection.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 实体基类
 */
public class BaseBean implements Serializable {
    /**
     * Numeric key, kept apart from code; it is null until something sets it.
     */
    private Long id;
    /**
     * 唯一编码
     */
    private String code;
    /**
     * The crt and upf fields record who created and last updated the row, and when; nothing in
     * this class fills them.
     */
    private String crtBy;
    private Date crtTime;
    private String upfBy;
    private Date upfTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCrtBy() {
        return crtBy;
    }

    public void setCrtBy(String crtBy) {
        this.crtBy = crtBy;
    }

    public Date getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(Date crtTime) {
        this.crtTime = crtTime;
    }

    public String getUpfBy() {
        return upfBy;
    }

    public void setUpfBy(String upfBy) {
        this.upfBy = upfBy;
    }

    public Date getUpfTime() {
        return upfTime;
    }

    public void setUpfTime(Date upfTime) {
        this.upfTime = upfTime;
    }
}
