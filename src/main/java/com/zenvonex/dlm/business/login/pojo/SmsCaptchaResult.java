/*
 * Serializable shape of an SMS captcha response: a numeric status code, a message, and a data part
 * that carries the ttk token.
 */
package com.zenvonex.dlm.business.login.pojo;

import java.io.Serializable;

public class SmsCaptchaResult implements Serializable {
    private static final long serialVersionUID = 5188273707344761258L;
    public int code;
    public String msg;
    public SmsCaptchaResultData data;

    public int getCode() {
        return this.code;
    }

    public SmsCaptchaResultData getData() {
        return this.data;
    }

}
