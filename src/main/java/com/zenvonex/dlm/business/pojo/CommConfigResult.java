/*
 * Carries a common-config response: a code, a message and a CommConfigResultData payload that may
 * be null. It repeats BaseResult's fields instead of extending it.
 */
package com.zenvonex.dlm.business.pojo;

import java.io.Serializable;

/**
 * 通用配置
 */
public class CommConfigResult implements Serializable {
    private static final long serialVersionUID = -776061217862851835L;
    public int code;
    public CommConfigResultData data;
    public String msg;

    public int getCode() {
        return code;
    }

    public CommConfigResultData getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
