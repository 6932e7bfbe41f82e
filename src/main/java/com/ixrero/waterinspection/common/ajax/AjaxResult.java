/*
 * Uniform response envelope holding a status code, a message and an optional payload. A new
 * instance starts as ERROR (0). success and error set the code and message in place and return
 * this, so a result can be built in one chained call.
 */
package com.ixrero.waterinspection.common.ajax;

/**
 * 接口返回结果
 */
public class AjaxResult<T> {
    public static final int SUCCESS = 1;
    public static final int ERROR = 0;

    /**
     * 1:成功 0:失败
     */
    private int code = ERROR;
    private String msg;
    private T data;

    public AjaxResult<T> success(String msg) {
        this.code = SUCCESS;
        this.msg = msg;
        return this;
    }

    /**
     * Sets data first, then reuses success(msg) to set the code and message.
     */
    public AjaxResult<T> success(T data, String msg) {
        this.data = data;
        return success(msg);
    }

    /**
     * Leaves any data set earlier unchanged.
     */
    public AjaxResult<T> error(String msg) {
        this.code = ERROR;
        this.msg = msg;
        return this;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
