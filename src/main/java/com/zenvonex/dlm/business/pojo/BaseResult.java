/*
 * Holds a result code and message as public fields with plain getters, and is Serializable with a
 * fixed serialVersionUID.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

/**
 * 基础返回类型
 */
public class BaseResult implements Serializable {
    private static final long serialVersionUID = 7619406448634989773L;

    public int code;
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
